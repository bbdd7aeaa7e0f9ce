/*
 * Wraps one PrivacySettingData under privacySettings, the same object SettingResponse carries next
 * to notification settings.
 */
package com.cyrevo.app.model.response;

public class PrivSettingResponse {
    private PrivacySettingData privacySettings;

    public PrivacySettingData getPrivacySettings() {
        return privacySettings;
    }

    public void setPrivacySettings(PrivacySettingData privacySettings) {
        this.privacySettings = privacySettings;
    }
}
