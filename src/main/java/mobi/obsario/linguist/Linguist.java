/*
 * Decides which locale the app's contexts should use and keeps the user's translation choices.
 * Construction registers the object as a locale-change listener and component callback, then
 * records the device's default locale as originalLocale. That recorded locale decides whether a
 * translation hint is offered and which preference key holds the enabled flag. wrap combines
 * these: a forced locale wins, otherwise an unsupported current language with translation off
 * falls back to the app default language. get finds the instance through an Application that
 * implements Translatable, so init's result must be returned by that Application's getLinguist.
 */
package mobi.obsario.linguist;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.List;
import java.util.Locale;

/**
 * Initializes all needed dependencies<br>
 * Provides forcing translation.<br>
 */
public class Linguist implements LinguistLanguageReceiver.OnLanguageChanged, ComponentCallbacks {
    private static final String PREFERENCE_NAME = "Linguist";
    /**
     * Prefix for the per-language flag: the original language's code is appended, so code c gives
     * "KEY_ENABLED_" followed by c.
     */
    private static final String KEY_LANGUAGE_ENABLED = "KEY_ENABLED_";
    private static final String KEY_OPT_OUT = "KEY_OPTED_OUT";
    private final Options options;
    /**
     * Read before any forcing happens, because forceLocale calls Locale.setDefault and later reads
     * of the default would return the forced locale instead.
     */
    private final Locale originalLocale;
    /**
     * Null means nothing is forced, so wrap goes on to the supported-language check.
     */
    private Locale forcedLocale;
    private TranslationListener listener;
    private SharedPreferences preferences;

    private Linguist(Options options) {
        final Context context = options.getContext();
        this.options = options;
        preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);

