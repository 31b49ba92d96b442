/*
 * Holds the preference keys and the file name that AppPreferences inherits; of the keys, it uses
 * only FIRST_RUN and ADS_PACK_WAS_BOUGHT.
 */
package ro.brasator.box.logic.preferences.base;

public class AppBasePreferences {

    public static final String USER = "USER";
    public static final String ADS_PACK_WAS_BOUGHT = "ADS_PACK_WAS_BOUGHT";
    public static final String FIRST_RUN = "FIRST_RUN";
    public static final String MAIN_BACKGROUND_IMAGE_CHOOSE = "MAIN_BACKGROUND_IMAGE_CHOOSE";
    public static final String PLAYER_IMAGE_CHOOSE = "PLAYER_IMAGE_CHOOSE";

    public final static String PREFS_NAME_GENERAL = "ro.brasator.box_free.prefs";

}
