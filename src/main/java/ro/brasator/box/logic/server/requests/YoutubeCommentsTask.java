/*
 * Loads one page of comment threads for one video, with the snippet part only, and gives the whole
 * CommentThreadListResponse to an optional UICallback. The video id and the listener are fixed in
 * the constructor. doInBackgroundApi ignores its params. Each hook override passes the call on to
 * the listener only when the listener is non-null.
 */
package ro.brasator.box.logic.server.requests;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.CommentThreadListResponse;

import java.io.IOException;

import ro.brasator.box.logic.server.callback.UICallback;
import ro.brasator.box.logic.server.error.ProcessErrorResponse;
import ro.brasator.box.logic.server.requests.base.AppSafeAsync;
import ro.brasator.box.logic.server.wrapper.ApiWrapper;

public class YoutubeCommentsTask extends AppSafeAsync<Object, Void, CommentThreadListResponse> {

    private UICallback listener;
    private String videoId;

    public YoutubeCommentsTask(String videoId, UICallback listener) {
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
    protected CommentThreadListResponse doInBackgroundApi(Object... params) throws Exception {
        return getVideoComments(videoId);
    }

    @Override
    protected void onRequestSuccess(CommentThreadListResponse result) {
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

    private CommentThreadListResponse getVideoComments(String videoId) throws IOException {

       YouTube.CommentThreads.List request = ApiWrapper.getInstance().getYoutube()
                .commentThreads().list("snippet");

        request.setKey("YOUR_API_KEY");
        request.setVideoId(videoId);
        // Caps the page at 25 threads. No page token is ever set, so only the first page is
        // requested, and the next-page token in the response is left to the caller.
        request.setMaxResults(25L);

        // A failure in execute is thrown and propagates out of doInBackgroundApi.
        return request.execute();
    }
}
