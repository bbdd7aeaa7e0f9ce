package com.cyrevo.app.model.response;

/**
 * Reply of an action that only reports a message.
 */
public class CommonApiResponse {
    /**
     * The only key read from the reply; Gson ignores any other keys.
     */
    private String message;

    public String getMessage() {
        return message;
    }
}
