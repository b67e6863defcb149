/*
 * Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database), which no
 * registry here serves. It holds only the members the app calls and talks to no server.
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /**
     * Unlike Firebase, invalid paths pass here.
     */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
