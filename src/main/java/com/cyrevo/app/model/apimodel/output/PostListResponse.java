package com.cyrevo.app.model.apimodel.output;

import java.util.List;

/**
 * Wraps a page of posts, ads included, under the key post.
 */
public class PostListResponse {
    /**
     * Null when the reply has no post key. Ads come in the same list.
     */
    private List<Post> post = null;

    public List<Post> getPost() {
        return post;
    }
}
