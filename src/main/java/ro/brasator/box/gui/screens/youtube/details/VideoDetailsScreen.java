/*
 * Shows one YouTube video's details: a header thumbnail, the top-level comments, a play button and
 * a speed-dial menu for video and channel favourites. onBundle fills the id, thumbnail URL and
 * name from the launch extras; onCreate then sets the title and header and starts the video
 * request. A successful video response starts the comments request and wires the menu and play
 * button. A bus listener, registered in onCreate and unregistered in onDestroy, rebuilds the menu
 * when favourite lists reload. The loading indicator is shown when the video request starts and
 * hidden when the comments request finishes or the video request fails.
 */
package ro.brasator.box.gui.screens.youtube.details;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.api.services.youtube.model.CommentSnippet;
import com.google.api.services.youtube.model.CommentThread;
import com.google.api.services.youtube.model.CommentThreadListResponse;
import com.google.api.services.youtube.model.Video;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ro.brasator.box.R;
import ro.brasator.box.gui.base.activity.BaseScreen;
import ro.brasator.box.gui.screens.youtube.VideoPlayScreen;
import ro.brasator.box.logic.bus.AppBusListener;
import ro.brasator.box.logic.bus.AppBusProvider;
import ro.brasator.box.logic.center.ChannelCenter;
import ro.brasator.box.logic.center.VideoCenter;
import ro.brasator.box.logic.model.ReloadChannels;
import ro.brasator.box.logic.model.ReloadVideos;
import ro.brasator.box.logic.server.callback.UICallback;
import ro.brasator.box.logic.server.error.ProcessErrorResponse;
import ro.brasator.box.logic.server.requests.YoutubeCommentsTask;
import ro.brasator.box.logic.server.requests.YoutubeVideoTask;
import ro.brasator.box.utils.connection.AppConnection;
import ro.brasator.box.utils.constantes.AppConstants;
import ro.brasator.box.utils.image.load.AppImageLoad;

public class VideoDetailsScreen extends BaseScreen {

    @BindView(R.id.header_image)
    AppCompatImageView headerImage;
    @BindView(R.id.play_button)
    AppCompatImageView playButton;
    @BindView(R.id.container_comments)
    LinearLayout containerComments;
    @BindView(R.id.options_fab_button)
    SpeedDialView optionsMenu;

    /**
     * Both requests are kept so getTasks can hand them out; the comments request stays null until
     * the video request succeeds.
     */
    private AsyncTask videoInfoRequest;
    private AsyncTask videoCommentsRequest;
    /**
     * Set only in the video request's onSuccess, and read by the menu, the play button and the bus
     * listener.
     */
    private Video video;
    private CommentThreadListResponse comments;
    private BusListener busListener;
    private String videoId, videoThumbUrl, videoName;

    public static void openScreen(AppCompatActivity appCompatActivity, String id, String thumbUrl, String name) {
        // Nothing opens without a connection, since the screen loads everything over the network.
        if (appCompatActivity != null && AppConnection.hasConnection(false)) {
            Intent i = new Intent(appCompatActivity, VideoDetailsScreen.class);
            i.putExtra(AppConstants.EXTRA_VIDEO_ID, id);
            i.putExtra(AppConstants.EXTRA_VIDEO_THUMB, thumbUrl);
            i.putExtra(AppConstants.EXTRA_VIDEO_NAME, name);
            appCompatActivity.startActivity(i);
        }
    }

    @Override
    public void onBundle(Bundle bundle) {
        // A null bundle leaves all three fields null, which gives an empty title, header and video
        // id further on.
        if (bundle != null) {
            videoId = bundle.getString(AppConstants.EXTRA_VIDEO_ID);
            videoThumbUrl = bundle.getString(AppConstants.EXTRA_VIDEO_THUMB);
            videoName = bundle.getString(AppConstants.EXTRA_VIDEO_NAME);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.video_details_screen);
        ButterKnife.bind(this);
        addInitActionBar();
        addInitItems();
        // The thumbnail from the extras is shown right away, before any network data arrives.
        addHeaderImage(getHeaderImage(), getVideoThumbUrl());
        addGetVideoData(getVideoId());
    }

    @Override
    public List<AsyncTask> getTasks() {
        // Before the video request succeeds, the second element is null; Arrays.asList accepts
        // null elements.
        return Arrays.asList(getVideoInfoRequest(), getVideoCommentsRequest());
    }

