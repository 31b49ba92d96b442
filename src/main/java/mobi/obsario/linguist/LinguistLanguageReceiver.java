/*
 * Turns system locale-change broadcasts into callbacks that carry a Language. Each from call
 * creates a new instance and registers a new BroadcastReceiver on the given context for
 * ACTION_LOCALE_CHANGED. On each broadcast the current default locale is mapped to a Language and
 * passed to every listener.
 */
package mobi.obsario.linguist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class LinguistLanguageReceiver {

    /**
     * A set, so a listener added twice is still notified once per broadcast.
     */
    private final Set<OnLanguageChanged> listeners = new HashSet<>();

    private LinguistLanguageReceiver(final Context context) {
        final BroadcastReceiver languageChangedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                notifyLocaleChanged();
            }
        };

        context.registerReceiver(languageChangedReceiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
    }

    public static LinguistLanguageReceiver from(final Context context) {
        return new LinguistLanguageReceiver(context);
    }

    public void addListener(OnLanguageChanged listener) {
        listeners.add(listener);
    }

    private void notifyLocaleChanged() {
        try {
            Language language = Language.fromLocale(Locale.getDefault());
            for (OnLanguageChanged lang : listeners) {
                lang.onLanguageChanged(language);
            }
        } catch (UnsupportedLanguageException ignored) {
        }
    }

    public interface OnLanguageChanged {
        void onLanguageChanged(Language newLanguage);
    }
}
