/*
 * Carries a list of ChatBlockNotifSenderUser entries under user, exposed by a plain getter and
 * setter.
 */
package com.cyrevo.app.model.response;

import java.util.List;

public class BlockUserListResponse {
    private List<ChatBlockNotifSenderUser> user;

    public List<ChatBlockNotifSenderUser> getUser() {
        return user;
    }

    public void setUser(List<ChatBlockNotifSenderUser> user) {
        this.user = user;
    }
}
