package com.cyrevo.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Stand-in server area: the user's ads, who viewed, liked or clicked them, and ad plans. */
class Promotions {

    private final ApiServer server;
    /** Bought plans, in buying order: {_id, userId, name, plan, productId, price, created}. */
    final List<JsonObject> plans = new ArrayList<>();

    Promotions(ApiServer server) {
        this.server = server;
        server.route("plan/create", r -> {
            JsonObject user = r.user();
            int plan = Integer.parseInt(r.required("plan"));
            if (plan <= 0) {
                throw new ApiServer.ApiError("A plan holds at least one ad.");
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

    private static int count(JsonObject json, String field) {
        return json.has(field) ? json.get(field).getAsInt() : 0;
    }
}
