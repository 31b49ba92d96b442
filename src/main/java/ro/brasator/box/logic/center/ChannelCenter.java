/*
 * Reads YouTube Channel fields defensively and runs the confirm dialogs that add or remove a
 * favorite channel. Each getter wraps its access in a try block, logs any exception and returns a
 * default, so a null anywhere in the chain yields an empty string or 0. Dialog actions write to
 * ChannelsTable, show a toast with the channel title and post ReloadChannels on the bus so
 * listening screens refresh.
 */
package ro.brasator.box.logic.center;

import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.google.api.services.youtube.model.Channel;
import com.google.api.services.youtube.model.Video;

import ro.brasator.box.AppApplication;
import ro.brasator.box.R;
import ro.brasator.box.gui.dialogs.AppDialogs;
import ro.brasator.box.logic.bus.AppBusProvider;
import ro.brasator.box.logic.database.ChannelsTable;
import ro.brasator.box.logic.model.ReloadChannels;
import ro.brasator.box.logic.server.callback.UICallback;
import ro.brasator.box.logic.server.error.ProcessErrorResponse;
import ro.brasator.box.logic.server.requests.YoutubeChannelTask;

public class ChannelCenter {

    /**
     * The "" default applies only when an exception is thrown, for example on a null channel; any
     * value getId returns, even null, is passed through.
     */
    public static String getId(Channel channel) {
        String string = "";
        try {
            string = channel.getId();

        } catch (Exception ex) {
            LogUtils.e(ex.getMessage());
        }
        return string;
    }

    public static String getTitle(Channel channel) {
        String string = "";
        try {
            string = channel.getSnippet().getTitle();

        } catch (Exception ex) {
            LogUtils.e(ex.getMessage());
        }
        return string;
    }

    public static String getDescription(Channel channel) {
        String string = "";
        try {
            string = channel.getSnippet().getDescription();

        } catch (Exception ex) {
            LogUtils.e(ex.getMessage());
        }
        return string;
    }

    /**
     * Picks the first thumbnail present in the order high, medium, standard; if none exist, or the
     * snippet or thumbnails are missing, the result is "".
     */
    public static String getImageUrl(Channel channel) {
        String path = "";
        try {
            if (channel.getSnippet().getThumbnails().getHigh() != null)
                path = channel.getSnippet().getThumbnails().getHigh().getUrl();
            else if (channel.getSnippet().getThumbnails().getMedium() != null)
                path = channel.getSnippet().getThumbnails().getMedium().getUrl();
            else if (channel.getSnippet().getThumbnails().getStandard() != null)
                path = channel.getSnippet().getThumbnails().getStandard().getUrl();
        } catch (Exception ex) {
            LogUtils.e(ex.getMessage());
        }
        return path;
    }


    /**
     * A missing statistics block or view count throws inside the try, so the method returns 0, the
     * same as a real zero.
     */
    public static int getViewsCount(Channel channel) {
        int integer = 0;
        try {
            integer = channel.getStatistics().getViewCount().intValue();

        } catch (Exception ex) {
            LogUtils.e(ex.getMessage());
        }
        return integer;
    }

    /**
     * Same 0 fallback as getViewsCount; callers cannot tell a missing comment count from zero.
     */
    public static int getCommentsCount(Channel channel) {
        int integer = 0;
        try {
            integer = channel.getStatistics().getCommentCount().intValue();

        } catch (Exception ex) {
            LogUtils.e(ex.getMessage());
        }
        return integer;
    }

    public static int getVideosCount(Channel channel) {
        int integer = 0;
        try {
            integer = channel.getStatistics().getVideoCount().intValue();

        } catch (Exception ex) {
            LogUtils.e(ex.getMessage());
        }
        return integer;
    }

    public static int getSubscribersCount(Channel channel) {
        int integer = 0;
        try {
            integer = channel.getStatistics().getSubscriberCount().intValue();
        } catch (Exception ex) {
            LogUtils.e(ex.getMessage());
        }
        return integer;
    }

    /**
     * A channel is a favorite when a row with this id exists in ChannelsTable; a null id gives
     * false without a query.
     */
    public static boolean isInFavoriteList(String id) {
        return id != null && ChannelsTable.getInstance().hasChannelById(id);
    }

    /**
     * Checks the video's uploader channel by the snippet's channel id, not the video id; a null
     * video, snippet or channel id returns false.
     */
    public static boolean isInFavoriteList(Video video) {
        String id = null;
        if (video != null && video.getSnippet() != null && video.getSnippet().getChannelId() != null)
            id = video.getSnippet().getChannelId();
        return id != null && ChannelsTable.getInstance().hasChannelById(id);
    }

