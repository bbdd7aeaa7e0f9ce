package com.cyrevo.server;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Stand-in server area: groups (made by the administrator's console, ApiServer.addGroup) and their members. */
class Groups {

    private final ApiServer server;
    /** Groups by _id, as the JSON of model.common.Group (without the caller's fields), in creation order. */
    final Map<String, JsonObject> groups = new LinkedHashMap<>();
    /** Member user ids by group id, in joining order. */
    final Map<String, Set<String>> members = new LinkedHashMap<>();

    Groups(ApiServer server) {
        this.server = server;
    }

    boolean isMember(String groupId, String userId) {
        return members.containsKey(groupId) && members.get(groupId).contains(userId);
    }
}
