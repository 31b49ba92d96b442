package ro.brasator.box.logic.server.wrapper;

import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.youtube.YouTube;

/**
 * Holds the YouTube Data API client. Its server is the system property youtube.api.url, by default
 * the client's own root URL.
 */
public class ApiWrapper {

    private final YouTube youtube;

    private ApiWrapper() {
        youtube = new YouTube.Builder(new NetHttpTransport(), new GsonFactory(), null)
                .setApplicationName("Box")
                .setRootUrl(System.getProperty("youtube.api.url", YouTube.DEFAULT_ROOT_URL))
                .build();
    }

    public static ApiWrapper getInstance() {
        return Loader.INSTANCE;
    }

    public YouTube getYoutube() {
        return youtube;
    }

    private static class Loader {
        static volatile ApiWrapper INSTANCE = new ApiWrapper();
    }
}
