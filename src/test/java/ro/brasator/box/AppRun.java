package ro.brasator.box;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.youtube.model.Channel;
import com.google.api.services.youtube.model.ChannelSnippet;
import com.google.api.services.youtube.model.ChannelStatistics;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoSnippet;
import com.google.api.services.youtube.model.VideoStatistics;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ro.brasator.box.gui.dialogs.AppDialogs;
import ro.brasator.box.gui.screens.main.MainScreen;
import ro.brasator.box.logic.database.ChannelsTable;
import ro.brasator.box.logic.database.VideosTable;
import standin.youtube.YouTubeApiServer;

/**
 * Runs the app under Robolectric as the device would: the YouTube stand-in server, the launcher's
 * part (each started intent becomes its activity) and the main looper's passing time.
 */
public final class AppRun {

    private static final File DATA = new File("target/youtube-data.json");

    private AppRun() {
    }

    /**
     * Serves the given data file from the YouTube stand-in, started once for the whole JVM (the
     * API client keeps the first youtube.api.url it sees).
     */
    public static void youtube(File data) throws IOException {
        Files.write(DATA.toPath(), Files.readAllBytes(data.toPath()));
        startServer();
    }

    public static void youtube(String json) throws IOException {
        Files.write(DATA.toPath(), json.getBytes(StandardCharsets.UTF_8));
        startServer();
    }

    private static void startServer() throws IOException {
        if (System.getProperty("youtube.api.url") == null) {
            System.setProperty("youtube.api.url", YouTubeApiServer.start(DATA.getAbsoluteFile()).getUrl());
        }
    }

    /**
     * The tables are process-wide singletons, so each run starts them empty.
     */
    public static void clearFavourites() {
        for (Video video : VideosTable.getInstance().getAllVideos()) {
            VideosTable.getInstance().deleteVideo(video);
        }
        for (Channel channel : ChannelsTable.getInstance().getAllChannels()) {
            ChannelsTable.getInstance().deleteChannel(channel);
        }
    }

    /**
     * A video as the API gives it, ready to be stored (the tables write it with its factory).
     */
    public static Video video(String id, String channelId, String title, long views) {
        Video video = new Video().setId(id)
                .setSnippet(new VideoSnippet().setTitle(title).setDescription(title + " described")
                        .setChannelId(channelId).setChannelTitle("Channel " + channelId))
                .setStatistics(new VideoStatistics().setViewCount(BigInteger.valueOf(views))
                        .setCommentCount(BigInteger.ONE).setLikeCount(BigInteger.TEN).setDislikeCount(BigInteger.ZERO));
        video.setFactory(GsonFactory.getDefaultInstance());
        return video;
    }

    public static Channel channel(String id, String title) {
        Channel channel = new Channel().setId(id).setSnippet(new ChannelSnippet().setTitle(title))
                .setStatistics(new ChannelStatistics().setViewCount(BigInteger.valueOf(1234567)));
        channel.setFactory(GsonFactory.getDefaultInstance());
        return channel;
    }

    /**
     * Opens the main screen and lets its billing inventory load, which selects the videos tab again.
     */
    public static MainScreen mainScreen() {
        MainScreen main = Robolectric.buildActivity(MainScreen.class).setup().get();
        idle(1000);
        return main;
    }

    /**
     * Starts the launcher activity the manifest names.
     */
    public static Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    /**
     * Builds the activity the next started intent names, as the system would, once one is started.
     */
    public static <T extends Activity> T follow() {
        waitFor("an activity to start", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return (T) Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Lets the main looper run, with time passing, until the condition holds (background tasks
     * post their results to it).
     */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10_000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for " + what);
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Presses the button of the dialog AppDialogs shows that reads the given text.
     */
    public static void pressDialogButton(String text) {
        idle(100);
        View button = findByText(AppDialogs.getInstance().getBottomDialog().getView(), text);
        if (button == null) {
            fail("no dialog button " + text);
        }
        button.performClick();
        idle(100);
    }

    /**
     * The first view under the given one that shows the given text.
     */
    public static View findByText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The text of the last toast, whether shown by Toast.makeText or by utilcode's own toast view.
     */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return String.valueOf(((TextView) toast.getView().findViewById(android.R.id.message)).getText());
    }

    /**
     * The text of one view of each row the list's adapter holds.
     */
    public static List<String> rows(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            texts.add(String.valueOf(((TextView) row(list, i).findViewById(textId)).getText()));
        }
        return texts;
    }

    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
