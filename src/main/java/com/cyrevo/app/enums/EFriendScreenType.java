package com.cyrevo.app.enums;

/**
 * Which friend request list an adapter shows.
 */
public enum EFriendScreenType {
    /**
     * Requests received and awaiting the user's answer.
     */
    PENDING_REQUEST,
    REQUEST_SENT
}
