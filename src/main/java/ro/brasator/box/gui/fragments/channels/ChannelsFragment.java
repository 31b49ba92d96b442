/*
 * Shows the channel list in a one-column grid. When the fragment is ready it registers a bus
 * listener and starts a GetChannelsTask, whose result goes to addPopulateView to create or refresh
 * the ChannelsAdapter. A ReloadChannels event on the bus starts the task again and replaces
 * scanTask, which getTasks returns. The listener is unregistered in onDestroy, and tapping a
 * channel opens the playlist screen with that channel's id, title and image.
 */
package ro.brasator.box.gui.fragments.channels;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.api.services.youtube.model.Channel;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import ro.brasator.box.AppApplication;
import ro.brasator.box.R;
import ro.brasator.box.gui.base.fragment.BaseFragment;
import ro.brasator.box.gui.fragments.channels.adapter.ChannelsAdapter;
import ro.brasator.box.gui.screens.youtube.playlist.PlayListScreen;
import ro.brasator.box.gui.view.GridSpacingItemDecoration;
import ro.brasator.box.gui.view.click.IOnItemClickListener;
import ro.brasator.box.logic.bus.AppBusListener;
import ro.brasator.box.logic.bus.AppBusProvider;
import ro.brasator.box.logic.center.ChannelCenter;
import ro.brasator.box.logic.model.ReloadChannels;
import ro.brasator.box.logic.services.admob.AdMobService;
import ro.brasator.box.logic.task.GetChannelsTask;

public class ChannelsFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private BusListener busListener;
    /**
     * Holds only the most recently started task, since each reload overwrites it, so getTasks
     * reports just the latest one.
     */
    private AsyncTask scanTask;

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.channels_fragment, container, false);
    }

    @Override
    public void onInitComponents(View rootView) {
        busListener = new BusListener();

        // A span count of 1 gives a single column, and the spacing decoration gets the same span
        // count of 1 so its margins line up with the layout.
        recyclerView.setLayoutManager(new GridLayoutManager(AppApplication.getContext(), 1));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, (int) getResources()
                .getDimension(R.dimen.general_items_margin), true));

        AdMobService.getInstance().loadBanner(rootView.findViewById(R.id.ad_view_banner));
    }

    @Override
    public void onInitActionBar(View view) {

    }

    @Override
    public void onGetBundleExtra(Bundle data) {

    }

    @Override
    public void onFragmentReady() {
        // Paired with unregisterBus in onDestroy, so reload events reach this fragment only while
        // it is alive.
        AppBusProvider.getInstance().registerBus(getBusListener());
        addGetChannelsTask();
    }

    @Override
    public List<AsyncTask> getTasks() {
        // The list holds whatever scanTask is at call time, which is null if no task has been
        // started yet.
        return Collections.singletonList(getScanTask());
    }

    //************************************************************************************
    // Screen logic
    //************************************************************************************

    /**
     * Call to add get channels task
     */
    private void addGetChannelsTask() {
        scanTask = new GetChannelsTask() {
            @Override
            protected void onPostExecute(List<Channel> channels) {
                super.onPostExecute(channels);
                // onPostExecute of an AsyncTask runs on the UI thread, so the recycler view can be
                // changed here.
                addPopulateView(getRecyclerView(), channels);
            }
        }.execute();
    }

    /**
     * Add populate view
     *
     * @param recyclerView recycler view
     * @param channels     list with items
     */
    private void addPopulateView(RecyclerView recyclerView, List<Channel> channels) {
        // If the list or the recycler view is null, the view and the loading indicator are left as
        // they are.
        if (recyclerView != null && channels != null) {

            // The first result creates the adapter, and later results, such as those after a
            // ReloadChannels event, reuse it and pass the new list to onUpdate.
            if (recyclerView.getAdapter() == null) {
                ChannelsAdapter adapter = new ChannelsAdapter(channels, new IOnItemClickListener() {
                    @Override
                    public void onItemClick(Object object) {
                        // The cast holds because the adapter is built from a list of Channel
                        // objects.
                        Channel channel = (Channel) object;
                        PlayListScreen.openScreen(getCompactActivity(),
                                ChannelCenter.getId(channel),
                                ChannelCenter.getTitle(channel),
                                ChannelCenter.getImageUrl(channel));
                    }
                });
                recyclerView.setAdapter(adapter);
            } else {
                ChannelsAdapter adapter = (ChannelsAdapter) recyclerView.getAdapter();
                adapter.onUpdate(channels);
            }
            onShowNoDataInfoIfIsNecessary(channels);
            onHideLoad();
        }
    }

    private RecyclerView getRecyclerView() {
        return recyclerView;
    }

    private AsyncTask getScanTask() {
        return scanTask;
    }

    private BusListener getBusListener() {
        return busListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppBusProvider.getInstance().unregisterBus(getBusListener());
    }

    public class BusListener extends AppBusListener {

        @Subscribe
        public void getMessage(ReloadChannels event) {
            // Starts a fresh task and replaces scanTask, and its result refreshes the existing
            // adapter when it completes.
            addGetChannelsTask();
        }
    }
}
