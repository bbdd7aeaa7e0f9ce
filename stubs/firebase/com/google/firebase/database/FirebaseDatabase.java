// Stand-in for Firebase Realtime Database's FirebaseDatabase (the Firebase SDK is not served):
// a database kept in this process's memory, with no server and no sync to other devices.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the whole database as one JSON tree. Writes change the tree at once; listeners are told
 * on the main thread, as the real client does.
 */
public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final JsonObject root = new JsonObject();
    private final Map<String, List<ValueEventListener>> valueListeners = new HashMap<>();
    private final Map<String, List<ChildEventListener>> childListeners = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    /**
     * Stores value at path (below the root), creating the nodes above it, then tells the
     * listeners of the path and of each node above it.
     */
    synchronized void set(List<String> path, JsonElement value) {
        JsonObject node = root;
        // wasThere.get(i): whether path.get(i) already existed under its parent
        List<Boolean> wasThere = new ArrayList<>();
        for (int i = 0; i < path.size() - 1; i++) {
            JsonElement next = node.get(path.get(i));
            wasThere.add(next != null);
            if (!(next instanceof JsonObject)) {
                next = new JsonObject();
                node.add(path.get(i), next);
            }
            node = (JsonObject) next;
        }
        // An empty path (the root) throws here, while Firebase lets setValue replace the whole
        // database.
        String last = path.get(path.size() - 1);
        wasThere.add(node.has(last));
        node.add(last, value);
        // the changed node first, then each node above it
        for (int depth = path.size(); depth >= 0; depth--) {
            List<String> at = path.subList(0, depth);
            List<ChildEventListener> childListenersHere = listeners(childListeners, at);
            if (depth < path.size() && !childListenersHere.isEmpty()) {
                String childKey = path.get(depth);
                DataSnapshot child = new DataSnapshot(childKey, get(path.subList(0, depth + 1)));
                String previous = previousKey(get(at), childKey);
                for (ChildEventListener listener : childListenersHere) {
                    if (wasThere.get(depth)) {
                        postChildChanged(listener, child, previous);
                    } else {
                        postChildAdded(listener, child, previous);
                    }
                }
            }
            List<ValueEventListener> valueListenersHere = listeners(valueListeners, at);
            if (!valueListenersHere.isEmpty()) {
                DataSnapshot snapshot = snapshot(at);
                for (ValueEventListener listener : valueListenersHere) {
                    postDataChange(listener, snapshot);
                }
            }
        }
    }

    /** Registers the listener and tells it the current value, as the real client does on attach. */
    synchronized void addValueListener(List<String> path, ValueEventListener listener) {
        register(valueListeners, path, listener);
        postDataChange(listener, snapshot(path));
    }

    /** Registers the listener and tells it of every existing child, in key order. */
    synchronized void addChildListener(List<String> path, ChildEventListener listener) {
        register(childListeners, path, listener);
        String previous = null;
        for (DataSnapshot child : snapshot(path).getChildren()) {
            postChildAdded(listener, child, previous);
            previous = child.getKey();
        }
    }

    /** Unregisters the listener of the path; it is told of no later change. */
    synchronized void removeListener(List<String> path, Object listener) {
        for (Map<String, ? extends List<?>> registry : Arrays.asList(valueListeners, childListeners)) {
            List<?> list = registry.get(pathKey(path));
            if (list != null) {
                list.remove(listener);
            }
        }
    }

    private DataSnapshot snapshot(List<String> path) {
        return new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), get(path));
    }

    private JsonElement get(List<String> path) {
        JsonElement node = root;
        for (String key : path) {
            if (!(node instanceof JsonObject)) {
                return null;
            }
            node = ((JsonObject) node).get(key);
        }
        return node;
    }

    private static String previousKey(JsonElement parent, String childKey) {
        return parent instanceof JsonObject ? DataSnapshot.sortedChildren((JsonObject) parent).lowerKey(childKey) : null;
    }

    private static <L> void register(Map<String, List<L>> registry, List<String> path, L listener) {
        String key = pathKey(path);
        List<L> list = registry.get(key);
        if (list == null) {
            list = new ArrayList<>();
            registry.put(key, list);
        }
        list.add(listener);
    }

    private static <L> List<L> listeners(Map<String, List<L>> registry, List<String> path) {
        List<L> list = registry.get(pathKey(path));
        return list == null ? new ArrayList<L>() : new ArrayList<>(list);
    }

    private static String pathKey(List<String> path) {
        StringBuilder key = new StringBuilder();
        for (String segment : path) {
            key.append('/').append(segment);
        }
        return key.toString();
    }

    private void postDataChange(final ValueEventListener listener, final DataSnapshot snapshot) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    private void postChildAdded(final ChildEventListener listener, final DataSnapshot child, final String previous) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onChildAdded(child, previous);
            }
        });
    }

    private void postChildChanged(final ChildEventListener listener, final DataSnapshot child, final String previous) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onChildChanged(child, previous);
            }
        });
    }
}
