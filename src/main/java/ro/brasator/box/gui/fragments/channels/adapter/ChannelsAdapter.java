/*
 * Shows a list of YouTube channels in a RecyclerView. Each row inflates channel_item_row, and
 * ResourceHolder binds its views once, then fills them from a Channel through ChannelCenter. A tap
 * on a row passes that Channel to the listener given at construction. The list is held by
 * reference, shows as empty when null, and can be swapped with onUpdate, which redraws every row.
 */
package ro.brasator.box.gui.fragments.channels.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.api.services.youtube.model.Channel;

import java.util.List;

import ro.brasator.box.R;
import ro.brasator.box.gui.base.holder.BaseHolder;
import ro.brasator.box.gui.view.click.IOnItemClickListener;
import ro.brasator.box.logic.center.ChannelCenter;
import ro.brasator.box.utils.image.load.AppImageLoad;

public class ChannelsAdapter extends RecyclerView.Adapter<ChannelsAdapter.ResourceHolder> {

    private List<Channel> items;
    private IOnItemClickListener iOnItemClickListener;

    public ChannelsAdapter(List<Channel> items, IOnItemClickListener iOnItemClickListener) {
        this.items = items;
        this.iOnItemClickListener = iOnItemClickListener;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * This and getItemId keep the adapter defaults, so all rows share one view type and have no
     * stable ids.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public ResourceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_item_row, parent, false);
        return new ResourceHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(ResourceHolder holder, int position) {
        // Only reached for positions below getItemCount, so items is non-null here.
        holder.bind(items.get(position), iOnItemClickListener);
    }

    public void onUpdate(List<Channel> items) {
        this.items = items;
        // Redraws every row, since the old and new lists are not compared item by item.
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views, looked up once when the row is created and reused each time the row
     * is recycled.
     */
    class ResourceHolder extends BaseHolder {
        @BindView(R.id.item_name)
        AppCompatTextView itemName;
        @BindView(R.id.item_description)
        AppCompatTextView itemDescription;
        @BindView(R.id.item_thumb)
        AppCompatImageView itemThumb;
        @BindView(R.id.item_views_value)
        AppCompatTextView itemViewsValue;
        @BindView(R.id.item_comments_value)
        AppCompatTextView itemCommentsValue;
        @BindView(R.id.item_subscribers_value)
        AppCompatTextView itemSubscribersValue;
        @BindView(R.id.item_videos_value)
        AppCompatTextView itemVideosValue;

        ResourceHolder(View inflatedView) {
            super(inflatedView);
            ButterKnife.bind(this, inflatedView);
        }

        /**
         * Fills the row from item; a null item leaves the views showing whatever the recycled row
         * held before. Each count is turned into text and parsed as a long before the holder's
         * big-number format renders it, so a count whose text is not a whole number throws.
         */
        void bind(final Channel item, final IOnItemClickListener iOnItemClickListener) {
            if (item != null) {
                itemName.setText(ChannelCenter.getTitle(item));
                itemDescription.setText(ChannelCenter.getDescription(item));
                AppImageLoad.getInstance().image(ChannelCenter.getImageUrl(item), itemThumb, false);

                long viewsCount = Long.parseLong(String.valueOf(ChannelCenter.getViewsCount(item)));
                long commentsCount = Long.parseLong(String.valueOf(ChannelCenter.getCommentsCount(item)));
                long subscribersCount = Long.parseLong(String.valueOf(ChannelCenter.getSubscribersCount(item)));
                long videosCount = Long.parseLong(String.valueOf(ChannelCenter.getVideosCount(item)));

                itemViewsValue.setText(getBigNumbersFormat().format(viewsCount));
                itemCommentsValue.setText(getBigNumbersFormat().format(commentsCount));
                itemSubscribersValue.setText(getBigNumbersFormat().format(subscribersCount));
                itemVideosValue.setText(getBigNumbersFormat().format(videosCount));

                // Set again on every bind because rows are recycled; the new listener captures
                // this item, so a tap reports the channel the row shows now, not an earlier one.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (iOnItemClickListener != null) {
                            iOnItemClickListener.onItemClick(item);
                        }
                    }
                });
            }
        }
    }
}
