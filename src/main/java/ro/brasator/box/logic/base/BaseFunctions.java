/*
 * Seeds the local favorites on the app's first online run. Two Firestore realtime listeners
 * deliver lists of channel and video ids. Each id is fetched from YouTube by its own task, written
 * to the channels or videos table, and followed by a reload event on the bus. Each listener
 * removes its own registration once its load completes, and the first-run flag is cleared right
 * after both are attached.
 */
package ro.brasator.box.logic.base;

import com.google.api.services.youtube.model.Channel;
import com.google.api.services.youtube.model.Video;
import com.google.firebase.firestore.ListenerRegistration;

import java.util.List;

import ro.brasator.box.logic.bus.AppBusProvider;
import ro.brasator.box.logic.database.ChannelsTable;
import ro.brasator.box.logic.database.VideosTable;
import ro.brasator.box.logic.model.ReloadChannels;
import ro.brasator.box.logic.model.ReloadVideos;
import ro.brasator.box.logic.preferences.AppPreferences;
import ro.brasator.box.logic.server.callback.UICallback;
import ro.brasator.box.logic.server.error.ProcessErrorResponse;
import ro.brasator.box.logic.server.requests.YoutubeChannelTask;
import ro.brasator.box.logic.server.requests.YoutubeVideoTask;
import ro.brasator.box.logic.services.firestore.callbacks.FireStoreCallback;
import ro.brasator.box.logic.services.firestore.listeners.FireStoreChannelsListener;
import ro.brasator.box.logic.services.firestore.listeners.FireStoreVideosListener;
import ro.brasator.box.utils.connection.AppConnection;

public class BaseFunctions {
    /**
     * Lazily created in the synchronized getInstance, so concurrent first calls share one object.
     */
    private static BaseFunctions current;
    /**
     * Handles returned by the Firestore listeners, kept so that each callback's onLoadDone can
     * stop its own registration.
     */
    private ListenerRegistration videosListener;
    private ListenerRegistration channelsListener;

    public static synchronized BaseFunctions getInstance() {
        if (current == null)
            current = new BaseFunctions();
        return current;
    }

    public void firstRunDefaultEntries() {
        // Without a connection nothing runs and the first-run flag stays set, so a later call can
        // try again.
        if (AppConnection.hasConnection(false)) {
            if (AppPreferences.getInstance().getFirstRun()) {
                // The returned handle is stored in the field that onLoadDone reads when it stops
                // this listener.
                channelsListener = FireStoreChannelsListener.getInstance().onAddRealtTimeListener(new FireStoreCallback<List<String>>() {
                    @Override
                    public void onLoadStart() {

                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onUpdate(List<String> ids) {
                        // A null list is ignored; each id starts one YouTube request, so three ids
                        // give three tasks and up to three ReloadChannels events.
                        if (ids != null) {
                            for (String id : ids) {
                                new YoutubeChannelTask(id, new UICallback<Channel>() {
                                    @Override
                                    public void onLoadStart() {

                                    }

                                    @Override
                                    public void onLoadDone() {

                                    }

                                    @Override
                                    public void onSuccess(Channel channel) {
                                        // The row is written before the event is posted, so bus
                                        // subscribers that reload the table see the new channel;
                                        // onFailure drops errors silently.
                                        ChannelsTable.getInstance().createChannelEntry(channel);
                                        //BUS: update
                                        AppBusProvider.getInstance().postObject(new ReloadChannels());
                                    }

                                    @Override
                                    public void onFailure(ProcessErrorResponse response) {

                                    }
                                }).startTask();
                            }
                        }
                    }

                    @Override
                    public void onLoadDone() {

                        // Removes the listener once the load is reported done, so further remote
                        // changes no longer reach this callback.
                        FireStoreChannelsListener.getInstance().onStopListenerRegistration(channelsListener);
                    }
                });

                videosListener = FireStoreVideosListener.getInstance().onAddRealtTimeListener(new FireStoreCallback<List<String>>() {
                    @Override
                    public void onLoadStart() {

                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onUpdate(List<String> ids) {
                        // Same per-id flow as for channels: each video id gets its own task, row
                        // and ReloadVideos event.
                        if (ids != null) {
                            for (String id : ids) {
                                new YoutubeVideoTask(id, new UICallback<Video>() {
                                    @Override
                                    public void onLoadStart() {

                                    }

                                    @Override
                                    public void onLoadDone() {

                                    }

                                    @Override
                                    public void onSuccess(Video video) {
                                        VideosTable.getInstance().createVideoEntry(video);
                                        //BUS: update
                                        AppBusProvider.getInstance().postObject(new ReloadVideos());
                                    }

                                    @Override
                                    public void onFailure(ProcessErrorResponse response) {

                                    }
                                }).startTask();
                            }
                        }
                    }

                    @Override
                    public void onLoadDone() {
                        FireStoreVideosListener.getInstance().onStopListenerRegistration(videosListener);
                    }
                });
                // Cleared as soon as both listeners are attached, without waiting for any
                // callback, so later calls skip seeding even if the fetches fail.
                AppPreferences.getInstance().setFirstRun(false);
            }
        }
    }
}
