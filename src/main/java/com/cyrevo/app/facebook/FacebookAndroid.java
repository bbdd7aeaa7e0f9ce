package com.cyrevo.app.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

/**
 * Facebook login over the Facebook SDK. One instance is shared by the sign-in and sign-up
 * screens: each calls initFaceBook with its activity and sets itself as the listener, so the
 * screen set up last gets the result. The login screen is started from the activity with
 * Facebook's request code 64206; the host forwards that result to onActivityFaceBookResult.
 */
public class FacebookAndroid {

    private static FacebookAndroid instance;

    private Activity activity;
    private CallbackManager callbackManager;
    private FacebookListener facebookListener;

    private FacebookAndroid() {
    }

    /**
     * Created lazily without locking, so call it from the main thread only.
     */
    public static FacebookAndroid getInstance() {
        if (instance == null) {
            instance = new FacebookAndroid();
        }
        return instance;
    }

    public void initFaceBook(Activity activity) {
        this.activity = activity;
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(activity.getApplicationContext());
        }
        // Each init makes a fresh CallbackManager, and only the latest one is fed by
        // onActivityFaceBookResult.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // setOnFacebookListener must have been called before any result arrives.
                facebookListener.onFacebookSuccess(loginResult);
            }

            @Override
            public void onCancel() {
                facebookListener.onFacebookCancel();
            }

            @Override
            public void onError(FacebookException error) {
                facebookListener.onFacebookError(error);
            }
        });
    }

    public void setOnFacebookListener(FacebookListener facebookListener) {
        this.facebookListener = facebookListener;
    }

    /** Opens Facebook's login screen for the user's profile and e-mail. */
    public void onClickfbLogin() {
        // initFaceBook must run first so that activity is set.
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
    }

    public void onActivityFaceBookResult(int requestCode, int resultCode, Intent data) {
        // Needs initFaceBook first, since callbackManager is only created there.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
