/*
 * Shows a screen with three buttons. Each button may record a choice on the shared Linguist, then
 * notifies its listener if one is set, and then finishes the screen with a result code.
 */
package mobi.obsario.linguist;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * The translation hint: translate turns translation on for the device language, never translate
 * opts out of the hint, close only dismisses it. The Linguist's listener hears which.
 */
public class LinguistOverlayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ls_activity_overlay);
        // This activity is the context passed to Linguist.get, and the one Linguist it returns is
        // captured by all three click handlers.
        final Linguist linguist = Linguist.get(this);

        findViewById(R.id.translate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linguist.setEnabled(true);
                if (linguist.getListener() != null) {
                    linguist.getListener().onTranslationEnabled();
                }
                // Only the translate choice reports RESULT_OK, so the caller can tell it apart
                // from the two dismissals, which both report RESULT_CANCELED.
                close(RESULT_OK);
            }
        });
        findViewById(R.id.never_translate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linguist.setOptOut(true);
                if (linguist.getListener() != null) {
                    linguist.getListener().onTranslationDisabled();
                }
                close(RESULT_CANCELED);
            }
        });
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (linguist.getListener() != null) {
                    linguist.getListener().onTranslationCanceled();
                }
                close(RESULT_CANCELED);
            }
        });
    }

    private void close(int result) {
        // The result is set before finish so that it is delivered to the caller when the activity
        // ends.
        setResult(result);
        finish();
    }
}
