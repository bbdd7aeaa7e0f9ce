// Stand-in for Google Sign-In's GoogleSignInAccount (Google Play services are not served; the
// sign-in service itself is not rebuilt).
package com.google.android.gms.auth.api.signin;

/**
 * A signed-in Google account. The stand-in makes none on its own: the host that completes the
 * sign-in (a test) creates it and hands it back through GoogleSignIn.createResultIntent.
 */
public class GoogleSignInAccount {

    private final String idToken;
    private final String email;
    private final String displayName;

    public GoogleSignInAccount(String idToken, String email, String displayName) {
        this.idToken = idToken;
        this.email = email;
        this.displayName = displayName;
    }

    /** The id token for the app's server, as asked for with requestIdToken. */
    public String getIdToken() {
        return idToken;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }
}
