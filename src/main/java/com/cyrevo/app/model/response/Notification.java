package com.cyrevo.app.model.response;

/**
 * One notification. type: 1, 2, 5-8 post events, 3 and 4 friend requests, 9 hot topic, 10 chat
 * (postId then holds the room id). time is epoch milliseconds as text.
 */
public class Notification {
    private int type;
    /**
     * For type 10 this is a room id, so it must not be opened as a post.
     */
    private String postId;
    private ChatBlockNotifSenderUser by;
    private ChatBlockNotifSenderUser user;
    private String msg;
    /**
     * Parse it to a long before passing it to AppUtils.getTimeMsg, which takes milliseconds.
     */
    private String time;

    public int getType() {
        return type;
    }

    public String getPostId() {
        return postId;
    }

    public ChatBlockNotifSenderUser getBy() {
        return by;
    }

    public ChatBlockNotifSenderUser getUser() {
        return user;
    }

    public String getMsg() {
        return msg;
    }

    public String getTime() {
        return time;
    }
}
