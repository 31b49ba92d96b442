/*
 * Returns whether the network is connected, and when it is not, first shows the connection dialog
 * with withTry passed through.
 */
package ro.brasator.box.utils.connection;

import com.blankj.utilcode.util.NetworkUtils;

import ro.brasator.box.gui.dialogs.AppDialogs;

public class AppConnection {

    public static boolean hasConnection(boolean withTry) {
        if (!NetworkUtils.isConnected()) {
            AppDialogs.getInstance().connection(withTry).show();
            return false;
        }
        return true;
    }
}
