/*
 * Shows YouTube search results in a single-column list and loads more pages as the user scrolls.
 * onCreate starts a first request with an empty query. Pressing Done in the input URL-encodes the
 * text, clears the list and starts a fresh search. Each YoutubeSearchTask callback appends results
 * to the shared items list, stores the next page token and the noMoreItems flag, and hands the
 * list to SearchAdapter. The scroll listener reads that state to decide when to request the next
 * page, and only the latest request is tracked in searchRequest.
 */
package ro.brasator.box.gui.screens.youtube.search;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.EncodeUtils;
import com.google.api.services.youtube.model.SearchListResponse;
import com.google.api.services.youtube.model.SearchResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ro.brasator.box.AppApplication;
import ro.brasator.box.R;
import ro.brasator.box.gui.base.activity.BaseScreen;
import ro.brasator.box.gui.screens.youtube.details.VideoDetailsScreen;
import ro.brasator.box.gui.screens.youtube.search.adapter.SearchAdapter;
import ro.brasator.box.gui.view.GridSpacingItemDecoration;
import ro.brasator.box.gui.view.click.IOnItemClickListener;
import ro.brasator.box.logic.server.callback.UICallback;
import ro.brasator.box.logic.server.error.ProcessErrorResponse;
import ro.brasator.box.logic.server.requests.YoutubeSearchTask;
import ro.brasator.box.utils.connection.AppConnection;

public class SearchScreen extends BaseScreen {
    @BindView(R.id.search_input)
    AppCompatEditText searchInput;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Page token sent with the next request. An empty string is passed for the first page of a
     * search and is restored by addCleanData.
     */
    private String nextPageToken = "";
    /**
     * Set once a response is empty or has no next token, or the server's total has been loaded;
     * scroll paging stops while it is true.
     */
    private boolean noMoreItems;
    /**
     * Results gathered across pages. This same list instance is handed to SearchAdapter, so
     * appending here and then calling onUpdate refreshes the rows without copying.
     */
    private List<SearchResult> items;
    /**
     * Latest request started by addGetData. Each new call overwrites it, and the scroll listener
     * checks it with isTaskRunning so page loads do not overlap.
     */
    private AsyncTask searchRequest;
    /**
     * Query as sent to the server, already URL-encoded, kept so that scroll paging repeats the
     * same search.
     */
    private String searchWord =  "";

    /**
     * Starts the screen only for a non-null caller and only when AppConnection reports a
     * connection; otherwise it returns without opening anything.
     */
    public static void openScreen(AppCompatActivity appCompatActivity) {
        if (appCompatActivity != null) {
            if (AppConnection.hasConnection(false)) {
                appCompatActivity.startActivity(new Intent(appCompatActivity, SearchScreen.class));
            }
        }
    }

