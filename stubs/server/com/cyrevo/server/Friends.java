package com.cyrevo.server;

import com.cyrevo.server.ApiServer.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Stand-in server area: friends, friend requests, blocked users and other users' profiles. */
class Friends {

    /** friendStatus of model.response.DetailProfile, as OtherProfileFragment reads it. */
    static final int SENT = 1, PENDING = 2, FRIEND = 3, NONE = 4, SELF = 5;

    private final ApiServer server;
    /** Friend ids by user id (both sides hold each other). */
    final Map<String, Set<String>> friends = new HashMap<>();
    /** Ids of the users whom a user sent a request that is still pending, by sender id. */
    final Map<String, Set<String>> sentRequests = new HashMap<>();
    /** Ids of the users whom a user blocked, by blocker id. */
    final Map<String, Set<String>> blocked = new HashMap<>();
    /** Ids of the other users who opened a user's profile, by user id. */
    private final Map<String, Set<String>> viewers = new HashMap<>();

    Friends(ApiServer server) {
        this.server = server;
        server.route("user/otherprofile", r -> {
            JsonObject viewer = r.user();
            JsonObject user = visibleUser(viewer, r.required("uid"));
            String id = id(user), me = id(viewer);
            if (!id.equals(me)) {
                of(viewers, id).add(me);
            }
            JsonObject profile = server.userSummary(id(user));
            profile.addProperty("friendStatus", status(me, id));
            JsonObject privacy = server.settings(user).getAsJsonObject("privacySettings");
            for (String flag : new String[]{"isProfileAccess", "isFriendAccess", "isPhotosAccess", "isVideosAccess"}) {
                profile.addProperty(flag, allows(privacy.get(flag).getAsInt(), me, id));
            }
            profile.addProperty("friendCount", String.valueOf(list(me, of(friends, id)).size()));
            profile.addProperty("imageCount", String.valueOf(media(viewer, id, 1).size()));
            profile.addProperty("videoCount", String.valueOf(media(viewer, id, 2).size()));
            profile.addProperty("viewCount", String.valueOf(of(viewers, id).size()));
            int groups = 0;
            for (Set<String> members : server.groups.members.values()) {
                groups += members.contains(id) ? 1 : 0;
            }
            profile.addProperty("groupCount", String.valueOf(groups));
            JsonObject data = new JsonObject();
            data.add("user", profile);
            return data;
        });
        server.route("friend/requestsent", r -> {
            JsonObject sender = r.user();
            String me = id(sender), id = id(visibleUser(sender, r.required("uid")));
            int status = status(me, id);
            if (status != NONE) {
                throw new ApiError(status == SELF ? "You can't send a friend request to yourself."
                        : status == FRIEND ? "You are already friends." : "A friend request is already pending.");
            }
            of(sentRequests, me).add(id);
            server.notifications.notify(id, sender, 4, null, name(sender) + " sent you a friend request.");
            return ApiServer.message("Friend request sent.");
        });
        server.route("friend/requestacceptreject", r -> {
            JsonObject receiver = r.user();
            String me = id(receiver), id = r.required("uid");
            String type = r.required("type");
            if (!of(sentRequests, id).contains(me)) {
                throw new ApiError("There is no friend request from this user.");
            }
            if (!type.equals("3") && !type.equals("6")) {
                throw new ApiError("Unknown answer: " + type);
            }
            of(sentRequests, id).remove(me);
            if (type.equals("6")) {
                return ApiServer.message("Friend request rejected.");
            }
            of(friends, me).add(id);
            of(friends, id).add(me);
            server.notifications.notify(id, receiver, 3, null, name(receiver) + " accepted your friend request.");
            return ApiServer.message("Friend request accepted.");
        });
        server.route("friend/unfriend", r -> {
            String me = id(r.user()), id = r.required("uid");
            if (!areFriends(me, id)) {
                throw new ApiError("You are not friends with this user.");
            }
            of(friends, me).remove(id);
            of(friends, id).remove(me);
            return ApiServer.message("Unfriended.");
        });
        server.route("friend/getpendingsentrequest", r -> {
            JsonObject viewer = r.user();
            String me = id(viewer);
            JsonObject user = visibleUser(viewer, r.required("uid"));
            String id = id(user);
            Set<String> ids;
            switch (r.required("type")) {
                case "1":
                    ids = of(sentRequests, id);
                    break;
                case "2":
                    ids = new LinkedHashSet<>();
                    for (Map.Entry<String, Set<String>> sent : sentRequests.entrySet()) {
                        if (sent.getValue().contains(id)) {
                            ids.add(sent.getKey());
                        }
                    }
                    break;
                case "3":
                    ids = of(friends, id);
                    break;
                default:
                    throw new ApiError("Unknown list type: " + r.param("type"));
            }
            int level = server.settings(user).getAsJsonObject("privacySettings").get("isFriendAccess").getAsInt();
            if (!id.equals(me) && (!r.param("type").equals("3") || !allows(level, me, id))) {
                throw new ApiError("You have no access to view this.");
            }
            String name = r.param("name").trim().toLowerCase();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : list(me, ids)) {
                if (row.get("name").getAsString().toLowerCase().contains(name)) {
                    rows.add(row);
                }
            }
            JsonObject data = new JsonObject();
            data.add("friendList", json(ApiServer.page(rows, r)));
            return data;
        });
        server.route("post/getotherpostwithads", r -> {
            JsonObject viewer = r.user();
            JsonObject user = visibleUser(viewer, r.required("uid"));
            int level = server.settings(user).getAsJsonObject("privacySettings").get("isProfileAccess").getAsInt();
            String me = id(viewer);
            List<JsonObject> page = new ArrayList<>();
            JsonObject ad = null;
            int count = 0;
            if (allows(level, me, id(user))) {
                ad = server.posts.ad(me, "", 0, r.param("adsIds"));
                count = Integer.parseInt(r.required("count"));
                long before = r.param("updated").isEmpty() ? Long.MAX_VALUE : Long.parseLong(r.param("updated"));
                for (JsonObject post : posts(viewer, id(user))) {
                    if (Posts.updated(post) < before) {
                        page.add(post);
                    }
                }
            }
            JsonArray list = server.posts.withAd(page, ad, count, me);
            JsonObject data = new JsonObject();
            data.add("post", list);
            return data;
        });
        server.route("post/getmedia", r -> {
            JsonObject viewer = r.user();
            JsonObject user = visibleUser(viewer, r.required("uid"));
            int type = Integer.parseInt(r.required("type"));
            int level = server.settings(user).getAsJsonObject("privacySettings")
                    .get(type == 1 ? "isPhotosAccess" : "isVideosAccess").getAsInt();
            if (!allows(level, id(viewer), id(user))) {
                throw new ApiError("You have no access to view this.");
            }
            JsonObject data = new JsonObject();
            data.add("mediaList", json(ApiServer.page(media(viewer, id(user), type), r)));
            return data;
        });
        server.route("user/block", r -> {
            String me = id(r.user()), id = id(visibleUser(r.user(), r.required("uid")));
            if (id.equals(me)) {
                throw new ApiError("You can't block yourself.");
            }
            of(blocked, me).add(id);
            return ApiServer.message("User blocked.");
        });
    }

    /** The GroupMedia ({_id, media}) of type (1 photo, 2 video) in the owner's posts that the viewer may see, newest first. */
    List<JsonObject> media(JsonObject viewer, String owner, int type) {
        return Posts.mediaRows(posts(viewer, owner), type);
    }

    /** The owner's own posts (not ads) that the viewer may see, newest first. */
    List<JsonObject> posts(JsonObject viewer, String owner) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject post : server.posts.posts.values()) {
            if (post.get("createdBy").getAsString().equals(owner) && post.get("postFor").getAsInt() == 0
                    && server.posts.canSee(post, id(viewer))) {
                posts.add(post);
            }
        }
        posts.sort((a, b) -> Long.compare(Posts.updated(b), Posts.updated(a)));
        return posts;
    }

    static Set<String> of(Map<String, Set<String>> map, String id) {
        return map.computeIfAbsent(id, k -> new LinkedHashSet<>());
    }

    boolean areFriends(String a, String b) {
        return of(friends, a).contains(b);
    }

    /** Whether either user blocked the other. */
    boolean isBlocked(String a, String b) {
        return of(blocked, a).contains(b) || of(blocked, b).contains(a);
    }

    /** Whether an access level of privacySettings (1 everyone, 2 friends, 3 only me) lets viewer see owner's part. */
    boolean allows(int level, String viewer, String owner) {
        return viewer.equals(owner) || level == 1 || level == 2 && areFriends(viewer, owner);
    }

    /** The friendStatus of user as the viewer sees it. */
    int status(String viewer, String user) {
        return viewer.equals(user) ? SELF : areFriends(viewer, user) ? FRIEND
                : of(sentRequests, viewer).contains(user) ? SENT : of(sentRequests, user).contains(viewer) ? PENDING : NONE;
    }

    /** The user with this id, refused when it doesn't exist or when one of the two blocked the other. */
    private JsonObject visibleUser(JsonObject viewer, String id) {
        JsonObject user = server.users.get(id);
        if (user == null || isBlocked(id(viewer), id)) {
            throw new ApiError("This user is not available.");
        }
        return user;
    }

    /** The users of these ids as model.common.Friend, less those blocked by or blocking the viewer. */
    private List<JsonObject> list(String viewer, Set<String> ids) {
        List<JsonObject> rows = new ArrayList<>();
        for (String id : ids) {
            if (!isBlocked(viewer, id)) {
                rows.add(server.userSummary(id));
            }
        }
        return rows;
    }

    private static JsonArray json(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return array;
    }

    private static String id(JsonObject user) {
        return user.get("_id").getAsString();
    }

    private static String name(JsonObject user) {
        return user.get("name").getAsString();
    }
}
