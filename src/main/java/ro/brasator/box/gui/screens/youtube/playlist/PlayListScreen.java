/*
 * Shows a channel's YouTube playlists in a one-column list, loads them a page at a time, and opens
 * a playlist's videos when a row is tapped. openScreen packs the channel id, title and cover URL
 * into the intent, onBundle reads them back, and onCreate sets up the toolbar, list and header
 * before it requests the first page. Each page request adds its playlists to the shared items
 * list, which the adapter holds by reference, and records the next page token and whether paging
 * is done. The scroll listener, added once with the adapter, uses that state to ask for further
 * pages.
 */
package ro.brasator.box.gui.screens.youtube.playlist;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.api.services.youtube.model.Playlist;
import com.google.api.services.youtube.model.PlaylistListResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ro.brasator.box.AppApplication;
import ro.brasator.box.R;
import ro.brasator.box.gui.base.activity.BaseScreen;
import ro.brasator.box.gui.screens.youtube.playlist.adapter.PlayListAdapter;
import ro.brasator.box.gui.screens.youtube.playlistvideos.PlayListVideosScreen;
import ro.brasator.box.gui.view.GridSpacingItemDecoration;
import ro.brasator.box.gui.view.click.IOnItemClickListener;
import ro.brasator.box.logic.server.callback.UICallback;
import ro.brasator.box.logic.server.error.ProcessErrorResponse;
import ro.brasator.box.logic.server.requests.YoutubePlayListsTask;
import ro.brasator.box.utils.connection.AppConnection;
import ro.brasator.box.utils.image.load.AppImageLoad;

public class PlayListScreen extends BaseScreen {

    /**
     * Intent extra keys: openScreen writes them and onBundle reads them back.
     */
    private static final String EXTRA_CHANNEL_ID = "EXTRA_CHANNEL_ID";
    private static final String EXTRA_CHANNEL_TITLE = "EXTRA_CHANNEL_TITLE";
    private static final String EXTRA_CHANNEL_COVER = "EXTRA_CHANNEL_COVER";

