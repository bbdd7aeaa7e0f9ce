package com.cyrevo.app.model.response;

/**
 * Has the same shape as NotificationSettingResponse; either class maps the notifnSettings key.
 */
public class NotificaionSettingResponse {
    private NotificationPrivacyData notifnSettings;

    public NotificationPrivacyData getNotifnSettings() {
        return notifnSettings;
    }

    public void setNotifnSettings(NotificationPrivacyData notifnSettings) {
        this.notifnSettings = notifnSettings;
    }
}
