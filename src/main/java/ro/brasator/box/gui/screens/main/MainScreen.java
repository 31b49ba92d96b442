/*
 * Main activity that hosts the bottom navigation, a search button and the in-app purchase that
 * removes ads. onCreate binds views, builds the BottomMenu, starts the billing checkout and wires
 * the search button. Once the checkout loads the purchase inventory, it rebuilds the bottom menu.
 * It then either drops the remove-ads item, if the pack is owned, or hooks that item to a purchase
 * flow. Purchase results reach the flow's listener only because onActivityResult forwards them to
 * the checkout, and onDestroy stops the checkout started in onCreate.
 */
package ro.brasator.box.gui.screens.main;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import javax.annotation.Nonnull;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.BillingRequests;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.ProductTypes;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.RequestListener;

import ro.brasator.box.AppApplication;
import ro.brasator.box.R;
import ro.brasator.box.gui.base.activity.BaseScreen;
import ro.brasator.box.gui.dialogs.AppDialogs;
import ro.brasator.box.gui.screens.main.bottom.BottomMenu;
import ro.brasator.box.gui.screens.splash.SplashScreen;
import ro.brasator.box.gui.screens.youtube.search.SearchScreen;
import ro.brasator.box.logic.preferences.AppPreferences;
import ro.brasator.box.logic.services.billing.BillingProductsSkus;

public class MainScreen extends BaseScreen {

	@BindView(R.id.search_action) FloatingActionButton searchAction;

