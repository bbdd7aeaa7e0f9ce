/*
 * Holds two integer plan counters and a list of Post items, with plain getters and setters.
 * Nothing here keeps the counters and the list consistent with each other, and ads stays null
 * until set.
 */
package com.cyrevo.app.model.apimodel.output;

import java.util.List;

public class PromoListResponse {
    private int remainingPlan;
    private int totalPlan;
    private List<Post> ads = null;

    public int getRemainingPlan() {
        return remainingPlan;
    }

    public void setRemainingPlan(int remainingPlan) {
        this.remainingPlan = remainingPlan;
    }

    public int getTotalPlan() {
        return totalPlan;
    }

    public void setTotalPlan(int totalPlan) {
        this.totalPlan = totalPlan;
    }

    public List<Post> getAds() {
        return ads;
    }

    public void setAds(List<Post> ads) {
        this.ads = ads;
    }
}
