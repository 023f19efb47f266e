package com.abc.learningletter.kidsgames;

import com.abc.learningletter.kidsgames.common.utils.Utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class UtilsTest {
    @Test
    public void distanceToALineIsToItsNearestEndOncePastEitherEnd() {
        assertEquals(20, Utils.shortestDistancePointNLine(0, 0, 100, 0, 50, 20));
        assertEquals(50, Utils.shortestDistancePointNLine(0, 0, 100, 0, 130, 40));
        assertEquals(50, Utils.shortestDistancePointNLine(0, 0, 100, 0, -30, -40));
    }
}
