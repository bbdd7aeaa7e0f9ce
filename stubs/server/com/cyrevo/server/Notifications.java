package com.cyrevo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Stand-in server area: notifications made from the other areas' events, unread marks and the block list. */
class Notifications {

    /** The notification setting that turns each type off; types not listed have none. */
    private static final Map<Integer, String> SETTINGS = new HashMap<>();

    static {
        SETTINGS.put(1, "like");
        SETTINGS.put(2, "comment");
        SETTINGS.put(3, "frndAccept");
        SETTINGS.put(4, "frndRequest");
        SETTINGS.put(10, "privateMsg");
    }

    private final ApiServer server;
    /** Notifications by recipient id, oldest first: {_id, type, postId, by (sender id), msg, time, isRead}. */
    final Map<String, List<JsonObject>> notifications = new HashMap<>();

    Notifications(ApiServer server) {
        this.server = server;
        server.route("notification/list", r -> {
            List<JsonObject> mine = of(r.user());
            // newest first
            List<JsonObject> newest = new ArrayList<>(mine);
            Collections.reverse(newest);
            JsonArray list = new JsonArray();
            for (JsonObject notification : ApiServer.page(newest, r)) {
                list.add(shown(notification));
            }
            // opening the list reads them all
            for (JsonObject notification : mine) {
                notification.addProperty("isRead", true);
            }
            JsonObject data = new JsonObject();
            data.add("notifnList", list);
            return data;
        });
        server.route("notification/getunread", r -> {
            boolean unreadNoti = false;
            for (JsonObject notification : of(r.user())) {
                unreadNoti |= !notification.get("isRead").getAsBoolean();
            }
            JsonObject unread = new JsonObject();
            unread.addProperty("isUnreadMsg", server.chats.hasUnread(r.user().get("_id").getAsString()));
            unread.addProperty("isUnreadNoti", unreadNoti);
            JsonObject data = new JsonObject();
            data.add("unread", unread);
            return data;
        });
        server.route("user/getblocklist", r -> {
            List<String> blocked = new ArrayList<>(Friends.of(server.friends.blocked, r.user().get("_id").getAsString()));
            JsonArray list = new JsonArray();
            for (String id : ApiServer.page(blocked, r)) {
                list.add(server.userSummary(id));
            }
            JsonObject data = new JsonObject();
            data.add("user", list);
            return data;
        });
        server.route("user/unblock", r -> {
            Set<String> blocked = Friends.of(server.friends.blocked, r.user().get("_id").getAsString());
            String uid = r.required("uid");
            if (!blocked.remove(uid)) {
                throw new ApiServer.ApiError("This user is not blocked.");
            }
            return ApiServer.message(server.users.get(uid).get("name").getAsString() + " has been unblocked.");
        });
    }

    private List<JsonObject> of(JsonObject user) {
        return notifications.computeIfAbsent(user.get("_id").getAsString(), k -> new ArrayList<>());
    }

    /** A stored notification as model.response.Notification: by and user are the sender, with its picture. */
    private JsonObject shown(JsonObject stored) {
        JsonObject notification = stored.deepCopy();
        JsonObject by = server.userSummary(stored.get("by").getAsString());
        notification.add("by", by);
        notification.add("user", by);
        return notification;
    }

    /**
     * Records that user {@code by} did something to user {@code to}: type as NotificationFragment.setNavigation
     * reads it, targetId the post or chat room it opens (or null). Nothing is made for oneself, nor for a
     * kind that the recipient's notification settings turn off.
     */
    void notify(String to, JsonObject by, int type, String targetId, String msg) {
        String setting = SETTINGS.get(type);
        if (to.equals(by.get("_id").getAsString()) || !server.users.containsKey(to) || setting != null
                && !server.settings(server.users.get(to)).getAsJsonObject("notifnSettings").get(setting).getAsBoolean()) {
            return;
        }
        JsonObject notification = new JsonObject();
        notification.addProperty("_id", server.newId());
        notification.addProperty("type", type);
        notification.addProperty("postId", targetId);
        notification.addProperty("by", by.get("_id").getAsString());
        notification.addProperty("msg", msg);
        notification.addProperty("time", String.valueOf(System.currentTimeMillis()));
        notification.addProperty("isRead", false);
        of(server.users.get(to)).add(notification);
    }
}