	private BottomMenu bottomMenu;
	/**
	 * Created and started in addInitBilling and stopped in onDestroy; it also forwards activity
	 * results and starts purchases.
	 */
	private ActivityCheckout billingCheckout;
	/**
	 * Time in ms of the last back press; it is 0 until the first press, so the first press never
	 * closes the app.
	 */
	private long lastBackPressedTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_screen);
		// Must run before addSearchAction, which reads the bound searchAction field.
		ButterKnife.bind(this);
		bottomMenu = new BottomMenu(this);
		bottomMenu.onInit();
		addInitBilling();
		addSearchAction(getSearchAction());
	}

	public static void openScreen(AppCompatActivity compactActivity) {
		if (compactActivity != null) {
			final Intent intent = new Intent(compactActivity, MainScreen.class);
			// With CLEAR_TOP, any activities above an existing MainScreen in the task are closed
			// rather than another copy being stacked on top.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			compactActivity.startActivity(intent);
		}
	}

	private void addInitBilling() {
		billingCheckout = Checkout.forActivity(this, AppApplication.getBilling());
		// start() comes first because the purchase flow and the inventory load below rely on a
		// started checkout.
		billingCheckout.start();
		billingCheckout.createPurchaseFlow(new RequestListener<Purchase>() {

			@Override
			public void onSuccess(@Nonnull Purchase purchase) {
				// Records the purchase locally; BottomMenu.onInit reads this flag to hide the
				// remove-ads item.
				AppPreferences.getInstance().setAdsPackBought(true);
				AppDialogs.getInstance()
						.info(AppApplication.getContext().getString(R.string.purchase_success))
						.withPositiveButtonListener(AppApplication.getContext().getString(R.string.purchase_restart), new AppDialogs.OnButtonClickListener() {
							@Override
							public void onClick() {
								// schedule a relaunch of the splash screen, then kill the process
								final Intent mStartActivity = new Intent(AppApplication.getCompactActivity(), SplashScreen.class);
								int mPendingIntentId = 123456;
								PendingIntent mPendingIntent = PendingIntent.getActivity(AppApplication.getContext(), mPendingIntentId, mStartActivity,
										PendingIntent.FLAG_CANCEL_CURRENT);
								AlarmManager mgr = (AlarmManager) AppApplication.getContext().getSystemService(Context.ALARM_SERVICE);
								if (mgr != null) {
									// RTC alarms do not wake the device; if mgr is null, no
									// relaunch is scheduled but the process still exits.
									mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 500, mPendingIntent);
								}
								System.exit(0);
							}
						}).isCancelable(false).show();
			}

			@Override
			public void onError(int response, @Nonnull Exception e) {
				// Errors are only logged; the response code is not used.
				LogUtils.e(e.getMessage());
			}
		});
		// Requests all purchases plus the details of the remove-ads in-app SKU; the callback runs
		// once both are loaded.
		billingCheckout.makeInventory().load(Inventory.Request.create()
				.loadAllPurchases()
				.loadSkus(ProductTypes.IN_APP, BillingProductsSkus.REMOVE_ADS.getSku()), new Inventory.Callback() {

			@Override
			public void onLoaded(@Nonnull Inventory.Products products) {
				// Rebuilds the menu (listeners, label mode, default tab) before the remove-ads
				// item is adjusted.
				getBottomMenu().onInit();
				addRemoveAdsAction(getBottomMenu(), billingCheckout, products);
			}
		});
	}

	private void addRemoveAdsAction(final BottomMenu bottomMenu, final ActivityCheckout billingCheckout, @Nonnull final Inventory.Products products) {
		final Inventory.Product product = products.get(ProductTypes.IN_APP);
		MenuItem removeAds = null;
		if (bottomMenu != null) {
			// When the pack is owned, the flag is saved and the item removed, so the lookup below
			// returns null and no click listener is attached.
			if (product.isPurchased(BillingProductsSkus.REMOVE_ADS.getSku())) {
				AppPreferences.getInstance().setAdsPackBought(true);
				bottomMenu.getBottomNavigationView().getMenu().removeItem(R.id.nav_remove_ads);
			}
			removeAds = bottomMenu.getMenuItemById(bottomMenu.getBottomNavigationView(), R.id.nav_remove_ads);
			// Reselects the videos tab after the menu may have changed.
			bottomMenu.getBottomNavigationView().setSelectedItemId(R.id.nav_bottom_videos);
		}
		if (removeAds != null) {
			removeAds.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem menuItem) {
					if (billingCheckout != null) {
						// whenReady defers the check until the billing service is connected.
						billingCheckout.whenReady(new Checkout.EmptyListener() {
							@Override
							public void onReady(BillingRequests requests) {
								// If a purchased remove-ads purchase already exists, nothing is
								// bought again and only a log line is written.
								final Purchase p = product.getPurchaseInState(BillingProductsSkus.REMOVE_ADS.getSku(), Purchase.State.PURCHASED);
								if (p != null) {
									LogUtils.i("Need to be consumed!");
								} else {
									// Starts the purchase through the flow made in addInitBilling;
									// its outcome reaches that flow's listener via
									// onActivityResult.
									requests.purchase(ProductTypes.IN_APP, BillingProductsSkus.REMOVE_ADS.getSku(), null, billingCheckout.getPurchaseFlow());
								}
							}
						});
					}
					// Returning true marks the click as handled.
					return true;
				}
			});
		}
	}

	private void addSearchAction(FloatingActionButton floatingActionButton) {
		if (floatingActionButton != null) {
			floatingActionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SearchScreen.openScreen(MainScreen.this);
				}
			});
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (getBillingCheckout() != null) {
			// Forwarding lets the checkout complete a purchase that this activity started.
			getBillingCheckout().onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public List<AsyncTask> getTasks() {
		return null;
	}

	@Override
	public void onBundle(Bundle bundle) {

	}

	@Override
	public void onBackPressed() {
		// Double press to exit within 1300 ms: a press at 10000 ms shows the toast. A second press
		// at 11000 ms gives 11300 > 11000 and closes every activity of the task. A second press at
		// 12000 ms only shows the toast again.
		if ((getLastBackPressedTime() + 1300) > System.currentTimeMillis()) {
			finishAffinity();
		} else {
			ToastUtils.showShort(getString(R.string.general_close_app));
		}
		// Updated on every press, including the press that closes the app.
		lastBackPressedTime = System.currentTimeMillis();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (getBillingCheckout() != null) {
			// Pairs with start() in addInitBilling.
			getBillingCheckout().stop();
		}
	}

	private BottomMenu getBottomMenu() {
		return bottomMenu;
	}

	private FloatingActionButton getSearchAction() {
		return searchAction;
	}

	private long getLastBackPressedTime() {
		return lastBackPressedTime;
	}

	private ActivityCheckout getBillingCheckout() {
		return billingCheckout;
	}
}
