/*
 * Builds the tracing guide for X as four straight LINE segments forming two crossing pairs. The
 * drawable is set, points given in dp are converted through Utils.convertDpToPx, and the list goes
 * to setSegments. In each pair, the first stroke runs from upper left to lower right and the
 * second from upper right to lower left.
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

public class LetterX extends BaseWriteImageView {

    public LetterX(Context context, WritingCorrectListener listener) {
        super(context, listener);
        setImageResource(R.drawable.ic_write_x);
        List<Segment> segments = new ArrayList<>();

        // From (27,21) down-right to (145,177).
        List<Point> first = new ArrayList<>();
        first.add(new Point(Utils.convertDpToPx(27), Utils.convertDpToPx(21)));
        first.add(new Point(Utils.convertDpToPx(145), Utils.convertDpToPx(177)));
        segments.add(new Segment(first, Segment.Type.LINE));

        // From (135,20) down-left to (18,178). It shares no endpoint with the first stroke but
        // crosses it near the middle of both.
        List<Point> second = new ArrayList<>();
        second.add(new Point(Utils.convertDpToPx(135), Utils.convertDpToPx(20)));
        second.add(new Point(Utils.convertDpToPx(18), Utils.convertDpToPx(178)));
        segments.add(new Segment(second, Segment.Type.LINE));

        // Right-hand pair: (221,97) down-right to (294,183).
        List<Point> third = new ArrayList<>();
        third.add(new Point(Utils.convertDpToPx(221), Utils.convertDpToPx(97)));
        third.add(new Point(Utils.convertDpToPx(294), Utils.convertDpToPx(183)));
        segments.add(new Segment(third, Segment.Type.LINE));

        // From (290,96) down-left to (218,180), crossing the third segment.
        List<Point> four = new ArrayList<>();
        four.add(new Point(Utils.convertDpToPx(290), Utils.convertDpToPx(96)));
        four.add(new Point(Utils.convertDpToPx(218), Utils.convertDpToPx(180)));
        segments.add(new Segment(four, Segment.Type.LINE));

        setSegments(segments);
    }
}
