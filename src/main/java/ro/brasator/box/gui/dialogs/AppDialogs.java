package ro.brasator.box.gui.dialogs;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.brasator.fancydialogs.FancyBottomDialog;

import ro.brasator.box.AppApplication;
import ro.brasator.box.R;
import ro.brasator.box.gui.base.activity.BaseScreen;

/**
 * Process-wide singleton that holds one dialog at a time. Each builder (general, error, info,
 * connection) replaces that dialog, so later with* calls and show() act on the most recently built
 * one.
 */
public class AppDialogs {
    /**
     * Stays null until a builder runs while a compact activity exists. Until then every with*
     * call, show() and close() does nothing.
     */
    private FancyBottomDialog bottomDialog;

    /**
     * Access to single instance
     *
     * @return current instance
     */
    public static AppDialogs getInstance() {
        return Loader.INSTANCE;
    }

    /**
     * Set custom view for dialog
     *
     * @param view custom view
     *
     * @return this instance
     */
    public AppDialogs withView(final View view) {
        // A null view is ignored. So is a call made before any dialog is built. The chain keeps
        // going either way.
        if (view != null) {
            if (bottomDialog != null) {
                bottomDialog.setView(view);
            }
        }
        return this;
    }

    /**
     * Add listener to button
     *
     * @param buttonText text on button
     * @param listener   listener for click event on button
     *
     * @return this instance
     */
    public AppDialogs withPositiveButtonListener(final String buttonText, final OnButtonClickListener listener) {
        // With a null listener no positive button is added, and the button text is dropped too.
        if (listener != null) {
            if (bottomDialog != null) {
                bottomDialog.setPositiveButton(buttonText, new FancyBottomDialog.OnPositiveClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onClick();
                    }
                });
            }
        }
        return this;
    }

    /**
     * Add listener to button
     *
     * @param buttonText text on button
     * @param listener   listener for click event on button
     *
     * @return this instance
     */
    public AppDialogs withNegativeButtonListener(final String buttonText, final OnButtonClickListener listener) {
        // With a null listener no negative button is added.
        if (listener != null) {
            if (bottomDialog != null) {
                bottomDialog.setNegativeButton(buttonText, new FancyBottomDialog.OnNegativeClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onClick();
                    }
                });
            }
        }
        return this;
    }

    /**
     * Add listener to button
     *
     * @param buttonText text on button
     * @param listener   listener for click event on button
     *
     * @return this instance
     */
    public AppDialogs withNeutralButtonListener(final String buttonText, final OnButtonClickListener listener) {
        // With a null listener no neutral button is added.
        if (listener != null) {
            if (bottomDialog != null) {
                bottomDialog.setNeutralButton(buttonText, new FancyBottomDialog.OnNeutralClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onClick();
                    }
                });
            }
        }
        return this;
    }

    /**
     * Add custom icon
     *
     * @param resourceIcon icon resource
     *
     * @return this instance
     */
    public AppDialogs withIcon(int resourceIcon) {
        if (bottomDialog != null) {
            // Every icon gets the same tint, so callers choose only the drawable.
            bottomDialog.setIcon(resourceIcon, ColorUtils.getColor(R.color.dialogs_icons_color));
        }
        return this;
    }

    /**
     * Call to close dialog when button is press
     *
     * @param value when set true dialog close when button is press,
     *              false don't close dialog when button is press
     *
     * @return this instance
     */
    public AppDialogs withDismissAfterActionWasPress(boolean value) {
        if (bottomDialog != null) {
            bottomDialog.setDismissAfterActionWasPress(value);
        }
        return this;
    }

    /**
     * Set if is cancelable manual
     *
     * @param value is cancelable
     *
     * @return this instance
     */
    public AppDialogs isCancelable(boolean value) {
        if (bottomDialog != null) {
            bottomDialog.setIsCancelable(value);
        }
        return this;
    }

    /**
     * Show dialog to front
     */
    public void show() {
        // Runs on the top activity's UI thread. Nothing happens if there is no top activity. A
        // BaseScreen supplies its own fragment manager; any other activity falls back to the
        // application's compact activity.
        final Activity activity = ActivityUtils.getTopActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (bottomDialog != null) {
                        if (activity instanceof BaseScreen) {
                            bottomDialog.show(((BaseScreen) activity).getSupportFragmentManager(), "");
                        } else {
                            bottomDialog.show(AppApplication.getCompactActivity()
                                    .getSupportFragmentManager(), "");
                        }
                    }
                }
            });
        }
    }

    /**
     * Show dialog to front
     */
    public void show(final OnShowListener listener) {
        // Same routing as show(). The listener is called with the dialog once it is displayed.
        final Activity activity = ActivityUtils.getTopActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (bottomDialog != null) {
                        if (activity instanceof BaseScreen) {
                            // The listener is called inside the callback without a null check, so
                            // callers must pass one.
                            bottomDialog.show(((BaseScreen) activity).getSupportFragmentManager(), "", new FancyBottomDialog.OnShowCallback() {
                                @Override
                                public void onShow(FancyBottomDialog dialog) {
                                    listener.onShow(dialog);
                                }
                            });
                        } else {
                            bottomDialog.show(AppApplication.getCompactActivity()
                                    .getSupportFragmentManager(), "", new FancyBottomDialog.OnShowCallback() {
                                @Override
                                public void onShow(FancyBottomDialog dialog) {
                                    listener.onShow(dialog);
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    /**
     * Close dialog
     */
    public void close() {
        // Dismissal is posted to the compact activity's UI thread. Nothing happens when that
        // activity is absent.
        if (AppApplication.getCompactActivity() != null) {
            AppApplication.getCompactActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (bottomDialog != null) {
                        // Allowing state loss lets this run after the host has saved its state
                        // without throwing.
                        bottomDialog.dismissAllowingStateLoss();
                    }
                }
            });
        }
    }

    /**
     * Builds a cancelable dialog with only a title and message. It has no buttons or icon until
     * with* calls add them. If there is no compact activity, the previous dialog is left in place.
     */
    public AppDialogs general(String title, String message) {
        if (AppApplication.getCompactActivity() != null) {
            bottomDialog = FancyBottomDialog.newInstance();
            bottomDialog.setTitle(title);
            bottomDialog.setMessage(message);
            bottomDialog.setIsCancelable(true);
            addStandardStyle(bottomDialog);
        }
        return this;
    }

    /**
     * Show error dialog with close button
     * This method don't show dialog,
     * just configure the dialog instance
     *
     * @param message message
     *
     * @return this instance
     */
    public AppDialogs error(String message) {
        if (AppApplication.getCompactActivity() != null) {
            bottomDialog = FancyBottomDialog.newInstance();
            bottomDialog.setTitle(AppApplication.getCompactActivity().getString(R.string.general_error_title));
            bottomDialog.setMessage(message);
            bottomDialog.setIcon(R.drawable.dialog_error, ColorUtils.getColor(R.color.dialogs_icons_color));
            // The OK button has no action of its own.
            bottomDialog.setPositiveButton(AppApplication.getCompactActivity()
                    .getString(R.string.button_ok), new FancyBottomDialog.OnPositiveClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            bottomDialog.setIsCancelable(true);
            addStandardStyle(bottomDialog);
        }
        return this;
    }

    /**
     * Show info dialog with close button
     * This method don't show dialog,
     * just configure the dialog instance
     *
     * @param message message
     *
     * @return this instance
     */
    public AppDialogs info(String message) {
        if (AppApplication.getCompactActivity() != null) {
            bottomDialog = FancyBottomDialog.newInstance();
            bottomDialog.setTitle(AppApplication.getCompactActivity().getString(R.string.general_info_title));
            bottomDialog.setMessage(message);
            bottomDialog.setIcon(R.drawable.dialog_info, ColorUtils.getColor(R.color.dialogs_icons_color));
            bottomDialog.setPositiveButton(AppApplication.getCompactActivity()
                    .getString(R.string.button_ok), new FancyBottomDialog.OnPositiveClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            bottomDialog.setIsCancelable(true);
            addStandardStyle(bottomDialog);
        }
        return this;
    }

    /**
     * Unlike the other builders, this one never calls setIsCancelable, so cancelability is left at
     * the library default.
     */
    public AppDialogs connection(final boolean closeApp) {
        if (AppApplication.getCompactActivity() != null) {
            bottomDialog = FancyBottomDialog.newInstance();
            bottomDialog.setTitle(AppApplication.getCompactActivity().getString(R.string.conn_down_title));
            bottomDialog.setMessage(AppApplication.getCompactActivity().getString(R.string.conn_down_message));
            bottomDialog.setIcon(R.drawable.dialog_no_connection, ColorUtils.getColor(R.color.dialogs_icons_color));
            bottomDialog.setPositiveButton(AppApplication.getCompactActivity()
                    .getString(R.string.button_ok), new FancyBottomDialog.OnPositiveClickListener() {
                @Override
                public void onClick(View view) {
                    if (closeApp) {
                        // Finishes this activity and every activity below it in the same task,
                        // which closes the app's screens.
                        AppApplication.getCompactActivity().finishAffinity();
                    }
                }
            });
            addStandardStyle(bottomDialog);
        }
        return this;
    }

    /**
     * Add standard style to dialog
     *
     * @param bottomDialog instance of dialog
     */
    private void addStandardStyle(FancyBottomDialog bottomDialog) {
        if (bottomDialog != null) {
            bottomDialog.setTitleTextColor(Color.parseColor("#3E3E3E"));
            bottomDialog.setTitleTxtSize(18);
            bottomDialog.setMessageTextColor(Color.parseColor("#9C9C9C"));
            bottomDialog.setMessageTxtSize(16);

            bottomDialog.setButtonPositiveTxtColor(Color.WHITE);
            bottomDialog.setButtonNeutralTxtColor(Color.BLACK);
            bottomDialog.setButtonNegativeTxtColor(Color.BLACK);
            bottomDialog.setButtonsTxtSize(14);
            bottomDialog.setBackgroundColor(Color.WHITE);
            bottomDialog.setBackgroundNavigationBar(Color.BLACK);
            bottomDialog.setBackgroundRoundCorners(true);
        }
    }

    /**
     * Access at dialog if is necessary
     *
     * @return instance of current dialog
     */
    public FancyBottomDialog getBottomDialog() {
        return bottomDialog;
    }

    /**
     * Interface method for click event
     */
    public interface OnButtonClickListener {
        void onClick();
    }

    /**
     * Interface method for on show event
     */
    public interface OnShowListener {
        void onShow(FancyBottomDialog dialog);
    }

    /**
     * Static loader
     */
    private static class Loader {
        /**
         * Created on first access to Loader, which happens on the first getInstance() call. Class
         * initialisation makes that creation happen exactly once.
         */
        static volatile AppDialogs INSTANCE = new AppDialogs();
    }
}
