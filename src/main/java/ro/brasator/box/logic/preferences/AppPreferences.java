/*
 * Reads and writes two boolean flags in the private shared-preferences file named by
 * PREFS_NAME_GENERAL, through the application context from AppApplication. Callers reach one
 * instance through getInstance. Each setter saves with apply, which writes asynchronously. Each
 * getter returns a fixed default when its key was never stored.
 */
package ro.brasator.box.logic.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import ro.brasator.box.AppApplication;
import ro.brasator.box.logic.preferences.base.AppBasePreferences;

public class AppPreferences extends AppBasePreferences {


    /**
     * A holder class, so the instance is created when getInstance first touches Loader, not when
     * AppPreferences itself is loaded.
     */
    private static class Loader {
        static volatile AppPreferences INSTANCE = new AppPreferences();
    }

    public static synchronized AppPreferences getInstance() {
        return Loader.INSTANCE;
    }

    public void setFirstRun(boolean firstRun) {
        SharedPreferences prefs = AppApplication.getContext().getSharedPreferences(PREFS_NAME_GENERAL, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(FIRST_RUN, firstRun);
        editor.apply();
    }

    public boolean getFirstRun() {
        // Defaults to true, so with no FIRST_RUN key stored this reads as a first run until
        // setFirstRun(false) has been saved.
        boolean myBoolean = true;
        SharedPreferences prefs = AppApplication.getContext().getSharedPreferences(PREFS_NAME_GENERAL, Context.MODE_PRIVATE);
        if (prefs != null) {
            myBoolean = prefs.getBoolean(FIRST_RUN, true);
        }
        return myBoolean;
    }

    public void setAdsPackBought(boolean b) {
        SharedPreferences prefs = AppApplication.getContext().getSharedPreferences(PREFS_NAME_GENERAL, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(ADS_PACK_WAS_BOUGHT, b);
        editor.apply();
    }


    public boolean hasAdsPackBought() {
        // Defaults to false, so the pack counts as not bought unless setAdsPackBought(true) was
        // stored earlier.
        boolean myBoolean = false;
        SharedPreferences prefs = AppApplication.getContext().getSharedPreferences(PREFS_NAME_GENERAL, Context.MODE_PRIVATE);
        if (prefs != null) {
            myBoolean = prefs.getBoolean(ADS_PACK_WAS_BOUGHT, false);
        }
        return myBoolean;
    }
}
