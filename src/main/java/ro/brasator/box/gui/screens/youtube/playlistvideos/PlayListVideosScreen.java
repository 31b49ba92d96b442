/*
 * Shows the videos of one playlist in a single-column list under a header image, loading them page
 * by page. openScreen passes the playlist id, title and cover as intent extras, onBundle reads
 * them back, and onCreate sets up the toolbar, the list and the header before it requests the
 * first page with an empty token. Each successful response is appended to the shared items list,
 * stores the next token and recomputes noMoreItems. The scroll listener then asks for the next
 * page near the end of the list, one request at a time. Tapping a row opens the video details
 * screen.
 */
package ro.brasator.box.gui.screens.youtube.playlistvideos;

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

import com.google.api.services.youtube.model.PlaylistItem;
import com.google.api.services.youtube.model.PlaylistItemListResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ro.brasator.box.AppApplication;
import ro.brasator.box.R;
import ro.brasator.box.gui.base.activity.BaseScreen;
import ro.brasator.box.gui.screens.youtube.details.VideoDetailsScreen;
import ro.brasator.box.gui.screens.youtube.playlistvideos.adapter.PlayListVideosAdapter;
import ro.brasator.box.gui.view.GridSpacingItemDecoration;
import ro.brasator.box.gui.view.click.IOnItemClickListener;
import ro.brasator.box.logic.server.callback.UICallback;
import ro.brasator.box.logic.server.error.ProcessErrorResponse;
import ro.brasator.box.logic.server.requests.YoutubePlayListVideosTask;
import ro.brasator.box.utils.connection.AppConnection;
import ro.brasator.box.utils.constantes.AppConstants;
import ro.brasator.box.utils.image.load.AppImageLoad;

public class PlayListVideosScreen extends BaseScreen {

