/*
 * Two boolean flags for unread messages and unread notifications; a new instance has both false
 * until they are set.
 */
package com.cyrevo.app.model.response;

public class UnreadRead 
{

    private boolean isUnreadMsg;

    private boolean isUnreadNoti;

    public boolean isUnreadMsg() {
        return isUnreadMsg;
    }

    public void setUnreadMsg(boolean unreadMsg) {
        isUnreadMsg = unreadMsg;
    }

    public boolean isUnreadNoti() {
        return isUnreadNoti;
    }

    public void setUnreadNoti(boolean unreadNoti) {
        isUnreadNoti = unreadNoti;
    }
}
