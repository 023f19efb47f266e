/*
 * Checks two Utils helpers: that the point-to-segment distance measures to the nearest end once
 * the point lies beyond either end, and that nextPractice gives three distinct indices from 0 to
 * 25.
 */
package com.abc.learningletter.kidsgames;

import com.abc.learningletter.kidsgames.common.utils.Utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class UtilsTest {
    @Test
    public void distanceToALineIsToItsNearestEndOncePastEitherEnd() {
        assertEquals(20, Utils.shortestDistancePointNLine(0, 0, 100, 0, 50, 20));
        // (130,40) lies past the end (100,0), so the answer is the 30-40-50 distance to that end,
        // not 40 to the infinite line; (-30,-40) mirrors this at (0,0).
        assertEquals(50, Utils.shortestDistancePointNLine(0, 0, 100, 0, 130, 40));
        assertEquals(50, Utils.shortestDistancePointNLine(0, 0, 100, 0, -30, -40));
    }

    @Test
    public void nextPracticeGivesThreeDistinctLetters() {
        for (int round = 0; round < 1000; round++) {
            int[] practice = Utils.nextPractice();
            assertTrue(practice.length == 3 && practice[0] != practice[1] && practice[1] != practice[2]
                    && practice[0] != practice[2]);
            for (int letter : practice) {
                assertTrue(letter >= 0 && letter < 26);
            }
        }
    }
}
