/*
 * Wraps Google sign-in for one activity. The constructor builds a client that asks for the email
 * and for an id token issued for the app's server client id. signIn starts the sign-in screen with
 * RC_SIGN_IN. The host must pass the activity result to onActivityResult, which reads it from the
 * returned intent and reports either the id token or a failure with its status code.
 * setGoogleListener must be called before that result arrives.
 */
package com.cyrevo.app.googleplus;

import android.app.Activity;
import android.content.Intent;

import com.cyrevo.app.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

/**
 * Google sign-in for one screen. The sign-in screen is started from the activity with request
 * code 9001; the host forwards that result to onActivityResult, which hands the account's id
 * token to the listener.
 */
public class GooglePlus {

    /**
     * onActivityResult reads whatever intent it is given, so the host forwards only results whose
     * request code equals this one.
     */
    public static final int RC_SIGN_IN = 9001;

    private final Activity activity;
    private final GoogleSignInClient client;
    private GoogleListener googleListener;

    public GooglePlus(Activity activity) {
        this.activity = activity;
        // DEFAULT_SIGN_IN with requestIdToken makes the returned account carry a token that the
        // app's server can check against its client id.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(R.string.google_server_client_id))
                .requestEmail()
                .build();
        client = GoogleSignIn.getClient(activity, options);
    }

    /** Connects the sign-in client as the screen starts. */
    public void onStart() {
        connect();
    }

    public void connect() {
        if (!client.isConnected()) {
            client.connect();
        }
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    public void setGoogleListener(GoogleListener googleListener) {
        this.googleListener = googleListener;
    }

    public void signIn() {
        activity.startActivityForResult(client.getSignInIntent(), RC_SIGN_IN);
    }

    public void signOut() {
        client.signOut();
    }

    public void revokeAccess() {
        client.revokeAccess();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        GoogleSignInResult result = GoogleSignIn.getSignInResultFromIntent(data);
        GoogleSignInAccount account = result.getSignInAccount();
        // A sign-in that succeeds but carries no id token is also reported as a failure, because
        // the listener only takes a token.
        if (result.isSuccess() && account.getIdToken() != null) {
            googleListener.onGoogleLoginSuccess(account.getIdToken());
        } else {
            // The status code goes into the message, so a failed sign-in can be told apart, for
            // example a cancel from a network error.
            googleListener.onGoogleLoginFaliure("Google sign-in failed (status " + result.getStatusCode() + ")");
        }
    }
}
