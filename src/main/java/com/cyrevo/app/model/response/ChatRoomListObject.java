/*
 * Serializable chat room entry holding an id, owner, participant list, privacy, visibility and
 * unread flags, an update string and an integer status. The participant list is sorted in place by
 * user name twice: case-sensitively when it is set and case-insensitively each time it is read, so
 * the order callers see comes from the getter. Both sorts reorder the very list the caller passed
 * to the setter.
 */
package com.cyrevo.app.model.response;

import android.util.Log;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChatRoomListObject implements Serializable {
    /**
     * Log tag for the before and after sorting messages in getGroupParticipants.
     */
    private static final String TAG = ChatRoomListObject.class.getSimpleName();
    private String _id;
    private GroupOwner groupOwner;
    private List<GroupParticipants> groupParticipants;
    private  boolean isPrivate;
    private String updated;
    private boolean isVisible;
    private  int status;
    private boolean isUnread;

    /**
     * getId and get_id both return _id, and setId and set_id both write it, so either pair reaches
     * the same field.
     */
    public String getId() {
        return _id;
    }

    public void setId(String id) {
        this._id = id;
    }

    public GroupOwner getGroupOwner() {
        return groupOwner;
    }

    public void setGroupOwner(GroupOwner groupOwner) {
        this.groupOwner = groupOwner;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public List<GroupParticipants> getGroupParticipants() {
        Log.d(TAG, "Before Room Sorting : "+groupParticipants.toArray());
        // Re-sorts the stored list in place on every call, ignoring case: for names Bob and alice,
        // alice now comes first, though the setter's sort put Bob first. A null list, user or name
        // throws NullPointerException, and an unmodifiable list throws
        // UnsupportedOperationException.
        Collections.sort(groupParticipants, new Comparator<GroupParticipants>() {
            @Override
            public int compare(GroupParticipants lhs, GroupParticipants rhs) {
                return lhs.getUser().getName().toLowerCase().compareTo(rhs.getUser().getName().toLowerCase());
            }
        });
        Log.d(TAG, "After Room Sorting : "+groupParticipants.toArray());
        return groupParticipants;
    }

    public void setGroupParticipants(List<GroupParticipants> groupParticipants) {
        this.groupParticipants = groupParticipants;
        // Case-sensitive sort, so uppercase letters order before lowercase: Bob precedes alice
        // here. The list must be non-null and modifiable, and every participant needs a user with
        // a non-null name.
        Collections.sort(this.groupParticipants, new Comparator<GroupParticipants>() {
            @Override
            public int compare(GroupParticipants lhs, GroupParticipants rhs) {
                return lhs.getUser().getName().compareTo(rhs.getUser().getName());
            }
        });
    }

    public boolean isUnread() {
        return isUnread;
    }

    public void setUnread(boolean unread) {
        isUnread = unread;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public void setPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }



    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Leaves out isUnread and prints groupParticipants in its current order without sorting it.
     */
    @Override
    public String toString() {
        return "ChatRoomListObject{" +
                "_id='" + _id + '\'' +
                ", groupOwner=" + groupOwner +
                ", groupParticipants=" + groupParticipants +
                ", isPrivate=" + isPrivate +
                ", updated='" + updated + '\'' +
                ", isVisible=" + isVisible +
                ", status=" + status +
                '}';
    }
}
