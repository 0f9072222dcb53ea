/*
 * Stand-in for the Firebase Realtime Database SDK (stubs/, see README.md): the database is a local
 * JSON file, the one that the system property firebase.database names, else
 * stubs/firebase-database.json.
 */
package com.google.firebase.database;

public class FirebaseDatabase {

    private static final FirebaseDatabase instance = new FirebaseDatabase();

    private FirebaseDatabase() {}

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    /** The database root. */
    public DatabaseReference getReference() {
        return new DatabaseReference(System.getProperty("firebase.database", "stubs/firebase-database.json"));
    }
}
