// Stand-in for Firebase Instance ID's FirebaseInstanceId (the Firebase SDK is not served): hands
// out a token made on this install and kept in the app's preferences. No push service knows it.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

public class FirebaseInstanceId {

    private static final String PREFS = "com.google.firebase.iid.stand_in";
    private static final String KEY_TOKEN = "token";
    private static FirebaseInstanceId instance;

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /** The token of this install: made once, from random bytes, and kept from then on. */
    public synchronized String getToken() {
        SharedPreferences prefs = application().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b));
            }
            token = hex.toString();
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        // Never null, unlike the SDK, whose getToken gives null while no token has been fetched
        // yet.
        return token;
    }

    /** The real SDK gets the application from its own start-up provider; this asks the framework. */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application to keep the token in", e);
        }
    }
}
