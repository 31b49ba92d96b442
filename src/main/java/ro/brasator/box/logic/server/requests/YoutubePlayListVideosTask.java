/*
 * Lists the items of one YouTube playlist, up to 25 per page, and gives the whole
 * PlaylistItemListResponse to an optional UICallback. The playlist id, the page token and the
 * listener are set in the constructor. doInBackgroundApi ignores its params and calls getData. The
 * hook overrides pass start, finish, success and failure on to the listener unless it is null.
 */
package ro.brasator.box.logic.server.requests;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.PlaylistItemListResponse;

import java.io.IOException;

import ro.brasator.box.logic.server.callback.UICallback;
import ro.brasator.box.logic.server.error.ProcessErrorResponse;
import ro.brasator.box.logic.server.requests.base.AppSafeAsync;
import ro.brasator.box.logic.server.wrapper.ApiWrapper;

public class YoutubePlayListVideosTask extends AppSafeAsync<Void, Void, PlaylistItemListResponse> {

    private String playlistId;
    /**
     * Holds the next-page token from an earlier response to continue the listing. Null asks for
     * the first page, because the client library does not send a null query field.
     */
    private String pageToken;
    private UICallback listener;

    public YoutubePlayListVideosTask(String playlistId, String pageToken, UICallback listener) {
        this.playlistId = playlistId;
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
    protected PlaylistItemListResponse doInBackgroundApi(Void... params) throws Exception {
        return getData(playlistId, pageToken);
    }

    @Override
    protected void onRequestSuccess(PlaylistItemListResponse result) {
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


    private PlaylistItemListResponse getData(String playlistId, String pageToken) throws IOException {

        YouTube.PlaylistItems.List request = ApiWrapper.getInstance().getYoutube()

                .playlistItems()
                .list("snippet");

        request.setKey("YOUR_API_KEY");
        request.setPlaylistId(playlistId);
        request.setMaxResults(25L);
        request.setPageToken(pageToken);
        // An HTTP error is thrown out of execute and passes through doInBackgroundApi.
        return request.execute();
    }
}
