/*
 * Shows the ad plans from PlansKeeper under a pager of help images and buys one through an
 * InAppBilling helper built with PlansKeeper's key. purchagePlans takes a product id and starts
 * the store purchase. After the store reports payment, savePurchase sends the plan to the server.
 * Only when the server succeeds does it add the plan's count to the stored user and close the
 * screen.
 */
package com.cyrevo.app.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.android.vending.billing.InAppBilling;
import com.cyrevo.app.R;
import com.cyrevo.app.adapters.PromoHelpAdapter;
import com.cyrevo.app.apiclient.ApiCallback;
import com.cyrevo.app.apiclient.ApiClient;
import com.cyrevo.app.enums.EScreenType;
import com.cyrevo.app.fragments.FragmentFactory;
import com.cyrevo.app.model.apimodel.output.PromoViewResponse;
import com.cyrevo.app.model.apimodel.output.User;
import com.cyrevo.app.model.response.Error;
import com.cyrevo.app.utils.PlansKeeper;
import com.cyrevo.app.utils.PreferenceKeeper;

/**
 * The ad plans on sale (PROMO_PLANS_SCREEN), under the help images. A plan is bought through in-app billing; only a
 * paid purchase is recorded on the server.
 */
public class PromoPlansActivity extends BaseActivity {

    private InAppBilling billing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo_plans);
        setBackHeader(getString(R.string.ad_plans));
        ((ViewPager) findViewById(R.id.vp_help)).setAdapter(new PromoHelpAdapter(this));
        billing = new InAppBilling(PlansKeeper.BASE_64_KEY);
        // On recreation the fragment manager restores the plans fragment itself, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container_promo_plans,
                    FragmentFactory.getInstance().getFragment(EScreenType.PROMO_PLANS_SCREEN)).commit();
        }
    }

    /**
     * Buys the plan with this product id; when the store reports it paid, the server records it.
     */
    public void purchagePlans(String planId) {
        // Only the first plan whose id matches is bought. An id not in PlansKeeper starts no
        // purchase and shows nothing.
        for (final PlansKeeper.Plans plan : PlansKeeper.getPlans()) {
            if (plan.getPlanId().equals(planId)) {
                billing.purchase(planId, new InAppBilling.PurchaseListener() {
                    @Override
                    public void onPurchaseFinished(String productId, boolean paid) {
                        if (paid) {
                            // A finished but unpaid purchase is neither recorded on the server nor
                            // counted locally.
                            savePurchase(plan);
                        } else {
                            showToast(getString(R.string.a2_purchase_not_completed));
                        }
                    }
                });
                return;
            }
        }
    }

    private void savePurchase(PlansKeeper.Plans plan) {
        showProgressBar();
        ApiClient.getRequest().purchagePlanAPI(plan.getName(), plan.getPlanCount(), plan.getPlanId(), plan.getPlanPrice())
                .enqueue(new ApiCallback<PromoViewResponse>(this) {
                    @Override
                    public void onSuccess(PromoViewResponse response) {
                        hideProgressBar();
                        // The response body is not read. The stored user is updated from the plan
                        // itself, so its plan count grows by plan.getPlanCount() for each
                        // purchase.
                        User user = PreferenceKeeper.getInstance().getUser();
                        user.addPlan(plan.getPlanCount());
                        PreferenceKeeper.getInstance().saveUser(user);
                        showToast(getString(R.string.a2_plan_purchased));
                        finish();
                    }

                    @Override
                    public void onError(Error error) {
                        // On a server error the purchase stays unrecorded, the stored user is
                        // unchanged and the screen stays open.
                        hideProgressBar();
                        showToast(error.getMsg());
                    }
                });
    }
}
