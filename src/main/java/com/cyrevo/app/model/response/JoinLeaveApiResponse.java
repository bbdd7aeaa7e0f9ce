package com.cyrevo.app.model.response;

import com.cyrevo.app.model.common.Group;

/**
 * Reply of joining or leaving a group: the group as it stands afterwards.
 */
public class JoinLeaveApiResponse {
    /**
     * The membership after the action; use this in place of the group held before the call.
     */
    private Group group;

    public Group getGroup() {
        return group;
    }
}