    private String channelId;
    private String channelTitle;
    private String channelCover;
    /**
     * The most recent page request. The scroll listener checks it so that only one page is fetched
     * at a time, and getTasks hands it to the base screen.
     */
    private AsyncTask playListRequest;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.header_image)
    AppCompatImageView headerImage;

    /**
     * Every playlist loaded so far, in page order. The adapter is given this same list instance,
     * so rows added here appear once the adapter redraws.
     */
    private List<Playlist> items;
    /**
     * Token for the next page, replaced after each non-empty page. The first request passes an
     * empty token explicitly.
     */
    private String nextPageToken = "";
    /**
     * Set once the last page is reached or a null or empty response arrives, and never cleared
     * afterwards. From then on, scrolling requests no more pages.
     */
    private boolean noMoreItems;

    /**
     * Starts the screen only when an activity is given and a connection is reported; otherwise it
     * does nothing.
     */
    public static void openScreen(AppCompatActivity activity, String channelId, String channelTitle, String channelCover) {
        if (activity != null && AppConnection.hasConnection(false)) {
            Intent intent = new Intent(activity, PlayListScreen.class);
            intent.putExtra(EXTRA_CHANNEL_ID, channelId);
            intent.putExtra(EXTRA_CHANNEL_TITLE, channelTitle);
            intent.putExtra(EXTRA_CHANNEL_COVER, channelCover);
            activity.startActivity(intent);
        }
    }

    /**
     * Reads the three extras written by openScreen. A null bundle leaves all three channel fields
     * null.
     */
    @Override
    public void onBundle(Bundle bundle) {
        if (bundle != null) {
            channelId = bundle.getString(EXTRA_CHANNEL_ID);
            channelTitle = bundle.getString(EXTRA_CHANNEL_TITLE);
            channelCover = bundle.getString(EXTRA_CHANNEL_COVER);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playlist_screen);
        ButterKnife.bind(this);
        addInitActionBar();
        addInitItems();
        addHeaderImage(getHeaderImage(), getChannelCover());
        // Requests the first page with the loading indicator shown. Later pages come from the
        // scroll listener without it.
        addGetData("", true);
    }

    /**
     * Exposes the current page request to the base screen as a one-element list.
     */
    @Override
    public List<AsyncTask> getTasks() {
        return Collections.singletonList(getPlayListRequest());
    }

    private void addInitActionBar() {
        setActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null && !TextUtils.isEmpty(getChannelTitle()))
            actionBar.setTitle(getChannelTitle());
    }

    /**
     * Sets up a single column with spacing. The items list must be created here, before the first
     * response tries to add to it.
     */
    private void addInitItems() {
        getRecyclerView().setLayoutManager(new GridLayoutManager(AppApplication.getContext(), 1));
        getRecyclerView().addItemDecoration(new GridSpacingItemDecoration(1, (int) getResources().getDimension(R.dimen.general_items_margin), true));
        items = new ArrayList<>();
    }

    private void addHeaderImage(final AppCompatImageView headerImage, String coverImage) {
        if (headerImage != null) {
            headerImage.setLayoutParams(getHeaderImageParams(headerImage));
            AppImageLoad.getInstance().image(coverImage, headerImage, false);
        }
    }

    /**
     * Starts an async request for one page of the channel's playlists. Its callback adds the
     * results, updates the paging state and refreshes the list. It replaces playListRequest, so
     * only the latest request is tracked.
     */
    private void addGetData(String pageToken, final boolean showLoad) {
        playListRequest = new YoutubePlayListsTask(getChannelId(), pageToken, new UICallback<PlaylistListResponse>() {
            @Override
            public void onLoadStart() {
                onShowLoad(showLoad);
            }

            @Override
            public void onLoadDone() {
                onHideLoad();
            }

            @Override
            public void onSuccess(PlaylistListResponse response) {
                // A null response or an empty page ends paging, but the list is still refreshed so
                // the no-data state can show.
                if (response != null && response.getItems() != null && !response.getItems().isEmpty()) {
                    getItems().addAll(response.getItems());
                    nextPageToken = response.getNextPageToken();
                    // Stop paging on the last page, or once every playlist reported by the server has been loaded
                    noMoreItems = nextPageToken == null || response.getPageInfo() != null && getItems().size() >= response.getPageInfo().getTotalResults();
                } else {
                    noMoreItems = true;
                }
                addPopulateView(getRecyclerView(), getItems());
            }

            @Override
            public void onFailure(ProcessErrorResponse errorResponse) {
                // On failure the loaded items, the token and noMoreItems stay unchanged, so the
                // next scroll near the end retries the same page.
                onShowNoDataInfoIfIsNecessary(getItems());
            }
        });
        playListRequest.execute(new Void[0]);
    }

    /**
     * Does nothing once the activity is finishing or the view or list is missing. The first call
     * creates the adapter over the shared list and attaches the scroll listener; later calls only
     * ask the adapter to redraw.
     */
    private void addPopulateView(final RecyclerView recyclerView, List<Playlist> items) {
        if (!isFinishing() && recyclerView != null && items != null) {
            if (recyclerView.getAdapter() == null) {
                recyclerView.setAdapter(new PlayListAdapter(items, new IOnItemClickListener() {
                    @Override
                    public void onItemClick(Object item) {
                        addOnClickAction((Playlist) item);
                    }
                }));
                // The scroll listener is attached only here, with the first adapter, so just one
                // listener ever exists.
                addOnScrollAction(recyclerView);
            } else {
                ((PlayListAdapter) recyclerView.getAdapter()).onUpdate(items);
            }
            onShowNoDataInfoIfIsNecessary(items);
            onHideLoad();
        }
    }

    private void addOnScrollAction(final RecyclerView recyclerView) {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    super.onScrolled(rv, dx, dy);
                    GridLayoutManager layoutManager = (GridLayoutManager) rv.getLayoutManager();
                    int totalItemCount = rv.getLayoutManager().getItemCount();
                    // Example: with 20 items and the last fully visible row at index 15, 20 <= 15
                    // + 5, so the next page is requested. If no row is fully visible the index is
                    // -1, so a list of more than 4 items requests nothing.
                    int lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();
                    // Request the next page when within 5 items of the end of the list
                    if (!isTaskRunning(getPlayListRequest()) && !isNoMoreItems() && totalItemCount <= (lastVisible + 5)) {
                        // Later pages are requested without the full loading indicator.
                        if (AppConnection.hasConnection(false))
                            addGetData(getNextPageToken(), false);
                    }
                }
            });
        }
    }

    /**
     * Picks the largest thumbnail present (maxres, then standard, then high) as the cover for the
     * videos screen. The URL stays empty when there is no such thumbnail or no snippet, and the
     * title is null without a snippet.
     */
    private void addOnClickAction(Playlist item) {
        if (item != null) {
            String url = "";
            if (item.getSnippet() != null && item.getSnippet().getThumbnails() != null && item.getSnippet().getThumbnails().getMaxres() != null) {
                url = item.getSnippet().getThumbnails().getMaxres().getUrl();
            } else if (item.getSnippet() != null && item.getSnippet().getThumbnails() != null && item.getSnippet().getThumbnails().getStandard() != null) {
                url = item.getSnippet().getThumbnails().getStandard().getUrl();
            } else if (item.getSnippet() != null && item.getSnippet().getThumbnails() != null && item.getSnippet().getThumbnails().getHigh() != null) {
                url = item.getSnippet().getThumbnails().getHigh().getUrl();
            }
            PlayListVideosScreen.openScreen(this, item.getId(), item.getSnippet() != null ? item.getSnippet().getTitle() : null, url);
        }
    }

    private RecyclerView getRecyclerView() {
        return recyclerView;
    }

    private AppCompatImageView getHeaderImage() {
        return headerImage;
    }

    private String getChannelTitle() {
        return channelTitle;
    }

    private String getChannelId() {
        return channelId;
    }

    private String getChannelCover() {
        return channelCover;
    }

    private AsyncTask getPlayListRequest() {
        return playListRequest;
    }

    private List<Playlist> getItems() {
        return items;
    }

    private String getNextPageToken() {
        return nextPageToken;
    }

    private boolean isNoMoreItems() {
        return noMoreItems;
    }
}
