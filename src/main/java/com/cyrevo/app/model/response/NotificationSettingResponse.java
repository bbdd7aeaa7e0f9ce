package com.cyrevo.app.model.response;

/**
 * Same shape as NotificaionSettingResponse, holding settings under notifnSettings.
 */
public class NotificationSettingResponse {
    private NotificationPrivacyData notifnSettings;

    public NotificationPrivacyData getNotifnSettings() {
        return notifnSettings;
    }

    public void setNotifnSettings(NotificationPrivacyData notifnSettings) {
        this.notifnSettings = notifnSettings;
    }
}
