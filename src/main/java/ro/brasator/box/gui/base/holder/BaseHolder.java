package ro.brasator.box.gui.base.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;

public class BaseHolder extends RecyclerView.ViewHolder {
    /**
     * Formatter for all numbers
     */
    public DecimalFormat bigNumbersFormat = new DecimalFormat("#,###,###");

    /**
     * Construct a new Content View Holder class that extends View Holder.
     *
     * @param itemView The view to render inside the view holder
     */
    public BaseHolder(View itemView) {
        super(itemView);
    }

    /**
     * Big number formatter (1,000,000)
     */
    public DecimalFormat getBigNumbersFormat() {
        return bigNumbersFormat;
    }

}
