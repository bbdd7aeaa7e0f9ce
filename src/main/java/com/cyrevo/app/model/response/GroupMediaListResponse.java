/*
 * Serializable wrapper around a list of GroupMedia entries under mediaList, with a plain getter
 * and setter.
 */
package com.cyrevo.app.model.response;

import java.io.Serializable;
import java.util.List;

public class GroupMediaListResponse implements Serializable {
    private List<GroupMedia> mediaList;

    public List<GroupMedia> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<GroupMedia> mediaList) {
        this.mediaList = mediaList;
    }
}
