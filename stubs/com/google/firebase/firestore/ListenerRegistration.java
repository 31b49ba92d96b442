/*
 * Stand-in for Cloud Firestore: stops a snapshot listener.
 */
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
