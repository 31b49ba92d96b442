/*
 * Stand-in for Cloud Firestore: receives snapshots, or the error that ended them.
 */
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