        LinguistLanguageReceiver languageReceiver = LinguistLanguageReceiver.from(context);
        languageReceiver.addListener(this);
        context.registerComponentCallbacks(this);
        // Must stay as it is with no forceLocale call before it, since the default read here is
        // the device's own locale.
        originalLocale = Locale.getDefault();
    }

    public static Linguist init(final Options options) {
        return new Linguist(options);
    }

    /**
     * Needs getApplicationContext to be a Translatable whose getLinguist is non-null; otherwise
     * this throws IllegalStateException.
     */
    public static Linguist get(Context context) {
        if (!isInitialised(context)) {
            throw new IllegalStateException(
                    "Linguist is not initialised. Follow instructions here " +
                            "https://linguist.example/docs/guides");
        }

        return ((Translatable) context.getApplicationContext()).getLinguist();
    }

    private static boolean isInitialised(Context context) {
        Context applicationContext = context.getApplicationContext();
        return applicationContext instanceof Translatable && ((Translatable)
                applicationContext).getLinguist() != null;
    }

    /**
     * Example: no forced locale, the current default maps to a Language missing from the supported
     * list, and the enabled flag is false, so the app default is forced. If either lookup throws
     * UnsupportedLanguageException, the context comes back unchanged.
     */
    public static Context wrap(Context context) {
        Linguist linguist = get(context);
        if (linguist.isForcingLocale()) {
            return linguist.forceLocale(context, linguist.forcedLocale);
        }

        try {
            final Language currentLanguage = linguist.getCurrentLanguage();
            if (!linguist.getOptions()
                    .getSupportedLanguages()
                    .contains(currentLanguage)
                    && !linguist.isEnabled()) {
                return linguist.forceAppDefault(context);
            }
        } catch (UnsupportedLanguageException ignored) {
        }

        return context;
    }

    /**
     * A hint is offered only when nothing is forced, the original language is in the
     * auto-translated list, translation is not yet enabled and the user has not opted out. Only
     * isEnabled can throw here.
     */
    private boolean isTranslationHintAvailable() {
        try {
            return !isForcingLocale()
                    && isTranslationAvailable()
                    && !isEnabled()
                    && !isOptOut();
        } catch (UnsupportedLanguageException e) {
            LinguistLog.w("Unsupported device language!");
            return false;
        }
    }

    public boolean isForcingLocale() {
        return forcedLocale != null;
    }

    public Options getOptions() {
        return options;
    }

    public void restart() {
        options.getRestartStrategy().restart();
    }

    /**
     * Checks the locale recorded at construction, not the current default, so forcing a locale
     * does not change the answer.
     */
    boolean isTranslationAvailable() {
        try {
            Language language = Language.fromLocale(originalLocale);
            return getOptions().getAutoTranslatedLanguages().contains(language);
        } catch (UnsupportedLanguageException e) {
            return false;
        }
    }

    Context forceAppDefault(Context context) {
        return forceLocale(context, getAppDefaultLanguage().toLocale());

    }

    TranslationListener getListener() {
        return listener;
    }

    public void setListener(TranslationListener listener) {
        this.listener = listener;
    }

    /**
     * Force a specific locale.
     *
     * @param context The current context.
     * @param locale  The new locale for this context.
     * @return A new configuration context when the Build version
     * is at least JELLY_BEAN_MR1, or the old context if not.
     */
    Context forceLocale(Context context, Locale locale) {
        // A null locale changes nothing, not even the process default.
        if (locale == null) {
            return context;
        }

        LinguistLog.d("Forcing " + locale.getDisplayLanguage());
        final Resources res = context.getResources();
        // Process-wide change, so getCurrentLanguage and later wraps see the forced locale.
        Locale.setDefault(locale);
        // Works on a copy of the resources' configuration rather than the live one.
        final Configuration config = new Configuration(res.getConfiguration());
        // On API 17 and above a new context carries the locale. Older versions update the shared
        // Resources in place and return the same context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
            context = context.createConfigurationContext(config);
        } else {
            config.locale = locale;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return context;
    }

    /**
     * Returns false when the flag has never been written.
     */
    boolean isEnabled() throws UnsupportedLanguageException {
        return preferences.getBoolean(getPreferenceKey(), false);
    }

    /**
     * If the original locale maps to no Language, no key can be built, so nothing is stored and
     * only a warning is logged.
     */
    public void setEnabled(boolean enabled) {
        try {
            preferences.edit()
                    .putBoolean(getPreferenceKey(), enabled)
                    .apply();
        } catch (UnsupportedLanguageException e) {
            LinguistLog.w("Couldn't toggle translation. Language is not supported!");
        }
    }

    private boolean isOptOut() {
        return preferences.getBoolean(KEY_OPT_OUT, false);
    }

    public void setOptOut(boolean optedOut) {
        preferences.edit().putBoolean(KEY_OPT_OUT, optedOut).apply();
    }

    private String getPreferenceKey() throws UnsupportedLanguageException {
        return KEY_LANGUAGE_ENABLED
                + Language.fromLocale(originalLocale).getCode();
    }

    /**
     * Shows translation hint if applicable
     *
     * @param activity Activity used to open Overlay Activity
     * @return true if hint was shown, false otherwise
     */
    public boolean showTranslationHint(Activity activity) {
        if (!isTranslationHintAvailable()) {
            return false;
        }

        Intent intent = new Intent(activity, LinguistOverlayActivity.class);
        // The overlay's result comes back to this activity's onActivityResult under this request
        // code.
        activity.startActivityForResult(intent, 7331);
        return true;
    }

    List<Language> getSupportedLanguages() {
        return options.getSupportedLanguages();
    }

    /**
     * Reflects Locale.setDefault calls made by forceLocale.
     */
    Language getCurrentLanguage() throws UnsupportedLanguageException {
        return Language.fromLocale(Locale.getDefault());
    }

    Language getAppDefaultLanguage() {
        return getOptions().getDefaultLanguage();
    }

    /**
     * Passing null stops forcing, and the next wrap call applies the change.
     */
    public void setForcedLocale(Locale forcedLocale) {
        this.forcedLocale = forcedLocale;
    }

    /**
     * Called by the receiver registered in the constructor and takes no action.
     */
    @Override
    public void onLanguageChanged(Language newLanguage) {
        //Do nothing
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        //Do nothing
    }

    @Override
    public void onLowMemory() {
        //Do nothing
    }

    public interface TranslationListener {
        void onTranslationEnabled();

        void onTranslationDisabled();

        void onTranslationCanceled();

        void onLanguageNotSupported(Locale originalLocale);
    }
}
