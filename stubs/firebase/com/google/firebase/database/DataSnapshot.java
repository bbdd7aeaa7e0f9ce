// Stand-in for Firebase Realtime Database's DataSnapshot (the Firebase SDK is not served).
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** An unchanging copy of the value at one path, as it was when the event was raised. */
public class DataSnapshot {

    private static final Gson GSON = new Gson();

    private final String key;
    private final JsonElement value;

    DataSnapshot(String key, JsonElement value) {
        this.key = key;
        this.value = value == null ? null : value.deepCopy();
    }

    /** The last segment of the path, or null for the root. */
    public String getKey() {
        return key;
    }

    /** The direct children, ordered by key (push() keys are time-ordered). */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JsonObject) {
            // Plain string order here: key "10" comes before "9", while Firebase puts integer-like
            // keys first, in numeric order.
            for (Map.Entry<String, JsonElement> child : sortedChildren((JsonObject) value).entrySet()) {
                children.add(new DataSnapshot(child.getKey(), child.getValue()));
            }
        }
        return children;
    }

    /** Rebuilds the stored value as an object of the given class; null when nothing is stored. */
    public <T> T getValue(Class<T> valueType) {
        return value == null ? null : GSON.fromJson(value, valueType);
    }

    static TreeMap<String, JsonElement> sortedChildren(JsonObject node) {
        TreeMap<String, JsonElement> sorted = new TreeMap<>();
        for (Map.Entry<String, JsonElement> child : node.entrySet()) {
            sorted.put(child.getKey(), child.getValue());
        }
        return sorted;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
