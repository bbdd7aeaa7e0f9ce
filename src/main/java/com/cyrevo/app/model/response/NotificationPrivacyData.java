/*
 * Serializable set of boolean switches for comment, like, friend accept, friend request and
 * private message, plus an id. Every field has a plain getter and setter that neither checks nor
 * derives anything.
 */
package com.cyrevo.app.model.response;

import java.io.Serializable;

public class NotificationPrivacyData implements Serializable
{
    private String _id;
    /**
     * A freshly constructed instance has all five switches false until the setters or a
     * deserializer fill them, so an absent value reads the same as an explicit false.
     */
    private boolean comment;
    private boolean like;
    private boolean frndAccept;
    private boolean frndRequest;
    private boolean privateMsg;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public boolean isComment() {
        return comment;
    }

    public void setComment(boolean comment) {
        this.comment = comment;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public boolean isFrndAccept() {
        return frndAccept;
    }

    public void setFrndAccept(boolean frndAccept) {
        this.frndAccept = frndAccept;
    }
    public boolean isFrndRequest() {
        return frndRequest;
    }
    public void setFrndRequest(boolean frndRequest) {
        this.frndRequest = frndRequest;
    }
    public boolean isPrivateMsg() {
        return privateMsg;
    }

    public void setPrivateMsg(boolean privateMsg) {
        this.privateMsg = privateMsg;
    }
}
