/*
 * Lists the playlists of one YouTube channel, one page of up to 25 at a time, and gives the
 * PlaylistListResponse to an optional UICallback. The channel id, the page token and the listener
 * come from the constructor. doInBackgroundApi ignores its params. Each hook override passes the
 * call on to the matching listener method if the listener is not null.
 */
package ro.brasator.box.logic.server.requests;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.PlaylistListResponse;

import java.io.IOException;

import ro.brasator.box.logic.server.callback.UICallback;
import ro.brasator.box.logic.server.error.ProcessErrorResponse;
import ro.brasator.box.logic.server.requests.base.AppSafeAsync;
import ro.brasator.box.logic.server.wrapper.ApiWrapper;

public class YoutubePlayListsTask extends AppSafeAsync<Void, Void, PlaylistListResponse> {

    private String channelId;
    /**
     * Continues from the next-page token of an earlier PlaylistListResponse; null fetches the
     * first page. Each further page takes a new task.
     */
    private String pageToken;
    private UICallback listener;

    public YoutubePlayListsTask(String channelId, String pageToken, UICallback listener) {
        this.channelId = channelId;
        this.pageToken = pageToken;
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
    protected PlaylistListResponse doInBackgroundApi(Void... params) throws Exception {
        return getData(channelId, pageToken);
    }

    @Override
    protected void onRequestSuccess(PlaylistListResponse result) {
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


    private PlaylistListResponse getData(String channelId, String pageToken) throws IOException {

        YouTube.Playlists.List request = ApiWrapper.getInstance().getYoutube()

                .playlists()
                .list("snippet");

        request.setKey("YOUR_API_KEY");
        request.setChannelId(channelId);
        request.setPageToken(pageToken);
        request.setMaxResults(25L);
        // Returns the response without filtering, so an empty item list reaches the listener as a
        // success. An IOException from execute propagates.
        return request.execute();
    }
}
