/*
 * Tests the app's start from its launcher. Before each test, favourites are cleared, JSON built by
 * YouTubeData with one video v1 and one channel UC1 is passed to AppRun.youtube, and matching
 * Firestore documents v1 and UC1 are written. Each test then launches, follows the splash to the
 * main screen, and checks the stored favourites and the first-run flag.
 */
package ro.brasator.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ro.brasator.box.gui.screens.main.MainScreen;
import ro.brasator.box.gui.screens.splash.SplashScreen;
import ro.brasator.box.logic.database.ChannelsTable;
import ro.brasator.box.logic.database.VideosTable;
import ro.brasator.box.logic.preferences.AppPreferences;

/**
 * The app from its launcher: the splash, Firestore and the first-run favourites.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void defaultFavourites() throws Exception {
        AppRun.clearFavourites();
        AppRun.youtube(new YouTubeData().video("v1", "UC1", "Pasta", "Tomato").channel("UC1", "Cooking").toString());
        FirebaseFirestore.getInstance().collection("videos").document("v1").set(Collections.emptyMap());
        FirebaseFirestore.getInstance().collection("channels").document("UC1").set(Collections.emptyMap());
    }

    @Test
    public void theSplashOpensTheMainScreenAndFinishes() {
        Activity splash = AppRun.launch();
        // launch returns the launcher activity, which must be the splash. The splash must then
        // hand over to MainScreen and finish.
        assertTrue(splash instanceof SplashScreen);
        Activity main = AppRun.follow();
        assertTrue(main instanceof MainScreen);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theFirstRunStoresTheFirestoreFavouritesOnce() {
        AppRun.launch();
        MainScreen main = AppRun.follow();
        // One document per collection was seeded, so exactly one row per table is expected, after
        // which the first-run flag is cleared.
        AppRun.waitFor("the favourites", () -> VideosTable.getInstance().getVideosCount() == 1
                && ChannelsTable.getInstance().getChannelsCount() == 1);
        assertFalse(AppPreferences.getInstance().getFirstRun());
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // The adapter is checked for null before its count, so the condition does not throw while
        // the tab is still loading.
        AppRun.waitFor("the reloaded videos tab", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("Pasta", AppRun.rows(list, R.id.item_name).get(0));
    }

    @Test
    public void offlineTheFirstRunWaitsForTheNextStart() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline, the first run stores nothing, and after 1000 ms of idle time the first-run flag
        // is still set for the next start.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AppRun.launch();
        AppRun.follow();
        AppRun.idle(1000);
        assertTrue(AppPreferences.getInstance().getFirstRun());
        assertEquals(0, VideosTable.getInstance().getVideosCount());
    }
}
