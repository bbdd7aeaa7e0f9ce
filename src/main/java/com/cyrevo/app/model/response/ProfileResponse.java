package com.cyrevo.app.model.response;

import com.cyrevo.app.model.apimodel.output.UserResponse;

/**
 * The profile reply has the login reply's shape: the user under the key user.
 */
public class ProfileResponse extends UserResponse {
}
