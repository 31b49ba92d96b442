/*
 * Binds MainScreen's searchAction field to the FloatingActionButton with id search_action and
 * clears it on unbind. The one-argument constructor searches the activity's whole window. A view
 * that is missing or of the wrong type makes the lookup throw, and a second unbind throws
 * IllegalStateException.
 */
package ro.brasator.box.gui.screens.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ro.brasator.box.R;

public class MainScreen_ViewBinding implements Unbinder {
  private MainScreen target;

  public MainScreen_ViewBinding(MainScreen target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainScreen_ViewBinding(MainScreen target, View source) {
    this.target = target;

    target.searchAction = Utils.findRequiredViewAsType(source, R.id.search_action, "field 'searchAction'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    MainScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchAction = null;
  }
}
