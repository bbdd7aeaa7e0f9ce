package com.cyrevo.server;

import com.cyrevo.server.ApiServer.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Stand-in server area: posts (and ads), their media, likes, comments, shares and hidden posts. */
class Posts {

    private final ApiServer server;
    /**
     * Posts by _id, in creation order, as stored: the JSON of model.apimodel.output.Post less the
     * viewer's own fields and the counts, with "createdBy" and "groupId" kept as plain ids (view() expands
     * them; "groupId" is "" outside a group), "accessLevel" "public", "friends" or "onlyme", "created"
     * and "updated" (its text) in milliseconds.
     */
    final Map<String, JsonObject> posts = new LinkedHashMap<>();
    // Per-post state beside the stored post, by post id; view() counts from it, the feed area fills it.
    /** Ids of the users who like a post. */
    final Map<String, Set<String>> likes = new HashMap<>();
    /** Comments of a post, oldest first, as model Comment JSON with "createdBy" kept as the author's id. */
    final Map<String, List<JsonObject>> comments = new HashMap<>();
    /** Ids of the users who shared (reposted) a post, in sharing order. */
    final Map<String, Set<String>> reposts = new HashMap<>();
    /** Ids of the users who viewed and who clicked an ad. */
    final Map<String, Set<String>> views = new HashMap<>();
    final Map<String, Set<String>> clicks = new HashMap<>();
    /** Ids of the posts whose authors were told that they became hot topics. */
    private final Set<String> toldHot = new HashSet<>();
    private long lastStamp;

    Posts(ApiServer server) {
        this.server = server;
        server.route("post/create", r -> {
            JsonObject user = r.user();
            String userId = user.get("_id").getAsString();
            int postFor = r.params.containsKey("postFor") ? Integer.parseInt(r.required("postFor")) : 0;
            if (postFor == 1) {
                int remaining = user.has("remainingPlan") ? user.get("remainingPlan").getAsInt() : 0;
                if (remaining <= 0) {
                    throw new ApiError("You have no ad posts left in your plans. Buy a plan to create an ad.");
                }
                user.addProperty("remainingPlan", remaining - 1);
            }
            JsonObject post = new JsonObject();
            String id = server.newId();
            post.addProperty("_id", id);
            post.addProperty("createdBy", userId);
            post.addProperty("postFor", postFor);
            post.add("media", new JsonArray());
            long now = stamp();
            post.addProperty("created", now);
            apply(post, r, userId);
            post.addProperty("updated", String.valueOf(now));
            if (postFor == 1) {
                post.addProperty("isAdsExpire", false);
            }
            posts.put(id, post);
            return postResponse(post, userId);
        });
        server.route("post/edit", r -> {
            String userId = r.user().get("_id").getAsString();
            JsonObject post = post(r.required("postId"));
            if (!post.get("createdBy").getAsString().equals(userId)) {
                throw new ApiError("You can only edit your own posts.");
            }
            apply(post, r, userId);
            Set<String> removed = new LinkedHashSet<>();
            if (!r.param("removedMediaIds").trim().isEmpty()) {
                for (JsonElement mediaId : new JsonParser().parse(r.param("removedMediaIds")).getAsJsonArray()) {
                    removed.add(mediaId.getAsString());
                }
            }
            JsonArray kept = new JsonArray();
            for (JsonElement media : post.getAsJsonArray("media")) {
                if (!removed.contains(media.getAsJsonObject().get("_id").getAsString())) {
                    kept.add(media);
                }
            }
            post.add("media", kept);
            post.addProperty("updated", String.valueOf(stamp()));
            return postResponse(post, userId);
        });
        server.route("post/detail/{postId}", r -> {
            String userId = r.user().get("_id").getAsString();
            JsonObject post = post(r.required("postId"));
            if (!canSee(post, userId)) {
                throw new ApiError("This post is not available.");
            }
            // opening an ad's detail is its click, one a user, as its views
            if (post.get("postFor").getAsInt() == 1 && !post.get("createdBy").getAsString().equals(userId)) {
                Friends.of(clicks, post.get("_id").getAsString()).add(userId);
            }
            return postResponse(post, userId);
        });
        feedRoutes();
    }

