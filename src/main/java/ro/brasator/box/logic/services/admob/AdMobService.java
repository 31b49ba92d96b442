/*
 * Shows and loads a banner only while the stored ads-pack flag is false, and hides it otherwise.
 * The single instance is created lazily through the Loader holder.
 */
package ro.brasator.box.logic.services.admob;

import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import ro.brasator.box.logic.preferences.AppPreferences;

/**
 * Loads the ad banners, unless the remove ads pack was bought.
 */
public class AdMobService {

    public static AdMobService getInstance() {
        return Loader.INSTANCE;
    }

    public void loadBanner(AdView adView) {
        if (adView != null) {
            // The flag is read on every call, so a purchase takes effect on the next banner load.
            if (AppPreferences.getInstance().hasAdsPackBought()) {
                adView.setVisibility(View.GONE);
            } else {
                adView.setVisibility(View.VISIBLE);
                adView.loadAd(new AdRequest.Builder().build());
            }
        }
    }

    private static class Loader {
        static volatile AdMobService INSTANCE = new AdMobService();
    }
}
