/*
 * Fills one pager page's grid with letter images from an array of drawable ids, one tile per
 * entry. Tile taps are reported with their position to the click listener shared by all pages.
 */
package com.abc.learningletter.kidsgames.ui.learn_write.select;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.abc.learningletter.kidsgames.R;
import com.abc.learningletter.kidsgames.ui.base.RecyclerItemClickListener;

public class Overall2Adapter extends RecyclerView.Adapter<Overall2Adapter.ViewHolder> {
    private final RecyclerItemClickListener itemClickListener;
    private final int[] dataImage;

    public Overall2Adapter(int[] dataImage, RecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        this.dataImage = dataImage;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_overall, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Overall2Adapter.ViewHolder holder, int position) {
        // A zero entry makes that tile's image view non-clickable before the image is set.
        if (dataImage[position] == 0) {
            holder.contentImage.setClickable(false);
        }
        holder.contentImage.setImageResource(dataImage[position]);
    }

    @Override
    public int getItemCount() {
        return dataImage.length;
    }

    /**
     * Holds the tile image and listens for taps on the whole item view, not only on the image.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected ImageView contentImage;

        ViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            contentImage = view.findViewById(R.id.item_overall_imageview);
        }

        @Override
        public void onClick(final View view) {
            if (itemClickListener != null) {
                // Passes the position within this page (0..5) and an empty data string; the
                // activity adds the page offset itself.
                itemClickListener.onItemClickListener(view, getPosition(), "");
            }
        }
    }
}
