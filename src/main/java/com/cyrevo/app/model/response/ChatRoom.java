/*
 * Serializable chat room with an id, a participant list and a visibility flag, each reached
 * through a plain getter and setter.
 */
package com.cyrevo.app.model.response;

import java.io.Serializable;
import java.util.List;

public class ChatRoom implements Serializable {
    private String id;
    private List<ChatBlockNotifSenderUser> participants;
    /**
     * Read by isVisible() and written by setVisible(), the boolean bean pair for this field.
     */
    private boolean isVisible;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<ChatBlockNotifSenderUser> getParticipants() {
        return participants;
    }

    public void setParticipants(List<ChatBlockNotifSenderUser> participants) {
        this.participants = participants;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }
}
