package com.cyrevo.server;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** Stand-in server area: friends, friend requests, blocked users and other users' profiles. */
class Friends {

    private final ApiServer server;
    /** Friend ids by user id (both sides hold each other). */
    final Map<String, Set<String>> friends = new HashMap<>();
    /** Ids of the users whom a user sent a request that is still pending, by sender id. */
    final Map<String, Set<String>> sentRequests = new HashMap<>();
    /** Ids of the users whom a user blocked, by blocker id. */
    final Map<String, Set<String>> blocked = new HashMap<>();

    Friends(ApiServer server) {
        this.server = server;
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
}
