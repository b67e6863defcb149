/*
 * Holds a Realtime Database reference to the "newspapers" node, created when an instance is
 * constructed; the class defines no methods.
 */
package com.welriro;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class FirebaseUploader {

    private static final String IMAGE_URL = "https://www.themediaant.com/blog/wp-content/uploads/2024/08/list-of-english-newspapers.jpg";

    // Get an instance of Firebase Database and reference "newspapers"
    FirebaseDatabase database = FirebaseDatabase.getInstance();
    DatabaseReference databaseReference = database.getReference("newspapers");
}
