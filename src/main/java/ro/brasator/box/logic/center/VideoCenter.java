/*
 * Reads YouTube Video fields with the same log-and-default pattern as the channel helpers and runs
 * the dialogs that add or remove a favorite video. Getters return "" or 0 whenever any link in the
 * chain is missing. Favorites are keyed by the video's own id in VideosTable. Every confirmed
 * change shows a toast with the video title and posts ReloadVideos so listening screens reload.
 */
package ro.brasator.box.logic.center;

import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.google.api.services.youtube.model.Video;

import ro.brasator.box.AppApplication;
import ro.brasator.box.R;
import ro.brasator.box.gui.dialogs.AppDialogs;
import ro.brasator.box.logic.bus.AppBusProvider;
import ro.brasator.box.logic.database.VideosTable;
import ro.brasator.box.logic.model.ReloadVideos;

public class VideoCenter {

    /**
     * The "" default applies only when the video is null or another exception occurs; a null id
     * from getId is returned as is.
     */
    public static String getId(Video video) {
        String string = "";
        try {
            string = video.getId();

        } catch (Exception ex) {
            LogUtils.e(ex.getMessage());
        }
        return string;
    }


    /**
     * Returns the snippet title, or "" if the video or its snippet is missing.
     */
    public static String getTitle(Video video) {
        String string = "";
        try {
            string = video.getSnippet().getTitle();

        } catch (Exception ex) {
            LogUtils.e(ex.getMessage());
        }
        return string;
    }

    public static String getDescription(Video video) {
        String string = "";
        try {
            string = video.getSnippet().getDescription();
        } catch (Exception ex) {
            LogUtils.e(ex.getMessage());
        }
        return string;
    }

    /**
     * Chooses the high thumbnail, else medium, else standard; with none of them the empty default
     * remains.
     */
    public static String getImageUrl(Video video) {
        String path = "";
        try {
            if (video.getSnippet().getThumbnails().getHigh() != null)
                path = video.getSnippet().getThumbnails().getHigh().getUrl();
            else if (video.getSnippet().getThumbnails().getMedium() != null)
                path = video.getSnippet().getThumbnails().getMedium().getUrl();
            else if (video.getSnippet().getThumbnails().getStandard() != null)
                path = video.getSnippet().getThumbnails().getStandard().getUrl();
        } catch (Exception ex) {
            LogUtils.e(ex.getMessage());
        }
        return path;
    }

    /**
     * Any missing statistics or count object throws and is logged, leaving 0.
     */
    public static int getViewsCount(Video video) {
        int integer = 0;
        try {
            integer = video.getStatistics().getViewCount().intValue();
        } catch (Exception ex) {
            LogUtils.e(ex.getMessage());
        }
        return integer;
    }

    /**
     * Returns 0 when the statistics or the comment count are absent.
     */
    public static int getCommentsCount(Video video) {
        int integer = 0;
        try {
            integer = video.getStatistics().getCommentCount().intValue();
        } catch (Exception ex) {
            LogUtils.e(ex.getMessage());
        }
        return integer;
    }

    /**
     * Same fallback as the other counts: an absent dislike count yields 0, which cannot be told
     * apart from a true zero.
     */
    public static int getDislikeCount(Video video) {
        int integer = 0;
        try {
            integer = video.getStatistics().getDislikeCount().intValue();
        } catch (Exception ex) {
            LogUtils.e(ex.getMessage());
        }
        return integer;
    }

    public static int getLikeCount(Video video) {
        int integer = 0;

        try {
            integer = video.getStatistics().getLikeCount().intValue();
        } catch (Exception ex) {
            LogUtils.e(ex.getMessage());
        }
        return integer;
    }

    //DATABASE

    public static boolean isInFavoriteList(String id) {
        // A null id short-circuits to false before any VideosTable lookup.
        return id != null && VideosTable.getInstance().hasVideoById(id);
    }

    /**
     * Unlike the channel check, this uses the video's own id; a null video or id returns false
     * without querying VideosTable.
     */
    public static boolean isInFavoriteList(Video video) {
        String id = null;
        if (video != null && video.getId() != null)
            id = video.getId();
        return id != null && VideosTable.getInstance().hasVideoById(id);
    }

    /**
     * Stores the given Video object as it is, with no extra fetch, once the user presses OK;
     * Cancel does nothing.
     */
    public static void addToFavoritesDialog(final Video video) {


        // A null video ends here without showing a dialog.
        if (video == null)
            return;

        String message = String.format(AppApplication.getContext().getString(R.string.favorites_add_question), video.getSnippet().getTitle());

        AppDialogs
                .getInstance()
                .general(AppApplication.getContext().getString(R.string.favorites_add), message)
                .withPositiveButtonListener(AppApplication.getContext().getString(R.string.button_ok), new AppDialogs.OnButtonClickListener() {
                    @Override
                    public void onClick() {
                        // The row is written before ReloadVideos is posted, so subscribers that
                        // re-read the table include the new video.
                        VideosTable.getInstance().createVideoEntry(video);
                        //TOAST
                        String string = String.format(AppApplication.getContext().getString(R.string.favorites_add_result_info), video.getSnippet().getTitle());
                        Toast.makeText(AppApplication.getCompactActivity(), string, Toast.LENGTH_LONG).show();
                        //BUS: update
                        AppBusProvider.getInstance().postObject(new ReloadVideos());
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
     * Removes the video row after confirmation; the prompt and the toast both use the snippet
     * title, which is read again inside the click handler.
     */
    public static void addRemoveFromFavoritesDialog(final Video video) {


        if (video == null)
            return;

        String message = String.format(AppApplication.getContext().getString(R.string.favorites_remove_question), video.getSnippet().getTitle());

        AppDialogs
                .getInstance()
                .general(AppApplication.getContext().getString(R.string.favorites_remove), message)
                .withPositiveButtonListener(AppApplication.getContext().getString(R.string.button_ok), new AppDialogs.OnButtonClickListener() {
                    @Override
                    public void onClick() {
                        // Deleting before posting ReloadVideos keeps refreshed lists from showing
                        // the removed video.
                        VideosTable.getInstance().deleteVideo(video);
                        //TOAST
                        String string = String.format(AppApplication.getContext().getString(R.string.favorites_remove_result_info), video.getSnippet().getTitle());
                        Toast.makeText(AppApplication.getCompactActivity(), string, Toast.LENGTH_LONG).show();
                        //BUS: update
                        AppBusProvider.getInstance().postObject(new ReloadVideos());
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