    @Override
    public void onBundle(Bundle bundle) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_screen);
        ButterKnife.bind(this);

        // The list must exist before addGetData runs, because its success callback appends to
        // items.
        addInitItems();
        // The first load uses an empty query and the initial empty token, with the loading
        // indicator shown.
        addGetData(true, "", getNextPageToken());
        addSearchListener(getSearchInput());
    }

    @Override
    public List<AsyncTask> getTasks() {
        // Exposes the single current request to BaseScreen as a one-element list.
        return Collections.singletonList(getSearchRequest());
    }

    private void addInitItems() {
        // One span makes the grid a single column. addOnScrollAction casts the layout manager to
        // GridLayoutManager, so it must stay that type.
        recyclerView.setLayoutManager(new GridLayoutManager(AppApplication.getContext(), 1));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration
                (1, (int) getResources().getDimension(R.dimen.general_items_margin), true));
        items = new ArrayList<>();
    }

    private void addSearchListener(AppCompatEditText searchInput) {
        if (searchInput != null) {
            searchInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
            searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if (AppConnection.hasConnection(false)) {
                            // Encoding happens once here, so later pages reuse the stored
                            // searchWord as it is.
                            searchWord = EncodeUtils.urlEncode(v.getText().toString());
                            // Clearing first drops the old results and stops any running request,
                            // so pages from the old query are not appended to the new search.
                            addCleanData();
                            addGetData(true, searchWord, "");
                            return false;
                        }
                    }
                    // Any other action, or Done while offline, leaves the current results
                    // unchanged.
                    return true;
                }
            });
        }
    }

    /**
     * showLoad is true for a new search and false for scroll paging, so only the first page shows
     * the loading indicator. The task starts at once and is kept in searchRequest.
     */
    private void addGetData(final boolean showLoad, String searchWord, String nextPageToken) {
        //send request to get data
        searchRequest = new YoutubeSearchTask(searchWord, nextPageToken, new UICallback<SearchListResponse>() {
            @Override
            public void onLoadStart() {
                onShowLoad(showLoad);
            }

            @Override
            public void onLoadDone() {
                onHideLoad();
            }

            @Override
            public void onSuccess(SearchListResponse searchListResponse) { //success response
                // A null response, null items or an empty page all go to the else branch and stop
                // paging.
                if (searchListResponse != null && searchListResponse.getItems() != null && !searchListResponse.getItems().isEmpty()) {
                    items.addAll(searchListResponse.getItems());
                    // The token is null on the last page. For example, 30 total results with
                    // 30 loaded sets noMoreItems and stops paging.
                    SearchScreen.this.nextPageToken = searchListResponse.getNextPageToken();
                    // stop paging on the last page, or once everything reported by the server has been loaded
                    noMoreItems = SearchScreen.this.nextPageToken == null || searchListResponse.getPageInfo() != null && searchListResponse.getPageInfo().getTotalResults() <= getItems().size();
                } else {
                    noMoreItems = true;
                }
                // Runs after both branches, so an empty result still creates or refreshes the
                // adapter and updates the no-data state.
                addPopulateView(getRecyclerView(), items);
            }

            @Override
            public void onFailure(ProcessErrorResponse errorResponse) {
                // On failure the list stays as it is; only the no-data info is refreshed.
                onShowNoDataInfoIfIsNecessary(items);
            }
        }).execute();
    }

    /**
     * The first call creates the adapter and attaches the scroll listener, and later calls only
     * refresh it, so the listener is added once per adapter. Nothing happens once the activity is
     * finishing.
     */
    private void addPopulateView(RecyclerView recyclerView, final List<SearchResult> values) {
        if (!isFinishing() && recyclerView != null && values != null) {
            if (recyclerView.getAdapter() == null) {
                recyclerView.setAdapter(new SearchAdapter(values, new IOnItemClickListener() {
                    @Override
                    public void onItemClick(Object element) {
                        SearchResult result = ((SearchResult)element);
                        String thumbnailURL = null;
                        // The thumbnail is taken from high, then medium, then standard. If none of
                        // them exists, a null URL is passed to VideoDetailsScreen.
                        if (result.getSnippet().getThumbnails().getHigh() != null) {
                            thumbnailURL = result.getSnippet().getThumbnails().getHigh().getUrl();
                        }else if (result.getSnippet().getThumbnails().getMedium() != null) {
                            thumbnailURL = result.getSnippet().getThumbnails().getMedium().getUrl();
                        }
                        else if (result.getSnippet().getThumbnails().getStandard() != null) {
                            thumbnailURL = result.getSnippet().getThumbnails().getStandard().getUrl();
                        }
                        VideoDetailsScreen.openScreen(SearchScreen.this, result.getId().getVideoId(), thumbnailURL, result.getSnippet().getTitle());
                    }
                }));
                addOnScrollAction(recyclerView);
            } else {
                ((SearchAdapter) recyclerView.getAdapter()).onUpdate(values);
            }
            onShowNoDataInfoIfIsNecessary(values);
        }
    }

    /**
     * Requires an adapter to be set, which is why addPopulateView calls this only after
     * setAdapter.
     */
    private void addOnScrollAction(final RecyclerView recyclerView) {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, final int dx, final int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                    // Loads the next page when no request is running, paging is not finished, and
                    // the last fully visible row is within five of the end. For example, with 20
                    // items, position 15 gives 20 <= 20 and triggers a load.
                    if (!isTaskRunning(getSearchRequest()) && !isNoMoreItems() && (totalItemCount <= (lastVisibleItem + 5))) {
                        if (AppConnection.hasConnection(false)) {
                            addGetData(false, getSearchWord(), getNextPageToken());
                        }
                    }
                }
            });
        }
    }

    /**
     * Resets paging for a new query. It empties the shared list and the adapter through
     * BaseScreen, stops the current request and restores the empty first-page token.
     */
    private void addCleanData() {
        onCleanArrayList(getItems(), getRecyclerView().getAdapter());
        onStopTask(getSearchRequest());
        nextPageToken = "";
    }

    //-------------------------------------Getters & Setters
    private AppCompatEditText getSearchInput() {
        return searchInput;
    }

    private RecyclerView getRecyclerView() {
        return recyclerView;
    }

    private AsyncTask getSearchRequest() {
        return searchRequest;
    }

    private boolean isNoMoreItems() {
        return noMoreItems;
    }

    private String getNextPageToken() {
        return nextPageToken;
    }

    private String getSearchWord() {
        return searchWord;
    }

    private List<SearchResult> getItems() {
        return items;
    }
}
