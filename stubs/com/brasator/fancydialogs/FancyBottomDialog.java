/*
 * Stand-in for the maker's bottom-sheet dialog library (not to be fetched): a bottom-sheet
 * DialogFragment with an icon, title, message, optional custom view and up to three buttons,
 * with the members AppDialogs calls.
 */
package com.brasator.fancydialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class FancyBottomDialog extends BottomSheetDialogFragment {

    private String title;
    private String message;
    private View customView;
    private int iconResource;
    private int iconColor;
    private String positiveText, negativeText, neutralText;
    private OnPositiveClickListener positiveListener;
    private OnNegativeClickListener negativeListener;
    private OnNeutralClickListener neutralListener;
    private boolean dismissAfterAction = true;
    private int titleColor = Color.BLACK, messageColor = Color.DKGRAY;
    private float titleSize = 18, messageSize = 16, buttonsSize = 14;
    private int positiveColor = Color.WHITE, negativeColor = Color.BLACK, neutralColor = Color.BLACK;
    private int backgroundColor = Color.WHITE;
    private Integer navigationBarColor;
    private boolean roundCorners;
    private OnShowCallback showCallback;

    public static FancyBottomDialog newInstance() {
        return new FancyBottomDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 48, 48, 48);
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(roundCorners ? 32 : 0);
        root.setBackground(background);

        if (iconResource != 0) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(iconResource);
            icon.setColorFilter(iconColor);
            root.addView(icon);
        }
        root.addView(text(title, titleColor, titleSize));
        root.addView(text(message, messageColor, messageSize));
        if (customView != null) {
            root.addView(customView);
        }

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        if (negativeListener != null) {
            buttons.addView(button(negativeText, negativeColor, Color.TRANSPARENT, negativeListener::onClick));
        }
        if (neutralListener != null) {
            buttons.addView(button(neutralText, neutralColor, Color.TRANSPARENT, neutralListener::onClick));
        }
        if (positiveListener != null) {
            buttons.addView(button(positiveText, positiveColor, Color.parseColor("#424242"), positiveListener::onClick));
        }
        root.addView(buttons);
        return root;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                if (showCallback != null) {
                    showCallback.onShow(FancyBottomDialog.this);
                }
            }
        });
        if (navigationBarColor != null && dialog.getWindow() != null) {
            dialog.getWindow().setNavigationBarColor(navigationBarColor);
        }
        return dialog;
    }

    private TextView text(String value, int color, float size) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextColor(color);
        view.setTextSize(size);
        return view;
    }

    /**
     * A button that calls its listener, then closes the dialog unless told not to.
     */
    private Button button(String label, int textColor, int background, final View.OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(label);
        button.setTextColor(textColor);
        button.setTextSize(buttonsSize);
        button.setBackgroundColor(background);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                if (dismissAfterAction) {
                    dismissAllowingStateLoss();
                }
            }
        });
        return button;
    }

    public void show(FragmentManager manager, String tag, OnShowCallback callback) {
        showCallback = callback;
        show(manager, tag);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setView(View view) {
        customView = view;
    }

    public void setIcon(int resource, int color) {
        iconResource = resource;
        iconColor = color;
    }

    public void setPositiveButton(String text, OnPositiveClickListener listener) {
        positiveText = text;
        positiveListener = listener;
    }

    public void setNegativeButton(String text, OnNegativeClickListener listener) {
        negativeText = text;
        negativeListener = listener;
    }

    public void setNeutralButton(String text, OnNeutralClickListener listener) {
        neutralText = text;
        neutralListener = listener;
    }

    public void setDismissAfterActionWasPress(boolean value) {
        dismissAfterAction = value;
    }

    public void setIsCancelable(boolean value) {
        setCancelable(value);
    }

    public void setTitleTextColor(int color) {
        titleColor = color;
    }

    public void setTitleTxtSize(float size) {
        titleSize = size;
    }

    public void setMessageTextColor(int color) {
        messageColor = color;
    }

    public void setMessageTxtSize(float size) {
        messageSize = size;
    }

    public void setButtonPositiveTxtColor(int color) {
        positiveColor = color;
    }

    public void setButtonNegativeTxtColor(int color) {
        negativeColor = color;
    }

    public void setButtonNeutralTxtColor(int color) {
        neutralColor = color;
    }

    public void setButtonsTxtSize(float size) {
        buttonsSize = size;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setBackgroundNavigationBar(int color) {
        navigationBarColor = color;
    }

    public void setBackgroundRoundCorners(boolean value) {
        roundCorners = value;
    }

    public interface OnPositiveClickListener {
        void onClick(View view);
    }

    public interface OnNegativeClickListener {
        void onClick(View view);
    }

    public interface OnNeutralClickListener {
        void onClick(View view);
    }

    public interface OnShowCallback {
        void onShow(FancyBottomDialog dialog);
    }
}
