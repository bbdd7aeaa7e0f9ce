package com.cyrevo.app.listener;

/**
 * Gets the promotion filter: "0" active and expired, "1" active, "2" expired.
 */
public interface IPromoFilterListner {
    /**
     * A code string, "0", "1" or "2", not a number.
     */
    void getFilter(String data);
}
