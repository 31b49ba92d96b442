/*
 * Holds the ids of the four bottom menu items as public constants, each equal to the matching R.id
 * value that BottomMenu switches on.
 */
package ro.brasator.box.gui.screens.main.bottom;

import ro.brasator.box.R;

/**
 * Ids of the bottom menu items.
 * */
public class BottomMenuKeys {

	public static final int BOTTOM_MENU_VIDEOS = R.id.nav_bottom_videos;
	public static final int BOTTOM_MENU_CHANNELS = R.id.nav_bottom_channels;
	public static final int BOTTOM_MENU_MORE = R.id.nav_bottom_more;
	public static final int BOTTOM_MENU_REMOVE_ADS = R.id.nav_remove_ads;
}