    // Views
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.header_image)
    AppCompatImageView headerImage;

    // Data
    private String playListTitle;
    private String playListId;
    private String playListCover;
    private List<PlaylistItem> items;
    private AsyncTask playListVideosRequest;
    /**
     * Empty for the first page; after that it holds the token from the last response, which is
     * null on the last page.
     */
    private String nextPageToken = "";
    /**
     * Set when a response has no items or no next token, or the loaded count reaches the reported
     * total; once true, scrolling starts no more requests.
     */
    private boolean noMoreItems;

    /**
     * Method for start the current screen
     */
    public static void openScreen(AppCompatActivity activity, String playListId, String playListTitle, String playListCover) {
        // Does nothing without an activity or when AppConnection reports no connection, so the
        // screen never opens offline.
        if (activity == null || !AppConnection.hasConnection(false)) return;
        Intent intent = new Intent(activity, PlayListVideosScreen.class);
        // The three extras use the same keys that onBundle reads back.
        intent.putExtra(AppConstants.EXTRA_PLAYLIST_ID, playListId);
        intent.putExtra(AppConstants.EXTRA_PLAYLIST_TITLE, playListTitle);
        intent.putExtra(AppConstants.EXTRA_PLAYLIST_COVER, playListCover);
        activity.startActivity(intent);
    }

    @Override
    public void onBundle(Bundle bundle) {
        // With no bundle, the id, title and cover stay null.
        if (bundle == null) return;
        this.playListId = bundle.getString(AppConstants.EXTRA_PLAYLIST_ID);
        this.playListTitle = bundle.getString(AppConstants.EXTRA_PLAYLIST_TITLE);
        this.playListCover = bundle.getString(AppConstants.EXTRA_PLAYLIST_COVER);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playlist_videos_screen);
        // Binding has to happen before the setup steps below, because they use recyclerView and
        // headerImage.
        ButterKnife.bind(this);

        addInitActionBar();
        // Creates the empty items list that the first success handler appends to, so it must run
        // before addGetData.
        addInitItems();
        addHeaderImage(getHeaderImage(), getPlayListCover());
        // Starts the first page with the empty token; true makes the load start show the loader,
        // while pages requested on scroll pass false.
        addGetData(getNextPageToken(), true);
    }

    /**
     * Method for inject required tasks in base screen
     */
    @Override
    public List<AsyncTask> getTasks() {
        // Gives BaseScreen the request that is current when this is called; each new page request
        // replaces the field.
        return Collections.singletonList(getPlayListVideosRequest());
    }

    /**
     * Method for initialize the ActionBar widget
     */
    private void addInitActionBar() {
        setActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        // Leaves the toolbar title as it is when there is no action bar or the title is null or
        // empty.
        if (actionBar != null && !TextUtils.isEmpty(getPlayListTitle()))
            actionBar.setTitle(getPlayListTitle());
    }

    /**
     * Method for initialize the views that will display items
     */
    private void addInitItems() {
        // One column with spacing to match, so the grid behaves as a vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(AppApplication.getContext(), 1));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, (int) getResources().getDimension(R.dimen.general_items_margin), true));
        items = new ArrayList<>();
    }

    /**
     * Method for manage the header image of current screen
     */
    private void addHeaderImage(AppCompatImageView headerImageView, String urlImage) {
        // Sizes the header with getHeaderImageParams before loading the cover URL into it.
        if (headerImageView == null) return;
        headerImageView.setLayoutParams(getHeaderImageParams(headerImageView));
        AppImageLoad.getInstance().image(urlImage, headerImageView, false);
    }

    /**
     * Method for getting items through task
     */
    private void addGetData(String pageToken, boolean loadView) {
        // Stores the running task in playListVideosRequest, which the scroll listener checks with
        // isTaskRunning so that only one page loads at a time.
        playListVideosRequest = new YoutubePlayListVideosTask(getPlayListId(), pageToken, new UICallback<PlaylistItemListResponse>() {
            @Override
            public void onLoadStart() {
                onShowLoad(loadView);
            }

            @Override
            public void onLoadDone() {
                onHideLoad();
            }

            @Override
            public void onSuccess(PlaylistItemListResponse response) {
                // An empty or missing page ends paging but still reaches addPopulateView, so the
                // no-data info can appear.
                if (response == null || response.getItems() == null || response.getItems().isEmpty())
                    noMoreItems = true;
                else {
                    // Appends to the same list the adapter holds, so earlier pages stay in place.
                    getItems().addAll(response.getItems());
                    nextPageToken = response.getNextPageToken();
                    // With a reported total of 120 and 120 items loaded, paging stops, as it does
                    // on a last page without a next token.
                    noMoreItems = nextPageToken == null || response.getPageInfo() != null && response.getPageInfo().getTotalResults() <= getItems().size();
                }
                addPopulateView(getRecyclerView(), getItems());
            }

            @Override
            public void onFailure(ProcessErrorResponse error) {
                // Rows already loaded stay on screen, and noMoreItems and the token are left
                // unchanged, so scrolling again retries the same page.
                onShowNoDataInfoIfIsNecessary(getItems());
            }
        }).execute();
    }

    /**
     * Method for populating view with items
     */
    private void addPopulateView(RecyclerView recyclerView, final List<PlaylistItem> items) {
        // Skips the update once the screen is finishing, because the response can arrive after the
        // screen has closed.
        if (isFinishing() || recyclerView == null || items == null) return;
        // The adapter and the scroll listener are created only on the first populate, and later
        // pages go through onUpdate, so only one scroll listener is ever attached.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(new PlayListVideosAdapter(items, new IOnItemClickListener() {
                @Override
                public void onItemClick(Object item) {
                    PlaylistItem currentItem = (PlaylistItem) item;
                    if (currentItem.getSnippet() != null) {
                        // Picks the largest thumbnail available: maxres, then standard, then high,
                        // and otherwise an empty string.
                        String videoThumb = currentItem.getSnippet().getThumbnails() != null && currentItem.getSnippet().getThumbnails().getMaxres() != null ?
                                currentItem.getSnippet().getThumbnails().getMaxres().getUrl() :
                                currentItem.getSnippet().getThumbnails() != null && currentItem.getSnippet().getThumbnails().getStandard() != null ?
                                        currentItem.getSnippet().getThumbnails().getStandard().getUrl() :
                                        currentItem.getSnippet().getThumbnails() != null && currentItem.getSnippet().getThumbnails().getHigh() != null ?
                                                currentItem.getSnippet().getThumbnails().getHigh().getUrl() : "";
                        VideoDetailsScreen.openScreen(PlayListVideosScreen.this, currentItem.getSnippet().getResourceId().getVideoId(), videoThumb, currentItem.getSnippet().getTitle());
                    }
                }
            }));
            addOnScrollAction(recyclerView);
        } else {
            ((PlayListVideosAdapter) recyclerView.getAdapter()).onUpdate(items);
        }
        onShowNoDataInfoIfIsNecessary(items);
        onHideLoad();
    }

    /**
     * Method for add on scroll action to init request for adding more data
     */
    private void addOnScrollAction(final RecyclerView recyclerView) {
        // Needs the adapter set first, which addPopulateView does just before it calls this.
        if (recyclerView == null || recyclerView.getAdapter() == null) return;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                // Returns -1 when no row is fully visible.
                int pastVisibleItems = ((GridLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();

                // Loads the next page only when no request is running, more pages remain, the last
                // fully visible row is within five of the end, and there is a connection. For
                // example, with 20 rows and row 15 fully visible, 20 <= 15 + 5 holds and a load
                // starts.
                if (!isTaskRunning(getPlayListVideosRequest())
                        && !isNoMoreItems() && totalItemCount <= (pastVisibleItems + 5) && AppConnection.hasConnection(false))
                    addGetData(getNextPageToken(), false);
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public AppCompatImageView getHeaderImage() {
        return headerImage;
    }

    public String getPlayListTitle() {
        return playListTitle;
    }

    public String getPlayListId() {
        return playListId;
    }

    public String getPlayListCover() {
        return playListCover;
    }

    public List<PlaylistItem> getItems() {
        return items;
    }

    public AsyncTask getPlayListVideosRequest() {
        return playListVideosRequest;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public boolean isNoMoreItems() {
        return noMoreItems;
    }
}
