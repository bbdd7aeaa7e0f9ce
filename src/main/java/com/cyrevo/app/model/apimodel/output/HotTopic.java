/*
 * A hot topic as read back from its stored JSON: post id, group name, message, picture and two
 * counts, with no setters.
 */
package com.cyrevo.app.model.apimodel.output;

/**
 * A hot topic post of a group, stored as JSON in the preferences.
 */
public class HotTopic {
    private String postId;
    private String gpName;
    private String message;
    private String profilePic;
    /**
     * The counts are Integer, not int, so a missing key reads as null rather than 0.
     */
    private Integer likeCount;
    private Integer commentCount;

    public String getPostId() {
        return postId;
    }

    public String getGpName() {
        return gpName;
    }

    public String getMessage() {
        return message;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public Integer getCommentCount() {
        return commentCount;
    }
}
