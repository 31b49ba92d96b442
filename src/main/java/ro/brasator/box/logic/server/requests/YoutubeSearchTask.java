/*
 * Runs a YouTube search for a text query, limited to videos, and gives one page of up to 25
 * results to an optional UICallback. The query, the page token and the listener are fixed in the
 * constructor. doInBackgroundApi ignores its params. The hook overrides pass the calls on to the
 * listener when it is non-null.
 */
package ro.brasator.box.logic.server.requests;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.SearchListResponse;

import ro.brasator.box.logic.server.callback.UICallback;
import ro.brasator.box.logic.server.error.ProcessErrorResponse;
import ro.brasator.box.logic.server.requests.base.AppSafeAsync;
import ro.brasator.box.logic.server.wrapper.ApiWrapper;

public class YoutubeSearchTask extends AppSafeAsync<Void, Void, SearchListResponse> {

    private String query;
    /**
     * Null asks for the first page of results. Passing the next-page token from the previous
     * response gets the following 25.
     */
    private String pageToken;
    private UICallback listener;

    public YoutubeSearchTask(String query, String pageToken, UICallback listener) {
        this.query = query;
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
    protected SearchListResponse doInBackgroundApi(Void... params) throws Exception {
        return getSearchResponse(query, pageToken);
    }

    @Override
    protected void onRequestSuccess(SearchListResponse result) {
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

    private SearchListResponse getSearchResponse(String query, String pageToken) throws Exception {

        YouTube.Search.List request = ApiWrapper.getInstance().getYoutube()

                .search()
                .list("snippet");

        request.setKey("YOUR_API_KEY");
        request.setQ(query);
        // Limiting the type to video keeps channels and playlists out of the results, so each item
        // refers to a video.
        request.setType("video");
        request.setPageToken(pageToken);
        request.setMaxResults(25L);
        return request.execute();
    }
}
