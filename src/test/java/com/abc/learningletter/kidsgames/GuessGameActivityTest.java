/*
 * Opens the guess game and finds the right answer by matching the letter in the playing sound's
 * resource name to the letter in each frame's image name. It checks the praise or the retry toast
 * and sound that a tap brings, and what happens once the sound's 500 ms play time from Device has
 * passed. It also covers Next pressed during praise, the speaker replay, and Next starting a new
 * round.
 */
package com.abc.learningletter.kidsgames;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.abc.learningletter.kidsgames.ui.game_guess.GuessGameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuessGameActivityTest {
    private static final int[] FRAMES = {R.id.asw1_guess_framelayout, R.id.asw2_guess_framelayout,
            R.id.asw3_guess_framelayout};
    private GuessGameActivity activity;

    @Before
    public void setUp() {
        activity = Screens.open(R.id.guess_main_button, GuessGameActivity.class);
    }

    /** The letter of each frame's image, e.g. "x" for letter_x. */
    private String[] letters() {
        // Reads each frame's first child image and maps the resource it was created from to the
        // letter its name ends with.
        String[] letters = new String[3];
        for (int i = 0; i < 3; i++) {
            ImageView image = (ImageView) ((ViewGroup) activity.findViewById(FRAMES[i])).getChildAt(0);
            letters[i] = lastChar(shadowOf(image.getDrawable()).getCreatedFromResId());
        }
        return letters;
    }

    private String lastChar(int resId) {
        String name = activity.getResources().getResourceEntryName(resId);
        return name.substring(name.length() - 1);
    }

    /** The index of the frame holding the letter whose sound plays. */
    private int rightFrame() {
        int sound = Device.playing();
        // The round's sound must be playing and be a letter sound, such as us_letter_k, whose last
        // character "k" is then looked up among the frames.
        assertTrue(sound != 0 && activity.getResources().getResourceEntryName(sound).startsWith("us_letter_"));
        List<String> shown = Arrays.asList(letters());
        // The three frames must show three different letters, so exactly one of them can match.
        assertEquals(3, new HashSet<>(shown).size());
        int i = shown.indexOf(lastChar(sound));
        assertTrue(i >= 0);
        return i;
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        // Runs the tasks that the tap posted to the main looper.
        Device.idle();
    }

    @Test
    public void theRightTapIsPraisedAndTheNextRoundStartsWhenTheSoundEnds() {
        tap(FRAMES[rightFrame()]);
        assertTrue(Arrays.asList("Good!!!", "Great ^^", "Exactly!").contains(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.raw.true_sound, Device.playing());
        // 600 ms is past the 500 ms sound, so the next round has begun and a new letter sound
        // plays.
        Device.waitFor(600);
        rightFrame();
    }

    @Test
    public void nextBeforeThePraiseEndsLeavesTheNewRoundOpen() {
        tap(FRAMES[rightFrame()]);
        tap(R.id.next_guess_imageview);
        rightFrame();
        // After Next, the end of the praise sound must not start another round, so no new player
        // is made.
        int sounds = Device.started();
        Device.waitFor(600);
        assertEquals(sounds, Device.started());
    }

    @Test
    public void aWrongTapKeepsTheRoundAfterItsSoundEnds() {
        // Adding 1 modulo 3 always picks one of the two other frames.
        int wrong = (rightFrame() + 1) % 3;
        String[] shown = letters();
        tap(FRAMES[wrong]);
        assertEquals("Incorrect :(, try again!", ShadowToast.getTextOfLatestToast());
        assertEquals(R.raw.false_sound, Device.playing());
        Device.waitFor(600);
        // Once the false sound ends nothing plays, and the frames still show the same letters.
        assertEquals(0, Device.playing());
        assertEquals(Arrays.asList(shown), Arrays.asList(letters()));
    }

    @Test
    public void speakerReplaysTheSoundAndNextStartsANewRound() {
        int sound = Device.playing();
        Device.waitFor(600);
        tap(R.id.speaker_guess_imageview);
        // The speaker replays the same letter sound after it has ended.
        assertEquals(sound, Device.playing());
        int sounds = Device.started();
        tap(R.id.next_guess_imageview);
        // Next makes exactly one new player, for the new round's sound.
        assertEquals(sounds + 1, Device.started());
        rightFrame();
    }
}
