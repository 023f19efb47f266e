/*
 * Shows the alphabet as five swipeable pages of letter images and plays a letter's sound when it
 * is tapped. initView builds the ViewPager from OverallPageAdapter with this activity as the item
 * listener. initData picks the US or UK sound set from the saved "language" preference. A tap
 * arrives in onItemClickListener with its position inside the current page, and playSound turns
 * that into an alphabet index using the page number. The back and next buttons step one page and
 * are hidden on the first and last pages.
 */
package com.abc.learningletter.kidsgames.ui.learn_overall;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.abc.learningletter.kidsgames.R;
import com.abc.learningletter.kidsgames.common.constant.SharedPreferenceKey;
import com.abc.learningletter.kidsgames.common.utils.Utils;
import com.abc.learningletter.kidsgames.ui.base.BaseActivity;
import com.abc.learningletter.kidsgames.ui.base.RecyclerItemClickListener;
import com.abc.learningletter.kidsgames.ui.main.MainActivity;

public class OverallActivity extends BaseActivity implements RecyclerItemClickListener, MediaPlayer.OnCompletionListener {
    private int[] soundLetters;
    private View backButton, nextButton;
    private ViewPager viewPager;
    private MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overall);
        initView();
        initData();
    }

    private void initView() {
        View layout = findViewById(R.id.recycle_layout);
        // Non-pro builds leave a 50dp bottom margin under the pager layout.
        if (!MainActivity.isProVersion) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
            params.setMargins(0, 0, 0, Utils.convertDpToPx(50));
            layout.setLayoutParams(params);
        }

        viewPager = (ViewPager) findViewById(R.id.overall_viewpager);
        // The adapter takes this activity as its RecyclerItemClickListener, so taps on any page
        // come back to onItemClickListener.
        viewPager.setAdapter(new OverallPageAdapter(this));

        nextButton = findViewById(R.id.next_overall_imageview);
        backButton = findViewById(R.id.back_overall_imageview);
        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // Starts hidden because the pager opens on page 0; onPageSelected keeps it in step after
        // that.
        backButton.setVisibility(View.INVISIBLE);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    backButton.setVisibility(View.INVISIBLE);
                } else {
                    backButton.setVisibility(View.VISIBLE);
                }
                // Page 4 is the last of the five pages in OverallPageAdapter, so this number must
                // follow any change to the page count.
                if (position == 4) {
                    nextButton.setVisibility(View.INVISIBLE);
                } else {
                    nextButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The preference value is compared with the first two entries of R.array.language: the first
     * selects the us_ sounds and the second the uk_ sounds. For any other value, or when nothing
     * is saved, soundLetters is not assigned.
     */
    private void initData() {
        String[] language = getResources().getStringArray(R.array.language);
        String languageCurrent = Utils.getSharePreferences(this, SharedPreferenceKey.LANGUAGE);

        if (languageCurrent != null) {
            if (languageCurrent.equals(language[0])) {//us
                soundLetters = new int[]{
                        R.raw.us_letter_a,
                        R.raw.us_letter_b,
                        R.raw.us_letter_c,
                        R.raw.us_letter_d,
                        R.raw.us_letter_e,
                        R.raw.us_letter_f,
                        R.raw.us_letter_g,
                        R.raw.us_letter_h,
                        R.raw.us_letter_i,
                        R.raw.us_letter_j,
                        R.raw.us_letter_k,
                        R.raw.us_letter_l,
                        R.raw.us_letter_m,
                        R.raw.us_letter_n,
                        R.raw.us_letter_o,
                        R.raw.us_letter_p,
                        R.raw.us_letter_q,
                        R.raw.us_letter_r,
                        R.raw.us_letter_s,
                        R.raw.us_letter_t,
                        R.raw.us_letter_u,
                        R.raw.us_letter_v,
                        R.raw.us_letter_w,
                        R.raw.us_letter_x,
                        R.raw.us_letter_y,
                        R.raw.us_letter_z
                };
            } else if (languageCurrent.equals(language[1])) {//uk
                soundLetters = new int[]{
                        R.raw.uk_letter_a,
                        R.raw.uk_letter_b,
                        R.raw.uk_letter_c,
                        R.raw.uk_letter_d,
                        R.raw.uk_letter_e,
                        R.raw.uk_letter_f,
                        R.raw.uk_letter_g,
                        R.raw.uk_letter_h,
                        R.raw.uk_letter_i,
                        R.raw.uk_letter_j,
                        R.raw.uk_letter_k,
                        R.raw.uk_letter_l,
                        R.raw.uk_letter_m,
                        R.raw.uk_letter_n,
                        R.raw.uk_letter_o,
                        R.raw.uk_letter_p,
                        R.raw.uk_letter_q,
                        R.raw.uk_letter_r,
                        R.raw.uk_letter_s,
                        R.raw.uk_letter_t,
                        R.raw.uk_letter_u,
                        R.raw.uk_letter_v,
                        R.raw.uk_letter_w,
                        R.raw.uk_letter_x,
                        R.raw.uk_letter_y,
                        R.raw.uk_letter_z
                };
            }
        }
    }

    /**
     * Looks up the sound at page * 6 + position, which matches OverallPageAdapter's pages of six
     * letters. Example: on page 4 (Y, Z), tapping position 1 gives 4 * 6 + 1 = 25, the last entry,
     * which is the z sound. A player that is still playing is stopped and released before the new
     * one is created.
     */
    private void playSound(int position) {
        if (soundLetters[position] != 0) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }

            // each page shows six letters
            mediaPlayer = MediaPlayer.create(this, soundLetters[viewPager.getCurrentItem() * 6 + position]);
            mediaPlayer.setLooping(false);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setVolume(60.0f, 60.0f);
            mediaPlayer.start();
        }
    }

    /**
     * Releases the finished player and nulls the field so the next playSound creates a new one.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        this.mediaPlayer.stop();
        this.mediaPlayer.release();
        this.mediaPlayer = null;//Free up the sound file
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Moves one page back or forward. The buttons are made invisible at the ends, so these
        // taps only come from pages where the step exists.
        if (view.getId() == R.id.back_overall_imageview) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        } else if (view.getId() == R.id.next_overall_imageview) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    /**
     * position is the index inside the current page's grid, not in the whole alphabet; playSound
     * adds the page offset.
     */
    @Override
    public void onItemClickListener(View view, int position, String value) {
        playSound(position);
    }

}
