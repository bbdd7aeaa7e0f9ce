package com.cyrevo.app.model.response;

import com.cyrevo.app.model.common.Friend;

import java.util.List;

/**
 * Wraps a page of friends, sent or received requests under the key friendList. Gson fills it
 * with an ArrayList, which callers add to and remove from.
 */
public class FriendListResponse {
    /**
     * Null when the reply has no friendList key. Callers change this list in place, so it must
     * stay mutable.
     */
    private List<Friend> friendList = null;

    public List<Friend> getFriendList() {
        return friendList;
    }
}
