/*
 * Opens the writing screen from the main menu and traces letter I, whose view is the first child
 * of letter_content_layout. Comparing the view's drawing with the blank one shows whether a stroke
 * was accepted. The toast and the sound that Device reports show the result, and reload must give
 * a new, blank letter view.
 */
package com.abc.learningletter.kidsgames;

import android.view.View;
import android.view.ViewGroup;

import com.abc.learningletter.kidsgames.ui.learn_write.LetterI;
import com.abc.learningletter.kidsgames.ui.learn_write.WriteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WriteActivityTest {
    private static View letter(WriteActivity screen) {
        return ((ViewGroup) screen.findViewById(R.id.letter_content_layout)).getChildAt(0);
    }

    @Test
    public void tracingTheStrokesInOrderEndsInCorrect() {
        WriteActivity screen = Screens.follow(Screens.pick(R.id.write_main_button, 1, 2), WriteActivity.class);
        View letter = letter(screen);
        assertTrue(letter instanceof LetterI);
        assertEquals(R.raw.us_letter_i, Device.playing());
        String blank = Screens.drawing(letter);
        // The second stroke first, twice: neither shows nor counts, so the first stays due.
        Screens.trace(letter, 197, 93, 197, 182);
        Screens.trace(letter, 197, 93, 197, 182);
        assertEquals(blank, Screens.drawing(letter));
        assertNull(ShadowToast.getTextOfLatestToast());
        // Then the first stroke, bottom to top at x 130, and the second again: only in this order
        // does the Correct toast appear and the cheer sound play.
        Screens.trace(letter, 130, 181, 130, 19);
        Screens.trace(letter, 197, 93, 197, 182);
        assertEquals("Correct", ShadowToast.getTextOfLatestToast());
        assertEquals(R.raw.cheer, Device.playing());
        screen.findViewById(R.id.reload_write_imageview).performClick();
        Device.idle();
        // Reload replaces the letter view rather than clearing it, so the view must be looked up
        // again.
        assertNotSame(letter, letter(screen));
        assertEquals(blank, Screens.drawing(letter(screen)));
    }
}
