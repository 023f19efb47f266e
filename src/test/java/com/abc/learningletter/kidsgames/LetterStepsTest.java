/*
 * Opens each letter screen through the main menu and steps it with its back and next buttons. The
 * current letter is read from the last character of the letter view's class name, and the sound
 * from Device.lastSound. Both tests rely on the steps moving from B to C, and from D back to C,
 * through the ad slot.
 */
package com.abc.learningletter.kidsgames;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.abc.learningletter.kidsgames.ui.base.BaseActivity;
import com.abc.learningletter.kidsgames.ui.game_grafting.GraftingGameActivity;
import com.abc.learningletter.kidsgames.ui.learn_speak.SpeakActivity;
import com.abc.learningletter.kidsgames.ui.learn_write.WriteActivity;
import com.abc.learningletter.kidsgames.ui.write_auto.WriteAutoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * Next and back on the letter screens of the free version: the ad slot before C ends on C once its
 * ad has failed or been skipped, and the steps stop at A and Z.
 */
@RunWith(RobolectricTestRunner.class)
public class LetterStepsTest {
    private Activity screen;
    /**
     * The id of the container whose first child is the current letter; it differs between the
     * writing and grafting screens and is set before each steps call.
     */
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
        // Back on A keeps the very same letter view, so no step happened.
        Screens.press(screen, back);
        assertSame(a, letter());
        assertLetter('A');
        Screens.press(screen, next);
        assertLetter('B');
        Screens.press(screen, next);
        assertLetter('C');
        // Reaching C plays its sound, so the move finished despite the ad slot.
        assertEquals(R.raw.us_letter_c, Device.lastSound());
        Screens.press(screen, back);
        assertLetter('B');
        assertEquals(R.raw.us_letter_b, Device.lastSound());
        // The second pick opens the screen on Z, which the assertion below confirms.
        screen = Screens.follow(Screens.pick(menuEntry, 4, 1), type);
        View z = letter();
        Screens.press(screen, next);
        // Next on Z keeps the same view, so the steps stop there.
        assertSame(z, letter());
        assertLetter('Z');
    }

    /**
     * With the Facebook banner served, AdMob is not tried: the ad slot before C shows the Facebook
     * native ad on next and on back alike, and skip finishes the move that the ad held back.
     */
    private void skip(Activity screen, int back, int next, int skip) throws Exception {
        Field canLoadGoogleAd = BaseActivity.class.getDeclaredField("canLoadGoogleAd");
        canLoadGoogleAd.setAccessible(true);
        // The field is static, so it is set with a null receiver; false stops AdMob from being
        // tried.
        canLoadGoogleAd.setBoolean(null, false);
        Screens.press(screen, next);
        Screens.press(screen, next);
        assertEquals(View.VISIBLE, screen.findViewById(skip).getVisibility());
        // After two nexts the skip button shows and B's sound is still the last, so the move to C
        // is held back.
        assertEquals(R.raw.us_letter_b, Device.lastSound());
        Screens.press(screen, skip);
        assertEquals(R.raw.us_letter_c, Device.lastSound());
        Screens.press(screen, next);
        Screens.press(screen, back);
        assertEquals(View.VISIBLE, screen.findViewById(skip).getVisibility());
        // From C, next goes to D, and back toward C is held again at the ad slot, leaving D's
        // sound last.
        assertEquals(R.raw.us_letter_d, Device.lastSound());
        Screens.press(screen, skip);
        // Skip then finishes the move back to C.
        assertEquals(R.raw.us_letter_c, Device.lastSound());
    }

    @Test
    public void skipFinishesTheMoveThatTheAdHeldBack() throws Exception {
        skip(Screens.follow(Screens.pick(R.id.write_main_button, 0, 0), WriteActivity.class),
                R.id.back_write_imageview, R.id.next_write_imageview, R.id.skipAd_write_imageview);
        skip(Screens.follow(Screens.pick(R.id.grafting_main_button, 0, 0), GraftingGameActivity.class),
                R.id.back_grafting_imageview, R.id.next_grafting_imageview, R.id.skipAd_grafting_imageview);
        // The auto-write and speak screens are opened straight from their menu entry, with no pick
        // step.
        skip(Screens.open(R.id.write_auto_main_button, WriteAutoActivity.class),
                R.id.back_write_auto_imageview, R.id.next_write_auto_imageview, R.id.skipAd_write_auto_imageview);
        skip(Screens.open(R.id.speak_main_button, SpeakActivity.class),
                R.id.back_speak_imageview, R.id.next_speak_imageview, R.id.skipAd_speak_imageview);
    }

    @Test
    public void nextAndBackPassTheAdSlotAndStopAtAAndZ() throws Exception {
        letters = R.id.letter_content_layout;
        steps(R.id.write_main_button, WriteActivity.class, R.id.back_write_imageview, R.id.next_write_imageview);
        letters = R.id.letter_content_grafting_layout;
        steps(R.id.grafting_main_button, GraftingGameActivity.class, R.id.back_grafting_imageview, R.id.next_grafting_imageview);
    }
}
