/*
 * Stand-in for the splash library's configuration (not served here): the settings SplashScreen
 * gives to AwesomeSplash.
 */
package com.viksaa.sssplash.lib.model;

import com.daimajia.androidanimations.library.Techniques;

/**
 * Keeps each setting exactly as given, with no checks, for AwesomeSplash to read back.
 */
public class ConfigSplash {
    int backgroundColor;
    int animCircularRevealDuration;
    int logoSplash;
    int animLogoSplashDuration;
    Techniques animLogoSplashTechnique;
    String titleSplash = "";
    float titleTextSize;
    int animTitleDuration;
    Techniques animTitleTechnique;

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int colorResource) {
        backgroundColor = colorResource;
    }

    public int getAnimCircularRevealDuration() {
        return animCircularRevealDuration;
    }

    public void setAnimCircularRevealDuration(int duration) {
        animCircularRevealDuration = duration;
    }

    /**
     * The stand-in reveals the background all at once, so the reveal's origin is not kept.
     */
    public void setRevealFlagX(int flag) {
    }

    /**
     * Ignored like the X flag, whereas the library uses both flags to place the reveal's origin.
     */
    public void setRevealFlagY(int flag) {
    }

    public int getLogoSplash() {
        return logoSplash;
    }

    public void setLogoSplash(int drawableResource) {
        logoSplash = drawableResource;
    }

    public int getAnimLogoSplashDuration() {
        return animLogoSplashDuration;
    }

    public void setAnimLogoSplashDuration(int duration) {
        animLogoSplashDuration = duration;
    }

    public Techniques getAnimLogoSplashTechnique() {
        return animLogoSplashTechnique;
    }

    public void setAnimLogoSplashTechnique(Techniques technique) {
        animLogoSplashTechnique = technique;
    }

    public String getTitleSplash() {
        return titleSplash;
    }

    public void setTitleSplash(String title) {
        titleSplash = title;
    }

    public float getTitleTextSize() {
        return titleTextSize;
    }

    public void setTitleTextSize(float size) {
        titleTextSize = size;
    }

    public int getAnimTitleDuration() {
        return animTitleDuration;
    }

    public void setAnimTitleDuration(int duration) {
        animTitleDuration = duration;
    }

    public Techniques getAnimTitleTechnique() {
        return animTitleTechnique;
    }

    public void setAnimTitleTechnique(Techniques technique) {
        animTitleTechnique = technique;
    }
}
