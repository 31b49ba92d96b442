/*
 * Drives the app's YouTube screens under Robolectric against JSON built with YouTubeData and
 * loaded through AppRun.youtube, acting as a user would: scrolling lists to trigger paging, typing
 * a search, picking speed-dial actions and confirming dialogs. Each test builds its own data, and
 * AppRun.clearFavourites runs before each test, so the saved-item checks start from nothing saved.
 * Screens are started with the test's extras, waits poll a condition through AppRun.waitFor, and
 * every screen change is checked by reading the next started intent from Robolectric's shadow
 * application.
 */
package ro.brasator.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.api.services.youtube.model.Channel;
import com.google.api.services.youtube.model.Playlist;
import com.google.api.services.youtube.model.Video;
import com.leinardi.android.speeddial.FabWithLabelView;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ro.brasator.box.gui.base.activity.BaseScreen;
import ro.brasator.box.gui.screens.youtube.VideoPlayScreen;
import ro.brasator.box.gui.screens.youtube.details.VideoDetailsScreen;
import ro.brasator.box.gui.screens.youtube.playlist.PlayListScreen;
import ro.brasator.box.gui.screens.youtube.playlist.adapter.PlayListAdapter;
import ro.brasator.box.gui.screens.youtube.playlistvideos.PlayListVideosScreen;
import ro.brasator.box.gui.screens.youtube.search.SearchScreen;
import ro.brasator.box.logic.database.ChannelsTable;
import ro.brasator.box.logic.database.VideosTable;
import ro.brasator.box.logic.server.callback.UICallback;
import ro.brasator.box.logic.server.error.ProcessErrorResponse;
import ro.brasator.box.logic.server.requests.YoutubeVideoTask;

