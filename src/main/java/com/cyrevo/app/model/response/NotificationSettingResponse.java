/*
 * Wraps one NotificationPrivacyData object, the same type SettingResponse carries alongside
 * privacy settings, with a plain getter and setter.
 */
package com.cyrevo.app.model.response;

/**
 * Holds the notification settings under notifnSettings.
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
