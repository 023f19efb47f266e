package com.abc.learningletter.kidsgames;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.abc.learningletter.kidsgames.ui.game_grafting.GraftingGameActivity;
import com.abc.learningletter.kidsgames.ui.learn_write.WriteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * Next and back on the tracing and the grafting screen of the free version: the ad slot before C
 * ends on C once its ad has failed, and the steps stop at A and Z.
 */
@RunWith(RobolectricTestRunner.class)
public class LetterStepsTest {
    private Activity screen;
    private int letters;

    private View letter() {
        return ((ViewGroup) screen.findViewById(letters)).getChildAt(0);
    }

    /** LetterX and GraftingLetterX both end in their letter. */
    private void assertLetter(char expected) {
        String name = letter().getClass().getSimpleName();
        assertEquals(String.valueOf(expected), name.substring(name.length() - 1));
    }

    private void steps(int menuEntry, Class<? extends Activity> type, int back, int next) throws Exception {
        screen = Screens.follow(Screens.pick(menuEntry, 0, 0), type);
        View a = letter();
        Screens.press(screen, back);
        assertSame(a, letter());
        assertLetter('A');
        Screens.press(screen, next);
        assertLetter('B');
        Screens.press(screen, next);
        assertLetter('C');
        assertEquals(R.raw.us_letter_c, Device.lastSound());
        Screens.press(screen, back);
        assertLetter('B');
        assertEquals(R.raw.us_letter_b, Device.lastSound());
        screen = Screens.follow(Screens.pick(menuEntry, 4, 1), type);
        View z = letter();
        Screens.press(screen, next);
        assertSame(z, letter());
        assertLetter('Z');
    }

    @Test
    public void nextAndBackPassTheAdSlotAndStopAtAAndZ() throws Exception {
        letters = R.id.letter_content_layout;
        steps(R.id.write_main_button, WriteActivity.class, R.id.back_write_imageview, R.id.next_write_imageview);
        letters = R.id.letter_content_grafting_layout;
        steps(R.id.grafting_main_button, GraftingGameActivity.class, R.id.back_grafting_imageview, R.id.next_grafting_imageview);
    }
}
