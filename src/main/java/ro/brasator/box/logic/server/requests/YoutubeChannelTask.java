/*
 * Fetches one YouTube channel by id, with its snippet and statistics parts, and reports it to an
 * optional UICallback. The id and the listener are fixed in the constructor. doInBackgroundApi
 * ignores its params and calls getChannel. The hook overrides pass start, finish, success and
 * failure on to the listener, and skip this when the listener is null.
 */
package ro.brasator.box.logic.server.requests;

import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.Channel;
import com.google.api.services.youtube.model.ChannelListResponse;

import java.io.IOException;

import ro.brasator.box.logic.server.callback.UICallback;
import ro.brasator.box.logic.server.error.ProcessErrorResponse;
import ro.brasator.box.logic.server.requests.base.AppSafeAsync;
import ro.brasator.box.logic.server.wrapper.ApiWrapper;

public class YoutubeChannelTask extends AppSafeAsync<Object, Void, Channel> {

    private String channelId;
    /**
     * Raw type, so the listener's T is not checked against Channel when onSuccess is called.
     */
    private UICallback listener;

    public YoutubeChannelTask(String channelId, UICallback listener) {
        this.channelId = channelId;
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
    protected Channel doInBackgroundApi(Object... params) throws Exception {

        return getChannel(channelId);
    }

    @Override
    protected void onRequestSuccess(Channel result) {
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

    private Channel getChannel(String channelId) throws IOException {
         YouTube.Channels.List request = ApiWrapper.getInstance().getYoutube()

                .channels()
                .list("snippet,statistics")
                .setId(channelId);


        request.setKey("YOUR_API_KEY");
        // An HTTP error is thrown as an IOException, a GoogleJsonResponseException when the error
        // body is JSON, and it propagates out of doInBackgroundApi.
        ChannelListResponse response = request.execute();
        // A null response, null items or an empty list all give null instead of an exception, so
        // the caller has to handle a null Channel.
        if ( response != null && response.getItems() != null && !response.getItems().isEmpty()) {
            return response.getItems().get(0);
        } else {
            return null;
        }
    }
}
