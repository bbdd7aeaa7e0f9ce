/*
 * Wraps one UnreadRead object under unread, with a getter and setter.
 */
package com.cyrevo.app.model.response;

public class Unread 
{
    private UnreadRead unread;


    public UnreadRead getUnread() {
        return unread;
    }

    public void setUnread(UnreadRead unread) {
        this.unread = unread;
    }
}
