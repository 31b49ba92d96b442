/*
 * Turns a list of playlists into rows that show a title and thumbnail, and each row passes taps to
 * the given listener along with its playlist. The list is held by reference, so the owner can add
 * to it and call onUpdate to redraw. ResourceHolder does the binding for each row.
 */
package ro.brasator.box.gui.screens.youtube.playlist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.api.services.youtube.model.Playlist;

import java.util.List;

import ro.brasator.box.R;
import ro.brasator.box.gui.base.holder.BaseHolder;
import ro.brasator.box.gui.view.click.IOnItemClickListener;
import ro.brasator.box.utils.image.load.AppImageLoad;

public class PlayListAdapter extends RecyclerView.Adapter<PlayListAdapter.ResourceHolder> {

    private List<Playlist> items;
    private IOnItemClickListener onItemClickListener;

    public PlayListAdapter(List<Playlist> items, IOnItemClickListener onItemClickListener) {
        this.items = items;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A null list counts as empty, so no rows are drawn.
     */
    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public ResourceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.playlist_row, parent, false);
        return new ResourceHolder(view);
    }

    /**
     * Reads items directly; a non-zero count from getItemCount means the list is non-null here.
     */
    @Override
    public void onBindViewHolder(ResourceHolder holder, int position) {
        holder.bind(items.get(position), onItemClickListener);
    }

    /**
     * Swaps in the given list and redraws every row. Passing the list already held just forces the
     * redraw.
     */
    public void onUpdate(List<Playlist> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views, which are found by id when the holder is built.
     */
    protected class ResourceHolder extends BaseHolder {

        @BindView(R.id.item_thumb)
        AppCompatImageView itemThumb;
        @BindView(R.id.item_name)
        AppCompatTextView itemName;

        public ResourceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * A null playlist leaves the row as it was. The click listener is set again on every bind
         * because rows are reused, so a tap reports the playlist shown now.
         */
        public void bind(final Playlist item, final IOnItemClickListener onLocalItemClickListener) {
            if (item != null) {
                itemName.setText(String.valueOf(item.getSnippet() != null ? item.getSnippet().getTitle() : null));

                // Uses the same thumbnail choice as the screen's click handler: maxres, then
                // standard, then high, otherwise an empty URL.
                String url = "";
                if (item.getSnippet() != null && item.getSnippet().getThumbnails() != null && item.getSnippet().getThumbnails().getMaxres() != null) {
                    url = item.getSnippet().getThumbnails().getMaxres().getUrl();
                } else if (item.getSnippet() != null && item.getSnippet().getThumbnails() != null && item.getSnippet().getThumbnails().getStandard() != null) {
                    url = item.getSnippet().getThumbnails().getStandard().getUrl();
                } else if (item.getSnippet() != null && item.getSnippet().getThumbnails() != null && item.getSnippet().getThumbnails().getHigh() != null) {
                    url = item.getSnippet().getThumbnails().getHigh().getUrl();
                }

                AppImageLoad.getInstance().image(url, itemThumb, false);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onLocalItemClickListener != null)
                            onLocalItemClickListener.onItemClick(item);
                    }
                });
            }
        }
    }
}
