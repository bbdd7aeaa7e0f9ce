// Stand-in for Google Sign-In's GoogleSignIn entry point (Google Play services are not served; the
// sign-in service itself is not rebuilt). There is no account picker: the sign-in Intent is
// completed by the host (a test), which hands createResultIntent(account) back to the screen's
// onActivityResult. Nothing here makes up an account.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class GoogleSignIn {

    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    static final String EXTRA_SERVER_CLIENT_ID = "serverClientId";
    static final String EXTRA_REQUEST_EMAIL = "requestEmail";
    private static final String EXTRA_ACCOUNT = "googleSignInAccount";

    /**
     * Kept only in memory, so it is lost when the process ends; the library's
     * getLastSignedInAccount reads an account stored on the device.
     */
    private static GoogleSignInAccount lastSignedIn;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    /** The account of the last sign-in that succeeded, until signOut or revokeAccess. */
    public static synchronized GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedIn;
    }

    static synchronized void forgetSignedInAccount() {
        lastSignedIn = null;
    }

    /**
     * Reads the result Intent given to onActivityResult: no Intent means the user backed out,
     * an Intent without an account means the sign-in failed.
     */
    public static GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null) {
            return new GoogleSignInResult(null, GoogleSignInStatusCodes.SIGN_IN_CANCELLED);
        }
        Bundle account = data.getBundleExtra(EXTRA_ACCOUNT);
        if (account == null) {
            return new GoogleSignInResult(null, GoogleSignInStatusCodes.SIGN_IN_FAILED);
        }
        GoogleSignInAccount signedIn = new GoogleSignInAccount(account.getString("idToken"),
                account.getString("email"), account.getString("displayName"));
        synchronized (GoogleSignIn.class) {
            lastSignedIn = signedIn;
        }
        return new GoogleSignInResult(signedIn, GoogleSignInStatusCodes.SUCCESS);
    }

    /** For the host that completes the sign-in: the result Intent that carries this account. */
    public static Intent createResultIntent(GoogleSignInAccount account) {
        Bundle extras = new Bundle();
        extras.putString("idToken", account.getIdToken());
        extras.putString("email", account.getEmail());
        extras.putString("displayName", account.getDisplayName());
        return new Intent().putExtra(EXTRA_ACCOUNT, extras);
    }
}