    /** Sets the fields that post/create and post/edit both send. */
    private void apply(JsonObject post, ApiServer.Request r, String userId) {
        String groupId = r.param("groupId").trim();
        if (!groupId.isEmpty() && !server.groups.isMember(groupId, userId)) {
            throw new ApiError("Join the group to post in it.");
        }
        post.addProperty("groupId", groupId);
        post.addProperty("isValidPost", !groupId.isEmpty());
        post.addProperty("message", r.param("message"));
        post.addProperty("emoji", r.param("emoji"));
        String level = r.param("accessLevel").replace(" ", "").toLowerCase();
        post.addProperty("accessLevel", level.isEmpty() ? "public" : level);
        int radius = r.param("radius").isEmpty() ? 0 : Integer.parseInt(r.param("radius"));
        post.addProperty("radius", radius);
        post.addProperty("isLocalPost", radius > 0);
        post.addProperty("type", r.param("type").isEmpty() ? 0 : Integer.parseInt(r.param("type")));
        post.addProperty("image_url", r.param("image_url"));
        for (String field : new String[]{"place", "Ylink"}) {
            post.remove(field);
            if (!r.param(field).trim().isEmpty()) {
                post.add(field, new JsonParser().parse(r.param(field)).getAsJsonObject());
            }
        }
        if (radius > 0 && !post.has("place")) {
            throw new ApiError("Add a location for a local post.");
        }
    }

    /** Attaches an uploaded file (type 1 image, 2 video) to the caller's post; the media upload route calls it. */
    JsonObject attachMedia(String userId, String postId, int type, String url) {
        JsonObject post = post(postId);
        if (!post.get("createdBy").getAsString().equals(userId)) {
            throw new ApiError("You can only add media to your own posts.");
        }
        JsonObject media = new JsonObject();
        media.addProperty("_id", server.newId());
        media.addProperty("path", url);
        media.addProperty("type", type);
        if (type == 1) {
            for (String thumbnail : new String[]{"large_thumbnail", "small_thumbnail", "thumbnail_400x230"}) {
                media.addProperty(thumbnail, url);
            }
        }
        post.getAsJsonArray("media").add(media);
        return media;
    }

    JsonObject post(String postId) {
        JsonObject post = posts.get(postId);
        if (post == null) {
            throw new ApiError("This post does not exist.");
        }
        return post;
    }

    /** Whether a viewer may see a post: its author always; others unless blocked, by its access level. */
    boolean canSee(JsonObject post, String viewerId) {
        String authorId = post.get("createdBy").getAsString();
        if (authorId.equals(viewerId)) {
            return true;
        }
        String level = post.get("accessLevel").getAsString();
        return !server.friends.isBlocked(authorId, viewerId) && !level.equals("onlyme")
                && (!level.equals("friends") || server.friends.areFriends(authorId, viewerId));
    }

    /** The stored post as model.apimodel.output.Post for a viewer: author, group, counts and the viewer's own flags. */
    JsonObject view(JsonObject post, String viewerId) {
        String id = post.get("_id").getAsString();
        JsonObject view = post.deepCopy();
        JsonObject author = server.userSummary(post.get("createdBy").getAsString());
        view.add("createdBy", author);
        view.remove("groupId");
        JsonObject group = server.groups.groups.get(post.get("groupId").getAsString());
        if (group != null) {
            view.add("groupId", group.deepCopy());
        }
        Set<String> liked = Friends.of(likes, id);
        view.addProperty("likeCount", liked.size());
        view.addProperty("isLiked", liked.contains(viewerId));
        List<JsonObject> postComments = comments.computeIfAbsent(id, k -> new ArrayList<>());
        view.addProperty("commentCount", postComments.size());
        if (!postComments.isEmpty()) {
            JsonObject comment = postComments.get(postComments.size() - 1).deepCopy();
            comment.add("createdBy", server.userSummary(comment.get("createdBy").getAsString()));
            view.add("comment", comment);
        }
        Set<String> shared = Friends.of(reposts, id);
        view.addProperty("repostCount", shared.size());
        view.addProperty("isReposted", shared.contains(viewerId));
        JsonArray repostedBy = new JsonArray();
        for (String userId : shared) {
            repostedBy.add(server.userSummary(userId));
        }
        view.add("repostedBy", repostedBy);
        view.addProperty("viewCount", Friends.of(views, id).size());
        view.addProperty("clickCount", Friends.of(clicks, id).size());
        view.addProperty("isHotTopic", isHotTopic(post));
        // the heading: "<name> is feeling <mood> at <place> in <group>"
        StringBuilder template = new StringBuilder(author.get("name").getAsString());
        if (!post.get("emoji").getAsString().isEmpty()) {
            template.append(" is feeling ").append(post.get("emoji").getAsString());
        }
        if (post.has("place")) {
            template.append(" at ").append(post.getAsJsonObject("place").get("desc").getAsString());
        }
        if (group != null) {
            template.append(" in ").append(group.get("gpName").getAsString());
        }
        view.addProperty("postTemplate", template.toString());
        return view;
    }