/**
 * The screens that read the YouTube Data API, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class YouTubeScreensTest {

    /**
     * Extras for the details screen: "v1" matches the video that details() loads, and "Pasta" is
     * the title the action bar is expected to show.
     */
    private static final Intent DETAILS = new Intent().putExtra("VIDEO_ID", "v1")
            .putExtra("EXTRA_VIDEO_THUMB", "android.resource://ro.brasator.box/drawable/brasator_cover")
            .putExtra("EXTRA_VIDEO_NAME", "Pasta");

    @Before
    public void emptyFavourites() {
        AppRun.clearFavourites();
    }

    /**
     * Copies the extras into a new intent before setting the component, so the shared DETAILS
     * constant is left unchanged between tests.
     */
    private static <T extends Activity> T open(Class<?> screen, Intent extras) {
        return AppRun.start(new Intent(extras).setClass(RuntimeEnvironment.getApplication(), screen));
    }

    /**
     * Pops the oldest started intent not yet read, or gives null when nothing was started; the
     * player test relies on that null.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Idles first so the list has laid out its rows; a 100000-pixel scroll then reaches the last
     * row of any list built here, which is where a next page is requested.
     */
    private static void scrollToEnd(RecyclerView list) {
        AppRun.idle(100);
        list.scrollBy(0, 100_000);
    }

    /**
     * Lets the list lay out, and any page request that this starts finish.
     */
    private static void settle(BaseScreen screen) {
        AppRun.idle(100);
        // Reads the screen's first task, so it expects getTasks() to hold at least one.
        AppRun.waitFor("paging to stop", () -> !screen.isTaskRunning(screen.getTasks().get(0)));
    }

    /**
     * Ids in menu order, so tests can compare the exact sequence of offered actions.
     */
    private static List<Integer> actions(SpeedDialView menu) {
        List<Integer> ids = new ArrayList<>();
        for (SpeedDialActionItem item : menu.getActionItems()) {
            ids.add(item.getId());
        }
        return ids;
    }

    /**
     * Finds the speed-dial child view bound to that action id and clicks its button. It fails with
     * an AssertionError when none matches, e.g. while the menu still offers save rather than
     * delete.
     */
    private static void choose(SpeedDialView menu, int action) {
        for (int i = 0; i < menu.getChildCount(); i++) {
            View child = menu.getChildAt(i);
            if (child instanceof FabWithLabelView && ((FabWithLabelView) child).getSpeedDialActionItem().getId() == action) {
                ((FabWithLabelView) child).getFab().performClick();
                return;
            }
        }
        throw new AssertionError("no action " + action);
    }

    /**
     * Two comments belong to v1 and one to v2, so exactly two shown rows prove comments are
     * filtered by video. Channel UC1 is present for the save-channel test. The wait on non-empty
     * speed-dial actions marks the video as loaded.
     */
    private static VideoDetailsScreen details() throws Exception {
        AppRun.youtube(new YouTubeData().video("v1", "UC1", "Pasta", "Tomato pasta").channel("UC1", "Cooking")
                .comment("v1", "Ana", "So <b>good</b>").comment("v1", "Dan", "Dried basil?").comment("v2", "Eve", "Other video").toString());
        VideoDetailsScreen screen = open(VideoDetailsScreen.class, DETAILS);
        AppRun.waitFor("the video", () -> !((SpeedDialView) screen.findViewById(R.id.options_fab_button)).getActionItems().isEmpty());
        return screen;
    }

    /**
     * The data holds 28 cooking videos and 3 guitar videos, one of them hidden, so 30 can be
     * shown.
     */
    @Test
    public void searchListsTheFirstPagePagesOnScrollAndSearchesTypedWords() throws Exception {
        YouTubeData data = new YouTubeData();
        for (int i = 0; i < 28; i++) {
            data.video("cook" + i, "UC1", "Cooking show " + i, "Recipes");
        }
        data.video("guitar1", "UC2", "Guitar lesson", "Chords").video("guitar2", "UC2", "Night set", "Quiet guitar music")
                .video("guitar3", "UC2", "Guitar demo", "Private").hidden();
        AppRun.youtube(data.toString());
        SearchScreen search = Robolectric.buildActivity(SearchScreen.class).setup().get();
        RecyclerView list = search.findViewById(R.id.recycler_view);
        AppRun.waitFor("the first page", () -> list.getAdapter() != null);
        // First page size.
        assertEquals(25, list.getAdapter().getItemCount());

        scrollToEnd(list);
        // 25 + 5 rows: the 31 videos minus the hidden guitar3.
        AppRun.waitFor("the second page", () -> list.getAdapter().getItemCount() == 30);
        scrollToEnd(list);
        // A further scroll at the end must not grow the list, so after idling the count stays 30.
        AppRun.idle(500);
        assertEquals(30, list.getAdapter().getItemCount());

        AppCompatEditText input = search.findViewById(R.id.search_input);
        input.setText("guitar");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // guitar1's title and guitar2's description contain the word in differing case; guitar3's
        // title does too, but it is hidden, hence 2.
        AppRun.waitFor("the search", () -> list.getAdapter().getItemCount() == 2);
        // Lets any page request started by the new rows' layout finish before the rows are read.
        settle(search);
        assertEquals(Arrays.asList("Guitar lesson", "Night set"), AppRun.rows(list, R.id.item_name));

        // Row 1 is "Night set", so the started intent must carry guitar2.
        AppRun.row(list, 1).performClick();
        Intent opened = nextStarted();
        assertEquals(VideoDetailsScreen.class.getName(), opened.getComponent().getClassName());
        assertEquals("guitar2", opened.getStringExtra("VIDEO_ID"));
    }

    @Test
    public void videoDetailsListTheVideosCommentsAndOffersToSave() throws Exception {
        VideoDetailsScreen screen = details();
        LinearLayout comments = screen.findViewById(R.id.container_comments);
        AppRun.waitFor("the comments", () -> comments.getChildCount() == 2);
        assertEquals("Ana", ((TextView) comments.getChildAt(0).findViewById(R.id.user_name)).getText().toString());
        // The stored text "So <b>good</b>" must appear with its tags rendered away, not shown
        // literally.
        assertEquals("So good", ((TextView) comments.getChildAt(0).findViewById(R.id.comment)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.no_data).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.progress_load).getVisibility());
        assertEquals("Pasta", screen.getSupportActionBar().getTitle());
        // Nothing is saved yet, so the menu offers save for both the video and the channel.
        assertEquals(Arrays.asList(R.id.action_play_video, R.id.action_save_video, R.id.action_save_channel),
                actions(screen.findViewById(R.id.options_fab_button)));
    }

    @Test
    public void aSavedVideoIsStoredThenOfferedForDeletion() throws Exception {
        VideoDetailsScreen screen = details();
        SpeedDialView menu = screen.findViewById(R.id.options_fab_button);
        // Each choice opens a confirmation dialog, and only its OK button performs the save or
        // delete.
        choose(menu, R.id.action_save_video);
        AppRun.pressDialogButton(screen.getString(R.string.button_ok));
        assertTrue(VideosTable.getInstance().hasVideoById("v1"));
        // Waited for rather than asserted at once; the toast quotes the video title.
        AppRun.waitFor("the menu to offer delete", () -> actions(menu).contains(R.id.action_delete_video));
        assertEquals("\"Pasta\" was saved to your favourite videos", AppRun.toastText());

        choose(menu, R.id.action_delete_video);
        AppRun.pressDialogButton(screen.getString(R.string.button_ok));
        assertEquals(0, VideosTable.getInstance().getVideosCount());
        // After deletion the menu must swap back from delete to save.
        AppRun.waitFor("the menu to offer save", () -> actions(menu).contains(R.id.action_save_video));
    }

    @Test
    public void aSavedChannelIsFetchedStoredThenDeleted() throws Exception {
        VideoDetailsScreen screen = details();
        SpeedDialView menu = screen.findViewById(R.id.options_fab_button);
        choose(menu, R.id.action_save_channel);
        AppRun.pressDialogButton(screen.getString(R.string.button_ok));
        // Saving the channel looks up UC1 in the loaded data, and the test waits until the table
        // holds it; "Cooking" comes from channel("UC1", "Cooking") in details().
        AppRun.waitFor("the channel to be stored", () -> ChannelsTable.getInstance().hasChannelById("UC1"));
        Channel stored = ChannelsTable.getInstance().getChannelById("UC1");
        assertEquals("Cooking", stored.getSnippet().getTitle());
        // Checks that updateChannel writes a changed title back to the stored row.
        stored.getSnippet().setTitle("Cooking daily");
        ChannelsTable.getInstance().updateChannel(stored);
        assertEquals("Cooking daily", ChannelsTable.getInstance().getChannelById("UC1").getSnippet().getTitle());
        AppRun.waitFor("the menu to offer delete", () -> actions(menu).contains(R.id.action_delete_channel));

        choose(menu, R.id.action_delete_channel);
        AppRun.pressDialogButton(screen.getString(R.string.button_ok));
        assertEquals(0, ChannelsTable.getInstance().getChannelsCount());
    }

    @Test
    public void playOpensThePlayerWithTheVideoId() throws Exception {
        VideoDetailsScreen screen = details();
        screen.findViewById(R.id.play_button).performClick();
        Intent play = nextStarted();
        assertEquals(VideoPlayScreen.class.getName(), play.getComponent().getClassName());
        assertEquals("v1", play.getStringExtra("VIDEO_ID"));
        // Starting the player from the captured intent must give it a player view.
        VideoPlayScreen player = AppRun.start(play);
        assertTrue(player.getYouTubePlayerView() != null);

        // The play intent was already popped, so a null here shows that an empty id starts
        // nothing.
        VideoPlayScreen.openScreen(screen, "");
        assertNull(nextStarted());
    }

    @Test
    public void channelPlaylistsPageOnScrollAndOpenTheirVideos() throws Exception {
        // 30 listed playlists of UC1, plus a hidden one of UC1 and one of UC2 that must both stay
        // out of the list.
        YouTubeData data = new YouTubeData();
        for (int i = 0; i < 30; i++) {
            data.playlist("PL" + i, "UC1", "List " + i);
        }
        AppRun.youtube(data.playlist("PLhidden", "UC1", "Private").hidden().playlist("PLother", "UC2", "Other").toString());
        PlayListScreen screen = open(PlayListScreen.class, new Intent().putExtra("EXTRA_CHANNEL_ID", "UC1")
                .putExtra("EXTRA_CHANNEL_TITLE", "Cooking"));
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        AppRun.waitFor("the first page", () -> list.getAdapter() != null);
        assertEquals(25, list.getAdapter().getItemCount());
        scrollToEnd(list);
        AppRun.waitFor("the second page", () -> list.getAdapter().getItemCount() == 30);
        scrollToEnd(list);
        settle(screen);
        assertEquals(30, list.getAdapter().getItemCount());

        // Rows keep the data's order, so row 27 is PL27 and its title "List 27" is passed on.
        AppRun.row(list, 27).performClick();
        Intent opened = nextStarted();
        assertEquals(PlayListVideosScreen.class.getName(), opened.getComponent().getClassName());
        assertEquals("PL27", opened.getStringExtra("EXTRA_PLAYLIST_ID"));
        assertEquals("List 27", opened.getStringExtra("EXTRA_PLAYLIST_TITLE"));
    }

    @Test
    public void aPlaylistWithoutSnippetGetsTheSquarePlaceholderAndOpens() throws Exception {
        // Empty data leaves the list empty, and the test then feeds the adapter a playlist holding
        // only an id.
        AppRun.youtube(new YouTubeData().toString());
        PlayListScreen screen = open(PlayListScreen.class, new Intent().putExtra("EXTRA_CHANNEL_ID", "UC1"));
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        AppRun.waitFor("the empty list", () -> list.getAdapter() != null);
        ((PlayListAdapter) list.getAdapter()).onUpdate(Collections.singletonList(new Playlist().setId("PL1")));
        Glide.get(screen).clearMemory();
        View row = AppRun.row(list, 0);
        ImageView thumb = row.findViewById(R.id.item_thumb);
        // Robolectric's drawable shadow reports the resource the image was made from, here the
        // square default placeholder.
        assertEquals(R.drawable.default_placeholder, shadowOf(thumb.getDrawable()).getCreatedFromResId());

        row.performClick();
        // A row with no snippet still opens its playlist by id.
        assertEquals("PL1", nextStarted().getStringExtra("EXTRA_PLAYLIST_ID"));
    }

    @Test
    public void playlistVideosAreListedAndOpenTheirDetails() throws Exception {
        // PL1 holds v1, v2 and a hidden v4, while v3 belongs to PL2, so only "Pasta" and "Bread"
        // are expected.
        AppRun.youtube(new YouTubeData().playlistItem("PL1", "v1", "Pasta").playlistItem("PL1", "v2", "Bread")
                .playlistItem("PL1", "v4", "Private").hidden().playlistItem("PL2", "v3", "Other").toString());
        PlayListVideosScreen screen = open(PlayListVideosScreen.class, new Intent().putExtra("EXTRA_PLAYLIST_ID", "PL1"));
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        AppRun.waitFor("the videos", () -> list.getAdapter() != null);
        settle(screen);
        assertEquals(Arrays.asList("Pasta", "Bread"), AppRun.rows(list, R.id.item_name));

        AppRun.row(list, 1).performClick();
        Intent opened = nextStarted();
        assertEquals(VideoDetailsScreen.class.getName(), opened.getComponent().getClassName());
        assertEquals("v2", opened.getStringExtra("VIDEO_ID"));
    }

    @Test
    public void aBadRequestReachesOnFailureWithTheServersError() throws Exception {
        AppRun.youtube(new YouTubeData().toString());
        // A one-element array lets the anonymous callback store the error where the test thread
        // can read it, since captured locals must be effectively final.
        final ProcessErrorResponse[] failure = new ProcessErrorResponse[1];
        // Built with null as its first argument, the task is expected to fail with code 400 and
        // the server's message passed to onFailure unchanged.
        new YoutubeVideoTask(null, new UICallback<Video>() {
            public void onLoadStart() {
            }

            public void onLoadDone() {
            }

            public void onSuccess(Video data) {
            }

            public void onFailure(ProcessErrorResponse error) {
                failure[0] = error;
            }
        }).startTask();
        AppRun.waitFor("the failure", () -> failure[0] != null);
        assertEquals(400, failure[0].getErrorCode());
        assertEquals("No filter selected. Expected: id", failure[0].getErrorMessage());
    }
}
