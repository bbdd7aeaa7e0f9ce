// Stand-in for Firebase Realtime Database's DatabaseReference (the Firebase SDK is not served).
package com.google.firebase.database;

import com.google.gson.Gson;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/** A path in the in-memory database of FirebaseDatabase. */
public class DatabaseReference {

    private static final Gson GSON = new Gson();
    // in ASCII order, so that keys sort as their time stamps do
    private static final String KEY_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastPushTime;
    private static final int[] lastRandom = new int[12];

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /** The reference at a path below this one; the path may hold several segments ("a/b"). */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                childPath.add(segment);
            }
        }
        return new DatabaseReference(database, childPath);
    }

    /** A child with a new unique key; keys made later sort after keys made earlier. */
    public DatabaseReference push() {
        return child(nextPushKey());
    }

    /** The last segment of the path, or null for the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** Stores the object (as its Gson JSON tree) at this path, replacing what was there. */
    public void setValue(Object value) {
        // setValue(null) stores JSON null here and reports a change, while Firebase removes the
        // node and calls onChildRemoved. This returns nothing, where Firebase returns a Task.
        database.set(path, GSON.toJsonTree(value));
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addValueListener(path, listener);
        return listener;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.addChildListener(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(path, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.removeListener(path, listener);
    }

    /**
     * 8 characters of the time in milliseconds, then 12 random ones. Within the same millisecond
     * the random part is counted up by one, so keys stay unique and ordered.
     */
    private static synchronized String nextPushKey() {
        long now = System.currentTimeMillis();
        if (now == lastPushTime) {
            int i = lastRandom.length - 1;
            while (i >= 0 && lastRandom[i] == KEY_CHARS.length() - 1) {
                lastRandom[i--] = 0;
            }
            if (i >= 0) {
                lastRandom[i]++;
            }
        } else {
            lastPushTime = now;
            for (int i = 0; i < lastRandom.length; i++) {
                lastRandom[i] = RANDOM.nextInt(KEY_CHARS.length());
            }
        }
        char[] key = new char[20];
        long time = now;
        for (int i = 7; i >= 0; i--) {
            key[i] = KEY_CHARS.charAt((int) (time % KEY_CHARS.length()));
            time /= KEY_CHARS.length();
        }
        for (int i = 0; i < lastRandom.length; i++) {
            key[8 + i] = KEY_CHARS.charAt(lastRandom[i]);
        }
        return new String(key);
    }
}
