/*
 * Connects PlayListScreen's recyclerView and headerImage fields to the views with ids
 * recycler_view and header_image, and clears those fields again on unbind.
 */
package ro.brasator.box.gui.screens.youtube.playlist;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ro.brasator.box.R;

public class PlayListScreen_ViewBinding implements Unbinder {

    private PlayListScreen target;

    /**
     * Searches from the window's decor view, so the content view must already be set, as onCreate
     * does before binding.
     */
    public PlayListScreen_ViewBinding(PlayListScreen target) {
        this(target, target.getWindow().getDecorView());
    }

    public PlayListScreen_ViewBinding(PlayListScreen target, View source) {
        this.target = target;

        // Each lookup fails if the view is missing or of another type; the quoted text names the
        // field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.headerImage = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'headerImage'", AppCompatImageView.class);
    }

    /**
     * Can run only once: target is cleared first, so a second call throws IllegalStateException.
     */
    @Override
    public void unbind() {
        PlayListScreen target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.headerImage = null;
    }
}
