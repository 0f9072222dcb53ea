/*
 * Stand-in for the Firebase Realtime Database SDK (stubs/, see README.md): what a read reports.
 */
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
