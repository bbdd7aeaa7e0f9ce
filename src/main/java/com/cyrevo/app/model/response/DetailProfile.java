/*
 * Describes what the viewer may see of another user's profile, on top of the id, name and picture
 * inherited from ChatBlockNotifSenderUser. Every field is read-only except friendStatus, which
 * setFriendStatus lets a caller change in place after a friend action.
 */
package com.cyrevo.app.model.response;

/**
 * Another user's profile as the viewer may see it: access flags, the viewer's friend status
 * (1 sent, 2 pending, 3 friend, 4 none, 5 self) and counts, which arrive as strings.
 */
public class DetailProfile extends ChatBlockNotifSenderUser {
    private boolean isProfileAccess;
    private boolean isFriendAccess;
    private boolean isPhotosAccess;
    private boolean isVideosAccess;
    private int friendStatus;
    private String friendCount;
    private String imageCount;
    private String videoCount;
    private String viewCount;
    private String groupCount;

    public boolean isProfileAccess() {
        return isProfileAccess;
    }

    public boolean isFriendAccess() {
        return isFriendAccess;
    }

    public boolean isPhotosAccess() {
        return isPhotosAccess;
    }

    public boolean isVideosAccess() {
        return isVideosAccess;
    }

    public int getFriendStatus() {
        return friendStatus;
    }

    /**
     * Accepts any int; nothing here keeps the value within the five status codes listed above.
     */
    public void setFriendStatus(int friendStatus) {
        this.friendStatus = friendStatus;
    }

    public String getFriendCount() {
        return friendCount;
    }

    public String getImageCount() {
        return imageCount;
    }

    public String getVideoCount() {
        return videoCount;
    }

    public String getViewCount() {
        return viewCount;
    }

    public String getGroupCount() {
        return groupCount;
    }
}
