/*
 * Wraps the default EventBus in a lazily created singleton. It posts events on the main thread and
 * tracks registration through AppBusListener's flag.
 */
package ro.brasator.box.logic.bus;

import android.os.Handler;

import com.blankj.utilcode.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

import ro.brasator.box.AppApplication;

public class AppBusProvider {

    /**
     * Set from EventBus.getDefault() when the single instance is constructed.
     */
    private static EventBus bus;

    private AppBusProvider() {
        bus = EventBus.getDefault();
    }

    public static AppBusProvider getInstance() {
        return Loader.INSTANCE;
    }

    private static class Loader {
        static volatile AppBusProvider INSTANCE = new AppBusProvider();
    }


    public void postObject(final Object object) {

        // Posting through a main-looper Handler means subscribers run on the UI thread after the
        // current message, even when postObject is called from a background thread.
        Handler handler = new Handler(AppApplication.getInstance().getMainLooper());

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (object != null)
                    bus.post(object);
            }
        });
    }


    public void registerBus(AppBusListener busListener) {
        try {
            // The flag turns repeated register or unregister calls into no-ops; exceptions from
            // EventBus are logged and the flag is left unchanged.
            if (busListener != null && !busListener.isRegistered()) {
                bus.register(busListener);

                busListener.setIsRegistered(true);
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    public void unregisterBus(AppBusListener busListener) {
        try {
            if (busListener != null && busListener.isRegistered()) {
                bus.unregister(busListener);

                busListener.setIsRegistered(false);
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }
}
