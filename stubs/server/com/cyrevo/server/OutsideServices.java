package com.cyrevo.server;

/**
 * Stand-in server area for the outside services that the app calls by absolute URL (YouTube oEmbed, the
 * place search, the pages that link previews read), each under its own path, answering from what a run
 * registered through the public methods of ApiServer.
 */
class OutsideServices {

    private final ApiServer server;

    OutsideServices(ApiServer server) {
        this.server = server;
    }
}
