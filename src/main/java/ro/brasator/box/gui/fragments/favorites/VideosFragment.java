/*
 * Lists videos fetched by GetVideosTask in a one-column RecyclerView and loads a banner ad into
 * the layout. onFragmentReady registers a bus listener and starts the first fetch, and each
 * ReloadVideos event on the bus starts another. When a fetch finishes, its result either creates
 * the VideosAdapter or replaces that adapter's list. Tapping a video opens VideoDetailsScreen. The
 * bus listener is unregistered in onDestroy.
 */
package ro.brasator.box.gui.fragments.favorites;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.gms.ads.AdView;
import com.google.api.services.youtube.model.Video;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import ro.brasator.box.AppApplication;
import ro.brasator.box.R;
import ro.brasator.box.gui.base.fragment.BaseFragment;
import ro.brasator.box.gui.fragments.favorites.adapter.VideosAdapter;
import ro.brasator.box.gui.screens.youtube.details.VideoDetailsScreen;
import ro.brasator.box.gui.view.GridSpacingItemDecoration;
import ro.brasator.box.gui.view.click.IOnItemClickListener;
import ro.brasator.box.logic.bus.AppBusListener;
import ro.brasator.box.logic.bus.AppBusProvider;
import ro.brasator.box.logic.center.VideoCenter;
import ro.brasator.box.logic.model.ReloadVideos;
import ro.brasator.box.logic.services.admob.AdMobService;
import ro.brasator.box.logic.task.GetVideosTask;

public class VideosFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Latest fetch started; each new fetch overwrites it, so getTasks reports only the newest one.
     */
    private AsyncTask scanTask;
    private BusListener busListener;

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.videos_fragment, container, false);
    }

    @Override
    public void onGetBundleExtra(Bundle bundle) {

    }

    @Override
    public void onInitComponents(View view) {
        // init bus listener
        busListener = new BusListener();
        // init video list
        recyclerView.setLayoutManager(new GridLayoutManager(AppApplication.getContext(), 1));
        // One column, so the spacing decoration also gets a span count of 1; the margin comes from
        // general_items_margin.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, (int) getResources().getDimension(R.dimen.general_items_margin), true));
        // init ad banner
        AdMobService adMobService = AdMobService.getInstance();
        AdView adView = view.findViewById(R.id.ad_view_banner);
        adMobService.loadBanner(adView);
    }

    @Override
    public void onFragmentReady() {
        // register bus
        AppBusProvider.getInstance().registerBus(getBusListener());
        // add first task on fragment
        addGetFavoritesVideosTask();
    }

    @Override
    public List<AsyncTask> getTasks() {
        // Holds a single null until onFragmentReady has started the first fetch.
        return Collections.singletonList(getScanTask());
    }

    @Override
    public void onInitActionBar(View view) {

    }


    private void addGetFavoritesVideosTask() {
        scanTask = new GetVideosTask() {
            @Override
            protected void onPostExecute(List<Video> videos) {
                super.onPostExecute(videos);
                // onPostExecute runs on the main thread, so the list can be updated directly here.
                addPopulateView(getRecyclerView(), videos);
            }
        }.execute();
    }

    private void addPopulateView(RecyclerView recyclerView, List<Video> videos) {
        if (recyclerView != null) {
            // A null result changes nothing, so the list and the loading state stay as they were.
            if (videos != null) {
                // The first non-null result creates the adapter with its click handler; later
                // results keep that adapter and only swap its list.
                if (recyclerView.getAdapter() == null) {
                    VideosAdapter videosAdapter = new VideosAdapter(videos, new IOnItemClickListener() {
                        @Override
                        public void onItemClick(Object item) {
                            // The cast holds because this adapter is only ever given Video items.
                            Video video = (Video) item;
                            VideoDetailsScreen.openScreen(getCompactActivity(), VideoCenter.getId(video), VideoCenter.getImageUrl(video), VideoCenter.getTitle(video));
                        }
                    });
                    recyclerView.setAdapter(videosAdapter);
                } else {
                    VideosAdapter videosAdapter = (VideosAdapter) recyclerView.getAdapter();
                    videosAdapter.onUpdate(videos);
                }
                // Runs after the list is set, for every non-null result, including an empty one.
                onShowNoDataInfoIfIsNecessary(videos);
                onHideLoad();
            }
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
        // Pairs with the registration in onFragmentReady, so the bus stops calling this fragment
        // once it is destroyed.
        AppBusProvider.getInstance().unregisterBus(getBusListener());
    }

    public class BusListener extends AppBusListener {
        @Subscribe
        public void getMessage(ReloadVideos event) {
            addGetFavoritesVideosTask();
        }
    }
}
