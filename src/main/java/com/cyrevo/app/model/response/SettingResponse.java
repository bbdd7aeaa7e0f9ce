/*
 * Combines an id with a NotificationPrivacyData and a PrivacySettingData, so one object carries
 * both notification and privacy settings.
 */
package com.cyrevo.app.model.response;

public class SettingResponse {
    private String _id;

    /**
     * Both nested types are Serializable, but this wrapper is not.
     */
    private NotificationPrivacyData notifnSettings;
    private PrivacySettingData privacySettings;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public NotificationPrivacyData getNotifnSettings() {
        return notifnSettings;
    }

    public void setNotifnSettings(NotificationPrivacyData notifnSettings) {
        this.notifnSettings = notifnSettings;
    }

    public PrivacySettingData getPrivacySettings() {
        return privacySettings;
    }

    public void setPrivacySettings(PrivacySettingData privacySettings) {
        this.privacySettings = privacySettings;
    }
}
