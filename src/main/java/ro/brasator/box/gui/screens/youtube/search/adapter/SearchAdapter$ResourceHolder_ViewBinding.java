/*
 * Fills a SearchAdapter.ResourceHolder's name, description and thumbnail fields from a row view by
 * id, and sets them back to null on unbind.
 */
package ro.brasator.box.gui.screens.youtube.search.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ro.brasator.box.R;

public class SearchAdapter$ResourceHolder_ViewBinding implements Unbinder {
  private SearchAdapter.ResourceHolder target;

  @UiThread
  public SearchAdapter$ResourceHolder_ViewBinding(SearchAdapter.ResourceHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the row layout or if the view found
    // has a different type.
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", AppCompatTextView.class);
    target.itemDescription = Utils.findRequiredViewAsType(source, R.id.item_description, "field 'itemDescription'", AppCompatTextView.class);
    target.itemThumb = Utils.findRequiredViewAsType(source, R.id.item_thumb, "field 'itemThumb'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    SearchAdapter.ResourceHolder target = this.target;
    // Unbinding twice throws, since the first call drops the target reference before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.itemDescription = null;
    target.itemThumb = null;
  }
}
