/*
 * Connects MoreFragment's moreContent field to the FrameLayout with id more_content inside a given
 * root view, and clears that field on unbind. Unbind may run only once, because a second call
 * throws IllegalStateException.
 */
package ro.brasator.box.gui.fragments.more;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ro.brasator.box.R;

public class MoreFragment_ViewBinding implements Unbinder {
  private MoreFragment target;

  public MoreFragment_ViewBinding(MoreFragment target, View source) {
    this.target = target;

    target.moreContent = Utils.findRequiredViewAsType(source, R.id.more_content, "field 'moreContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreContent = null;
  }
}
