/*
 * Opens the grafting screen from the main menu and drags slices of letter A onto slots. A drop on
 * a wrong slot, or on no slot, sends the slice back to its tray with the false sound. A right drop
 * keeps the slice in the slot and disables it. Completing the letter shows Correct with a cheer,
 * and tapping the letter then plays its sound. Reload builds a fresh letter view. The second test
 * reads the letter's private counter through reflection to check that a drop on a slot that is
 * already filled does not count.
 */
package com.abc.learningletter.kidsgames;

import android.view.View;
import android.view.ViewGroup;

import com.abc.learningletter.kidsgames.ui.base.BaseGrafting;
import com.abc.learningletter.kidsgames.ui.game_grafting.GraftingGameActivity;
import com.abc.learningletter.kidsgames.ui.game_grafting.GraftingLetterA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GraftingGameActivityTest {
    /**
     * Index 0 is a placeholder, so SLICES[n] and SLOTS[n] are slice n and slot n.
     */
    private static final int[] SLICES = {0, R.id.slice1_grafting_imageview, R.id.slice2_grafting_imageview,
            R.id.slice3_grafting_imageview, R.id.slice4_grafting_imageview, R.id.slice5_grafting_imageview,
            R.id.slice6_grafting_imageview};
    private static final int[] SLOTS = {0, R.id.content1_grafting_imageview, R.id.content2_grafting_imageview,
            R.id.content3_grafting_imageview, R.id.content4_grafting_imageview, R.id.content5_grafting_imageview,
            R.id.content6_grafting_imageview};

    private static View letter(GraftingGameActivity screen) {
        // The letter being solved is the first child of this container.
        return ((ViewGroup) screen.findViewById(R.id.letter_content_grafting_layout)).getChildAt(0);
    }

    @Test
    public void placingEverySliceOnItsSlotEndsInCorrect() {
        GraftingGameActivity screen = Screens.follow(Screens.pick(R.id.grafting_main_button, 0, 0), GraftingGameActivity.class);
        assertTrue(letter(screen) instanceof GraftingLetterA);
        View slice1 = screen.findViewById(R.id.slice1_grafting_imageview);
        ViewGroup tray = (ViewGroup) slice1.getParent();
        // The first pass drops slice 1 on slot 2, which is the wrong slot; the second drops it on
        // null, meaning outside any slot.
        for (View slot : new View[]{screen.findViewById(R.id.content2_grafting_imageview), null}) {
            Screens.drag(slice1, slot);
            assertSame(tray, slice1.getParent());
            assertEquals(View.VISIBLE, slice1.getVisibility());
            assertEquals(R.raw.grafting_false, Device.playing());
        }
        // Each pair is {slice, slot}, so slice 6 belongs in slot 2; these five drops finish letter
        // A.
        int[][] pairs = {{1, 1}, {6, 2}, {2, 3}, {4, 4}, {3, 5}};
        for (int[] pair : pairs) {
            // No toast may appear until the last drop.
            assertNull(ShadowToast.getTextOfLatestToast());
            View slice = screen.findViewById(SLICES[pair[0]]);
            View slot = screen.findViewById(SLOTS[pair[1]]);
            Screens.drag(slice, slot);
            assertSame(slot, slice.getParent());
            assertFalse(slice.isEnabled());
            // The last drop plays the cheer instead, so the right-drop sound is checked only on
            // the earlier ones.
            if (pair != pairs[pairs.length - 1]) assertEquals(R.raw.grafting_true, Device.playing());
        }
        assertEquals("Correct", ShadowToast.getTextOfLatestToast());
        assertEquals(R.raw.cheer, Device.playing());
        screen.findViewById(R.id.letter_content_grafting_layout).performClick();
        assertEquals(R.raw.us_letter_a, Device.playing());
        View solved = letter(screen);
        screen.findViewById(R.id.reload_grafting_imageview).performClick();
        // After reload the letter is a new view and slice 1 can be dragged again.
        assertNotSame(solved, letter(screen));
        assertTrue(screen.findViewById(R.id.slice1_grafting_imageview).isEnabled());
    }

    @Test
    public void aWrongDropLeavesTheCountUnchanged() throws Exception {
        GraftingGameActivity screen = Screens.follow(Screens.pick(R.id.grafting_main_button, 0, 0), GraftingGameActivity.class);
        View slot1 = screen.findViewById(R.id.content1_grafting_imageview);
        Screens.drag(screen.findViewById(R.id.slice1_grafting_imageview), slot1);
        // Slice 6 lands on slot 1, which slice 1 already holds, so the count stays at 1.
        Screens.drag(screen.findViewById(R.id.slice6_grafting_imageview), slot1);
        Field count = BaseGrafting.class.getDeclaredField("count");
        count.setAccessible(true);
        assertEquals(1, count.getInt(letter(screen)));
    }
}
