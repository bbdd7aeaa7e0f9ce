package com.cyrevo.app.model.response;

/**
 * One member of a group, identified by the member's user id.
 */
public class GroupMember {
    /**
     * Unlike the other user records, the id key here is userId, not _id.
     */
    private String userId;
    private String name;
    private String profilePic;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getProfilePic() {
        return profilePic;
    }
}
