/*
 * Wires the seven row views of a video holder, including the likes and dislikes counters. The
 * constructor finds each id under the given root view and stores the view in the matching holder
 * field, and unbind clears those same fields. The holder stays in target between the two calls,
 * and unbind may run only once.
 */
package ro.brasator.box.gui.fragments.favorites.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ro.brasator.box.R;

public class VideosAdapter$ResourceHolder_ViewBinding implements Unbinder {
  private VideosAdapter.ResourceHolder target;

  public VideosAdapter$ResourceHolder_ViewBinding(VideosAdapter.ResourceHolder target,
      View source) {
    this.target = target;

    // Any id missing from source, or bound to a view of another type, makes this lookup throw, so
    // the holder cannot be built from such a layout.
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", AppCompatTextView.class);
    target.itemDescription = Utils.findRequiredViewAsType(source, R.id.item_description, "field 'itemDescription'", AppCompatTextView.class);
    target.itemThumb = Utils.findRequiredViewAsType(source, R.id.item_thumb, "field 'itemThumb'", AppCompatImageView.class);
    target.itemViewsValue = Utils.findRequiredViewAsType(source, R.id.item_views_value, "field 'itemViewsValue'", AppCompatTextView.class);
    target.itemCommentsValue = Utils.findRequiredViewAsType(source, R.id.item_comments_value, "field 'itemCommentsValue'", AppCompatTextView.class);
    target.itemLikesValue = Utils.findRequiredViewAsType(source, R.id.item_likes_value, "field 'itemLikesValue'", AppCompatTextView.class);
    target.itemDislikesValue = Utils.findRequiredViewAsType(source, R.id.item_dislikes_value, "field 'itemDislikesValue'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    VideosAdapter.ResourceHolder target = this.target;
    // A repeated unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.itemDescription = null;
    target.itemThumb = null;
    target.itemViewsValue = null;
    target.itemCommentsValue = null;
    target.itemLikesValue = null;
    target.itemDislikesValue = null;
  }
}