    /** PostResponse: {post}. */
    private JsonObject postResponse(JsonObject post, String viewerId) {
        JsonObject data = new JsonObject();
        data.add("post", view(post, viewerId));
        return data;
    }

    /** Milliseconds now, always later than the last stamp, so "updated" orders posts and pages. */
    long stamp() {
        lastStamp = Math.max(System.currentTimeMillis(), lastStamp + 1);
        return lastStamp;
    }

    // ---------------------------------------------------------------------------------------- feed (issue 9)
    // The feed and what a user does with a post: likes, comments, shares, hidden posts, reports, ad
    // views, hot topics and a group's photos and videos.

    /** Radius of the earth in miles, the unit of the feed filter and of local posts. */
    private static final double EARTH_MILES = 3958.8;
    private static final int HOT_TOPICS = 10;

    /** Ids of the posts a user hid, by user id. */
    final Map<String, Set<String>> hidden = new HashMap<>();
    /** Reports of posts: {postId, by, reportMessage, created}. */
    final List<JsonObject> reports = new ArrayList<>();

    private void feedRoutes() {
        server.route("post/feedwithads", r -> {
            String viewer = r.user().get("_id").getAsString();
            String groupId = r.param("groupId");
            int count = r.param("count").isEmpty() ? 10 : Integer.parseInt(r.param("count"));
            double radius = r.param("radius").isEmpty() ? 0 : Double.parseDouble(r.param("radius"));
            List<JsonObject> page = new ArrayList<>();
            for (JsonObject post : inFeed(viewer, groupId, radius)) {
                if (post.get("postFor").getAsInt() != 1
                        && (r.param("updated").isEmpty() || updated(post) < Long.parseLong(r.param("updated")))) {
                    page.add(post);
                }
            }
            JsonArray list = withAd(page, ad(viewer, groupId, radius, r.param("adsIds")), count, viewer);
            JsonObject data = new JsonObject();
            data.add("post", list);
            return data;
        });
        server.route("post/like_unlike", r -> {
            JsonObject user = r.user();
            JsonObject post = seen(r, user);
            String id = post.get("_id").getAsString();
            Set<String> likers = Friends.of(likes, id);
            if (Boolean.parseBoolean(r.required("reset"))) {
                if (likers.add(user.get("_id").getAsString())) {
                    notifyAuthor(post, user, 1, " likes your post.");
                    notifyIfHot(post, user);
                }
            } else {
                likers.remove(user.get("_id").getAsString());
            }
            JsonObject data = new JsonObject();
            data.add("post", view(post, user.get("_id").getAsString()));
            return data;
        });
        server.route("post/comment/add", r -> {
            JsonObject user = r.user();
            JsonObject post = seen(r, user);
            long now = stamp();
            JsonObject comment = new JsonObject();
            comment.addProperty("_id", server.newId());
            comment.addProperty("message", r.required("message"));
            comment.add("createdBy", user.get("_id"));
            comment.addProperty("created", now);
            comment.addProperty("updated", String.valueOf(now));
            comments.computeIfAbsent(post.get("_id").getAsString(), k -> new ArrayList<>()).add(comment);
            notifyAuthor(post, user, 2, " commented on your post.");
            notifyIfHot(post, user);
            return view(post, user.get("_id").getAsString());
        });
        server.route("post/commentlist", r -> {
            JsonObject post = seen(r, r.user());
            int count = r.param("count").isEmpty() ? 10 : Integer.parseInt(r.param("count"));
            long before = r.param("updated").isEmpty() ? Long.MAX_VALUE : Long.parseLong(r.param("updated"));
            JsonArray list = new JsonArray();
            List<JsonObject> all = comments.getOrDefault(post.get("_id").getAsString(), new ArrayList<>());
            for (int i = all.size() - 1; i >= 0 && list.size() < count; i--) {
                if (updated(all.get(i)) < before) {
                    JsonObject comment = all.get(i).deepCopy();
                    comment.add("createdBy", server.userSummary(comment.get("createdBy").getAsString()));
                    list.add(comment);
                }
            }
            JsonObject data = new JsonObject();
            data.add("comments", list);
            return data;
        });
        server.route("post/delete", r -> {
            JsonObject user = r.user();
            JsonObject post = seen(r, user);
            if (!post.get("createdBy").getAsString().equals(user.get("_id").getAsString())) {
                throw new ApiError("You can delete only your own posts.");
            }
            String id = post.get("_id").getAsString();
            posts.remove(id);
            likes.remove(id);
            comments.remove(id);
            reposts.remove(id);
            views.remove(id);
            clicks.remove(id);
            return ApiServer.message("The post has been deleted.");
        });
        server.route("post/share", r -> {
            JsonObject user = r.user();
            JsonObject post = seen(r, user);
            if (Friends.of(reposts, post.get("_id").getAsString()).add(user.get("_id").getAsString())) {
                notifyAuthor(post, user, 5, " shared your post.");
            }
            return ApiServer.message("The post has been shared.");
        });
        server.route("post/hide", r -> {
            JsonObject user = r.user();
            JsonObject post = seen(r, user);
            Friends.of(hidden, user.get("_id").getAsString()).add(post.get("_id").getAsString());
            return ApiServer.message("The post has been hidden.");
        });
        server.route("post/report", r -> {
            JsonObject user = r.user();
            JsonObject post = seen(r, user);
            JsonObject report = new JsonObject();
            report.addProperty("postId", post.get("_id").getAsString());
            report.addProperty("by", user.get("_id").getAsString());
            report.addProperty("reportMessage", r.required("reportMessage"));
            report.addProperty("created", System.currentTimeMillis());
            reports.add(report);
            return ApiServer.message("The post has been reported.");
        });
        server.route("post/adsview", r -> {
            String viewer = r.user().get("_id").getAsString();
            for (JsonElement id : new JsonParser().parse(r.required("adsIds")).getAsJsonArray()) {
                JsonObject post = posts.get(id.getAsString());
                if (post != null && post.get("postFor").getAsInt() == 1) {
                    Friends.of(views, id.getAsString()).add(viewer);
                }
            }
            return ApiServer.message("Views recorded.");
        });
        server.route("hottopic/gethottopic", r -> {
            String viewer = r.user().get("_id").getAsString();
            JsonArray list = new JsonArray();
            for (JsonObject post : hotTopics(viewer, r.param("groupId"))) {
                String id = post.get("_id").getAsString();
                JsonObject topic = new JsonObject();
                topic.addProperty("postId", id);
                JsonObject group = server.groups.groups.get(post.get("groupId").getAsString());
                topic.addProperty("gpName", group == null ? "" : group.get("gpName").getAsString());
                topic.addProperty("message", post.get("message").getAsString());
                topic.addProperty("profilePic", server.userSummary(post.get("createdBy").getAsString()).get("profilePic").getAsString());
                topic.addProperty("likeCount", Friends.of(likes, id).size());
                topic.addProperty("commentCount", comments.getOrDefault(id, new ArrayList<>()).size());
                list.add(topic);
            }
            JsonObject data = new JsonObject();
            data.add("hotTopic", list);
            return data;
        });
        server.route("group/getmedia", r -> {
            String viewer = r.user().get("_id").getAsString();
            int type = Integer.parseInt(r.required("type"));
            JsonArray list = new JsonArray();
            for (JsonObject row : ApiServer.page(mediaRows(inFeed(viewer, r.required("groupId"), 0), type), r)) {
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("mediaList", list);
            return data;
        });
    }

    /** The GroupMedia rows ({_id, media}) of type (1 photo, 2 video) in these posts, in their order. */
    static List<JsonObject> mediaRows(List<JsonObject> posts, int type) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject post : posts) {
            if (post.has("media") && post.get("media").isJsonArray()) {
                for (JsonElement item : post.getAsJsonArray("media")) {
                    if (item.getAsJsonObject().get("type").getAsInt() == type) {
                        JsonObject row = new JsonObject();
                        row.add("_id", item.getAsJsonObject().get("_id"));
                        row.add("media", item);
                        rows.add(row);
                    }
                }
            }
        }
        return rows;
    }

    /**
     * The feed's visibility rule: what canSee allows (its author always; public posts, a friend's
     * "friends" posts, no one else's "only me" posts, nothing across a block), and also a "friends"
     * post that a friend of the viewer shared; never a post the viewer hid; a local post only within
     * its radius of the viewer.
     */
    boolean visible(JsonObject post, String viewerId) {
        return visible(post, viewerId, 0);
    }

    /** As visible(post, viewerId), and with a radius above 0 only the posts within that many miles of the viewer. */
    boolean visible(JsonObject post, String viewerId, double radius) {
        String authorId = post.get("createdBy").getAsString();
        String id = post.get("_id").getAsString();
        if (!authorId.equals(viewerId)) {
            boolean sharedByFriend = false;
            for (String sharer : Friends.of(reposts, id)) {
                sharedByFriend |= server.friends.areFriends(viewerId, sharer);
            }
            boolean shared = sharedByFriend && post.get("accessLevel").getAsString().equals("friends")
                    && !server.friends.isBlocked(authorId, viewerId);
            if (!canSee(post, viewerId) && !shared || Friends.of(hidden, viewerId).contains(id)) {
                return false;
            }
            if (post.get("radius").getAsInt() > 0 && !within(place(post), viewerId, post.get("radius").getAsInt())) {
                return false;
            }
        }
        return radius <= 0 || within(position(post), viewerId, radius);
    }

    /**
     * The ad that a page of a feed mixes in: the newest in the feed (inFeed) that is not the viewer's own,
     * not expired and not among shownAds (a JSON array of ids, or empty); null when there is none.
     */
    JsonObject ad(String viewerId, String groupId, double radius, String shownAds) {
        Set<String> shown = new HashSet<>();
        if (!shownAds.trim().isEmpty()) {
            for (JsonElement id : new JsonParser().parse(shownAds).getAsJsonArray()) {
                shown.add(id.getAsString());
            }
        }
        for (JsonObject post : inFeed(viewerId, groupId, radius)) {
            if (post.get("postFor").getAsInt() == 1 && !shown.contains(post.get("_id").getAsString())
                    && !post.get("createdBy").getAsString().equals(viewerId) && !post.get("isAdsExpire").getAsBoolean()) {
                return post;
            }
        }
        return null;
    }

    /**
     * A page of count rows as the viewer sees them: the first posts, and the ad (if any) in their middle,
     * so that the last row's time stays the paging cursor.
     */
    JsonArray withAd(List<JsonObject> posts, JsonObject ad, int count, String viewerId) {
        List<JsonObject> page = new ArrayList<>(posts.subList(0, Math.min(posts.size(), ad == null ? count : count - 1)));
        if (ad != null) {
            page.add(page.size() / 2, ad);
        }
        JsonArray list = new JsonArray();
        for (JsonObject post : page) {
            list.add(view(post, viewerId));
        }
        return list;
    }

    /**
     * The posts (and ads) of a feed that the viewer may see, newest first: a group's, or for "" those
     * outside groups and those of the viewer's groups.
     */
    private List<JsonObject> inFeed(String viewerId, String groupId, double radius) {
        List<JsonObject> feed = new ArrayList<>();
        for (JsonObject post : posts.values()) {
            String postGroup = post.get("groupId").getAsString();
            boolean inScope = groupId.isEmpty()
                    ? postGroup.isEmpty() || server.groups.isMember(postGroup, viewerId)
                    : postGroup.equals(groupId);
            if (inScope && visible(post, viewerId, radius)) {
                feed.add(post);
            }
        }
        feed.sort((a, b) -> Long.compare(updated(b), updated(a)));
        return feed;
    }

    /** The posts of a feed with the most likes and comments together, at most HOT_TOPICS. */
    private List<JsonObject> hotTopics(String viewerId, String groupId) {
        List<JsonObject> hot = new ArrayList<>();
        for (JsonObject post : inFeed(viewerId, groupId, 0)) {
            if (score(post) > 0) {
                hot.add(post);
            }
        }
        hot.sort((a, b) -> score(b) - score(a));
        return hot.subList(0, Math.min(HOT_TOPICS, hot.size()));
    }

    /** Whether the post is among the HOT_TOPICS posts with the most likes and comments of its group (or outside groups). */
    boolean isHotTopic(JsonObject post) {
        int score = score(post);
        int higher = 0;
        for (JsonObject other : posts.values()) {
            higher += other.get("groupId").equals(post.get("groupId")) && score(other) > score ? 1 : 0;
        }
        return score > 0 && higher < HOT_TOPICS;
    }

    private int score(JsonObject post) {
        String id = post.get("_id").getAsString();
        return Friends.of(likes, id).size() + comments.getOrDefault(id, new ArrayList<>()).size();
    }

    static long updated(JsonObject post) {
        return Long.parseLong(post.get("updated").getAsString());
    }

    /** The post of the request's postId, refused when it is gone or the user may not see it. */
    private JsonObject seen(ApiServer.Request r, JsonObject user) {
        JsonObject post = posts.get(r.required("postId"));
        if (post == null || !visible(post, user.get("_id").getAsString())) {
            throw new ApiError("This post is no longer available.");
        }
        return post;
    }

    private void notifyAuthor(JsonObject post, JsonObject by, int type, String text) {
        String authorId = post.get("createdBy").getAsString();
        if (!authorId.equals(by.get("_id").getAsString())) {
            server.notifications.notify(authorId, by, type, post.get("_id").getAsString(), by.get("name").getAsString() + text);
        }
    }

    /** Tells the author, once a post, when another user's like or comment makes the post a hot topic (type 9). */
    private void notifyIfHot(JsonObject post, JsonObject by) {
        if (!post.get("createdBy").getAsString().equals(by.get("_id").getAsString()) && isHotTopic(post)
                && toldHot.add(post.get("_id").getAsString())) {
            notifyAuthor(post, by, 9, " made your post a hot topic.");
        }
    }

    /** [lat, lng] of the post's place, or null. */
    private static double[] place(JsonObject post) {
        if (!post.has("place")) {
            return null;
        }
        JsonObject place = post.getAsJsonObject("place");
        return new double[]{place.get("lat").getAsDouble(), place.get("lng").getAsDouble()};
    }

    /** Where a post is: its place, else where its author last was. */
    private double[] position(JsonObject post) {
        double[] place = place(post);
        return place != null ? place : location(post.get("createdBy").getAsString());
    }

    /** The user's last location (user/updatelocation), or null. */
    private double[] location(String userId) {
        JsonObject user = server.users.get(userId);
        if (user == null || !user.has("location")) {
            return null;
        }
        JsonArray location = user.getAsJsonArray("location");
        return new double[]{location.get(0).getAsDouble(), location.get(1).getAsDouble()};
    }

    /** Whether the user's last location is within the given miles of the point (false when either is unknown). */
    private boolean within(double[] point, String userId, double miles) {
        double[] user = location(userId);
        if (point == null || user == null) {
            return false;
        }
        double dLat = Math.toRadians(user[0] - point[0]);
        double dLng = Math.toRadians(user[1] - point[1]);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(point[0])) * Math.cos(Math.toRadians(user[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_MILES * Math.asin(Math.sqrt(a)) <= miles;
    }
}

