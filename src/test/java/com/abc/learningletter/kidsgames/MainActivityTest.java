/*
 * Checks under Robolectric that each main-menu button of MainActivity starts its screen for a
 * result while the app is the free version. setUp builds a fresh main screen after Device.setUp,
 * and open() clicks one entry and takes the next for-result start that the activity's shadow
 * recorded. The write and grafting entries both lead to Overall2Activity and differ only in the
 * IS_WRITING extra.
 */
package com.abc.learningletter.kidsgames;

import android.content.Intent;

import com.abc.learningletter.kidsgames.common.constant.IntentExtra;
import com.abc.learningletter.kidsgames.ui.game_guess.GuessGameActivity;
import com.abc.learningletter.kidsgames.ui.learn_overall.OverallActivity;
import com.abc.learningletter.kidsgames.ui.learn_speak.SpeakActivity;
import com.abc.learningletter.kidsgames.ui.learn_write.select.Overall2Activity;
import com.abc.learningletter.kidsgames.ui.main.MainActivity;
import com.abc.learningletter.kidsgames.ui.write_auto.WriteAutoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        Device.setUp();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Device.idle();
    }

    /**
     * Clicks the view with id entry and returns the intent of the next startActivityForResult. If
     * the click started nothing for a result, getNextStartedActivityForResult gives null and
     * reading .intent throws NullPointerException, which fails the test.
     */
    private Intent open(int entry) {
        activity.findViewById(entry).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        return started.intent;
    }

    @Test
    public void eachMenuEntryOpensItsScreenForAResult() {
        // isProVersion is a static flag, so it is checked first to confirm that the targets below
        // are those of the free case.
        assertFalse(MainActivity.isProVersion);
        assertEquals(OverallActivity.class.getName(), open(R.id.overall_main_button).getComponent().getClassName());
        Intent write = open(R.id.write_main_button);
        assertEquals(Overall2Activity.class.getName(), write.getComponent().getClassName());
        // The default false means this passes only if the write entry really sends IS_WRITING as
        // true.
        assertTrue(write.getBooleanExtra(IntentExtra.IS_WRITING, false));
        Intent grafting = open(R.id.grafting_main_button);
        assertEquals(Overall2Activity.class.getName(), grafting.getComponent().getClassName());
        // The default true means a missing extra would fail here, so grafting must send IS_WRITING
        // explicitly as false.
        assertFalse(grafting.getBooleanExtra(IntentExtra.IS_WRITING, true));
        assertEquals(WriteAutoActivity.class.getName(), open(R.id.write_auto_main_button).getComponent().getClassName());
        assertEquals(SpeakActivity.class.getName(), open(R.id.speak_main_button).getComponent().getClassName());
        assertEquals(GuessGameActivity.class.getName(), open(R.id.guess_main_button).getComponent().getClassName());
    }
}
