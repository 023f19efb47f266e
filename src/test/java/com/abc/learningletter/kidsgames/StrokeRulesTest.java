package com.abc.learningletter.kidsgames;

import android.graphics.Point;

import com.abc.learningletter.kidsgames.common.entity.Segment;
import com.abc.learningletter.kidsgames.common.interfaces.WritingCorrectListener;
import com.abc.learningletter.kidsgames.ui.base.BaseWriteImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StrokeRulesTest {
    private int correct;

    /** A 440 x 200 tracing view of one stroke through the given points. */
    private BaseWriteImageView view(Segment.Type type, int... xy) {
        List<Point> points = new ArrayList<>();
        for (int i = 0; i < xy.length; i += 2) points.add(new Point(xy[i], xy[i + 1]));
        BaseWriteImageView view = new BaseWriteImageView(RuntimeEnvironment.getApplication(), new WritingCorrectListener() {
            @Override
            public void onWritingCorrect() {
                correct++;
            }

            @Override
            public void onLimitedSegments() {
            }
        });
        view.setSegments(Collections.singletonList(new Segment(points, type)));
        view.layout(0, 0, 440, 200);
        Screens.drawing(view);
        return view;
    }

    @Test
    public void aLineStartsAtEitherEndAndStaysInItsCorridor() {
        BaseWriteImageView line = view(Segment.Type.LINE, 100, 100, 300, 100);
        // From the middle to both ends, then from one end out of the corridor to the other end.
        Screens.trace(line, 200, 100, 100, 100, 300, 100);
        Screens.trace(line, 100, 100, 200, 150, 300, 100);
        assertEquals(0, correct);
        Screens.trace(line, 300, 100, 200, 120, 100, 100);
        assertEquals(1, correct);
    }

    @Test
    public void aCurvePassesEveryOneOfItsPoints() {
        BaseWriteImageView curve = view(Segment.Type.CURVE, 100, 100, 150, 70, 200, 100, 250, 130, 300, 100);
        // Every move stays near the curve's points, but the stroke stops before the last one.
        Screens.trace(curve, 100, 100, 150, 70, 200, 100, 250, 130);
        assertEquals(0, correct);
        Screens.trace(curve, 100, 100, 150, 70, 200, 100, 250, 130, 300, 100);
        assertEquals(1, correct);
    }
}
