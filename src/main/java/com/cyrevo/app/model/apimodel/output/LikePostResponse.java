package com.cyrevo.app.model.apimodel.output;

/**
 * Reply of a like or unlike: the updated post, the same shape as PostResponse.
 */
public class LikePostResponse extends PostResponse {
}
