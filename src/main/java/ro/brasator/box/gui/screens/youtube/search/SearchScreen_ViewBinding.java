/*
 * Looks up the screen's search input and recycler view by id, assigns them to the SearchScreen
 * fields, and clears them again on unbind.
 */
package ro.brasator.box.gui.screens.youtube.search;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ro.brasator.box.R;

public class SearchScreen_ViewBinding implements Unbinder {
  private SearchScreen target;

  @UiThread
  public SearchScreen_ViewBinding(SearchScreen target) {
    // Uses the window's decor view as the root in which to look up the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchScreen_ViewBinding(SearchScreen target, View source) {
    this.target = target;

    target.searchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchInput'", AppCompatEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchScreen target = this.target;
    // A second unbind throws, because the first call clears the target reference before nulling
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchInput = null;
    target.recyclerView = null;
  }
}
