/*
 * Plays one YouTube video full screen. openScreen passes the video id as an intent extra. onCreate
 * binds the player view, hides the system bars, ties the player to the activity lifecycle and adds
 * a listener. Once the player is ready, the listener reads the id back from the intent and loads
 * it, or closes the screen if the id is missing. The launch intent is the only shared state, since
 * onBundle keeps nothing.
 */
package ro.brasator.box.gui.screens.youtube;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.List;

import ro.brasator.box.R;
import ro.brasator.box.gui.base.activity.BaseScreen;
import ro.brasator.box.utils.constantes.AppConstants;

public class VideoPlayScreen extends BaseScreen {

    @BindView(R.id.player_view)
    YouTubePlayerView youTubePlayerView;

    /**
     * Nothing happens when the caller is null or the id is null or empty. The id travels as the
     * EXTRA_VIDEO_ID extra, which onReady reads back.
     */
    public static void openScreen(AppCompatActivity appCompatActivity, String videoId) {
        if (appCompatActivity != null && !TextUtils.isEmpty(videoId)) {
            Intent i = new Intent(appCompatActivity, VideoPlayScreen.class);
            i.putExtra(AppConstants.EXTRA_VIDEO_ID, videoId);
            appCompatActivity.startActivity(i);
        }
    }

    @Override
    public List<AsyncTask> getTasks() {
        // This screen starts no AsyncTask of its own, so it has no tasks to return.
        return null;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.video_play_screen);
        ButterKnife.bind(this);
        // Hides both the navigation bar and the status bar so the video fills the display.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
        // YouTubePlayerView is a lifecycle observer, so registering it lets the player follow this
        // activity's lifecycle without manual pause or release calls.
        getLifecycle().addObserver(getYouTubePlayerView());
        getYouTubePlayerView().enterFullScreen();
        getYouTubePlayerView().addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                // The id is read from the launch intent only now, because loadVideo may be called
                // only after the player reports it is ready.
                String key = getIntent().getStringExtra(AppConstants.EXTRA_VIDEO_ID);
                if (!TextUtils.isEmpty(key)) {
                    // The second argument is the start time in seconds, so playback starts at the
                    // beginning.
                    youTubePlayer.loadVideo(key, 0f);
                } else {
                    // openScreen already rejects an empty id, so this branch only covers an intent
                    // that arrived without the extra.
                    finish();
                }
            }
        });
    }

    public YouTubePlayerView getYouTubePlayerView() {
        return youTubePlayerView;
    }

    /**
     * The video id is read from the intent in onReady, so the bundle needs no handling here.
     */
    @Override
    public void onBundle(Bundle bundle) {
    }
}
