/*
 * Stand-in for the about-card library (not served here): the card itself, with cover, photo,
 * name, subtitle, brief, link buttons, the app's icon, name and version, and action buttons, each
 * button firing its intent.
 */
package com.vansuita.materialabout.views;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.vansuita.materialabout.builder.AboutBuilder;

import java.util.List;

/**
 * Builds the card from plain views made in code, with a fixed padding, text colour and elevation,
 * in place of the layout and theme the library inflates.
 */
public class AboutView extends FrameLayout {

    public AboutView(AboutBuilder builder) {
        super(builder.context);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(32, 32, 32, 32);
        content.addView(image(builder.cover));
        content.addView(image(builder.photo));
        content.addView(text(builder.name, 20));
        content.addView(text(builder.subTitle, 14));
        content.addView(text(builder.brief, 14));
        content.addView(buttons(builder.linkLabels, builder.linkIntents, builder.linksColumnsCount, builder.linksAnimated));
        content.addView(divider(builder.dividerDashGap));
        content.addView(image(builder.appIcon));
        content.addView(text(builder.appName, 18));
        content.addView(text(builder.appSubTitle, 14));
        content.addView(buttons(builder.actionLabels, builder.actionIntents, builder.actionsColumnsCount, false));

        View card = content;
        if (builder.showAsCard) {
            CardView cardView = new CardView(getContext());
            cardView.setCardElevation(8);
            cardView.addView(content);
            card = cardView;
        }
        if (builder.wrapScrollView) {
            ScrollView scrollView = new ScrollView(getContext());
            scrollView.addView(card);
            card = scrollView;
        }
        addView(card);
    }

    private ImageView image(int drawable) {
        ImageView view = new ImageView(getContext());
        if (drawable != 0) {
            view.setImageResource(drawable);
        }
        return view;
    }

    private TextView text(String value, float size) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextSize(size);
        view.setTextColor(Color.parseColor("#212121"));
        return view;
    }

    private View divider(int dashGap) {
        View view = new View(getContext());
        GradientDrawable line = new GradientDrawable();
        line.setStroke(2, Color.LTGRAY, 2 * dashGap, dashGap);
        view.setBackground(line);
        view.setMinimumHeight(4);
        return view;
    }

    private GridLayout buttons(List<String> labels, final List<Intent> intents, int columns, boolean animated) {
        GridLayout grid = new GridLayout(getContext());
        grid.setColumnCount(columns);
        for (int i = 0; i < labels.size(); i++) {
            final Intent intent = intents.get(i);
            Button button = new Button(getContext());
            button.setText(labels.get(i));
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        getContext().startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
            });
            if (animated) {
                button.setAlpha(0f);
                button.animate().alpha(1f).setDuration(300);
            }
            grid.addView(button);
        }
        return grid;
    }
}
