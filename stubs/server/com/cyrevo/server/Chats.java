package com.cyrevo.server;

/** Stand-in server area: chat rooms (their messages go through the Firebase stand-in). */
class Chats {

    private final ApiServer server;

    Chats(ApiServer server) {
        this.server = server;
    }
}
