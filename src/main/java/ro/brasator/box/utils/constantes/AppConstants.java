/*
 * Holds the keys for intent extras that pass a channel, playlist or video's id, title or name, and
 * image between screens, plus a shared negative integer.
 */
package ro.brasator.box.utils.constantes;

public class AppConstants {

    public static final String EXTRA_CHANNEL_ID = "EXTRA_CHANNEL_ID";
    public static final String EXTRA_CHANNEL_TITLE = "EXTRA_CHANNEL_TITLE";
    public static final String EXTRA_CHANNEL_COVER = "EXTRA_CHANNEL_COVER";

    public static final String EXTRA_PLAYLIST_ID = "EXTRA_PLAYLIST_ID";
    public static final String EXTRA_PLAYLIST_TITLE = "EXTRA_PLAYLIST_TITLE";
    public static final String EXTRA_PLAYLIST_COVER = "EXTRA_PLAYLIST_COVER";

    /**
     * The value here is "VIDEO_ID", not the field name, so readers of this extra must use this
     * constant rather than a string that matches the field name.
     */
    public static final String EXTRA_VIDEO_ID = "VIDEO_ID";
    public static final String EXTRA_VIDEO_NAME = "EXTRA_VIDEO_NAME";
    public static final String EXTRA_VIDEO_THUMB = "EXTRA_VIDEO_THUMB";

    public static final int INTEGER_NEGATIVE = -1;
}
