package com.cyrevo.app.facebook;

import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

/**
 * Outcome of a Facebook login started with {@link FacebookAndroid#onClickfbLogin()}.
 */
public interface FacebookListener {

    void onFacebookSuccess(LoginResult loginResult);

    /**
     * The user left Facebook's login screen without signing in; no error follows.
     */
    void onFacebookCancel();

    void onFacebookError(FacebookException error);
}
