// Stand-in for Firebase Realtime Database's DatabaseError (the Firebase SDK is not served).
package com.google.firebase.database;

/**
 * The reason a listener was cancelled. The in-memory database never cancels a listener, so no
 * instance is ever made; the type exists for the listeners' onCancelled signatures.
 */
public class DatabaseError {

    private DatabaseError() {
    }
}
