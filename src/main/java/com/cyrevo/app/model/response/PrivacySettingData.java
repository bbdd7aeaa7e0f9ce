/*
 * Serializable holder of four integer access levels for videos, photos, friends and profile, each
 * with a plain getter and setter.
 */
package com.cyrevo.app.model.response;

import java.io.Serializable;

public class PrivacySettingData implements Serializable
{
    /**
     * Despite the is prefix these are ints, not booleans; the code puts no range on them, and an
     * unset value reads as zero.
     */
    private int isVideosAccess;
    private int isPhotosAccess;
    private int isFriendAccess;
    private int isProfileAccess;

    public int getIsVideosAccess() {
        return isVideosAccess;
    }

    public void setIsVideosAccess(int isVideosAccess) {
        this.isVideosAccess = isVideosAccess;
    }

    public int getIsPhotosAccess() {
        return isPhotosAccess;
    }

    public void setIsPhotosAccess(int isPhotosAccess) {
        this.isPhotosAccess = isPhotosAccess;
    }

    public int getIsFriendAccess() {
        return isFriendAccess;
    }

    public void setIsFriendAccess(int isFriendAccess) {
        this.isFriendAccess = isFriendAccess;
    }

    public int getIsProfileAccess() {
        return isProfileAccess;
    }

    public void setIsProfileAccess(int isProfileAccess) {
        this.isProfileAccess = isProfileAccess;
    }
}
