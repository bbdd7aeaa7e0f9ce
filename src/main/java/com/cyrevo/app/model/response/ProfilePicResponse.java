package com.cyrevo.app.model.response;

/**
 * Reply of a profile picture upload: the URL of the stored picture.
 */
public class ProfilePicResponse {
    /**
     * Null if the reply has no url key.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
