/*
 * Wires the seven row views of a channel holder. The constructor looks up each id under the given
 * root view and stores the view in the matching holder field. unbind later clears those same
 * fields. The holder stays in target between the two calls, and unbind may run only once.
 */
package ro.brasator.box.gui.fragments.channels.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ro.brasator.box.R;

public class ChannelsAdapter$ResourceHolder_ViewBinding implements Unbinder {
  private ChannelsAdapter.ResourceHolder target;

  public ChannelsAdapter$ResourceHolder_ViewBinding(ChannelsAdapter.ResourceHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, so a layout
    // lacking any of these ids fails as soon as the holder is built.
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", AppCompatTextView.class);
    target.itemDescription = Utils.findRequiredViewAsType(source, R.id.item_description, "field 'itemDescription'", AppCompatTextView.class);
    target.itemThumb = Utils.findRequiredViewAsType(source, R.id.item_thumb, "field 'itemThumb'", AppCompatImageView.class);
    target.itemViewsValue = Utils.findRequiredViewAsType(source, R.id.item_views_value, "field 'itemViewsValue'", AppCompatTextView.class);
    target.itemCommentsValue = Utils.findRequiredViewAsType(source, R.id.item_comments_value, "field 'itemCommentsValue'", AppCompatTextView.class);
    target.itemSubscribersValue = Utils.findRequiredViewAsType(source, R.id.item_subscribers_value, "field 'itemSubscribersValue'", AppCompatTextView.class);
    target.itemVideosValue = Utils.findRequiredViewAsType(source, R.id.item_videos_value, "field 'itemVideosValue'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ChannelsAdapter.ResourceHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.itemDescription = null;
    target.itemThumb = null;
    target.itemViewsValue = null;
    target.itemCommentsValue = null;
    target.itemSubscribersValue = null;
    target.itemVideosValue = null;
  }
}
