/*
 * Tests the app's single bottom dialog and the More tab on top of the main screen. Each test opens
 * the screen with AppRun.mainScreen and triggers a dialog or a tab switch. It then checks the
 * dialog that AppDialogs holds, the texts found in the views, or the intent Robolectric recorded.
 */
package ro.brasator.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ro.brasator.box.gui.dialogs.AppDialogs;
import ro.brasator.box.gui.screens.main.MainScreen;
import ro.brasator.box.logic.center.VideoCenter;
import ro.brasator.box.logic.database.VideosTable;
import ro.brasator.box.utils.connection.AppConnection;

/**
 * The bottom dialogs over the top screen, and the About card of the More tab.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsAndAboutTest {

    @Test
    public void offlineTheConnectionDialogShowsAndItsOkClosesTheApp() {
        MainScreen main = AppRun.mainScreen();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, ConnectivityManager reports the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        // hasConnection(true) both returns false and, as the assertions after it show, adds the
        // bottom dialog with the connection-down title.
        assertFalse(AppConnection.hasConnection(true));
        // The dialog is checked only after 100 ms of idle time, so its queued fragment addition
        // has run.
        AppRun.idle(100);
        assertTrue(AppDialogs.getInstance().getBottomDialog().isAdded());
        assertNotNull(AppRun.findByText(AppDialogs.getInstance().getBottomDialog().getView(), main.getString(R.string.conn_down_title)));
        AppRun.pressDialogButton(main.getString(R.string.button_ok));
        // Pressing OK in that dialog finishes the main screen, which is the app's only activity
        // here.
        assertTrue(main.isFinishing());
    }

    @Test
    public void cancelLeavesTheFavouritesAndClosesTheDialog() {
        // Favourites are cleared first, so the absence of v1 checked below comes from Cancel and
        // not from an earlier test.
        AppRun.clearFavourites();
        AppRun.mainScreen();
        VideoCenter.addToFavoritesDialog(AppRun.video("v1", "UC1", "Pasta", 1));
        AppRun.pressDialogButton(RuntimeEnvironment.getApplication().getString(R.string.button_cancel));
        assertFalse(VideosTable.getInstance().hasVideoById("v1"));
        // Cancel both stores nothing and removes the dialog fragment.
        assertFalse(AppDialogs.getInstance().getBottomDialog().isAdded());
    }

    @Test
    public void theMoreTabShowsTheAboutCardAndShares() {
        MainScreen main = AppRun.mainScreen();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_bottom_more);
        AppRun.idle(100);
        // The About card must show the texts "Box" and "1.0" somewhere inside more_content.
        assertNotNull(AppRun.findByText(main.findViewById(R.id.more_content), "Box"));
        assertNotNull(AppRun.findByText(main.findViewById(R.id.more_content), "1.0"));

        AppRun.findByText(main.findViewById(R.id.more_content), "Share").performClick();
        // getNextStartedActivity returns the intent the Share click started: a plain ACTION_SEND
        // carrying the store link as its text.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=ro.brasator.box_free", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
