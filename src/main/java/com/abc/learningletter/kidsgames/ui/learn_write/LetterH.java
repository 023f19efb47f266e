/*
 * Configures the tracing view for R.drawable.ic_write_h. Four straight LINE segments and one
 * CURVE, all using Utils.convertDpToPx coordinates, are collected in order and handed to
 * setSegments once.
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

public class LetterH extends BaseWriteImageView {

    public LetterH(Context context, WritingCorrectListener listener) {
        super(context, listener);
        setImageResource(R.drawable.ic_write_h);
        List<Segment> segments = new ArrayList<>();
        List<Point> pointList1 = new ArrayList<>();
        // Left vertical at x 22 from y 16 to 178. The second line repeats this y range at x 146.
        pointList1.add(new Point(Utils.convertDpToPx(22), Utils.convertDpToPx(16)));
        pointList1.add(new Point(Utils.convertDpToPx(22), Utils.convertDpToPx(178)));
        segments.add(new Segment(pointList1, Segment.Type.LINE));

        List<Point> pointList2 = new ArrayList<>();
        pointList2.add(new Point(Utils.convertDpToPx(146), Utils.convertDpToPx(16)));
        pointList2.add(new Point(Utils.convertDpToPx(146), Utils.convertDpToPx(178)));
        segments.add(new Segment(pointList2, Segment.Type.LINE));

        List<Point> pointList3 = new ArrayList<>();
        // Crossbar at y 97 from x 22 to x 146, so both ends lie exactly on the two verticals.
        pointList3.add(new Point(Utils.convertDpToPx(22), Utils.convertDpToPx(97)));
        pointList3.add(new Point(Utils.convertDpToPx(146), Utils.convertDpToPx(97)));
        segments.add(new Segment(pointList3, Segment.Type.LINE));

        List<Point> pointList4 = new ArrayList<>();
        // Right-hand stem at x 226 from y 44 to 183. It starts lower than the left pair's y 16 and
        // ends 5 below them.
        pointList4.add(new Point(Utils.convertDpToPx(226), Utils.convertDpToPx(44)));
        pointList4.add(new Point(Utils.convertDpToPx(226), Utils.convertDpToPx(183)));
        segments.add(new Segment(pointList4, Segment.Type.LINE));

        List<Point> pointList5 = new ArrayList<>();
        // Arch: it starts at (233, 108), 7 units right of the stem, and rises to about y 94. It
        // then drops along x 293 to 296 down to y 183, the same bottom as the stem.
        pointList5.add(new Point(Utils.convertDpToPx(233), Utils.convertDpToPx(108)));
        pointList5.add(new Point(Utils.convertDpToPx(247), Utils.convertDpToPx(99)));
        pointList5.add(new Point(Utils.convertDpToPx(265), Utils.convertDpToPx(94)));
        pointList5.add(new Point(Utils.convertDpToPx(287), Utils.convertDpToPx(96)));
        pointList5.add(new Point(Utils.convertDpToPx(293), Utils.convertDpToPx(114)));
        pointList5.add(new Point(Utils.convertDpToPx(295), Utils.convertDpToPx(133)));
        pointList5.add(new Point(Utils.convertDpToPx(295), Utils.convertDpToPx(151)));
        pointList5.add(new Point(Utils.convertDpToPx(296), Utils.convertDpToPx(160)));
        pointList5.add(new Point(Utils.convertDpToPx(296), Utils.convertDpToPx(183)));
        segments.add(new Segment(pointList5, Segment.Type.CURVE));

        setSegments(segments);
    }
}
