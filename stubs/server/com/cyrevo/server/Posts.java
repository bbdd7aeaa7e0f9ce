package com.cyrevo.server;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in server area: posts (and ads), their media, likes, comments, shares and hidden posts. */
class Posts {

    private final ApiServer server;
    /** Posts by _id, as stored (the JSON of model.apimodel.output.Post less the viewer's own fields). */
    final Map<String, JsonObject> posts = new LinkedHashMap<>();

    Posts(ApiServer server) {
        this.server = server;
    }
}
