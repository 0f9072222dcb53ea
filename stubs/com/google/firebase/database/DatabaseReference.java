/*
 * Stand-in for the Firebase Realtime Database SDK (stubs/, see README.md): a reference to the root
 * of the local JSON file that FirebaseDatabase names.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class DatabaseReference {

    private final String file;

    DatabaseReference(String file) {
        this.file = file;
    }

    /**
     * Reads the file once and reports its root to the listener on the main thread: onDataChange
     * when it holds a JSON object, onCancelled when it is missing or not JSON.
     */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        Runnable report;
        try {
            // Read synchronously on the calling thread, unlike Firebase, which fetches in the
            // background; only the callback is posted.
            String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
            final DataSnapshot root = new DataSnapshot(new JSONObject(text));
            report = new Runnable() {
                @Override
                public void run() {
                    listener.onDataChange(root);
                }
            };
        } catch (IOException | JSONException e) {
            final DatabaseError error = new DatabaseError("Cannot read " + file + ": " + e.getMessage());
            report = new Runnable() {
                @Override
                public void run() {
                    listener.onCancelled(error);
                }
            };
        }
        new Handler(Looper.getMainLooper()).post(report);
    }
}
