package com.cyrevo.app.googleplus;

/**
 * Outcome of a Google sign-in started with {@link GooglePlus#signIn()}.
 */
public interface GoogleListener {

    /** @param token the account's id token, for the app's server */
    void onGoogleLoginSuccess(String token);

    /**
     * Gets a text with the sign-in status code.
     */
    void onGoogleLoginFaliure(String message);
}