    /**
     * Asks whether to favorite the channel that published the video, naming it by the snippet's
     * channel title; OK starts onChannelSave and Cancel does nothing.
     */
    public static void addToFavoritesDialog(final Video video) {


        if (video == null)
            return;

        String message = String.format(AppApplication.getContext().getString(R.string.channel_add_question), video.getSnippet().getChannelTitle());

        AppDialogs
                .getInstance()
                .general(AppApplication.getContext().getString(R.string.channel_add), message)
                .withPositiveButtonListener(AppApplication.getContext().getString(R.string.button_ok), new AppDialogs.OnButtonClickListener() {
                    @Override
                    public void onClick() {
                        onChannelSave(video);
                    }
                })
                .withNegativeButtonListener(AppApplication.getContext().getString(R.string.button_cancel), new AppDialogs.OnButtonClickListener() {
                    @Override
                    public void onClick() {

                    }
                })
                .show();

    }

    /**
     * The video carries only the channel id, so the full Channel is fetched from YouTube before it
     * is stored; on failure nothing is saved and no message appears.
     */
    private static void onChannelSave(final Video video) {
        if (video != null) {
            new YoutubeChannelTask(video.getSnippet().getChannelId(), new UICallback<Channel>() {
                @Override
                public void onLoadStart() {

                }

                @Override
                public void onLoadDone() {

                }

                @Override
                public void onSuccess(Channel channel) {
                    // Order matters: the row is stored, a toast names the channel via getTitle,
                    // and then ReloadChannels lets list screens re-read the table.
                    ChannelsTable.getInstance().createChannelEntry(channel);
                    //TOAST
                    String string = String.format(AppApplication.getContext().getString(R.string.channel_add_result_info), getTitle(channel));
                    Toast.makeText(AppApplication.getCompactActivity(), string, Toast.LENGTH_LONG).show();
                    //BUS: update
                    AppBusProvider.getInstance().postObject(new ReloadChannels());
                }

                @Override
                public void onFailure(ProcessErrorResponse response) {

                }
            }).startTask();
        }
    }

    /**
     * Removes a favorite given the Channel object itself; the row is deleted only after the user
     * confirms with OK.
     */
    public static void addRemoveFromFavoritesDialog(final Channel channel) {


        if (channel == null)
            return;

        // getTitle falls back to "", so the question still formats when the snippet is missing.
        String message = String.format(AppApplication.getContext().getString(R.string.channel_remove_question), getTitle(channel));

        AppDialogs
                .getInstance()
                .general(AppApplication.getContext().getString(R.string.channel_remove), message)
                .withPositiveButtonListener(AppApplication.getContext().getString(R.string.button_ok), new AppDialogs.OnButtonClickListener() {
                    @Override
                    public void onClick() {
                        // Deletion happens before the toast and the bus event, so subscribers that
                        // reload on ReloadChannels no longer see the channel.
                        ChannelsTable.getInstance().deleteChannel(channel);
                        //TOAST
                        String string = String.format(AppApplication.getContext().getString(R.string.channel_remove_result_info), getTitle(channel));
                        Toast.makeText(AppApplication.getCompactActivity(), string, Toast.LENGTH_LONG).show();
                        //BUS: update
                        AppBusProvider.getInstance().postObject(new ReloadChannels());
                    }
                })
                .withNegativeButtonListener(AppApplication.getContext().getString(R.string.button_cancel), new AppDialogs.OnButtonClickListener() {
                    @Override
                    public void onClick() {

                    }
                })
                .show();

    }

    /**
     * Variant for a video: the channel is identified by the snippet's channel id and named by the
     * snippet's channel title, so no Channel fetch is needed.
     */
    public static void addRemoveFromFavoritesDialog(final Video video) {


        if (video == null)
            return;

        String message = String.format(AppApplication.getContext().getString(R.string.channel_remove_question), video.getSnippet().getChannelTitle());

        AppDialogs
                .getInstance()
                .general(AppApplication.getContext().getString(R.string.channel_remove), message)
                .withPositiveButtonListener(AppApplication.getContext().getString(R.string.button_ok), new AppDialogs.OnButtonClickListener() {
                    @Override
                    public void onClick() {
                        // Deletes by id string rather than by Channel object, matching the key
                        // that isInFavoriteList(Video) looks up.
                        ChannelsTable.getInstance().deleteChannel(video.getSnippet().getChannelId());
                        //TOAST
                        String string = String.format(AppApplication.getContext().getString(R.string.channel_remove_result_info), video.getSnippet().getChannelTitle());
                        Toast.makeText(AppApplication.getCompactActivity(), string, Toast.LENGTH_LONG).show();
                        //BUS: update
                        AppBusProvider.getInstance().postObject(new ReloadChannels());
                    }
                })
                .withNegativeButtonListener(AppApplication.getContext().getString(R.string.button_cancel), new AppDialogs.OnButtonClickListener() {
                    @Override
                    public void onClick() {

                    }
                })
                .show();

    }
}
