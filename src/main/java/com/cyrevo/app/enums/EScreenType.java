package com.cyrevo.app.enums;

/**
 * Screens FragmentFactory builds. Ordinals travel in intents and are decoded with values(), so
 * the order is part of the protocol.
 */
public enum EScreenType {
    LOGIN_SCREEN,
    SIGN_UP_SCREEN,
    FEED_SCREEN,
    FRIEND_SCREEN,
    INBOX_SCREEN,
    STATUS_SCREEN,
    PROFILE_SCREEN,
    GROUPS_SCREEN,
    GROUP_DETAIL_SCREEN,
    NOTIFICATION_SCREEN,
    Activity_SCREEN,
    PREFRENCE_SCREEN,
    OTHER_PROFILE_SCREEN,
    GROUP_RIGHT_DRAWER_SCREEN,
    MEMBER_LIST_SCREEN,
    PHOTO_VIDEO_SCREEN,
    POST_DETAIL_SCREEN,
    OTHER_USER_FRIEND_LIST_SCREEN,
    OTHER_USER_PHOTO_VIDEO_SCREEN,
    CHAT_ROOM_CREATE_SCREEN,
    CHAT_DETAIL_SCREEN,
    CHAT_MEMBER_SCREEN,
    /**
     * New screens go at the end: inserting or reordering shifts the ordinals that intents carry.
     */
    PROMO_PLANS_SCREEN
}
