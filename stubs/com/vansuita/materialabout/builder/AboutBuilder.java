/*
 * Stand-in for the about-card library (not served here): collects what MoreFragment gives and
 * builds an AboutView from it.
 */
package com.vansuita.materialabout.builder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.vansuita.materialabout.views.AboutView;

import java.util.ArrayList;
import java.util.List;

public class AboutBuilder {

    public final Context context;
    public String name, subTitle, brief, appName, appSubTitle;
    public int photo, cover, appIcon;
    public int linksColumnsCount = 4, actionsColumnsCount = 2, dividerDashGap;
    public boolean linksAnimated, wrapScrollView, showAsCard;
    /** Each link and action: its label and the intent it fires. */
    public final List<String> linkLabels = new ArrayList<>(), actionLabels = new ArrayList<>();
    public final List<Intent> linkIntents = new ArrayList<>(), actionIntents = new ArrayList<>();

    private AboutBuilder(Context context) {
        this.context = context;
    }

    public static AboutBuilder with(Context context) {
        return new AboutBuilder(context);
    }

    public AboutBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public AboutBuilder setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public AboutBuilder setPhoto(int drawable) {
        photo = drawable;
        return this;
    }

    public AboutBuilder setCover(int drawable) {
        cover = drawable;
        return this;
    }

    public AboutBuilder setBrief(String brief) {
        this.brief = brief;
        return this;
    }

    public AboutBuilder setLinksColumnsCount(int count) {
        linksColumnsCount = count;
        return this;
    }

    public AboutBuilder addGooglePlusLink(String user) {
        return addLink("Google+", view("https://plus.google.com/" + user));
    }

    public AboutBuilder addGitHubLink(String user) {
        return addLink("GitHub", view("https://github.com/" + user));
    }

    public AboutBuilder addBitbucketLink(String user) {
        return addLink("Bitbucket", view("https://bitbucket.org/" + user));
    }

    public AboutBuilder addEmailLink(String email) {
        return addLink("Email", new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
    }

    public AboutBuilder setAppIcon(int drawable) {
        appIcon = drawable;
        return this;
    }

    public AboutBuilder setAppName(int stringResource) {
        appName = context.getString(stringResource);
        return this;
    }

    public AboutBuilder setVersionNameAsAppSubTitle() {
        try {
            appSubTitle = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            appSubTitle = "";
        }
        return this;
    }

    public AboutBuilder setActionsColumnsCount(int count) {
        actionsColumnsCount = count;
        return this;
    }

    public AboutBuilder addFiveStarsAction() {
        return addAction("Rate", storePage());
    }

    public AboutBuilder addShareAction(String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return addAction("Share", intent);
    }

    public AboutBuilder addFeedbackAction(String email) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        return addAction("Feedback", intent);
    }

    public AboutBuilder addUpdateAction() {
        return addAction("Update", storePage());
    }

    public AboutBuilder setDividerDashGap(int gap) {
        dividerDashGap = gap;
        return this;
    }

    public AboutBuilder setLinksAnimated(boolean animated) {
        linksAnimated = animated;
        return this;
    }

    public AboutBuilder setWrapScrollView(boolean wrap) {
        wrapScrollView = wrap;
        return this;
    }

    public AboutBuilder setShowAsCard(boolean card) {
        showAsCard = card;
        return this;
    }

    public AboutView build() {
        return new AboutView(this);
    }

    private AboutBuilder addLink(String label, Intent intent) {
        linkLabels.add(label);
        linkIntents.add(intent);
        return this;
    }

    private AboutBuilder addAction(String label, Intent intent) {
        actionLabels.add(label);
        actionIntents.add(intent);
        return this;
    }

    private Intent storePage() {
        return view("market://details?id=" + context.getPackageName());
    }

    private static Intent view(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }
}
