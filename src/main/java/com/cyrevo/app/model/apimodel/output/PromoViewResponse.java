/*
 * Wraps a list of PromoView entries, which stays null until setUser assigns it.
 */
package com.cyrevo.app.model.apimodel.output;

import java.util.List;

public class PromoViewResponse {
    private List<PromoView> user = null;

    public List<PromoView> getUser() {
        return user;
    }

    public void setUser(List<PromoView> user) {
        this.user = user;
    }
}