    private void addInitActionBar() {
        setActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getVideoName());
        }
    }

    private void addInitItems() {
        busListener = new BusListener();
        // Registered here and unregistered in onDestroy; the same instance must be used for both
        // calls.
        AppBusProvider.getInstance().registerBus(getBusListener());
    }

    private void addHeaderImage(AppCompatImageView imageView, String imageUrl) {
        if (imageView != null) {
            AppImageLoad.getInstance().image(imageUrl, imageView, false);
        }
    }

    private void addGetVideoData(String videoId) {
        // onLoadDone deliberately leaves the indicator visible: on success it stays up through the
        // comments request, and onFailure hides it when the video request fails.
        videoInfoRequest = new YoutubeVideoTask(videoId, new UICallback<Video>() {
            @Override
            public void onLoadStart() {
                onShowLoad(true);
            }

            @Override
            public void onLoadDone() {

            }

            @Override
            public void onSuccess(Video response) {
                video = response;
                // Comments are requested only after the video loads, so the two requests never run
                // at the same time.
                addGetVideoComments(videoId);
                // The menu and play button depend on the loaded Video, so they are wired only here
                // and remain inactive until the request succeeds.
                addMenuAction(getOptionsMenu(), getVideo());
                addPlayAction(getPlayButton(), getVideo());
            }

            @Override
            public void onFailure(ProcessErrorResponse error) {
                onHideLoad();
            }
        }).startTask();
    }

    private void addGetVideoComments(String videoId) {
        videoCommentsRequest = new YoutubeCommentsTask(videoId, new UICallback<CommentThreadListResponse>() {
            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadDone() {
                // This is where the loading indicator from the video request is finally hidden.
                onHideLoad();
            }

            @Override
            public void onSuccess(CommentThreadListResponse response) {
                comments = response;
                addCommentsData(getComments(), getContainerComments());
            }

            @Override
            public void onFailure(ProcessErrorResponse error) {

            }
        }).startTask();
    }

    private void addCommentsData(CommentThreadListResponse model, LinearLayout container) {
        // A null response, null item list or missing container leaves the container untouched,
        // including any no-data info.
        if (model != null && model.getItems() != null && container != null) {
            // Clearing first means a repeated call replaces the rows and does not append
            // duplicates.
            container.removeAllViews();
            for (CommentThread commentThread : model.getItems()) {
                View view = LayoutInflater.from(this).inflate(R.layout.youtube_comment_row, container, false);
                // Only each thread's top-level comment is shown; replies are not rendered.
                CommentSnippet commentSnippet = commentThread.getSnippet().getTopLevelComment().getSnippet();

                String userIconUrl = commentSnippet.getAuthorProfileImageUrl();
                AppCompatImageView userIcon = view.findViewById(R.id.user_icon);
                AppImageLoad.getInstance().image(userIconUrl, userIcon, false);

                String userName = commentSnippet.getAuthorDisplayName();
                AppCompatTextView userNameTextView = view.findViewById(R.id.user_name);
                userNameTextView.setText(userName);

                String comment = commentSnippet.getTextDisplay();
                AppCompatTextView commentTextView = view.findViewById(R.id.comment);
                // textDisplay may hold HTML markup, so Html.fromHtml renders it as styled text and
                // not as raw tags.
                commentTextView.setText(Html.fromHtml(comment));

                container.addView(view);
            }
            // The item list goes to the base screen's no-data handling, so an empty thread list
            // can be reported as no data.
            onShowNoDataInfoIfIsNecessary(model.getItems());
        }
    }

    private void addPlayAction(AppCompatImageView view, final Video model) {
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The loaded video's id is preferred, with the id from the launch extras as
                    // the fallback if the response has none.
                    String id = (model.getId() != null) ? model.getId() : getVideoId();
                    VideoPlayScreen.openScreen(VideoDetailsScreen.this, id);
                }
            });
        }
    }

    private void addMenuAction(SpeedDialView menu, final Video model) {
        if (menu != null) {
            // The menu is rebuilt from scratch each time, since the bus listener calls this again
            // after favourites change, and leftover items would pile up.
            menu.clearActionItems();

            menu.addActionItem(
                    new SpeedDialActionItem.Builder(R.id.action_play_video, R.drawable.ic_play_circle_outline_white_24dp)
                            .setFabBackgroundColor(ColorUtils.getColor(R.color.colorPrimary))
                            .setFabImageTintColor(Color.WHITE)
                            .setLabel(StringUtils.getString(R.string.action_play))
                            .setLabelColor(Color.BLACK)
                            .setLabelBackgroundColor(Color.WHITE)
                            .create());
            // Each pair of opposite checks picks save or delete by current favourite state. For
            // example, a favourited video on a channel that is not saved gives three items: play,
            // delete video and save channel.
            if (!VideoCenter.isInFavoriteList(model)) {
                menu.addActionItem(
                        new SpeedDialActionItem.Builder(R.id.action_save_video, R.drawable.ic_favorite_border_white_24dp)
                                .setFabBackgroundColor(ColorUtils.getColor(R.color.colorPrimary))
                                .setFabImageTintColor(Color.WHITE)
                                .setLabel(StringUtils.getString(R.string.action_save_video))
                                .setLabelColor(Color.BLACK)
                                .setLabelBackgroundColor(Color.WHITE)
                                .create());
            }
            if (VideoCenter.isInFavoriteList(model)) {
                menu.addActionItem(
                        new SpeedDialActionItem.Builder(R.id.action_delete_video, R.drawable.ic_delete_white_24dp)
                                .setFabBackgroundColor(ColorUtils.getColor(R.color.colorPrimary))
                                .setFabImageTintColor(Color.WHITE)
                                .setLabel(StringUtils.getString(R.string.action_delete_video))
                                .setLabelColor(Color.BLACK)
                                .setLabelBackgroundColor(Color.WHITE)
                                .create());
            }
            if (!ChannelCenter.isInFavoriteList(model)) {
                menu.addActionItem(
                        new SpeedDialActionItem.Builder(R.id.action_save_channel, R.drawable.ic_add_to_queue_white_24dp)
                                .setFabBackgroundColor(ColorUtils.getColor(R.color.colorPrimary))
                                .setFabImageTintColor(Color.WHITE)
                                .setLabel(StringUtils.getString(R.string.action_save_channel))
                                .setLabelColor(Color.BLACK)
                                .setLabelBackgroundColor(Color.WHITE)
                                .create());
            }
            if (ChannelCenter.isInFavoriteList(model)) {
                menu.addActionItem(
                        new SpeedDialActionItem.Builder(R.id.action_delete_channel, R.drawable.ic_delete_white_24dp)
                                .setFabBackgroundColor(ColorUtils.getColor(R.color.colorPrimary))
                                .setFabImageTintColor(Color.WHITE)
                                .setLabel(StringUtils.getString(R.string.action_delete_channel))
                                .setLabelColor(Color.BLACK)
                                .setLabelBackgroundColor(Color.WHITE)
                                .create());
            }
            menu.setOnActionSelectedListener(new SpeedDialView.OnActionSelectedListener() {
                @Override
                public boolean onActionSelected(SpeedDialActionItem speedDialActionItem) {
                    switch (speedDialActionItem.getId()) {
                        case R.id.action_play_video:
                            // Unlike the play button, this passes the response id with no
                            // fallback, and openScreen ignores a null or empty id.
                            VideoPlayScreen.openScreen(VideoDetailsScreen.this, model.getId());
                            break;
                        case R.id.action_save_video:
                            VideoCenter.addToFavoritesDialog(model);
                            break;
                        case R.id.action_delete_video:
                            VideoCenter.addRemoveFromFavoritesDialog(model);
                            break;
                        case R.id.action_save_channel:
                            ChannelCenter.addToFavoritesDialog(model);
                            break;
                        case R.id.action_delete_channel:
                            ChannelCenter.addRemoveFromFavoritesDialog(model);
                            break;
                    }
                    // Returning false lets the speed dial close after an action is picked.
                    return false;
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in addInitItems, so a destroyed screen no longer receives
        // reload events.
        AppBusProvider.getInstance().unregisterBus(getBusListener());
    }

    private AppCompatImageView getHeaderImage() {
        return headerImage;
    }

    private AppCompatImageView getPlayButton() {
        return playButton;
    }

    private LinearLayout getContainerComments() {
        return containerComments;
    }

    private String getVideoId() {
        return videoId;
    }

    private String getVideoThumbUrl() {
        return videoThumbUrl;
    }

    private String getVideoName() {
        return videoName;
    }

    private AsyncTask getVideoInfoRequest() {
        return videoInfoRequest;
    }

    private AsyncTask getVideoCommentsRequest() {
        return videoCommentsRequest;
    }

    private Video getVideo() {
        return video;
    }

    private CommentThreadListResponse getComments() {
        return comments;
    }

    private SpeedDialView getOptionsMenu() {
        return optionsMenu;
    }

    public BusListener getBusListener() {
        return busListener;
    }

    /**
     * Reacts to reloads of the video or channel favourite lists by rebuilding the menu, so its
     * save and delete items match the new state. MAIN_ORDERED queues delivery on the main thread,
     * where view changes are allowed.
     */
    public class BusListener extends AppBusListener {

        @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
        public void getMessage(ReloadVideos event) {
            addMenuAction(getOptionsMenu(), getVideo());
        }

        @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
        public void getMessage(ReloadChannels event) {
            addMenuAction(getOptionsMenu(), getVideo());
        }
    }
}
