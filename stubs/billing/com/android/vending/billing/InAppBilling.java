package com.android.vending.billing;

/**
 * Stand-in for Google Play in-app billing, which no registry serves and which can't be reached
 * from here. It sells nothing: every purchase ends unpaid. Only a test's own call to
 * {@link #setPaidForTest(boolean)} changes that answer.
 */
public class InAppBilling {

    /**
     * Hears how a purchase ended.
     */
    public interface PurchaseListener {
        void onPurchaseFinished(String productId, boolean paid);
    }

    private static boolean paid;

    /**
     * The app's billing public key would verify the store's receipts; no receipt ever comes here.
     */
    public InAppBilling(String base64PublicKey) {
    }

    /**
     * Buys the product and tells the listener whether it was paid for.
     */
    public void purchase(String productId, PurchaseListener listener) {
        listener.onPurchaseFinished(productId, paid);
    }

    public static void setPaidForTest(boolean paidForTest) {
        paid = paidForTest;
    }
}
