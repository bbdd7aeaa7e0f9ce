package com.cyrevo.app.model.response;

import java.io.Serializable;

/**
 * Short user record (id, name, picture) used for chat participants, blocked users and
 * notification senders. Serializable so it can be passed whole.
 */
public class ChatBlockNotifSenderUser implements Serializable {
    /**
     * The underscore matches the JSON key _id, since Gson maps keys to field names.
     */
    private String _id;
    private String name;
    private String profilePic;

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public String getProfilePic() {
        return profilePic;
    }
}
