package com.cyrevo.server;

import com.cyrevo.server.ApiServer.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Stand-in server area: the user's ads, who viewed, liked or clicked them, and ad plans. */
class Promotions {

    private final ApiServer server;
    /** Bought plans, in buying order: {_id, userId, name, plan, productId, price, created}. */
    final List<JsonObject> plans = new ArrayList<>();

    Promotions(ApiServer server) {
        this.server = server;
        server.route("post/adslist", r -> {
            JsonObject user = r.user();
            String userId = user.get("_id").getAsString();
            String filter = r.param("filterBy");
            double radius = number(r.param("radius"));
            double before = number(r.param("updated"));
            List<JsonObject> ads = new ArrayList<>();
            for (JsonObject post : server.posts.posts.values()) {
                boolean expired = post.has("isAdsExpire") && post.get("isAdsExpire").getAsBoolean();
                if (post.get("postFor").getAsInt() == 1 && post.get("createdBy").getAsString().equals(userId)
                        && (filter.equals("1") ? !expired : !filter.equals("2") || expired)
                        && (before <= 0 || Posts.updated(post) < before) && server.posts.visible(post, userId, radius)) {
                    ads.add(post);
                }
            }
            ads.sort((a, b) -> Long.compare(Posts.updated(b), Posts.updated(a)));
            JsonArray page = new JsonArray();
            for (JsonObject ad : ads.subList(0, Math.min(ads.size(), Integer.parseInt(r.required("count"))))) {
                page.add(server.posts.view(ad, userId));
            }
            JsonObject data = new JsonObject();
            data.addProperty("remainingPlan", count(user, "remainingPlan"));
            data.addProperty("totalPlan", count(user, "totalPlan"));
            data.add("ads", page);
            return data;
        });
        server.route("post/adsuserlist", r -> {
            r.user();
            String adId = ad(r.required("postId")).get("_id").getAsString();
            String filter = r.required("filterBy");
            // "1" clickers, "2" viewers, "3" likers
            Map<String, Set<String>> by = filter.equals("1") ? server.posts.clicks
                    : filter.equals("2") ? server.posts.views : filter.equals("3") ? server.posts.likes : null;
            if (by == null) {
                throw new ApiError("Unknown list: " + filter);
            }
            List<String> people = new ArrayList<>(Friends.of(by, adId));
            JsonArray users = new JsonArray();
            for (String userId : ApiServer.page(people, r)) {
                users.add(server.userSummary(userId));
            }
            JsonObject data = new JsonObject();
            data.add("user", users);
            return data;
        });
        server.route("post/expireads", r -> {
            JsonObject ad = ad(r.required("postId"));
            if (!ad.get("createdBy").getAsString().equals(r.user().get("_id").getAsString())) {
                throw new ApiError("You can only end your own ads.");
            }
            ad.addProperty("isAdsExpire", true);
            return new JsonObject();
        });
        server.route("plan/create", r -> {
            JsonObject user = r.user();
            int plan = Integer.parseInt(r.required("plan"));
            if (plan <= 0) {
                throw new ApiError("A plan holds at least one ad.");
            }
            JsonObject bought = new JsonObject();
            bought.addProperty("_id", server.newId());
            bought.addProperty("userId", user.get("_id").getAsString());
            bought.addProperty("name", r.required("name"));
            bought.addProperty("plan", plan);
            bought.addProperty("productId", r.required("productId"));
            bought.addProperty("price", r.required("price"));
            bought.addProperty("created", System.currentTimeMillis());
            plans.add(bought);
            user.addProperty("totalPlan", count(user, "totalPlan") + plan);
            user.addProperty("remainingPlan", count(user, "remainingPlan") + plan);
            return new JsonObject();
        });
    }

    private JsonObject ad(String postId) {
        JsonObject post = server.posts.post(postId);
        if (post.get("postFor").getAsInt() != 1) {
            throw new ApiError("This post is not an ad.");
        }
        return post;
    }

    private static double number(String text) {
        return text.trim().isEmpty() ? 0 : Double.parseDouble(text);
    }

    private static int count(JsonObject json, String field) {
        return json.has(field) ? json.get(field).getAsInt() : 0;
    }
}
