/*
 * Shows playlist items in a RecyclerView, inflating one playlist_videos_row per item with the
 * item's title and thumbnail. The adapter keeps the list reference it is given rather than a copy,
 * so items the screen appends appear once onUpdate redraws the rows. Each holder binds its views
 * with Butter Knife and passes taps, along with its item, to the shared click listener.
 */
package ro.brasator.box.gui.screens.youtube.playlistvideos.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.api.services.youtube.model.PlaylistItem;

import java.util.List;

import ro.brasator.box.R;
import ro.brasator.box.gui.base.holder.BaseHolder;
import ro.brasator.box.gui.view.click.IOnItemClickListener;
import ro.brasator.box.utils.image.load.AppImageLoad;

public class PlayListVideosAdapter extends RecyclerView.Adapter<PlayListVideosAdapter.ResourceHolder> {
    // Data
    private List<PlaylistItem> items;
    private IOnItemClickListener onItemClickListener;

    public PlayListVideosAdapter(List<PlaylistItem> items, IOnItemClickListener onItemClickListener) {
        this.items = items;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public ResourceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.playlist_videos_row, parent, false);
        return new ResourceHolder(view);
    }

    @Override
    public void onBindViewHolder(ResourceHolder holder, int position) {
        // Passes the item at this position to the holder, which ignores a null item.
        holder.bind(items.get(position), onItemClickListener);
    }

    /**
     * Method for update items
     */
    public void onUpdate(List<PlaylistItem> items) {
        this.items = items;
        // Redraws every row, since which positions were added is not tracked.
        notifyDataSetChanged();
    }

    protected class ResourceHolder extends BaseHolder {
        // Views
        @BindView(R.id.item_name)
        AppCompatTextView itemName;
        @BindView(R.id.item_thumb)
        AppCompatImageView itemThumb;

        public ResourceHolder(View itemView) {
            super(itemView);
            // Fills itemName and itemThumb through the generated binding.
            ButterKnife.bind(this, itemView);
        }

        public void bind(final PlaylistItem item, final IOnItemClickListener onItemClickListener) {
            if (item == null) return;
            itemName.setText(String.valueOf(item.getSnippet().getTitle()));

            // Uses the same fallback as the screen: maxres, then standard, then high, and
            // otherwise an empty link.
            String itemThumbLink = (item.getSnippet() != null && item.getSnippet().getThumbnails() != null && item.getSnippet().getThumbnails().getMaxres() != null) ?
                    item.getSnippet().getThumbnails().getMaxres().getUrl() :
                    (item.getSnippet() != null && item.getSnippet().getThumbnails() != null && item.getSnippet().getThumbnails().getStandard() != null) ?
                            item.getSnippet().getThumbnails().getStandard().getUrl() :
                            (item.getSnippet() != null && item.getSnippet().getThumbnails() != null && item.getSnippet().getThumbnails().getHigh() != null) ?
                                    item.getSnippet().getThumbnails().getHigh().getUrl() : "";
            AppImageLoad.getInstance().image(itemThumbLink, itemThumb, false);
            // Set on every bind because recycled holders show different items; the listener
            // captures the item from this bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(item);
                }
            });
        }
    }
}
