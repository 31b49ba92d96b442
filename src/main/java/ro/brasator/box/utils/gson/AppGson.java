/*
 * Shares one Gson instance across the app to turn objects into JSON; Gson is thread-safe, so
 * concurrent callers can use it.
 */
package ro.brasator.box.utils.gson;

import com.google.gson.Gson;

public class AppGson {

    private final Gson gson = new Gson();

    public static AppGson getInstance() {
        return Loader.INSTANCE;
    }

    public String objectToJson(Object object) {
        return gson.toJson(object);
    }

    private static class Loader {
        static volatile AppGson INSTANCE = new AppGson();
    }
}
