package com.cyrevo.app.model.response;

import com.cyrevo.app.model.common.Group;

import java.util.List;

/**
 * Wraps a page of groups under the key groups.
 */
public class GroupListResponse {
    /**
     * Null when the reply has no groups key, not an empty list.
     */
    private List<Group> groups = null;

    public List<Group> getGroups() {
        return groups;
    }
}
