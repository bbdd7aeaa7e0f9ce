package com.cyrevo.app.utils;

/**
 * Constants shared by the screens and the API calls.
 */
public class AppConstant {

    /**
     * Page size of every paged list: sent as "count", and a page of this size means more may follow.
     */
    public static final int LIST_COUNT = 10;

    /**
     * Chat participant status of a member who has joined the room.
     */
    public static final int CHAT_JOIN = 1;

    /**
     * Bundle key of the enlarge screen's media source: 0 group media, 1 user media.
     */
    public static final String MEDIA_TYPE = "media_type";
}
