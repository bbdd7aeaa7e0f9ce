package com.cyrevo.app.model.response;

import java.io.Serializable;

/**
 * A chat room participant and its status in the room (AppConstant.CHAT_JOIN when joined).
 * Serializable because rooms are passed whole.
 */
public class GroupParticipants implements Serializable {
    /**
     * Must itself be Serializable, as it is, for a participant to be passed whole.
     */
    private ChatBlockNotifSenderUser user;
    /**
     * The only named value is AppConstant.CHAT_JOIN (1), which marks a member who has joined.
     */
    private int status;

    public ChatBlockNotifSenderUser getUser() {
        return user;
    }

    public int getStatus() {
        return status;
    }
}
