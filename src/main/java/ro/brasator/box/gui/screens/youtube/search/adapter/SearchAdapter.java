/*
 * Turns a list of YouTube search results into rows that show a title, a description and a
 * thumbnail, and passes row clicks to a listener. The screen hands over its own results list, and
 * onUpdate swaps in a list reference and redraws every row. The adapter therefore shows whatever
 * the caller's list holds at bind time.
 */
package ro.brasator.box.gui.screens.youtube.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.api.services.youtube.model.SearchResult;

import java.util.List;

import ro.brasator.box.R;
import ro.brasator.box.gui.base.holder.BaseHolder;
import ro.brasator.box.gui.view.click.IOnItemClickListener;
import ro.brasator.box.utils.image.load.AppImageLoad;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ResourceHolder> {

    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<SearchResult> items;
    private IOnItemClickListener iOnItemClickListener;

    public SearchAdapter(List<SearchResult> items, IOnItemClickListener iOnItemClickListener) {
        this.items = items;
        this.iOnItemClickListener = iOnItemClickListener;
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @NonNull
    @Override
    public ResourceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, because RecyclerView attaches row views
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_row, parent, false);
        return new ResourceHolder(view);
    }

    @Override
    public void onBindViewHolder(final ResourceHolder resourceHolder, int position) {
        resourceHolder.bind(items.get(position), iOnItemClickListener);
    }

    /**
     * notifyDataSetChanged rebinds every visible row rather than animating inserts, which also
     * covers a list that has been emptied.
     */
    public void onUpdate(List<SearchResult> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    class ResourceHolder extends BaseHolder {

        @BindView(R.id.item_name)
        AppCompatTextView itemName;
        @BindView(R.id.item_description)
        AppCompatTextView itemDescription;
        @BindView(R.id.item_thumb)
        AppCompatImageView itemThumb;

        ResourceHolder(View view) {
            super(view);
            // Fills the @BindView fields through SearchAdapter$ResourceHolder_ViewBinding so that
            // bind can use them.
            ButterKnife.bind(this, view);
        }

        void bind(final SearchResult item, final IOnItemClickListener iOnItemClickListener) {
            // Only items that have a snippet are drawn and made clickable.
            if (item != null && item.getSnippet() != null) {
                itemName.setText(String.valueOf(item.getSnippet().getTitle()));
                itemDescription.setText(String.valueOf(item.getSnippet().getDescription()));
                // Loads the first available of the high, medium and standard thumbnails. If none
                // exists, no image is loaded.
                if (item.getSnippet().getThumbnails().getHigh() != null) {
                    AppImageLoad.getInstance().image(item.getSnippet().getThumbnails().getHigh().getUrl(), itemThumb, false);
                }
                else if (item.getSnippet().getThumbnails().getMedium() != null) {
                    AppImageLoad.getInstance().image(item.getSnippet().getThumbnails().getMedium().getUrl(), itemThumb, false);
                }
                else if (item.getSnippet().getThumbnails().getStandard() != null) {
                    AppImageLoad.getInstance().image(item.getSnippet().getThumbnails().getStandard().getUrl(), itemThumb, false);
                }
                // The listener is set on every bind so that a recycled row reports its current
                // item. A null listener makes clicks do nothing.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (iOnItemClickListener != null) {
                            iOnItemClickListener.onItemClick(item);
                        }
                    }
                });
            }
        }
    }
}
