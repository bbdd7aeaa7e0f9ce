// Stand-in for Google Sign-In's client (GoogleSignInClient, with GoogleApiClient's connect and
// isConnected); Google Play services are not served and the sign-in service is not rebuilt.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {

    private final GoogleSignInOptions options;
    private boolean connected;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public void connect() {
        connected = true;
    }

    public boolean isConnected() {
        return connected;
    }

    /** The Intent to start for a result; it asks for what the options ask. */
    public Intent getSignInIntent() {
        return new Intent(GoogleSignIn.ACTION_SIGN_IN)
                .putExtra(GoogleSignIn.EXTRA_SERVER_CLIENT_ID, options.getServerClientId())
                .putExtra(GoogleSignIn.EXTRA_REQUEST_EMAIL, options.isEmailRequested());
    }

    /** Forgets the signed-in account, so the next sign-in asks for an account again. */
    public void signOut() {
        // Returns nothing here; the library's signOut returns a Task to wait on.
        GoogleSignIn.forgetSignedInAccount();
    }

    /** Forgets the signed-in account and what it had granted this app. */
    public void revokeAccess() {
        GoogleSignIn.forgetSignedInAccount();
    }
}
