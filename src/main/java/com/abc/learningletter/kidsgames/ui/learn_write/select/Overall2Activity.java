/*
 * Shows the letter picker: five pages of letter tiles, each page a grid, with back and next
 * buttons that step the pager. A tile tap reaches this activity through the page adapter, becomes
 * a letter index built from the page and tile, and opens either the writing screen or the grafting
 * game, depending on the "writing" extra.
 */
package com.abc.learningletter.kidsgames.ui.learn_write.select;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.abc.learningletter.kidsgames.R;
import com.abc.learningletter.kidsgames.common.constant.IntentExtra;
import com.abc.learningletter.kidsgames.ui.base.BaseActivity;
import com.abc.learningletter.kidsgames.ui.base.RecyclerItemClickListener;
import com.abc.learningletter.kidsgames.ui.game_grafting.GraftingGameActivity;
import com.abc.learningletter.kidsgames.ui.learn_write.WriteActivity;

public class Overall2Activity extends BaseActivity implements RecyclerItemClickListener {
    private ViewPager viewPager;
    private boolean isWriting;
    private View nextButton;
    private View backButton;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overall2);
        try {
            // Defaults to the writing screen when the extra is missing or the intent lookup
            // throws.
            isWriting = getIntent().getBooleanExtra(IntentExtra.IS_WRITING, true);
        } catch (NullPointerException e) {
            isWriting = true;
            e.printStackTrace();
        }

        initView();
    }

    private void initView() {
        viewPager = findViewById(R.id.overall_viewpager);
        // The activity itself is passed as the tile click listener, so tile taps come back to
        // onItemClickListener.
        viewPager.setAdapter(new Overall2PageAdapter(this));
        nextButton = findViewById(R.id.next_overall_imageview);
        backButton = findViewById(R.id.back_overall_imageview);
        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // The pager starts on page 0, so back starts hidden.
        backButton.setVisibility(View.INVISIBLE);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int currentIndex) {
                if (currentIndex == 0) {
                    backButton.setVisibility(View.INVISIBLE);
                } else {
                    backButton.setVisibility(View.VISIBLE);
                }
                // Page 4 is the last of the five pages, so next is hidden there. This number must
                // change if the page count in Overall2PageAdapter changes.
                if (currentIndex == 4) {
                    nextButton.setVisibility(View.INVISIBLE);
                } else {
                    nextButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.back_overall_imageview) {
            // Steps one page at a time; the buttons are hidden at both ends, which keeps the page
            // within 0..4.
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        } else if (v.getId() == R.id.next_overall_imageview) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    @Override
    public void onItemClickListener(View view, int position, String data) {
        Intent intent;
        if (isWriting) {
            intent = new Intent(this, WriteActivity.class);
        } else {
            intent = new Intent(this, GraftingGameActivity.class);
        }
        // Each full page holds six letters, so the index is page * 6 + tile. Example: page 2, tile
        // 3 gives 15, which is P; the two tiles on the last page give 24 and 25, Y and Z.
        intent.putExtra(IntentExtra.POSITION, (viewPager.getCurrentItem() * 6 + position));
        startActivityForResult(intent, 0);
        overridePendingTransition(R.anim.right_in, R.anim.hold);
    }

    /** A letter screen's buy button returns RESULT_OK: hand it on to MainActivity the same way. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
