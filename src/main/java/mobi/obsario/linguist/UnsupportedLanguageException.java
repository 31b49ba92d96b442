/*
 * Checked exception whose message names the locale that matched no Language.
 */
package mobi.obsario.linguist;

import java.util.Locale;

public class UnsupportedLanguageException extends Exception {
    public UnsupportedLanguageException(Locale locale) {
        super("Unsupported language: " + locale);
    }
}
