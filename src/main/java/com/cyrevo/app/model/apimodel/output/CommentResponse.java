package com.cyrevo.app.model.apimodel.output;

import java.util.List;

/**
 * Wraps a page of comments under the key comments.
 */
public class CommentResponse {
    /**
     * Null when the reply has no comments key.
     */
    private List<Comment> comments = null;

    public List<Comment> getComments() {
        return comments;
    }
}
