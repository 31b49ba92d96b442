/*
 * Binds VideoDetailsScreen's four views for ButterKnife and releases them again. The constructor
 * looks up the header image, play button, comments container and speed-dial menu by id under a
 * root view and assigns them to the screen's fields. unbind nulls all four fields and may be
 * called only once.
 */
package ro.brasator.box.gui.screens.youtube.details;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leinardi.android.speeddial.SpeedDialView;

import ro.brasator.box.R;

public class VideoDetailsScreen_ViewBinding implements Unbinder {
  private VideoDetailsScreen target;

  public VideoDetailsScreen_ViewBinding(VideoDetailsScreen target) {
    // Without a root view, lookups search the window decor view, so the layout must already be set
    // when binding.
    this(target, target.getWindow().getDecorView());
  }

  public VideoDetailsScreen_ViewBinding(VideoDetailsScreen target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has the wrong type, so a layout mismatch
    // fails at bind time.
    target.headerImage = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'headerImage'", AppCompatImageView.class);
    target.playButton = Utils.findRequiredViewAsType(source, R.id.play_button, "field 'playButton'", AppCompatImageView.class);
    target.containerComments = Utils.findRequiredViewAsType(source, R.id.container_comments, "field 'containerComments'", LinearLayout.class);
    target.optionsMenu = Utils.findRequiredViewAsType(source, R.id.options_fab_button, "field 'optionsMenu'", SpeedDialView.class);
  }

  @Override
  public void unbind() {
    VideoDetailsScreen target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the screen's references to these views after unbinding.
    target.headerImage = null;
    target.playButton = null;
    target.containerComments = null;
    target.optionsMenu = null;
  }
}
