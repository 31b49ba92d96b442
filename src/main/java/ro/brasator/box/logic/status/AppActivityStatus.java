/*
 * Keeps a weak reference to the most recent BaseScreen activity, so code without a Context can
 * reach the current screen. As an ActivityLifecycleCallbacks singleton, it receives events only
 * after it is registered with the Application. A create, start or resume of a BaseScreen replaces
 * the reference, and getActivity reads it back.
 */
package ro.brasator.box.logic.status;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

import ro.brasator.box.gui.base.activity.BaseScreen;

public class AppActivityStatus implements Application.ActivityLifecycleCallbacks {
    /**
     * This is weak so it does not keep a finished screen alive. Pause, stop and destroy do not
     * clear it, so it lasts until another BaseScreen replaces it or the activity is collected.
     */
    private WeakReference<Activity> activities;

    public static AppActivityStatus getInstance() {
        return Loader.INSTANCE;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        if (activity instanceof BaseScreen) {
            activities = new WeakReference<>(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activity instanceof BaseScreen) {
            activities = new WeakReference<>(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity instanceof BaseScreen) {
            activities = new WeakReference<>(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * This returns null before any BaseScreen has been seen, or once the referenced activity has
     * been garbage collected.
     */
    public AppCompatActivity getActivity() {
        return activities != null ? (AppCompatActivity) this.activities.get() : null;
    }

    /**
     * The holder class creates the instance on the first getInstance call, and the JVM makes that
     * creation happen once.
     */
    private static class Loader {
        static volatile AppActivityStatus INSTANCE = new AppActivityStatus();
    }
}
