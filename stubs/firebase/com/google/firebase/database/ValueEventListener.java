// Stand-in for Firebase Realtime Database's ValueEventListener (the Firebase SDK is not served).
package com.google.firebase.database;

/** Told the whole value at a path: once when attached, then after every change at or below it. */
public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
