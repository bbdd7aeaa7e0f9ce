package com.cyrevo.server;

/** Stand-in server area: the user's ads, who viewed, liked or clicked them, and ad plans. */
class Promotions {

    private final ApiServer server;

    Promotions(ApiServer server) {
        this.server = server;
    }
}
