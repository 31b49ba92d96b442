package ro.brasator.box.logic.services.firestore.callbacks;

/**
 * Receives the steps of one Firestore listener: start, each update or error, and done.
 */
public interface FireStoreCallback<T> {
    void onLoadStart();

    void onError(Exception e);

    void onUpdate(T data);

    void onLoadDone();
}
