/*
 * Builds the tracing guide for the letter a picture. An uppercase A on the left is made of two
 * slanted strokes and a crossbar, and a lowercase a on the right of a round stroke and a vertical
 * stem. Each stroke is a Segment of points given in dp and converted with Utils.convertDpToPx, so
 * the guide scales with the screen like the image. The segments are collected in the order written
 * and handed to setSegments at the end.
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

public class LetterA extends BaseWriteImageView {
    public LetterA(Context context, WritingCorrectListener listener) {
        super(context, listener);
        setImageResource(R.drawable.ic_write_a);

        List<Segment> segments = new ArrayList<>();
        List<Point> listPointSegment;

        // dong 1
        listPointSegment = new ArrayList<>();
        // Left leg of the A, from near the apex down to the bottom left; a LINE segment is given
        // only by its two end points.
        listPointSegment.add(new Point(Utils.convertDpToPx(81), Utils.convertDpToPx(27)));
        listPointSegment.add(new Point(Utils.convertDpToPx(23), Utils.convertDpToPx(181)));
        segments.add(new Segment(listPointSegment, Segment.Type.LINE));

        // dong 2
        listPointSegment = new ArrayList<>();
        listPointSegment.add(new Point(Utils.convertDpToPx(92), Utils.convertDpToPx(24)));
        listPointSegment.add(new Point(Utils.convertDpToPx(151), Utils.convertDpToPx(183)));
        segments.add(new Segment(listPointSegment, Segment.Type.LINE));

        // dong 3
        listPointSegment = new ArrayList<>();
        // Crossbar at a constant height of 139 dp, joining the two legs.
        listPointSegment.add(new Point(Utils.convertDpToPx(31), Utils.convertDpToPx(139)));
        listPointSegment.add(new Point(Utils.convertDpToPx(136), Utils.convertDpToPx(139)));
        segments.add(new Segment(listPointSegment, Segment.Type.LINE));

        // dong 4
        listPointSegment = new ArrayList<>();
        // Bowl of the lowercase a, given as ten points that start at the upper right, go round the
        // left side and come back to the lower right.
        listPointSegment.add(new Point(Utils.convertDpToPx(288), Utils.convertDpToPx(111)));
        listPointSegment.add(new Point(Utils.convertDpToPx(270), Utils.convertDpToPx(99)));
        listPointSegment.add(new Point(Utils.convertDpToPx(248), Utils.convertDpToPx(98)));
        listPointSegment.add(new Point(Utils.convertDpToPx(232), Utils.convertDpToPx(113)));
        listPointSegment.add(new Point(Utils.convertDpToPx(223), Utils.convertDpToPx(133)));
        listPointSegment.add(new Point(Utils.convertDpToPx(229), Utils.convertDpToPx(157)));
        listPointSegment.add(new Point(Utils.convertDpToPx(238), Utils.convertDpToPx(172)));
        listPointSegment.add(new Point(Utils.convertDpToPx(253), Utils.convertDpToPx(184)));
        listPointSegment.add(new Point(Utils.convertDpToPx(276), Utils.convertDpToPx(180)));
        listPointSegment.add(new Point(Utils.convertDpToPx(290), Utils.convertDpToPx(167)));
        segments.add(new Segment(listPointSegment, Segment.Type.CURVE));

        // dong 5
        listPointSegment = new ArrayList<>();
        // Stem at x 300 dp, just right of the bowl, running from its top to its foot.
        listPointSegment.add(new Point(Utils.convertDpToPx(300), Utils.convertDpToPx(102)));
        listPointSegment.add(new Point(Utils.convertDpToPx(300), Utils.convertDpToPx(182)));
        segments.add(new Segment(listPointSegment, Segment.Type.LINE));

        setSegments(segments);
    }
}
