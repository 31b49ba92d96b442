/*
 * Binds VideoPlayScreen's single player view for ButterKnife and clears it again. The constructor
 * looks the view up by id under a root view and assigns it to the screen's field. unbind nulls
 * that field and may be called only once.
 */
package ro.brasator.box.gui.screens.youtube;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import ro.brasator.box.R;

public class VideoPlayScreen_ViewBinding implements Unbinder {
  private VideoPlayScreen target;

  public VideoPlayScreen_ViewBinding(VideoPlayScreen target) {
    // With no root given, the whole window decor view is searched, so the layout must already be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayScreen_ViewBinding(VideoPlayScreen target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a YouTubePlayerView, so
    // a bad layout fails at bind time and not at first use.
    target.youTubePlayerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'youTubePlayerView'", YouTubePlayerView.class);
  }

  @Override
  public void unbind() {
    VideoPlayScreen target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.youTubePlayerView = null;
  }
}
