package com.cyrevo.app.model.apimodel.output;

import java.io.Serializable;

/**
 * A comment on a post. created is epoch milliseconds; updated is the paging cursor of the
 * comment list. Serializable so a Post can parcel it.
 */
public class Comment implements Serializable {
    private String message;
    private CreatedBy createdBy;
    private long created;
    /**
     * Kept as a String, so it is passed back unchanged as the cursor.
     */
    private String updated;

    public String getMessage() {
        return message;
    }

    public CreatedBy getCreatedBy() {
        return createdBy;
    }

    public long getCreated() {
        return created;
    }

    public String getUpdated() {
        return updated;
    }
}
