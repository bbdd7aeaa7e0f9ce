package com.cyrevo.app.model.apimodel.output;

import com.cyrevo.app.model.response.ChatBlockNotifSenderUser;

/**
 * Author of a post or comment; the same user summary, read through getId.
 */
public class CreatedBy extends ChatBlockNotifSenderUser {

    /**
     * Reads the same _id as get_id.
     */
    public String getId() {
        return get_id();
    }
}
