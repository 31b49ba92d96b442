/*
 * Stand-in for Cloud Firestore: one in-memory collection. Snapshot listeners get the whole
 * collection later on the main thread, once when added and again after each write, until removed.
 */
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CollectionReference {

    private final Map<String, Object> documents = new LinkedHashMap<>();
    private final List<EventListener<QuerySnapshot>> listeners = new ArrayList<>();

    public DocumentReference document(String id) {
        return new DocumentReference(this, id);
    }

    public ListenerRegistration addSnapshotListener(final EventListener<QuerySnapshot> listener) {
        synchronized (this) {
            listeners.add(listener);
        }
        deliver(listener);
        return new ListenerRegistration() {
            @Override
            public void remove() {
                synchronized (CollectionReference.this) {
                    listeners.remove(listener);
                }
            }
        };
    }

    void write(String id, Object data) {
        List<EventListener<QuerySnapshot>> current;
        synchronized (this) {
            documents.put(id, data);
            current = new ArrayList<>(listeners);
        }
        for (EventListener<QuerySnapshot> listener : current) {
            deliver(listener);
        }
    }

    private void deliver(final EventListener<QuerySnapshot> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<DocumentSnapshot> snapshot = new ArrayList<>();
                synchronized (CollectionReference.this) {
                    if (!listeners.contains(listener)) {
                        return;
                    }
                    for (String id : documents.keySet()) {
                        // Each snapshot document holds only its id in this stub, unlike Firestore,
                        // whose document snapshots also carry the stored fields.
                        snapshot.add(new DocumentSnapshot(id));
                    }
                }
                listener.onEvent(new QuerySnapshot(snapshot), null);
            }
        });
    }
}
