/*
 * Supplies the pages of the letter picker. Each page is built on demand as a three-column grid
 * whose adapter receives that page's row of drawable ids, and every grid shares one click
 * listener. Pages are added to and removed from the pager container directly, and the page view
 * itself serves as the pager's key object.
 */
package com.abc.learningletter.kidsgames.ui.learn_write.select;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.abc.learningletter.kidsgames.R;
import com.abc.learningletter.kidsgames.common.utils.Utils;
import com.abc.learningletter.kidsgames.common.winset.view.recyclerview.GridSpacingItemDecoration;
import com.abc.learningletter.kidsgames.ui.base.RecyclerItemClickListener;

public class Overall2PageAdapter extends PagerAdapter {
    /**
     * Four rows of six letters and a last row of two give the 26 letters A to Z, in the order that
     * page * 6 + tile indexes them.
     */
    private final int[][] dataImage = {{R.drawable.overall2_a, R.drawable.overall2_b, R.drawable.overall2_c, R.drawable.overall2_d, R.drawable.overall2_e, R.drawable.overall2_f},
            {R.drawable.overall2_g, R.drawable.overall2_h, R.drawable.overall2_i, R.drawable.overall2_j, R.drawable.overall2_k, R.drawable.overall2_l},
            {R.drawable.overall2_m, R.drawable.overall2_n, R.drawable.overall2_o, R.drawable.overall2_p, R.drawable.overall2_q, R.drawable.overall2_r},
            {R.drawable.overall2_s, R.drawable.overall2_t, R.drawable.overall2_u, R.drawable.overall2_v, R.drawable.overall2_w, R.drawable.overall2_x},
            {R.drawable.overall2_y, R.drawable.overall2_z}};

    private final RecyclerItemClickListener itemClickListener;

    public Overall2PageAdapter(RecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        return dataImage.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no parent and added to the container by hand further down.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_overall_pager, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview_item);
        recyclerView.setHasFixedSize(true);
        // Three columns with 40 dp spacing, matching the span count of the layout manager on the
        // next line.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, Utils.convertDpToPx(40), false));
        recyclerView.setLayoutManager(new GridLayoutManager(container.getContext(), 3));
        recyclerView.setAdapter(new Overall2Adapter(dataImage[position], itemClickListener));
        recyclerView.requestLayout();
        recyclerView.invalidate();
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added; a page that comes back into range is
        // rebuilt by instantiateItem.
        container.removeView((View) object);
    }
}
