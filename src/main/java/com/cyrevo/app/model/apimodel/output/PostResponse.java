package com.cyrevo.app.model.apimodel.output;

/**
 * Wraps a single post under the key post.
 */
public class PostResponse {
    /**
     * Null when the reply has no post key.
     */
    private Post post;

    public Post getPost() {
        return post;
    }
}
