/*
 * Lazily created singleton with no other members, exposed through a static holder class.
 */
package ro.brasator.box.gui.view.help;

public class AppHelpOverlay {

    public static AppHelpOverlay getInstance() {
        return Loader.INSTANCE;
    }

    private static class Loader {
        static volatile AppHelpOverlay INSTANCE = new AppHelpOverlay();
    }
}
