/*
 * A lazily created singleton that forwards reads to the channels and videos tables, giving the
 * background tasks one entry point for local data.
 */
package ro.brasator.box.logic.task.wrapper;

import com.google.api.services.youtube.model.Channel;
import com.google.api.services.youtube.model.Video;

import java.util.List;

import ro.brasator.box.logic.database.ChannelsTable;
import ro.brasator.box.logic.database.VideosTable;

public class AppLocalWrapper {

    private static AppLocalWrapper instance;

    /**
     * This is synchronized so two threads calling at once cannot both see null and build separate
     * instances.
     */
    public static synchronized AppLocalWrapper getInstance() {
        if (instance == null) {
            instance = new AppLocalWrapper();
        }
        return instance;
    }

    public List<Channel> getChannels() {
        return ChannelsTable.getInstance().getAllChannels();
    }

    public List<Video> getFavorites() {
        return VideosTable.getInstance().getAllVideos();
    }
}
