/*
 * Stand-in for the Firebase Realtime Database client's reference to one path (see FirebaseDatabase).
 */
package com.google.firebase.database;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }
}
