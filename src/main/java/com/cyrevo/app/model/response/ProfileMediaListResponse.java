/*
 * Holds a list of GroupMedia entries under mediaList, the same shape as GroupMediaListResponse but
 * not Serializable.
 */
package com.cyrevo.app.model.response;

import java.util.List;

public class ProfileMediaListResponse {
    private List<GroupMedia> mediaList;

    public List<GroupMedia> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<GroupMedia> mediaList) {
        this.mediaList = mediaList;
    }
}
