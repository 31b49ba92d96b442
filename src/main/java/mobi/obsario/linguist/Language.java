/*
 * Lists the app's languages with their language codes and converts between them and Locale,
 * matching a locale on its language alone.
 */
package mobi.obsario.linguist;

import java.util.Locale;

public enum Language {
    ENGLISH("en"),
    ROMANIAN("ro");

    private final String code;

    Language(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public Locale toLocale() {
        return new Locale(code);
    }

    /**
     * Matches the locale's language, whatever its country.
     */
    public static Language fromLocale(Locale locale) throws UnsupportedLanguageException {
        for (Language language : values()) {
            if (language.code.equals(locale.getLanguage())) {
                return language;
            }
        }
        // Reached when no constant's code equals the locale's language, for example a French
        // locale; being checked, the exception makes callers handle it.
        throw new UnsupportedLanguageException(locale);
    }
}
