/*
 * Runs the main screen's bottom navigation: each tab tap swaps the fragment shown in
 * navigation_content, and item colours are set by hand for checked and unchecked items. The
 * constructor must run after the activity's layout is set, since it looks up the view there.
 * onInit installs the selection listener before selecting the videos tab, so that selection loads
 * VideosFragment through the listener. onInit also removes the remove-ads item when the pack flag
 * is stored, and a tab whose fragment is already shown is not reloaded.
 */
package ro.brasator.box.gui.screens.main.bottom;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.LogUtils;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

import ro.brasator.box.AppApplication;
import ro.brasator.box.R;
import ro.brasator.box.gui.fragments.channels.ChannelsFragment;
import ro.brasator.box.gui.fragments.favorites.VideosFragment;
import ro.brasator.box.gui.fragments.more.MoreFragment;
import ro.brasator.box.logic.preferences.AppPreferences;

/**
 * - Class which implement bottom navigation view menu
 * - onInit will init bottom navigation view and select the default tab
 */
public class BottomMenu {

	private AppCompatActivity activity;
	/**
	 * Looked up once in the constructor from the activity's layout.
	 */
	private BottomNavigationView bottomNavigationView;
	private FragmentManager fragmentManager;

	public BottomMenu(final AppCompatActivity compactActivity) {
		activity = compactActivity;
		fragmentManager = compactActivity.getSupportFragmentManager();
		bottomNavigationView = compactActivity.findViewById(R.id.bottom_navigation);
	}

	public void onInit() {
		// Must come before onBottomNavigationViewDefaultScreen, because setSelectedItemId runs
		// this listener, and the listener is what loads the first fragment.
		onBottomNavigationViewClickAction(getBottomNavigationView());
		onBottomNavigationViewSelector(getBottomNavigationView());
		onBottomNavigationViewShiftMode(getBottomNavigationView(), false);
		onBottomNavigationViewDefaultScreen();
		if (AppPreferences.getInstance().hasAdsPackBought()) {
			getBottomNavigationView().getMenu().removeItem(R.id.nav_remove_ads);
			// Reselecting after the removal keeps the videos tab checked.
			getBottomNavigationView().setSelectedItemId(R.id.nav_bottom_videos);
		}
	}

