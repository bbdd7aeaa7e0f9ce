/*
 * Holds a list of GroupMember entries under joinee, exposed by a plain getter and setter.
 */
package com.cyrevo.app.model.response;

import java.util.List;

public class GroupMemberListResponse {
    private List<GroupMember> joinee;

    public List<GroupMember> getJoinee() {
        return joinee;
    }

    public void setJoinee(List<GroupMember> joinee) {
        this.joinee = joinee;
    }
}
