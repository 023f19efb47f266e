/*
 * Builds the tracing guide for V as four straight LINE segments. The drawable is set, the points
 * are converted from dp with Utils.convertDpToPx, and the list goes to setSegments. Each pair of
 * segments meets at a shared bottom vertex.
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

public class LetterV extends BaseWriteImageView {

    public LetterV(Context context, WritingCorrectListener listener) {
        super(context, listener);
        setImageResource(R.drawable.ic_write_v);
        List<Segment> segments = new ArrayList<>();

        // Down-right from (35,21) to the vertex (101,169).
        List<Point> first = new ArrayList<>();
        first.add(new Point(Utils.convertDpToPx(35), Utils.convertDpToPx(21)));
        first.add(new Point(Utils.convertDpToPx(101), Utils.convertDpToPx(169)));
        segments.add(new Segment(first, Segment.Type.LINE));

        // Starts exactly where the first segment ends, at (101,169), and rises to (161,20), so the
        // two strokes form one continuous V.
        List<Point> second = new ArrayList<>();
        second.add(new Point(Utils.convertDpToPx(101), Utils.convertDpToPx(169)));
        second.add(new Point(Utils.convertDpToPx(161), Utils.convertDpToPx(20)));
        segments.add(new Segment(second, Segment.Type.LINE));

        // Right-hand pair: (207,97) down to (244,181).
        List<Point> third = new ArrayList<>();
        third.add(new Point(Utils.convertDpToPx(207), Utils.convertDpToPx(97)));
        third.add(new Point(Utils.convertDpToPx(244), Utils.convertDpToPx(181)));
        segments.add(new Segment(third, Segment.Type.LINE));

        // Starts at the third segment's end, (244,181), and rises to (281,98).
        List<Point> four = new ArrayList<>();
        four.add(new Point(Utils.convertDpToPx(244), Utils.convertDpToPx(181)));
        four.add(new Point(Utils.convertDpToPx(281), Utils.convertDpToPx(98)));
        segments.add(new Segment(four, Segment.Type.LINE));

        setSegments(segments);
    }
}
