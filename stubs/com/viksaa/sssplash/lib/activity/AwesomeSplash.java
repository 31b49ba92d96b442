/*
 * Stand-in for the splash library's activity (not served here): shows the configured background
 * colour, logo and title, plays the logo's and then the title's animation for their durations,
 * then calls animationsFinished().
 */
package com.viksaa.sssplash.lib.activity;

import android.animation.Animator;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.viksaa.sssplash.lib.model.ConfigSplash;

/**
 * Builds a plain centred layout in code and waits out the reveal duration on a background already
 * shown in full, where the library animates a circular reveal of the background from the
 * configured origin.
 */
public abstract class AwesomeSplash extends AppCompatActivity {

    public abstract void initSplash(ConfigSplash configSplash);

    public abstract void animationsFinished();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ConfigSplash config = new ConfigSplash();
        initSplash(config);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(ContextCompat.getColor(this, config.getBackgroundColor()));
        final ImageView logo = new ImageView(this);
        logo.setImageResource(config.getLogoSplash());
        final TextView title = new TextView(this);
        title.setText(config.getTitleSplash());
        title.setTextSize(config.getTitleTextSize());
        root.addView(logo);
        root.addView(title);
        setContentView(root);

        // The background shows for the reveal duration, then the logo plays, then the title.
        play(config.getAnimLogoSplashTechnique(), config.getAnimCircularRevealDuration(),
                config.getAnimLogoSplashDuration(), logo, new Runnable() {
                    @Override
                    public void run() {
                        play(config.getAnimTitleTechnique(), 0, config.getAnimTitleDuration(), title,
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        animationsFinished();
                                    }
                                });
                    }
                });
    }

    private void play(Techniques technique, long delay, long duration, View view, final Runnable then) {
        YoYo.with(technique).delay(delay).duration(duration).onEnd(new YoYo.AnimatorCallback() {
            @Override
            public void call(Animator animator) {
                then.run();
            }
        }).playOn(view);
    }
}
