package ro.brasator.box;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

import java.util.Collections;

import mobi.obsario.linguist.Language;
import mobi.obsario.linguist.Linguist;
import mobi.obsario.linguist.Options;
import mobi.obsario.linguist.RestartStrategy;
import mobi.obsario.linguist.Translatable;

import org.solovyev.android.checkout.Billing;

import ro.brasator.box.logic.status.AppActivityStatus;
import ro.brasator.box.utils.image.picasso.AppPicassoRequestHandler;

/**
 * Application entry point. Keeps the process-wide helpers: the current screen (through
 * AppActivityStatus), the billing client and the translation library.
 */
public class AppApplication extends Application implements Translatable {

    private static AppApplication instance;
    private Billing billing;
    private Linguist linguist;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(AppActivityStatus.getInstance());
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(this)
                    .addRequestHandler(new AppPicassoRequestHandler())
                    .build());
        } catch (IllegalStateException alreadySet) {
            // A host that creates the application more than once in a process (Robolectric's
            // tests) keeps the first Picasso, which has the same request handler.
        }
        billing = new Billing(this, new Billing.DefaultConfiguration() {
            @Override
            public String getPublicKey() {
                // The store's licence key does not ship with this source: with this placeholder no
                // purchase passes Checkout's signature check.
                return "NO_PUBLIC_KEY";
            }
        });
        linguist = Linguist.init(new Options(this,
                Collections.singletonList(Language.ENGLISH),
                Collections.singletonList(Language.ROMANIAN),
                Language.ENGLISH,
                new RestartStrategy() {
                    @Override
                    public void restart() {
                        AppCompatActivity activity = getCompactActivity();
                        if (activity != null) {
                            activity.recreate();
                        }
                    }
                }));
    }

    public static AppApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    /**
     * The last BaseScreen created, started or resumed; null before the first one.
     */
    public static AppCompatActivity getCompactActivity() {
        return AppActivityStatus.getInstance().getActivity();
    }

    public static PackageManager getAppPackageManager() {
        return instance.getPackageManager();
    }

    public static Billing getBilling() {
        return instance.billing;
    }

    @Override
    public Linguist getLinguist() {
        return linguist;
    }
}
