/*
 * Opens the automatic writing screen before each test and checks its image and the letter sounds
 * that Device reports as back and next move through the alphabet. The image appears
 * asynchronously, so the first test polls for it. The second test jumps near the end through the
 * private currentPosition field.
 */
package com.abc.learningletter.kidsgames;

import android.widget.ImageView;

import com.abc.learningletter.kidsgames.ui.write_auto.WriteAutoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class WriteAutoActivityTest {
    private WriteAutoActivity activity;

    @Before
    public void setUp() {
        activity = Screens.open(R.id.write_auto_main_button, WriteAutoActivity.class);
    }

    @Test
    public void glideShowsTheLetterAndItsSoundPlays() throws Exception {
        ImageView image = activity.findViewById(R.id.content_write_auto_image);
        // Up to 500 rounds of a 10 ms sleep followed by Device.idle, about five seconds in all,
        // stopping as soon as a drawable is set.
        for (int i = 0; i < 500 && image.getDrawable() == null; i++) {
            Thread.sleep(10);
            Device.idle();
        }
        assertNotNull(image.getDrawable());
        assertEquals(R.raw.us_letter_a, Device.lastSound());
    }

    @Test
    public void nextAndBackStopAtAAndZ() throws Exception {
        int sounds = Device.started();
        Screens.press(activity, R.id.back_write_auto_imageview);
        // Back on the first letter starts no sound, so the count is unchanged.
        assertEquals(sounds, Device.started());
        Screens.press(activity, R.id.next_write_auto_imageview);
        assertEquals(R.raw.us_letter_b, Device.lastSound());
        Screens.press(activity, R.id.next_write_auto_imageview);
        assertEquals(R.raw.us_letter_c, Device.lastSound());
        Field position = WriteAutoActivity.class.getDeclaredField("currentPosition");
        position.setAccessible(true);
        // 24 is Y when A is 0, so one next reaches Z and a further next starts no sound.
        position.setInt(activity, 24);
        Screens.press(activity, R.id.next_write_auto_imageview);
        assertEquals(R.raw.us_letter_z, Device.lastSound());
        sounds = Device.started();
        Screens.press(activity, R.id.next_write_auto_imageview);
        assertEquals(sounds, Device.started());
    }
}
