/*
 * Butter Knife binding for a playlist row holder. The constructor finds item_name and item_thumb
 * in the row view, checks their types and stores them in the holder, and unbind sets them to null.
 */
package ro.brasator.box.gui.screens.youtube.playlistvideos.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ro.brasator.box.R;

public class PlayListVideosAdapter$ResourceHolder_ViewBinding implements Unbinder {
  private PlayListVideosAdapter.ResourceHolder target;

  public PlayListVideosAdapter$ResourceHolder_ViewBinding(PlayListVideosAdapter.ResourceHolder target, View source) {
    this.target = target;

    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", AppCompatTextView.class);
    target.itemThumb = Utils.findRequiredViewAsType(source, R.id.item_thumb, "field 'itemThumb'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    PlayListVideosAdapter.ResourceHolder target = this.target;
    // Because target is cleared here, a second call to unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.itemThumb = null;
  }
}
