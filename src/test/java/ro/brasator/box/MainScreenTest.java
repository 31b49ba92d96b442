/*
 * Tests MainScreen's tabs, back handling and favourites lists. Before each test the favourites are
 * cleared, so every row comes from the entries that test writes to VideosTable or ChannelsTable.
 * Tests read the fragment in navigation_content through content(), the list rows through
 * AppRun.rows, and the screen a row click opens through Robolectric's record of started
 * activities.
 */
package ro.brasator.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ro.brasator.box.gui.fragments.channels.ChannelsFragment;
import ro.brasator.box.gui.fragments.favorites.VideosFragment;
import ro.brasator.box.gui.screens.main.MainScreen;
import ro.brasator.box.gui.screens.youtube.details.VideoDetailsScreen;
import ro.brasator.box.gui.screens.youtube.playlist.PlayListScreen;
import ro.brasator.box.logic.bus.AppBusProvider;
import ro.brasator.box.logic.database.ChannelsTable;
import ro.brasator.box.logic.database.VideosTable;
import ro.brasator.box.logic.model.ReloadVideos;

/**
 * The main screen and its favourites tabs, as the app opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void emptyFavourites() {
        AppRun.clearFavourites();
    }

    /**
     * Returns whatever fragment currently fills the navigation_content container, which a tab
     * switch replaces.
     */
    private static Fragment content(MainScreen main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.navigation_content);
    }

    @Test
    public void tabsReplaceTheContentAndReselectingKeepsIt() {
        MainScreen main = AppRun.mainScreen();
        BottomNavigationView menu = main.findViewById(R.id.bottom_navigation);
        Fragment videos = content(main);
        assertTrue(videos instanceof VideosFragment);

        // Reselecting the current tab must keep the same fragment instance, not build a new one.
        menu.setSelectedItemId(R.id.nav_bottom_videos);
        AppRun.idle(100);
        assertSame(videos, content(main));

        menu.setSelectedItemId(R.id.nav_bottom_channels);
        AppRun.idle(100);
        assertTrue(content(main) instanceof ChannelsFragment);
        assertTrue(menu.getMenu().findItem(R.id.nav_bottom_channels).isChecked());
        // Child 0 of the navigation view is its menu view, whose item views follow menu order: 0
        // is videos and 1 is channels.
        BottomNavigationMenuView items = (BottomNavigationMenuView) menu.getChildAt(0);
        // The active item shows its large label and an inactive item shows its small label, so
        // each color is read from the label that is visible.
        TextView channelsLabel = ((BottomNavigationItemView) items.getChildAt(1)).findViewById(com.google.android.material.R.id.navigation_bar_item_large_label_view);
        TextView videosLabel = ((BottomNavigationItemView) items.getChildAt(0)).findViewById(com.google.android.material.R.id.navigation_bar_item_small_label_view);
        assertEquals(ContextCompat.getColor(main, R.color.bottom_view_selected_txt_color), channelsLabel.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(main, R.color.bottom_view_un_selected_txt_color), videosLabel.getCurrentTextColor());
    }

    @Test
    public void backOnceWarnsAndTwiceCloses() {
        MainScreen main = AppRun.mainScreen();
        // The first back press only shows the general_close_app toast, read after 100 ms of idle
        // time. The second press finishes the screen.
        main.onBackPressed();
        AppRun.idle(100);
        assertEquals(main.getString(R.string.general_close_app), AppRun.toastText());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void storedVideosAreListedReloadedAndOpened() {
        // View counts of 15230 and 7 are expected back as "15,230" and "7", formatted with
        // grouping commas.
        VideosTable.getInstance().createVideoEntry(AppRun.video("v1", "c1", "First", 15230));
        VideosTable.getInstance().createVideoEntry(AppRun.video("v2", "c1", "Second", 7));
        MainScreen main = AppRun.mainScreen();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        AppRun.waitFor("the videos", () -> list.getAdapter() != null);
        assertEquals(Arrays.asList("First", "Second"), AppRun.rows(list, R.id.item_name));
        assertEquals(Arrays.asList("15,230", "7"), AppRun.rows(list, R.id.item_views_value));
        assertEquals(View.GONE, main.findViewById(R.id.no_data).getVisibility());

        // Storing v3 alone does not change the list; the posted ReloadVideos makes the tab read
        // the table again, giving 3 rows.
        VideosTable.getInstance().createVideoEntry(AppRun.video("v3", "c1", "Third", 1));
        AppBusProvider.getInstance().postObject(new ReloadVideos());
        AppRun.waitFor("the reload", () -> list.getAdapter().getItemCount() == 3);

        // Row 1 is the second listed video, v2 "Second", so the details intent must carry that ID
        // and name.
        AppRun.row(list, 1).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoDetailsScreen.class.getName(), opened.getComponent().getClassName());
        assertEquals("v2", opened.getStringExtra("VIDEO_ID"));
        assertEquals("Second", opened.getStringExtra("EXTRA_VIDEO_NAME"));
    }

    @Test
    public void noFavouriteVideosShowTheNoDataImage() {
        // With no stored videos, the adapter is still set, the no_data image is shown, and the
        // progress indicator is hidden.
        MainScreen main = AppRun.mainScreen();
        AppRun.waitFor("the empty list", () -> ((RecyclerView) main.findViewById(R.id.recycler_view)).getAdapter() != null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_data).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.progress_load).getVisibility());
    }

    @Test
    public void aStoredChannelOpensItsPlaylists() {
        ChannelsTable.getInstance().createChannelEntry(AppRun.channel("UC1", "Cooking"));
        MainScreen main = AppRun.mainScreen();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_bottom_channels);
        AppRun.idle(100);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        AppRun.waitFor("the channels", () -> list.getAdapter() != null);
        // The single stored channel's row must show its views value as "1,234,567".
        assertEquals(Arrays.asList("1,234,567"), AppRun.rows(list, R.id.item_views_value));

        // Clicking a channel row opens PlayListScreen with that channel's ID and title as extras.
        AppRun.row(list, 0).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayListScreen.class.getName(), opened.getComponent().getClassName());
        assertEquals("UC1", opened.getStringExtra("EXTRA_CHANNEL_ID"));
        assertEquals("Cooking", opened.getStringExtra("EXTRA_CHANNEL_TITLE"));
    }
}
