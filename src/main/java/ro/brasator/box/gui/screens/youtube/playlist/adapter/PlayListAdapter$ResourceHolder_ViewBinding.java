/*
 * Connects a playlist row holder's itemName and itemThumb fields to the item_name and item_thumb
 * views inside the row, and nulls those fields on unbind.
 */
package ro.brasator.box.gui.screens.youtube.playlist.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ro.brasator.box.R;

public class PlayListAdapter$ResourceHolder_ViewBinding implements Unbinder {

    private PlayListAdapter.ResourceHolder target;

    /**
     * source is the row view given to ResourceHolder's constructor; a missing or wrongly typed
     * view makes the lookup fail.
     */
    public PlayListAdapter$ResourceHolder_ViewBinding(PlayListAdapter.ResourceHolder target, View source) {
        this.target = target;

        target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", AppCompatTextView.class);
        target.itemThumb = Utils.findRequiredViewAsType(source, R.id.item_thumb, "field 'itemThumb'", AppCompatImageView.class);
    }

    /**
     * Clears target before the fields, so a repeat call throws IllegalStateException instead of
     * clearing twice.
     */
    @Override
    public void unbind() {
        PlayListAdapter.ResourceHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemName = null;
        target.itemThumb = null;
    }
}
