/*
 * Exercises SpeakActivity's cycle: show and play a letter, start the speech recogniser for a
 * result after a delay, then judge the answer. asked() drains every pending recogniser request,
 * and answer() replies to the latest one with RESULT_OK and the given phrases. Time is moved on
 * through Device.waitFor. The first request comes once 600 ms have passed after opening, and a
 * retry comes 2000 ms after a wrong answer.
 */
package com.abc.learningletter.kidsgames;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.widget.ImageView;

import com.abc.learningletter.kidsgames.ui.learn_speak.SpeakActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpeakActivityTest {
    private SpeakActivity activity;

    @Before
    public void setUp() {
        activity = Screens.open(R.id.speak_main_button, SpeakActivity.class);
    }

    /** The last request to the speech recogniser since the previous call, or null. */
    private Intent asked() {
        Intent last = null;
        ShadowActivity.IntentForResult next;
        // Every drained request must be a speech-recognition one, so any other start for a result
        // fails the test.
        while ((next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, next.intent.getAction());
            last = next.intent;
        }
        return last;
    }

    private void answer(String... said) {
        Intent data = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList(said)));
        // Fails unless a request is pending, and the reply is matched to that request's intent.
        Intent asked = asked();
        assertNotNull(asked);
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, data);
        Device.idle();
    }

    @Test
    public void showsAndPlaysTheLetterThenAsksForItAndCheersTheRightAnswer() {
        assertNotNull(((ImageView) activity.findViewById(R.id.content_speake_image)).getDrawable());
        assertEquals(R.raw.us_letter_a, Device.playing());
        // No request has been made before the 600 ms delay.
        assertNull(asked());
        Device.waitFor(600);
        // Peek leaves the request queued, so answer() can still reply to it.
        Intent asked = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals("en-US", asked.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        answer("A");
        assertEquals("Correct", ShadowToast.getTextOfLatestToast());
        assertEquals(R.raw.cheer, Device.playing());
    }

    @Test
    public void onlyAOneCharacterAnswerEqualToTheLetterCountsAndAWrongOneIsAskedAgain() {
        activity.findViewById(R.id.next_speak_imageview).performClick();
        Device.idle();
        assertEquals(R.raw.us_letter_b, Device.playing());
        Device.waitFor(600);
        // "bee" counts as wrong for B because only a one-character result equal to the letter is
        // accepted.
        answer("bee");
        assertEquals("inCorrect", ShadowToast.getTextOfLatestToast());
        assertEquals(R.raw.false_sound, Device.playing());
        // At 1990 ms after the wrong answer there is no request yet. After 10 more ms (2000 ms in
        // total), the recogniser is asked again.
        Device.waitFor(1990);
        assertNull(asked());
        Device.waitFor(10);
        answer("B");
        assertEquals("Correct", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCancelledRecognitionDoesNothing() {
        Device.waitFor(600);
        // Device.started counts the sounds begun so far. A cancelled result must start no sound
        // and no new request within 3000 ms.
        int sounds = Device.started();
        shadowOf(activity).receiveResult(asked(), Activity.RESULT_CANCELED, null);
        Device.waitFor(3000);
        assertEquals(sounds, Device.started());
        assertNull(asked());
    }

    @Test
    public void withoutARecogniserAToastShowsAndTheStorePageOpens() {
        // With activity checks on and no recogniser registered, the recognition intent cannot
        // resolve. The screen then shows a toast and opens the store page of the search app, which
        // the browser ResolveInfo registered here resolves.
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://play.google.com/store/apps/details?id=com.google.android.googlequicksearchbox"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        Device.waitFor(600);
        assertEquals("Please enable and update Google application", ShadowToast.getTextOfLatestToast());
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void speakerReplaysTheSoundAndMicrophoneAsksAgain() {
        Device.waitFor(600);
        asked();
        // The microphone asks again as soon as the device idles, without the 600 ms wait. The
        // speaker replays the current letter, a.
        activity.findViewById(R.id.micro_speak_imageview).performClick();
        Device.idle();
        assertNotNull(asked());
        activity.findViewById(R.id.speaker_speak_ImageView).performClick();
        Device.idle();
        assertEquals(R.raw.us_letter_a, Device.playing());
    }
}
