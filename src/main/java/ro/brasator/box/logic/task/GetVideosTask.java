/*
 * Loads the favourite videos from the local videos table off the main thread through
 * AppLocalWrapper.getFavorites, and returns them as the task result.
 */
package ro.brasator.box.logic.task;

import android.os.AsyncTask;

import com.blankj.utilcode.util.LogUtils;
import com.google.api.services.youtube.model.Video;

import java.util.ArrayList;
import java.util.List;

import ro.brasator.box.logic.task.wrapper.AppLocalWrapper;

public class GetVideosTask extends AsyncTask<Void, Void, List<Video>> {
    private List<Video> items = new ArrayList<>();

    protected GetVideosTask() {
    }

    @Override
    protected List<Video> doInBackground(Void... params) {
        // On any exception only its message is logged, and the task returns the initial empty
        // list, so a failure looks like no favourites.
        try {
            items = AppLocalWrapper.getInstance().getFavorites();
        } catch (Exception ignored) {
            LogUtils.e(ignored.getMessage());
        }
        return items;
    }

    @Override
    protected void onPostExecute(List<Video> result) {
        super.onPostExecute(result);
    }
}
