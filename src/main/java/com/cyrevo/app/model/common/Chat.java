package com.cyrevo.app.model.common;

/**
 * One chat message in the realtime database under GROUPS/<roomId>/message. The database maps it
 * through the no-arg constructor and the getters and setters, whose names give the keys.
 * msgAction: text_msg, added_user, removed_user, left_room or owner_left_room.
 */
public class Chat {
    /**
     * Keys come from the getter names, e.g. getSender_id gives sender_id. Renaming a getter moves
     * its key, and stored messages no longer map.
     */
    private String sender_id;
    private String sender_name;
    private String msg;
    /**
     * One of text_msg, added_user, removed_user, left_room or owner_left_room.
     */
    private String msgAction;
    /**
     * 0 when never set.
     */
    private long timeStamp;

    public String getSender_id() {
        return sender_id;
    }

    public void setSender_id(String sender_id) {
        this.sender_id = sender_id;
    }

    public String getSender_name() {
        return sender_name;
    }

    public void setSender_name(String sender_name) {
        this.sender_name = sender_name;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsgAction() {
        return msgAction;
    }

    public void setMsgAction(String msgAction) {
        this.msgAction = msgAction;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
