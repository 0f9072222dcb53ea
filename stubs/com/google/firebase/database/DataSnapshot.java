/*
 * Stand-in for the Firebase Realtime Database SDK (stubs/, see README.md): one node of the local
 * JSON database.
 */
package com.google.firebase.database;

import org.json.JSONObject;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** The child node under key; its value is null when the key is absent. */
    public DataSnapshot child(String key) {
        return new DataSnapshot(value instanceof JSONObject ? ((JSONObject) value).opt(key) : null);
    }

    /** The node's value, or null. */
    public Object getValue() {
        // Inner nodes give a JSONObject here; Firebase gives a Map.
        return value == JSONObject.NULL ? null : value;
    }
}
