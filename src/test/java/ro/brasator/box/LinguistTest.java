/*
 * Tests the Linguist translation library as AppApplication wires it in, on a device configured as
 * ro-rRO. Before each test, the application's Linguist is fetched and a listener is installed that
 * appends one word per callback to heard. Tests can then compare the callback sequence as a string
 * such as "[canceled, disabled]". hint opens the main screen and follows it to the hint overlay,
 * and the overlay's three buttons drive the outcomes checked later. Other tests cover the locale
 * wrap chooses, the locale-change broadcast, restart, and the AIDL stub reached both locally and
 * through a proxy.
 */
package ro.brasator.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Binder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mobi.obsario.linguist.ConfigCallback;
import mobi.obsario.linguist.Language;
import mobi.obsario.linguist.Linguist;
import mobi.obsario.linguist.LinguistLanguageReceiver;
import mobi.obsario.linguist.LinguistOverlayActivity;
import mobi.obsario.linguist.R;
import mobi.obsario.linguist.TranslationInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ro.brasator.box.gui.screens.main.MainScreen;

/**
 * The bundled translation library through the app's Linguist, on a device set to Romanian, a
 * language the app translates automatically but does not support.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ro-rRO")
public class LinguistTest {

    /**
     * JUnit makes a new instance for each test method, so heard starts empty in every test.
     */
    private final List<String> heard = new ArrayList<>();
    private Linguist linguist;

    @Before
    public void listen() {
        linguist = Linguist.get(RuntimeEnvironment.getApplication());
        linguist.setListener(new Linguist.TranslationListener() {
            public void onTranslationEnabled() {
                heard.add("enabled");
            }

            public void onTranslationDisabled() {
                heard.add("disabled");
            }

            public void onTranslationCanceled() {
                heard.add("canceled");
            }

            public void onLanguageNotSupported(Locale originalLocale) {
                heard.add("unsupported");
            }
        });
    }

    /**
     * Reads only the language of the first configured locale, for example "ro" from ro-rRO.
     */
    private static String language(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    @Test
    public void getGivesTheApplicationsLinguistAndThrowsWithoutOne() {
        assertSame(((AppApplication) RuntimeEnvironment.getApplication()).getLinguist(), linguist);
        // getApplicationContext returns a plain Application instead of AppApplication, so
        // Linguist.get has no Linguist to return and must throw IllegalStateException.
        Context notTranslatable = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Context getApplicationContext() {
                return new Application();
            }
        };
        try {
            Linguist.get(notTranslatable);
            // An AssertionError is not an IllegalStateException, so it escapes the catch and fails
            // the test when get does not throw.
            throw new AssertionError("no exception");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void wrapAppliesTheDefaultUnlessTranslatingAndAForcedLocaleWins() {
        Context app = RuntimeEnvironment.getApplication();
        // Enabled keeps the device language "ro". Disabled falls back to "en". A forced "ro" wins
        // even while translation stays disabled.
        linguist.setEnabled(true);
        assertEquals("ro", language(Linguist.wrap(app)));
        linguist.setEnabled(false);
        assertEquals("en", language(Linguist.wrap(app)));
        linguist.setForcedLocale(new Locale("ro"));
        assertEquals("ro", language(Linguist.wrap(app)));
    }

    /**
     * The first showTranslationHint call must return true, and the activity it starts must be
     * LinguistOverlayActivity.
     */
    private Activity hint() {
        MainScreen main = AppRun.mainScreen();
        assertTrue(linguist.showTranslationHint(main));
        Activity overlay = AppRun.follow();
        assertTrue(overlay instanceof LinguistOverlayActivity);
        return overlay;
    }

    @Test
    public void translateEnablesTranslationAndEndsTheHint() {
        Activity overlay = hint();
        overlay.findViewById(R.id.translate).performClick();
        // Translate fires exactly one callback, "enabled", and finishes the overlay with
        // RESULT_OK.
        assertEquals("[enabled]", heard.toString());
        assertEquals(Activity.RESULT_OK, shadowOf(overlay).getResultCode());
        assertTrue(overlay.isFinishing());
        // Once translation is accepted, the hint is no longer offered, and wrap now returns the
        // device language.
        assertFalse(linguist.showTranslationHint(overlay));
        assertEquals("ro", language(Linguist.wrap(RuntimeEnvironment.getApplication())));
    }

    @Test
    public void closeKeepsTheHintAndNeverTranslateEndsItForGood() {
        // Close reports "canceled" but keeps the hint, which the second hint() call proves by
        // asserting true again.
        hint().findViewById(R.id.close).performClick();
        Activity overlay = hint();
        overlay.findViewById(R.id.never_translate).performClick();
        // The order is the "canceled" from Close, then the "disabled" from Never translate.
        assertEquals("[canceled, disabled]", heard.toString());
        assertFalse(linguist.showTranslationHint(overlay));
        // The opt-out is persisted in the "Linguist" shared preferences under KEY_OPTED_OUT, so it
        // outlives this Linguist instance.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("Linguist", Context.MODE_PRIVATE)
                .getBoolean("KEY_OPTED_OUT", false));
    }

    @Test
    public void aLocaleChangeTellsTheListenersTheNewLanguage() {
        final List<Language> languages = new ArrayList<>();
        LinguistLanguageReceiver.from(RuntimeEnvironment.getApplication()).addListener(languages::add);
        // The default locale is changed before the broadcast, so the receiver reports exactly one
        // language, ENGLISH.
        Locale.setDefault(Locale.ENGLISH);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        AppRun.idle(100);
        assertEquals("[ENGLISH]", languages.toString());
    }

    @Test
    public void restartRecreatesTheCurrentScreen() {
        MainScreen main = AppRun.mainScreen();
        // After restart and 100 ms of idle time, the current activity is a new MainScreen
        // instance, not the one opened before.
        linguist.restart();
        AppRun.idle(100);
        assertNotSame(main, AppApplication.getCompactActivity());
        assertTrue(AppApplication.getCompactActivity() instanceof MainScreen);
    }

    @Test
    public void getConfigReachesTheServiceLocallyAndThroughItsProxy() throws Exception {
        final List<ConfigCallback> received = new ArrayList<>();
        final TranslationInterface.Stub service = new TranslationInterface.Stub() {
            public void getConfig(ConfigCallback callback) {
                received.add(callback);
            }
        };
        ConfigCallback callback = new ConfigCallback.Stub() {
        };
        // A local Stub is its own interface, so asInterface returns it unchanged without any
        // marshalling.
        assertSame(service, TranslationInterface.Stub.asInterface(service));

        // A plain Binder that forwards to the stub's onTransact has no local interface.
        // asInterface therefore wraps it in a proxy, and calls go through Parcels.
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
                return service.onTransact(code, data, reply, flags);
            }
        };
        TranslationInterface proxy = TranslationInterface.Stub.asInterface(remote);
        assertNotSame(service, proxy);
        proxy.getConfig(callback);
        assertEquals(1, received.size());
        // The callback arrives unmarshalled into a new wrapper, so binders are compared rather
        // than the wrapper objects.
        assertSame(callback.asBinder(), received.get(0).asBinder());
    }
}
