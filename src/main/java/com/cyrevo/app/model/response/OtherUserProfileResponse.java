/*
 * Wraps a single DetailProfile under user, with a plain getter and setter.
 */
package com.cyrevo.app.model.response;

public class OtherUserProfileResponse {
    private DetailProfile user;

    public DetailProfile getUser() {
        return user;
    }

    public void setUser(DetailProfile user) {
        this.user = user;
    }


}
