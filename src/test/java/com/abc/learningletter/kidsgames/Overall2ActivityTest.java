/*
 * Checks that a tile in the letter picker starts tracing (WriteActivity) when the picker was
 * reached from the write entry, and grafting (GraftingGameActivity) when it was reached from the
 * grafting entry. The POSITION extra is page * 6 + tile. Screens.pick clicks next page times
 * before tapping the tile.
 */
package com.abc.learningletter.kidsgames;

import android.content.Intent;

import com.abc.learningletter.kidsgames.common.constant.IntentExtra;
import com.abc.learningletter.kidsgames.ui.game_grafting.GraftingGameActivity;
import com.abc.learningletter.kidsgames.ui.learn_write.WriteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Overall2ActivityTest {
    @Test
    public void aTileOpensTracingOrGraftingAtPageTimesSixPlusTile() {
        Intent write = shadowOf(Screens.pick(R.id.write_main_button, 2, 3)).getNextStartedActivity();
        assertEquals(WriteActivity.class.getName(), write.getComponent().getClassName());
        // Page 2, tile 3 gives 2 * 6 + 3 = 15. Page 4, tile 1 below gives 4 * 6 + 1 = 25.
        assertEquals(15, write.getIntExtra(IntentExtra.POSITION, -1));
        Intent grafting = shadowOf(Screens.pick(R.id.grafting_main_button, 4, 1)).getNextStartedActivity();
        assertEquals(GraftingGameActivity.class.getName(), grafting.getComponent().getClassName());
        assertEquals(25, grafting.getIntExtra(IntentExtra.POSITION, -1));
    }
}