	private void onBottomNavigationViewShiftMode(BottomNavigationView bottomNavigationView, boolean shiftMode) {
		if (bottomNavigationView != null) {
			// Child 0 is cast to the menu view that holds the item views; the cast throws if it is
			// anything else.
			BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
			if (!shiftMode) {
				// LABELED shows every item's label, while AUTO (shiftMode true) lets the view
				// decide; buildMenuView rebuilds the item views so the mode takes effect.
				menuView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
				menuView.buildMenuView();
			} else {
				menuView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_AUTO);
				menuView.buildMenuView();
			}
		}
	}

	private void onBottomNavigationViewDefaultScreen() {
		getBottomNavigationView().setSelectedItemId(R.id.nav_bottom_videos);
	}

	private void onBottomNavigationViewClickAction(final BottomNavigationView bottomNavigationView) {
		if (bottomNavigationView != null) {
			bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

				@Override
				public boolean onNavigationItemSelected(@NonNull MenuItem item) {
					// The result is always true, so the tapped item is shown as selected.
					return onBottomMenuClick(bottomNavigationView, getFragmentManager(), item.getItemId());
				}
			});
		}
	}

	private boolean onBottomMenuClick(final BottomNavigationView bottomNavigationView, final FragmentManager fragmentManager, int itemId) {
		if (bottomNavigationView != null) {
			if (fragmentManager != null) {
				// Current content fragment, compared by type below so the shown tab is not
				// reloaded.
				final Fragment fragment = fragmentManager.findFragmentById(R.id.navigation_content);
				final MenuItem menuItem = getMenuItemById(bottomNavigationView, itemId);
				Fragment selectedFragment = fragment;
				if (menuItem != null) {
					switch (menuItem.getItemId()) {
						case R.id.nav_bottom_videos:
							// Tapping the tab that is already shown yields null, so nothing is
							// replaced; the channels and more cases work the same way.
							if (!(fragment instanceof VideosFragment)) {
								selectedFragment = new VideosFragment();
							} else {
								selectedFragment = null;
							}
							break;
						case R.id.nav_bottom_channels:
							if (!(fragment instanceof ChannelsFragment)) {
								selectedFragment = new ChannelsFragment();
							} else {
								selectedFragment = null;
							}
							break;
						case R.id.nav_bottom_more:
							if (!(fragment instanceof MoreFragment)) {
								selectedFragment = new MoreFragment();
							} else {
								selectedFragment = null;
							}
							break;
						case R.id.nav_remove_ads:
							// MainScreen handles this item with a purchase, so no content change
							// happens here.
							selectedFragment = null;
							break;
						default:
							break;
					}
				}
				if (selectedFragment != null) {
					onReplaceContent(bottomNavigationView, fragmentManager, menuItem, selectedFragment);
				}
			}
		}
		return true;
	}

	private void onReplaceContent(final BottomNavigationView bottomNavigationView, final FragmentManager fragmentManager, MenuItem menuItem, Fragment selectedFragment) {
		if (bottomNavigationView != null) {
			if (fragmentManager != null) {
				if (selectedFragment != null) {
					try {
						// commit() is asynchronous; any exception thrown here, such as committing
						// after state is saved, is logged, and the colours are still refreshed
						// below.
						fragmentManager.beginTransaction()
								.replace(R.id.navigation_content, selectedFragment)
								.commit();
						// The index comes from getItemIndexByItemId; for example, nav_bottom_more
						// in a three-item menu gives 2.
						MenuItem item = bottomNavigationView.getMenu().getItem(getItemIndexByItemId(menuItem.getItemId()));
						item.setChecked(true);
					} catch (Exception e) {
						LogUtils.e(e.getMessage());
					}
					//refresh item colors after the selection change
					onBottomNavigationViewSelector(bottomNavigationView);
				}
			}
		}
	}

	/**
	 * Returns the top-level item with the given id, or the top-level item
	 * whose sub menu contains an item with that id.
	 */
	public MenuItem getMenuItemById(BottomNavigationView anchorView, int menuIdEntity) {
		if (anchorView != null) {
			Menu menu = anchorView.getMenu();
			// Only one level of sub menus is searched and the first match in menu order wins; the
			// result is null when anchorView is null or nothing matches.
			for (int index = 0; index < menu.size(); index++) {
				final MenuItem menuItem = menu.getItem(index);
				if (menuItem.getItemId() == menuIdEntity) {
					return menuItem;
				}
				if (menuItem.getSubMenu() != null) {
					SubMenu subMenu = menuItem.getSubMenu();
					for (int subIndex = 0; subIndex < subMenu.size(); subIndex++) {
						final MenuItem subMenuItem = subMenu.getItem(subIndex);
						if (subMenuItem.getItemId() == menuIdEntity) {
							return menuItem;
						}
					}
				}
			}
		}
		return null;
	}

	private void onBottomNavigationViewSelector(BottomNavigationView navigationView) {
		//remove default icon color style
		if (navigationView != null) {
			BottomNavigationMenuView menuView = (BottomNavigationMenuView) navigationView.getChildAt(0);
			// Every item view gets both colour lists set from its checked state, which replaces
			// the view's own tinting.
			for (int i = 0; i < menuView.getChildCount(); i++) {
				final BottomNavigationItemView iconView = (BottomNavigationItemView) menuView.getChildAt(i);
				if (iconView.getItemData().isChecked()) {
					final ColorStateList iconColorStateList = ContextCompat.getColorStateList(AppApplication.getContext(), R.color.bottom_view_selected_icon_color);
					final ColorStateList textColorStateList = ContextCompat.getColorStateList(AppApplication.getContext(), R.color.bottom_view_selected_txt_color);
					iconView.setIconTintList(iconColorStateList);
					iconView.setTextColor(textColorStateList);
				} else {
					final ColorStateList iconColorStateList = ContextCompat.getColorStateList(AppApplication.getContext(), R.color.bottom_view_un_selected_icon_color);
					final ColorStateList textColorStateList = ContextCompat.getColorStateList(AppApplication.getContext(), R.color.bottom_view_un_selected_txt_color);
					iconView.setTextColor(textColorStateList);
					iconView.setIconTintList(iconColorStateList);
				}
			}
		}
	}

	private FragmentManager getFragmentManager() {
		return fragmentManager;
	}

	public BottomNavigationView getBottomNavigationView() {
		return bottomNavigationView;
	}

	/**
	 * Return menu item index
	 * For R.id.nav_bottom_videos this will be 0
	 */
	@SuppressLint("SwitchIntDef")
	private int getItemIndexByItemId(int itemId) {
		// Positions follow the menu order: videos, channels, remove ads, more. More is always last,
		// as remove ads is gone once the pack is bought. Any other id, including nav_bottom_videos,
		// maps to 0.
		switch (itemId) {
			case R.id.nav_bottom_channels:
				return 1;
			case R.id.nav_remove_ads:
				return 2;
			case R.id.nav_bottom_more:
				// With four items this is 3; with three items it is 2.
				return getBottomNavigationView().getMenu().size() - 1;
			default:
				break;
		}
		return 0;
	}
}
