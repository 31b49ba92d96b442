/*
 * Bundles the setup the Linguist is built from: a context, two language lists, a default language
 * and a restart strategy, all fixed at construction. The lists are kept by reference, not copied,
 * so any later change the caller makes to them shows through the getters.
 */
package mobi.obsario.linguist;

import android.content.Context;

import java.util.List;

/**
 * What the app gives the Linguist: its languages and how to restart its screens.
 */
public class Options {
    /**
     * The app passes the Application itself here.
     */
    private final Context context;
    private final List<Language> supportedLanguages;
    private final List<Language> autoTranslatedLanguages;
    private final Language defaultLanguage;
    private final RestartStrategy restartStrategy;

    public Options(Context context, List<Language> supportedLanguages,
                   List<Language> autoTranslatedLanguages, Language defaultLanguage,
                   RestartStrategy restartStrategy) {
        this.context = context;
        this.supportedLanguages = supportedLanguages;
        this.autoTranslatedLanguages = autoTranslatedLanguages;
        this.defaultLanguage = defaultLanguage;
        this.restartStrategy = restartStrategy;
    }

    public Context getContext() {
        return context;
    }

    public List<Language> getSupportedLanguages() {
        return supportedLanguages;
    }

    public List<Language> getAutoTranslatedLanguages() {
        return autoTranslatedLanguages;
    }

    public Language getDefaultLanguage() {
        return defaultLanguage;
    }

    public RestartStrategy getRestartStrategy() {
        return restartStrategy;
    }
}
