/*
 * Gives every screen a shared lifecycle. onCreate passes the intent extras to the subclass's
 * onBundle right after the framework setup, and onDestroy closes each task from getTasks through
 * AppTasksWrapper. In between it offers helpers that forward the load and empty-list views to
 * AppLoadViewUtil, size header images and clear list contents.
 */
package ro.brasator.box.gui.base.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ro.brasator.box.gui.view.load.AppLoadViewUtil;
import ro.brasator.box.logic.task.wrapper.AppTasksWrapper;

/**
 * Base of every screen: hands the intent extras to onBundle before the screen builds its views,
 * and stops the screen's tasks when it is destroyed.
 */
public abstract class BaseScreen extends AppCompatActivity {

    public abstract List<AsyncTask> getTasks();

    public abstract void onBundle(Bundle bundle);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras returns null when the intent carries no extras, so onBundle implementations
        // must accept null.
        onBundle(getIntent().getExtras());
    }

    public void setActionBar(Toolbar toolbar) {
        // Screens without a toolbar can pass null, and then no action bar is set.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    /**
     * Shows the progress view only when asked to, so pages loaded on scroll show none.
     */
    public void onShowLoad(boolean show) {
        if (show) {
            AppLoadViewUtil.getInstance().showBigLoad(this);
        }
    }

    public void onHideLoad() {
        AppLoadViewUtil.getInstance().hideBigLoad(this);
    }

    public void onShowNoDataInfoIfIsNecessary(List items) {
        if (items == null || items.isEmpty()) {
            AppLoadViewUtil.getInstance().showLoadNoData(this);
        } else {
            AppLoadViewUtil.getInstance().hideLoadNoData(this);
        }
    }

    public boolean isTaskRunning(AsyncTask task) {
        return AppTasksWrapper.getInstance().taskIsRunning(task);
    }

    public void onStopTask(AsyncTask task) {
        AppTasksWrapper.getInstance().closeExecutedTask(task);
    }

    /**
     * The list is cleared first and the adapter notified after, so the adapter's count matches the
     * data; either argument may be null.
     */
    public void onCleanArrayList(List items, RecyclerView.Adapter adapter) {
        if (items != null) {
            items.clear();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Header images span the screen width in a 16:9 frame.
     */
    public ViewGroup.LayoutParams getHeaderImageParams(AppCompatImageView imageView) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        int width = getResources().getDisplayMetrics().widthPixels;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // This is integer arithmetic, so a 1080 pixel wide screen gives 1080 * 9 / 16 = 607 and
        // the remainder is dropped. The params object is changed in place as well as returned.
        params.height = width * 9 / 16;
        return params;
    }

    @Override
    protected void onDestroy() {
        List<AsyncTask> tasks = getTasks();
        if (tasks != null) {
            for (AsyncTask task : tasks) {
                onStopTask(task);
            }
        }
        // Tasks are closed while the activity still exists, before the framework tears it down.
        super.onDestroy();
    }
}
