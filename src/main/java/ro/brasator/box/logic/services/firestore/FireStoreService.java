/*
 * Checks that a Firestore instance can be obtained and reports the outcome to the callback.
 */
package ro.brasator.box.logic.services.firestore;

import com.google.firebase.firestore.FirebaseFirestore;

/**
 * Connects the app to Firestore, where the default favourite ids are kept.
 */
public class FireStoreService {

    public static FireStoreService getInstance() {
        return Loader.INSTANCE;
    }

    public void initialize(OnInitializeCallback callback) {
        try {
            // The returned instance is discarded; only whether the call throws decides which
            // callback runs.
            FirebaseFirestore.getInstance();
        } catch (Exception e) {
            callback.onFailed(e);
            return;
        }
        // onSuccess is called outside the try, so an exception thrown by it is not reported
        // through onFailed.
        callback.onSuccess();
    }

    public interface OnInitializeCallback {
        void onSuccess();

        void onFailed(Exception e);
    }

    private static class Loader {
        static volatile FireStoreService INSTANCE = new FireStoreService();
    }
}
