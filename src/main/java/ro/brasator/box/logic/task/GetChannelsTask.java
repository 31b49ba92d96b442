package ro.brasator.box.logic.task;

import android.os.AsyncTask;

import com.blankj.utilcode.util.LogUtils;
import com.google.api.services.youtube.model.Channel;

import java.util.ArrayList;
import java.util.List;

import ro.brasator.box.logic.task.wrapper.AppLocalWrapper;

public class GetChannelsTask extends AsyncTask<Void, Void, List<Channel>> {
    private List<Channel> items = new ArrayList<>();

    /**
     * Protected, so only subclasses or this package can create tasks.
     */
    protected GetChannelsTask() {
    }

    @Override
    protected List<Channel> doInBackground(Void... params) {
        // On failure only the message is logged, and the caller gets the initial empty list
        // instead of an exception.
        try {
            items = AppLocalWrapper.getInstance().getChannels();
        } catch (Exception ignored) {
            LogUtils.e(ignored.getMessage());
        }
        return items;
    }

    @Override
    protected void onPostExecute(List<Channel> result) {
        super.onPostExecute(result);
    }
}
