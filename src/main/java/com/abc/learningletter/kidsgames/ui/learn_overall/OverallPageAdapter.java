/*
 * Supplies the five pages of the letter pager. Each page is a three-column RecyclerView grid that
 * shows one row of dataImage through its own OverallAdapter. All pages share one click listener,
 * so a tap on any page reaches the same RecyclerItemClickListener with a position inside that
 * page. Pages are inflated and added on demand and removed again in destroyItem, and the inflated
 * view itself serves as the page key.
 */
package com.abc.learningletter.kidsgames.ui.learn_overall;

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

public class OverallPageAdapter extends PagerAdapter {
    /**
     * Holds six letters per page: a to x over four pages, and y and z on the fifth.
     * OverallActivity relies on this six-per-page layout to compute page * 6 + position, and on
     * page 4 being the last.
     */
    private final int[][] dataImage = new int[][]{
            {
                    R.drawable.overall_a,
                    R.drawable.overall_b,
                    R.drawable.overall_c,
                    R.drawable.overall_d,
                    R.drawable.overall_e,
                    R.drawable.overall_f
            },
            {
                    R.drawable.overall_g,
                    R.drawable.overall_h,
                    R.drawable.overall_i,
                    R.drawable.overall_j,
                    R.drawable.overall_k,
                    R.drawable.overall_l
            },
            {
                    R.drawable.overall_m,
                    R.drawable.overall_n,
                    R.drawable.overall_o,
                    R.drawable.overall_p,
                    R.drawable.overall_q,
                    R.drawable.overall_r
            },
            {
                    R.drawable.overall_s,
                    R.drawable.overall_t,
                    R.drawable.overall_u,
                    R.drawable.overall_v,
                    R.drawable.overall_w,
                    R.drawable.overall_x
            },
            {
                    R.drawable.overall_y,
                    R.drawable.overall_z,
            }
    };
    private final RecyclerItemClickListener itemClickListener;

    public OverallPageAdapter(RecyclerItemClickListener onRecyclerClick) {
        this.itemClickListener = onRecyclerClick;
    }

    @Override
    public int getCount() {
        // One page per row of dataImage, so five.
        return dataImage.length;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        // Inflated without a parent, then added to collection by hand before being returned.
        View itemLayoutView = LayoutInflater.from(collection.getContext())
                .inflate(R.layout.item_overall_pager, null);

        RecyclerView recyclerView = ((RecyclerView) itemLayoutView.findViewById(R.id.recyclerview_item));
        recyclerView.setHasFixedSize(true);
        // Each call builds a new RecyclerView, so the 40dp spacing decoration is added once per
        // page. The decoration and the GridLayoutManager both use 3 columns, so a page of six
        // letters fills two rows.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, Utils.convertDpToPx(40), false));
        recyclerView.setLayoutManager(new GridLayoutManager(collection.getContext(), 3));
        OverallAdapter overallAdapter = new OverallAdapter(dataImage[position], itemClickListener);
        recyclerView.setAdapter(overallAdapter);
        recyclerView.requestLayout();
        recyclerView.invalidate();
        collection.addView(itemLayoutView);
        return itemLayoutView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned for this page.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the view itself, so an identity comparison is enough.
        return view == object;
    }
}
