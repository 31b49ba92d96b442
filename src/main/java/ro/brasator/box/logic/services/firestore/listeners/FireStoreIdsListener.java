/*
 * Turns a live Firestore collection into a stream of id lists. onAddRealtTimeListener signals the
 * start and registers a snapshot listener. On every event that listener sends either the error or
 * the list of document ids, then calls onLoadDone. The returned registration is later given to
 * onStopListenerRegistration to stop listening, and subclasses fix only the collection name.
 */
package ro.brasator.box.logic.services.firestore.listeners;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

import ro.brasator.box.logic.services.firestore.callbacks.FireStoreCallback;

/**
 * Listens to one Firestore collection whose document ids are YouTube ids, and hands those ids on
 * with every snapshot.
 */
abstract class FireStoreIdsListener {

    private final String collection;

    FireStoreIdsListener(String collection) {
        this.collection = collection;
    }

    public ListenerRegistration onAddRealtTimeListener(final FireStoreCallback<List<String>> callback) {
        // onLoadStart runs once, synchronously, before registration. onLoadDone runs after every
        // event, so a caller may see it many times.
        callback.onLoadStart();
        return FirebaseFirestore.getInstance().collection(collection)
                .addSnapshotListener(new EventListener<QuerySnapshot>() {
                    @Override
                    public void onEvent(QuerySnapshot snapshot, FirebaseFirestoreException e) {
                        if (e != null) {
                            callback.onError(e);
                        } else {
                            // A new list is built for each event, in the snapshot's document
                            // order, and an empty collection yields an empty list.
                            List<String> ids = new ArrayList<>();
                            for (DocumentSnapshot document : snapshot.getDocuments()) {
                                ids.add(document.getId());
                            }
                            callback.onUpdate(ids);
                        }
                        callback.onLoadDone();
                    }
                });
    }

    public void onStopListenerRegistration(ListenerRegistration registration) {
        if (registration != null) {
            registration.remove();
        }
    }
}
