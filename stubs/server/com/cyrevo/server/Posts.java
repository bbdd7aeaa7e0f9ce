package com.cyrevo.server;

import com.cyrevo.server.ApiServer.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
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
            return postResponse(post, userId);
        });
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

    /** {_id, name, profilePic} of a user, as CreatedBy. */
    JsonObject userSummary(String userId) {
        JsonObject user = server.users.get(userId);
        JsonObject summary = new JsonObject();
        summary.addProperty("_id", userId);
        summary.addProperty("name", user.get("name").getAsString());
        summary.addProperty("profilePic", user.get("profilePic").getAsString());
        return summary;
    }

    /** The stored post as model.apimodel.output.Post for a viewer: author, group, counts and the viewer's own flags. */
    JsonObject view(JsonObject post, String viewerId) {
        String id = post.get("_id").getAsString();
        JsonObject view = post.deepCopy();
        JsonObject author = userSummary(post.get("createdBy").getAsString());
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
            comment.add("createdBy", userSummary(comment.get("createdBy").getAsString()));
            view.add("comment", comment);
        }
        Set<String> shared = Friends.of(reposts, id);
        view.addProperty("repostCount", shared.size());
        view.addProperty("isReposted", shared.contains(viewerId));
        JsonArray repostedBy = new JsonArray();
        for (String userId : shared) {
            repostedBy.add(userSummary(userId));
        }
        view.add("repostedBy", repostedBy);
        view.addProperty("viewCount", Friends.of(views, id).size());
        view.addProperty("clickCount", Friends.of(clicks, id).size());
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
}
