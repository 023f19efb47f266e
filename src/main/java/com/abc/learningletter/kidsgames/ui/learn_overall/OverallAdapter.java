/*
 * Fills a grid with one page's letter images. A tap on an item is reported to the shared
 * RecyclerItemClickListener with the item's position and an empty string.
 */
package com.abc.learningletter.kidsgames.ui.learn_overall;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.abc.learningletter.kidsgames.R;
import com.abc.learningletter.kidsgames.ui.base.RecyclerItemClickListener;

public class OverallAdapter extends RecyclerView.Adapter<OverallAdapter.ViewHolder> {

    /**
     * Drawable ids for one page; this is the same array object that OverallPageAdapter passes in.
     */
    private final int[] dataImage;
    private final RecyclerItemClickListener itemClickListener;

    public OverallAdapter(int[] dataImage, RecyclerItemClickListener onRecyclerClick) {
        this.itemClickListener = onRecyclerClick;
        this.dataImage = dataImage;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_overall, parent, false);

        // create ViewHolder
        return new ViewHolder(itemLayoutView);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // A zero drawable id marks the image as not clickable.
        if (dataImage[position] == 0) {
            viewHolder.contentImage.setClickable(false);
        }
        viewHolder.contentImage.setImageResource(dataImage[position]);
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return dataImage.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected ImageView contentImage;

        ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            // The click listener sits on the whole item view, so a tap anywhere on the item is
            // reported.
            itemLayoutView.setOnClickListener(this);
            contentImage = (ImageView) itemLayoutView.findViewById(R.id.item_overall_imageview);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                // getPosition gives the item's index within this page, 0 to 5, and the listener
                // treats it as a page-relative index.
                itemClickListener.onItemClickListener(view, getPosition(), "");
            }
        }
    }
}
