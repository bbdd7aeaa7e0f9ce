package com.cyrevo.app.model.apimodel.output;

/**
 * Login and sign-up reply: the signed-in user under the key user.
 */
public class UserResponse {
    /**
     * Null when the reply has no user key.
     */
    private User user;

    public User getUser() {
        return user;
    }

    /**
     * Reply of a media upload; callers only log it.
     */
    public static class UploadMedia {
    }
}
