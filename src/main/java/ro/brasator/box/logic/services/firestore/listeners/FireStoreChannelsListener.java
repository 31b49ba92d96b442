package ro.brasator.box.logic.services.firestore.listeners;

/**
 * The Firestore collection "channels": the ids of the default favourite channels.
 */
public class FireStoreChannelsListener extends FireStoreIdsListener {

    private FireStoreChannelsListener() {
        super("channels");
    }

    public static FireStoreChannelsListener getInstance() {
        return Loader.INSTANCE;
    }

    private static class Loader {
        static volatile FireStoreChannelsListener INSTANCE = new FireStoreChannelsListener();
    }
}
