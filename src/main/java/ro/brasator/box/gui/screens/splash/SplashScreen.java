/*
 * Shows an animated splash using the AwesomeSplash library, then opens the main screen once
 * Firestore is ready. The library calls initSplash first to set colours, the circular reveal, the
 * logo animation and the title. It calls animationsFinished after the animations end. Navigation
 * waits on the Firestore initialise callback, so the splash stays up until that callback reports
 * success.
 */
package ro.brasator.box.gui.screens.splash;

import com.blankj.utilcode.util.LogUtils;
import com.daimajia.androidanimations.library.Techniques;
import com.viksaa.sssplash.lib.activity.AwesomeSplash;
import com.viksaa.sssplash.lib.model.ConfigSplash;

import ro.brasator.box.AppApplication;
import ro.brasator.box.R;
import ro.brasator.box.gui.screens.main.MainScreen;
import ro.brasator.box.logic.base.BaseFunctions;
import ro.brasator.box.logic.services.firestore.FireStoreService;
import ro.brasator.box.utils.general.AppUtils;

public class SplashScreen extends AwesomeSplash {

    @Override
    public void initSplash(ConfigSplash configSplash) {
        configSplash.setBackgroundColor(R.color.colorPrimary);
        configSplash.setAnimCircularRevealDuration(400);
        configSplash.setRevealFlagX(4);
        configSplash.setRevealFlagY(2);

        //LOGO CONFIGS
        configSplash.setLogoSplash(R.drawable.splash_screen_logo);
        configSplash.setAnimLogoSplashDuration(700);
        configSplash.setAnimLogoSplashTechnique(Techniques.BounceInUp);

        //TEXT CONFIGS
        configSplash.setTitleSplash("");
        configSplash.setTitleTextSize(60f);
        // The later setAnimTitleDuration call replaces this value, so the title animation runs
        // with a duration of 0.
        configSplash.setAnimTitleDuration(2000);
        configSplash.setAnimTitleDuration(0);
        configSplash.setAnimTitleTechnique(Techniques.FlipInX);

        AppUtils.printHashKey(AppApplication.getContext());
    }

    @Override
    public void animationsFinished() {
        // All navigation waits for this callback, so the main screen opens only after Firestore
        // has initialised.
        FireStoreService.getInstance().initialize(new FireStoreService.OnInitializeCallback() {
            @Override
            public void onSuccess() {
                // Default entries are created before the main screen opens, so that screen finds
                // them already in place.
                BaseFunctions.getInstance().firstRunDefaultEntries();
                MainScreen.openScreen(SplashScreen.this);
                // Finishing removes the splash from the back stack, so Back from the main screen
                // does not return here.
                finish();
            }

            @Override
            public void onFailed(Exception e) {
                // On failure the error is only logged; the app does not move on and the splash
                // stays shown.
                LogUtils.i(e);
            }
        });
    }
}
