/*
 * Holds Notification entries under notifnList; the fully qualified type names this same package.
 */
package com.cyrevo.app.model.response;

import java.util.List;

public class NotificationReponse
{
    public List<com.cyrevo.app.model.response.Notification> getNotifnList() {
        return notifnList;
    }

    public void setNotifnList(List<com.cyrevo.app.model.response.Notification> notifnList) {
        this.notifnList = notifnList;
    }

    private List<com.cyrevo.app.model.response.Notification> notifnList;
}
