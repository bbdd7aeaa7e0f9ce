package com.cyrevo.server;

import com.cyrevo.server.ApiServer.ApiError;
import com.cyrevo.server.ApiServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in server area: chat rooms (their messages go through the Firebase stand-in). A room keeps
 * every user ever in it with a status (joined, or left when the user left, deleted the room or was
 * removed), an updated stamp for newest-first order, the members who have not opened it since it
 * last changed (isUnread), and the members who have it open (subscribed).
 */
class Chats {

    /** Participant statuses: AppConstant.CHAT_JOIN and any other value. */
    static final int JOINED = 1;
    static final int LEFT = 2;

    static class Room {
        String id;
        String owner;
        boolean isPrivate;
        long updated;
        final Map<String, Integer> participants = new LinkedHashMap<>();
        final Set<String> unread = new HashSet<>();
        final Set<String> subscribed = new HashSet<>();

        boolean isJoined(String userId) {
            return Integer.valueOf(JOINED).equals(participants.get(userId));
        }
    }

    private final ApiServer server;
    /** Rooms by _id. */
    final Map<String, Room> rooms = new LinkedHashMap<>();
    private long lastUpdate;

    Chats(ApiServer server) {
        this.server = server;
        server.route("chat/room/create", r -> {
            String me = r.user().get("_id").getAsString();
            Set<String> ids = userIds(r, "groupParticipants");
            ids.remove(me);
            if (ids.isEmpty()) {
                throw new ApiError("Please select at least one friend to start chat.");
            }
            Room room = ids.size() == 1 ? privateRoom(me, ids.iterator().next()) : null;
            if (room == null) {
                room = new Room();
                room.id = server.newId();
                room.owner = me;
                room.isPrivate = ids.size() == 1;
                rooms.put(room.id, room);
            }
            join(room, me, r.user());
            for (String id : ids) {
                join(room, id, r.user());
            }
            changed(room, me);
            JsonArray list = new JsonArray();
            list.add(json(room, me));
            JsonObject data = new JsonObject();
            data.add("roomList", list);
            return data;
        });
        server.route("chat/room/addParticipant", r -> {
            Room room = joinedRoom(r);
            if (!room.owner.equals(r.user().get("_id").getAsString())) {
                throw new ApiError("Only the owner of this chat can add people.");
            }
            for (String id : userIds(r, "addParticipantIds")) {
                join(room, id, r.user());
            }
            changed(room, room.owner);
            return ApiServer.message("Added to the chat.");
        });
        server.route("chat/removeParticipant", r -> {
            Room room = joinedRoom(r);
            if (!room.owner.equals(r.user().get("_id").getAsString())) {
                throw new ApiError("Only the owner of this chat can remove members.");
            }
            for (String id : userIds(r, "removeParticipantId")) {
                if (room.isJoined(id)) {
                    room.participants.put(id, LEFT);
                }
            }
            changed(room, room.owner);
            return ApiServer.message("Removed from the chat.");
        });
        server.route("chat/room/exit", r -> {
            leave(joinedRoom(r), r.user().get("_id").getAsString());
            return ApiServer.message("You have left the chat.");
        });
        server.route("chat/room/remove", r -> {
            leave(joinedRoom(r), r.user().get("_id").getAsString());
            return ApiServer.message("The chat has been deleted.");
        });
        server.route("chat/getRoomList", r -> {
            String me = r.user().get("_id").getAsString();
            List<Room> list = new ArrayList<>();
            if (!r.param("roomId").isEmpty()) {
                list.add(room(r, me));
            } else {
                for (Room room : rooms.values()) {
                    if (room.isJoined(me)) {
                        list.add(room);
                    }
                }
                list.sort((a, b) -> Long.compare(b.updated, a.updated));
                list = ApiServer.page(list, r);
            }
            JsonArray roomList = new JsonArray();
            for (Room room : list) {
                roomList.add(json(room, me));
            }
            JsonObject data = new JsonObject();
            data.add("roomList", roomList);
            return data;
        });
        server.route("chat/room/subscribe_unsubscribe", r -> {
            String me = r.user().get("_id").getAsString();
            Room room = room(r, me);
            if (Boolean.parseBoolean(r.required("isSubUnsub"))) {
                room.subscribed.add(me);
                room.unread.remove(me);
                return ApiServer.message("Subscribed.");
            }
            room.subscribed.remove(me);
            return ApiServer.message("Unsubscribed.");
        });
    }

