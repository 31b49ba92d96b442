/*
 * Stand-in for Cloud Firestore: a document of an in-memory collection.
 */
package com.google.firebase.firestore;

public class DocumentReference {

    private final CollectionReference collection;
    private final String id;

    DocumentReference(CollectionReference collection, String id) {
        this.collection = collection;
        this.id = id;
    }

    public void set(Object data) {
        collection.write(id, data);
    }
}
