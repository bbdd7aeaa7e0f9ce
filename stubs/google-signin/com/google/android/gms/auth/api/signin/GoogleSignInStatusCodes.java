// Stand-in for Google Sign-In's GoogleSignInStatusCodes (Google Play services are not served; the
// sign-in service itself is not rebuilt).
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInStatusCodes {

    public static final int SUCCESS = 0;
    public static final int SIGN_IN_FAILED = 12500;
    public static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignInStatusCodes() {
    }
}
