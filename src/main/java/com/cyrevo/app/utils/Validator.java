package com.cyrevo.app.utils;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Input checks for the sign-in, sign-up and forgot-password forms.
 */
public class Validator {

    /**
     * False for null or empty text, so callers need no separate emptiness check.
     */
    public static boolean isValidEmail(String email) {
        // The pattern must fit the whole text, so leading or trailing spaces fail.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
