/*
 * Stand-in for the Firebase Realtime Database SDK (stubs/, see README.md): why a read was
 * cancelled.
 */
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
