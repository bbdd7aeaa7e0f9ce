package com.cyrevo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Stand-in server area: groups (made by the administrator's console, ApiServer.addGroup) and their members. */
class Groups {

    private final ApiServer server;
    /** Groups by _id, as the JSON of model.common.Group (without the caller's fields), in creation order. */
    final Map<String, JsonObject> groups = new LinkedHashMap<>();
    /** Member user ids by group id, in joining order. */
    final Map<String, Set<String>> members = new LinkedHashMap<>();
    /** Reports of a group by group id: {userId, reportMessage}. */
    final Map<String, List<JsonObject>> reports = new LinkedHashMap<>();

    Groups(ApiServer server) {
        this.server = server;
        server.route("group/list", r -> {
            String userId = r.user().get("_id").getAsString();
            // newest first
            List<JsonObject> all = new ArrayList<>(groups.values());
            Collections.reverse(all);
            JsonArray page = new JsonArray();
            for (JsonObject group : ApiServer.page(all, r)) {
                page.add(forViewer(group, userId));
            }
            JsonObject data = new JsonObject();
            data.add("groups", page);
            return data;
        });
        server.route("group/joinleave", r -> {
            JsonObject user = r.user();
            boolean join = joinOrLeave(r);
            List<String> ids = new ArrayList<>();
            for (JsonElement id : new JsonParser().parse(r.required("gpIds")).getAsJsonArray()) {
                ids.add(group(id.getAsString()).get("_id").getAsString());
            }
            for (String id : ids) {
                setMember(id, user, join);
            }
            JsonObject data = new JsonObject();
            data.addProperty("status", true);
            return data;
        });
        server.route("group/join_leave", r -> {
            JsonObject user = r.user();
            JsonObject group = group(r.required("gpId"));
            setMember(group.get("_id").getAsString(), user, joinOrLeave(r));
            JsonObject data = new JsonObject();
            data.add("group", forViewer(group, user.get("_id").getAsString()));
            return data;
        });
        server.route("group/joinee/list", r -> {
            String viewerId = r.user().get("_id").getAsString();
            String groupId = group(r.required("groupId")).get("_id").getAsString();
            // a blocked user is not listed
            List<String> listed = new ArrayList<>();
            for (String id : members.get(groupId)) {
                if (!server.friends.isBlocked(viewerId, id)) {
                    listed.add(id);
                }
            }
            JsonArray joinee = new JsonArray();
            for (String id : ApiServer.page(listed, r)) {
                JsonObject user = server.users.get(id);
                JsonObject member = new JsonObject();
                member.addProperty("userId", id);
                member.add("name", user.get("name"));
                member.add("profilePic", user.get("profilePic"));
                joinee.add(member);
            }
            JsonObject data = new JsonObject();
            data.add("joinee", joinee);
            return data;
        });
        server.route("group/like_unlike", r -> {
            String userId = r.user().get("_id").getAsString();
            JsonObject group = group(r.required("groupId"));
            JsonArray likedBy = group.getAsJsonArray("likedBy");
            likedBy.remove(new JsonPrimitive(userId));
            // reset true likes the group, false takes the like back
            if (Boolean.parseBoolean(r.required("reset"))) {
                likedBy.add(userId);
                return ApiServer.message("You like " + group.get("gpName").getAsString() + ".");
            }
            return ApiServer.message("You no longer like " + group.get("gpName").getAsString() + ".");
        });
        server.route("group/report", r -> {
            String userId = r.user().get("_id").getAsString();
            String groupId = group(r.required("groupId")).get("_id").getAsString();
            JsonObject report = new JsonObject();
            report.addProperty("userId", userId);
            report.addProperty("reportMessage", r.required("reportMessage"));
            reports.computeIfAbsent(groupId, k -> new ArrayList<>()).add(report);
            return ApiServer.message("The group has been reported.");
        });
    }

    /** A new group with no members, as the administrator's console makes it. */
    JsonObject add(String name) {
        String id = server.newId();
        JsonObject group = new JsonObject();
        group.addProperty("_id", id);
        group.addProperty("gpName", name);
        group.add("likedBy", new JsonArray());
        groups.put(id, group);
        members.put(id, new LinkedHashSet<>());
        return group;
    }

    boolean isMember(String groupId, String userId) {
        return members.containsKey(groupId) && members.get(groupId).contains(userId);
    }

    private JsonObject group(String id) {
        JsonObject group = groups.get(id);
        if (group == null) {
            throw new ApiServer.ApiError("This group does not exist.");
        }
        return group;
    }

    private static boolean joinOrLeave(ApiServer.Request r) {
        return Integer.parseInt(r.required("joinOrLeave")) == 1;
    }

    /** Adds or removes the membership; a user has group access while a member of any group. */
    private void setMember(String groupId, JsonObject user, boolean join) {
        String userId = user.get("_id").getAsString();
        if (join) {
            members.get(groupId).add(userId);
        } else {
            members.get(groupId).remove(userId);
        }
        boolean access = false;
        for (Set<String> ids : members.values()) {
            access |= ids.contains(userId);
        }
        user.addProperty("isGroupAccess", access);
    }

    /** The group as a user sees it: counts as text, the user's membership and like. */
    JsonObject forViewer(JsonObject group, String userId) {
        String id = group.get("_id").getAsString();
        JsonObject view = group.deepCopy();
        boolean member = isMember(id, userId);
        view.addProperty("noOfJoinee", String.valueOf(members.get(id).size()));
        view.addProperty("noOfPhotoCount", String.valueOf(mediaCount(id, userId, 1)));
        view.addProperty("noOfVideoCount", String.valueOf(mediaCount(id, userId, 2)));
        view.addProperty("hasJoindGp", String.valueOf(member));
        view.addProperty("joined", member);
        view.addProperty("isLike", group.getAsJsonArray("likedBy").contains(new JsonPrimitive(userId)));
        view.addProperty("likeCount", String.valueOf(group.getAsJsonArray("likedBy").size()));
        return view;
    }

    /** The media of the given type (1 photos, 2 videos) over the group's posts that the user sees. */
    private int mediaCount(String groupId, String userId, int type) {
        int count = 0;
        for (JsonObject post : server.posts.posts.values()) {
            if (groupId.equals(post.get("groupId").getAsString()) && server.posts.visible(post, userId)) {
                for (JsonElement media : post.getAsJsonArray("media")) {
                    count += media.getAsJsonObject().get("type").getAsInt() == type ? 1 : 0;
                }
            }
        }
        return count;
    }
}
