/*
 * Fetches one YouTube video by id, with its snippet and statistics parts, and gives the Video to
 * an optional UICallback. The video id and the listener are set in the constructor.
 * doInBackgroundApi ignores its params and calls getYouTubeVideo. Each hook override passes the
 * call on to the listener only when the listener is non-null.
 */
package ro.brasator.box.logic.server.requests;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoListResponse;

import java.io.IOException;

import ro.brasator.box.logic.server.callback.UICallback;
import ro.brasator.box.logic.server.error.ProcessErrorResponse;
import ro.brasator.box.logic.server.requests.base.AppSafeAsync;
import ro.brasator.box.logic.server.wrapper.ApiWrapper;

public class YoutubeVideoTask extends AppSafeAsync<Object, Void, Video> {

    private UICallback listener;
    private String videoId;

    public YoutubeVideoTask(String videoId, UICallback listener) {
        this.videoId = videoId;
        this.listener = listener;
    }

    @Override
    protected void onRequestStart() {
        if (listener != null) {
            listener.onLoadStart();
        }
    }

    @Override
    protected void onRequestFinished() {
        if (listener != null) {
            listener.onLoadDone();
        }
    }


    @Override
    protected Video doInBackgroundApi(Object... params) throws IOException {

        return getYouTubeVideo(videoId);
    }

    @Override
    protected void onRequestSuccess(Video result) {
        if (listener != null) {
            listener.onSuccess(result);
        }
    }

    @Override
    protected void onRequestFailed(ProcessErrorResponse errorResponse) {
        if (listener != null) {
            listener.onFailure(errorResponse);
        }
    }

    private Video getYouTubeVideo(String videoId) throws IOException {
        YouTube.Videos.List request = ApiWrapper.getInstance().getYoutube()
                .videos()
                .list("snippet,statistics")
                .setId(videoId);

        request.setKey("YOUR_API_KEY");
        request.setMaxResults(25L);
        VideoListResponse response = request.execute();
        // Returns only the first item; with a single id set, the list holds at most that one
        // video.
        return response.getItems().get(0);
    }
}
