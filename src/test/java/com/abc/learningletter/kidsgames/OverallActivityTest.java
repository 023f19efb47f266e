/*
 * Walks the OverallActivity letter pager through 5 pages of up to 6 tiles, where each tile plays
 * its letter's us_ sound. The back arrow is hidden on the first page and the next arrow on the
 * last. Screens.tile finds tiles on the page the pager currently shows.
 */
package com.abc.learningletter.kidsgames;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.abc.learningletter.kidsgames.ui.learn_overall.OverallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class OverallActivityTest {
    @Test
    public void fivePagesOfSixLettersEachTileSayingItsLetter() {
        OverallActivity screen = Screens.open(R.id.overall_main_button, OverallActivity.class);
        ViewPager pager = screen.findViewById(R.id.overall_viewpager);
        View back = screen.findViewById(R.id.back_overall_imageview);
        View next = screen.findViewById(R.id.next_overall_imageview);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(View.INVISIBLE, back.getVisibility());
        // Tile 5 of page 0 is the sixth letter, f.
        Screens.tile(pager, 5).performClick();
        assertEquals(R.raw.us_letter_f, Device.playing());
        for (int page = 1; page < 5; page++) {
            next.performClick();
            Device.idle();
            assertEquals(View.VISIBLE, back.getVisibility());
        }
        assertEquals(View.INVISIBLE, next.getVisibility());
        // The last page holds 26 - 4 * 6 = 2 letters, so tile 1 is z and tile 2 does not exist.
        Screens.tile(pager, 1).performClick();
        assertEquals(R.raw.us_letter_z, Device.playing());
        assertNull(Screens.tile(pager, 2));
        back.performClick();
        Device.idle();
        assertEquals(View.VISIBLE, next.getVisibility());
    }
}
