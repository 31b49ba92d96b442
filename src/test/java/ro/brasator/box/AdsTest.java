/*
 * Checks under Robolectric how the main screen's bottom menu and ad banner follow the stored
 * remove-ads flag. Unpaid, the remove-ads item stays, tapping it produces an error log from
 * MainScreen, and every tab shows a banner. Paid, the item is gone and the banner is hidden.
 */
package ro.brasator.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import ro.brasator.box.gui.screens.main.MainScreen;
import ro.brasator.box.logic.preferences.AppPreferences;

/**
 * The remove ads pack and the banners. No store runs here, so it answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void unpaidTheRemoveAdsItemStaysAndItsPurchaseIsRefused() {
        MainScreen main = AppRun.mainScreen();
        BottomNavigationView menu = main.findViewById(R.id.bottom_navigation);
        assertNotNull(menu.getMenu().findItem(R.id.nav_remove_ads));
        // The logs are cleared so that only what the tap produces is scanned below.
        ShadowLog.clear();

        assertTrue(menu.getMenu().performIdentifierAction(R.id.nav_remove_ads, 0));
        // One second of looper time lets the purchase attempt run and fail before the logs are
        // read.
        AppRun.idle(1000);
        boolean refused = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Tag and message are joined so that a mention of MainScreen in either one counts as
            // the refusal.
            refused |= item.type == Log.ERROR && (item.tag + item.msg).contains("MainScreen");
        }
        assertTrue(refused);
        assertFalse(AppPreferences.getInstance().hasAdsPackBought());
        // After the refusal the videos tab stays selected rather than the item that was tapped.
        assertTrue(menu.getMenu().findItem(R.id.nav_bottom_videos).isChecked());
        assertNotNull(menu.getMenu().findItem(R.id.nav_remove_ads));
    }

    @Test
    public void aBoughtPackRemovesTheItemAndTheBanners() {
        // The flag is stored before the screen is built, so the screen starts in the paid state.
        AppPreferences.getInstance().setAdsPackBought(true);
        MainScreen main = AppRun.mainScreen();
        BottomNavigationView menu = main.findViewById(R.id.bottom_navigation);
        assertNull(menu.getMenu().findItem(R.id.nav_remove_ads));
        assertTrue(menu.getMenu().findItem(R.id.nav_bottom_videos).isChecked());
        assertEquals(View.GONE, main.findViewById(R.id.ad_view_banner).getVisibility());
        menu.setSelectedItemId(R.id.nav_bottom_more);
        AppRun.idle(100);
        // The banner stays hidden after switching tabs too, not only on the first tab.
        assertEquals(View.GONE, main.findViewById(R.id.ad_view_banner).getVisibility());
    }

    @Test
    public void unpaidTheTabsLoadTheirBanners() {
        MainScreen main = AppRun.mainScreen();
        BottomNavigationView menu = main.findViewById(R.id.bottom_navigation);
        for (int tab : new int[]{R.id.nav_bottom_videos, R.id.nav_bottom_channels, R.id.nav_bottom_more}) {
            menu.setSelectedItemId(tab);
            AppRun.idle(100);
            AdView banner = main.findViewById(R.id.ad_view_banner);
            assertEquals(View.VISIBLE, banner.getVisibility());
            assertEquals("Ad", banner.getText().toString());
        }
    }
}