    /** Whether a room that the user is in is unread for the user. */
    boolean hasUnread(String userId) {
        for (Room room : rooms.values()) {
            if (room.isJoined(userId) && room.unread.contains(userId)) {
                return true;
            }
        }
        return false;
    }

    /** The ids of a form field that holds a JSON array of user ids, each of an existing user. */
    private Set<String> userIds(Request r, String field) {
        Set<String> ids = new LinkedHashSet<>();
        JsonElement list;
        try {
            list = new JsonParser().parse(r.required(field));
        } catch (RuntimeException e) {
            throw new ApiError("Invalid list: " + field);
        }
        if (!list.isJsonArray()) {
            throw new ApiError("Invalid list: " + field);
        }
        for (JsonElement id : list.getAsJsonArray()) {
            if (!server.users.containsKey(id.getAsString())) {
                throw new ApiError("This user does not exist.");
            }
            ids.add(id.getAsString());
        }
        return ids;
    }

    /** The one-to-one room of these two users, or null. */
    private Room privateRoom(String a, String b) {
        for (Room room : rooms.values()) {
            if (room.isPrivate && room.participants.containsKey(a) && room.participants.containsKey(b)) {
                return room;
            }
        }
        return null;
    }

    /** The room of the roomId field, which the caller is or was in. */
    private Room room(Request r, String me) {
        Room room = rooms.get(r.required("roomId"));
        if (room == null || !room.participants.containsKey(me)) {
            throw new ApiError("This chat room does not exist.");
        }
        return room;
    }

    /** The room of the roomId field, which the caller is in. */
    private Room joinedRoom(Request r) {
        String me = r.user().get("_id").getAsString();
        Room room = room(r, me);
        if (!room.isJoined(me)) {
            throw new ApiError("You are not in this chat anymore.");
        }
        return room;
    }

    /** Puts the user in the room; one who was not in it yet is told so by a notification. */
    private void join(Room room, String userId, JsonObject by) {
        if (!room.isJoined(userId)) {
            room.participants.put(userId, JOINED);
            server.notifications.notify(userId, by, 10, room.id,
                    by.get("name").getAsString() + " added you to a chat.");
        }
    }

    private void leave(Room room, String userId) {
        room.participants.put(userId, LEFT);
        room.subscribed.remove(userId);
        room.unread.remove(userId);
        changed(room, userId);
    }

    /** The room changed: it moves to the top, unread for the joined members who don't have it open. */
    private void changed(Room room, String by) {
        room.updated = lastUpdate = Math.max(System.currentTimeMillis(), lastUpdate + 1);
        for (String id : room.participants.keySet()) {
            if (room.isJoined(id) && !id.equals(by) && !room.subscribed.contains(id)) {
                room.unread.add(id);
            }
        }
    }

    /** The room as ChatRoomListObject, for the given viewer. */
    private JsonObject json(Room room, String viewer) {
        JsonObject json = new JsonObject();
        json.addProperty("_id", room.id);
        json.add("groupOwner", server.userSummary(room.owner));
        JsonArray participants = new JsonArray();
        for (Map.Entry<String, Integer> participant : room.participants.entrySet()) {
            JsonObject item = new JsonObject();
            item.add("user", server.userSummary(participant.getKey()));
            item.addProperty("status", participant.getValue());
            participants.add(item);
        }
        json.add("groupParticipants", participants);
        json.addProperty("isPrivate", room.isPrivate);
        json.addProperty("updated", String.valueOf(room.updated));
        json.addProperty("status", 1);
        json.addProperty("isUnread", room.unread.contains(viewer));
        return json;
    }
}
