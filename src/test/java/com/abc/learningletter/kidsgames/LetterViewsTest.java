/*
 * Builds every tracing letter and every grafting letter from A to Z through reflection, with the
 * real resources of a running writing screen and grafting screen. The class names are formed as
 * Letter plus the character and GraftingLetter plus the character, and each is built through the
 * constructor shown here. A missing class, a missing constructor or a failing layout fails the
 * test.
 */
package com.abc.learningletter.kidsgames;

import android.content.Context;
import android.view.View;

import com.abc.learningletter.kidsgames.common.interfaces.GraftingCorrectListenner;
import com.abc.learningletter.kidsgames.common.interfaces.WritingCorrectListener;
import com.abc.learningletter.kidsgames.ui.game_grafting.GraftingGameActivity;
import com.abc.learningletter.kidsgames.ui.learn_write.WriteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class LetterViewsTest {
    @Test
    public void everyTracingAndGraftingLetterBuildsFromTheRealResources() throws Exception {
        GraftingGameActivity grafting = Screens.follow(Screens.pick(R.id.grafting_main_button, 0, 0), GraftingGameActivity.class);
        WriteActivity write = Screens.follow(Screens.pick(R.id.write_main_button, 0, 0), WriteActivity.class);
        View root = grafting.findViewById(R.id.root_view_grafting);
        // The loop covers the 26 letters from 'A' to 'Z' inclusive.
        for (char c = 'A'; c <= 'Z'; c++) {
            // Each tracing letter takes the writing screen both as its context and as its
            // WritingCorrectListener.
            Class.forName(WriteActivity.class.getPackage().getName() + ".Letter" + c)
                    .getConstructor(Context.class, WritingCorrectListener.class).newInstance(write, write);
            View view = (View) Class.forName(GraftingGameActivity.class.getPackage().getName() + ".GraftingLetter" + c)
                    .getConstructor(Context.class, View.class, GraftingCorrectListenner.class).newInstance(grafting, root, grafting);
            // Each grafting letter must contain the content0 slot view.
            assertNotNull(view.findViewById(R.id.content0_grafting_imageview));
        }
    }
}
