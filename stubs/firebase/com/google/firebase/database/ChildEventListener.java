// Stand-in for Firebase Realtime Database's ChildEventListener (the Firebase SDK is not served).
package com.google.firebase.database;

/**
 * Told about the direct children of a path: onChildAdded once for every existing child when
 * attached, then for each new child; onChildChanged when something below a child changes.
 * previousChildName is the key of the child ordered just before, or null for the first.
 */
public interface ChildEventListener {

    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    void onCancelled(DatabaseError error);
}
