// Stand-in for Google Sign-In's GoogleSignInResult (Google Play services are not served; the
// sign-in service itself is not rebuilt).
package com.google.android.gms.auth.api.signin;

/** The outcome of a sign-in: the account on success, else a GoogleSignInStatusCodes code. */
public class GoogleSignInResult {

    private final GoogleSignInAccount account;
    private final int statusCode;

    GoogleSignInResult(GoogleSignInAccount account, int statusCode) {
        this.account = account;
        this.statusCode = statusCode;
    }

    public boolean isSuccess() {
        return account != null;
    }

    /** The account, or null when the sign-in did not succeed. */
    public GoogleSignInAccount getSignInAccount() {
        return account;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
