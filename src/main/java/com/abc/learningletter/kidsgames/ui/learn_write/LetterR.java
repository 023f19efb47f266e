/*
 * Builds the tracing guide for R. The constructor shows the ic_write_r drawable, then passes
 * setSegments an ordered list of five Segment objects. Each segment is a list of points given in
 * dp and run through Utils.convertDpToPx. Two-point strokes are tagged LINE and longer point lists
 * CURVE. The first three segments stay within x 54 to 152, and the last two within x 226 to 266.
 */
package com.abc.learningletter.kidsgames.ui.learn_write;

import android.content.Context;
import android.graphics.Point;

import com.abc.learningletter.kidsgames.R;
import com.abc.learningletter.kidsgames.common.entity.Segment;
import com.abc.learningletter.kidsgames.common.interfaces.WritingCorrectListener;
import com.abc.learningletter.kidsgames.common.utils.Utils;
import com.abc.learningletter.kidsgames.ui.base.BaseWriteImageView;

import java.util.ArrayList;
import java.util.List;

public class LetterR extends BaseWriteImageView {

    public LetterR(Context context, WritingCorrectListener listener) {
        super(context, listener);
        setImageResource(R.drawable.ic_write_r);
        // Segments are appended in the order of the blocks below, so each stroke's list index
        // follows that order.
        List<Segment> segments = new ArrayList<>();

        // Stem from (54,20) straight down to (54,184), 164 dp long, listed top end first.
        List<Point> verticalLine = new ArrayList<>();
        verticalLine.add(new Point(Utils.convertDpToPx(54), Utils.convertDpToPx(20)));
        verticalLine.add(new Point(Utils.convertDpToPx(54), Utils.convertDpToPx(184)));
        segments.add(new Segment(verticalLine, Segment.Type.LINE));

        // Begins at (54,20), the same point where the stem begins, bows right to x 144 and returns
        // left to (71,107).
        List<Point> curve = new ArrayList<>();
        curve.add(new Point(Utils.convertDpToPx(54), Utils.convertDpToPx(20)));
        curve.add(new Point(Utils.convertDpToPx(78), Utils.convertDpToPx(19)));
        curve.add(new Point(Utils.convertDpToPx(82), Utils.convertDpToPx(21)));
        curve.add(new Point(Utils.convertDpToPx(105), Utils.convertDpToPx(22)));
        curve.add(new Point(Utils.convertDpToPx(131), Utils.convertDpToPx(29)));
        curve.add(new Point(Utils.convertDpToPx(144), Utils.convertDpToPx(52)));
        curve.add(new Point(Utils.convertDpToPx(143), Utils.convertDpToPx(78)));
        curve.add(new Point(Utils.convertDpToPx(124), Utils.convertDpToPx(99)));
        curve.add(new Point(Utils.convertDpToPx(120), Utils.convertDpToPx(98)));
        curve.add(new Point(Utils.convertDpToPx(95), Utils.convertDpToPx(104)));
        curve.add(new Point(Utils.convertDpToPx(94), Utils.convertDpToPx(104)));
        curve.add(new Point(Utils.convertDpToPx(71), Utils.convertDpToPx(107)));
        segments.add(new Segment(curve, Segment.Type.CURVE));

        // Begins at (81,108), 10 dp right of where the curve ends, and runs down-right to
        // (152,182).
        List<Point> line = new ArrayList<>();
        line.add(new Point(Utils.convertDpToPx(81), Utils.convertDpToPx(108)));
        line.add(new Point(Utils.convertDpToPx(152), Utils.convertDpToPx(182)));
        segments.add(new Segment(line, Segment.Type.LINE));

        // First stroke of the right-hand group, nearly vertical from (226,98) to (228,184).
        List<Point> second = new ArrayList<>();
        second.add(new Point(Utils.convertDpToPx(226), Utils.convertDpToPx(98)));
        second.add(new Point(Utils.convertDpToPx(228), Utils.convertDpToPx(184)));
        segments.add(new Segment(second, Segment.Type.LINE));

        // Three points rising to the right from (234,113) to (266,93).
        List<Point> circle = new ArrayList<>();
        circle.add(new Point(Utils.convertDpToPx(234), Utils.convertDpToPx(113)));
        circle.add(new Point(Utils.convertDpToPx(249), Utils.convertDpToPx(100)));
        circle.add(new Point(Utils.convertDpToPx(266), Utils.convertDpToPx(93)));
        segments.add(new Segment(circle, Segment.Type.CURVE));


        // Runs once all five segments are in the list and the drawable is set.
        setSegments(segments);
    }
}
