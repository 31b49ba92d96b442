/*
 * Butter Knife view binding for PlayListVideosScreen. The constructor finds recycler_view and
 * header_image in the source view and assigns them to the screen's fields, and it fails if either
 * is missing or has the wrong type; unbind sets them back to null. The one-argument constructor
 * uses the window's decor view as the source.
 */
package ro.brasator.box.gui.screens.youtube.playlistvideos;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ro.brasator.box.R;

public class PlayListVideosScreen_ViewBinding implements Unbinder {
  private PlayListVideosScreen target;

  public PlayListVideosScreen_ViewBinding(PlayListVideosScreen target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlayListVideosScreen_ViewBinding(PlayListVideosScreen target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.headerImage = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'headerImage'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    PlayListVideosScreen target = this.target;
    // Clearing target before the fields means a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.headerImage = null;
  }
}
