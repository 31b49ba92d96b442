package ro.brasator.box.logic.services.firestore.listeners;

/**
 * The Firestore collection "videos": the ids of the default favourite videos.
 */
public class FireStoreVideosListener extends FireStoreIdsListener {

    private FireStoreVideosListener() {
        super("videos");
    }

    public static FireStoreVideosListener getInstance() {
        return Loader.INSTANCE;
    }

    private static class Loader {
        static volatile FireStoreVideosListener INSTANCE = new FireStoreVideosListener();
    }
}
