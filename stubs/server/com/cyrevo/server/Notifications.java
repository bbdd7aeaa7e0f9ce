package com.cyrevo.server;

import com.google.gson.JsonObject;

/** Stand-in server area: notifications made from the other areas' events, unread marks and the block list. */
class Notifications {

    private final ApiServer server;

    Notifications(ApiServer server) {
        this.server = server;
    }

    /**
     * Records that user {@code by} did something to user {@code to}: type as NotificationFragment.setNavigation
     * reads it, targetId the post or chat room it opens (or null). Nothing is made for oneself, nor for a
     * kind that the recipient's notification settings turn off.
     */
    void notify(String to, JsonObject by, int type, String targetId, String msg) {
    }
}
