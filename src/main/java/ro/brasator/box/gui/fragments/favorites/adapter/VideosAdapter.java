/*
 * Shows YouTube videos as rows of video_row. ResourceHolder binds its views once, fills them from
 * a Video through VideoCenter on each bind, and reports a tap on the row to the listener given at
 * construction. The list is kept by reference, shows as empty when null, and is replaced whole by
 * onUpdate.
 */
package ro.brasator.box.gui.fragments.favorites.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.api.services.youtube.model.Video;

import java.util.List;

import ro.brasator.box.R;
import ro.brasator.box.gui.base.holder.BaseHolder;
import ro.brasator.box.gui.view.click.IOnItemClickListener;
import ro.brasator.box.logic.center.VideoCenter;
import ro.brasator.box.utils.image.load.AppImageLoad;

public class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.ResourceHolder> {

    private List<Video> items;
    private IOnItemClickListener iOnItemClickListener;

    public VideosAdapter(List<Video> items, IOnItemClickListener iOnItemClickListener) {
        this.items = items;
        this.iOnItemClickListener = iOnItemClickListener;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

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
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_row, parent, false);
        return new ResourceHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(ResourceHolder holder, int position) {
        // Called only for positions below getItemCount, so items is non-null here.
        holder.bind(items.get(position), iOnItemClickListener);
    }

    public void onUpdate(List<Video> items) {
        this.items = items;
        // Every row is redrawn, since the old and new lists are not compared.
        notifyDataSetChanged();
    }

    /**
     * One row's views, bound by id once when the row is created.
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
        @BindView(R.id.item_likes_value)
        AppCompatTextView itemLikesValue;
        @BindView(R.id.item_dislikes_value)
        AppCompatTextView itemDislikesValue;

        ResourceHolder(View inflatedView) {
            super(inflatedView);
            ButterKnife.bind(this, inflatedView);
        }

        /**
         * A null item skips every update, leaving the recycled row's old content in place. Counts
         * are converted to text and parsed as longs before the holder's big-number format renders
         * them, so text that is not a whole number throws.
         */
        void bind(final Video item, final IOnItemClickListener iOnItemClickListener) {
            if (item != null) {
                itemName.setText(VideoCenter.getTitle(item));
                itemDescription.setText(VideoCenter.getDescription(item));
                AppImageLoad.getInstance().image(VideoCenter.getImageUrl(item), itemThumb, false);

                long viewsCount = Long.parseLong(String.valueOf(VideoCenter.getViewsCount(item)));
                long commentsCount = Long.parseLong(String.valueOf(VideoCenter.getCommentsCount(item)));
                long dislikesCount = Long.parseLong(String.valueOf(VideoCenter.getDislikeCount(item)));
                long likesCount = Long.parseLong(String.valueOf(VideoCenter.getLikeCount(item)));

                itemViewsValue.setText(getBigNumbersFormat().format(viewsCount));
                itemCommentsValue.setText(getBigNumbersFormat().format(commentsCount));
                itemDislikesValue.setText(getBigNumbersFormat().format(dislikesCount));
                itemLikesValue.setText(getBigNumbersFormat().format(likesCount));
                // Set anew on every bind so a recycled row reports the video it shows now, not one
                // it showed before.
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
