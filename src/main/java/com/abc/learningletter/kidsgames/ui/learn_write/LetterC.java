/*
 * Builds the tracing guide for the letter c picture as two CURVE segments: an uppercase C on the
 * left and a lowercase c on the right. Points are given in dp and turned into pixels by
 * Utils.convertDpToPx, so they match the image on any screen. Both curves run from the upper tip
 * of the opening, round the left side, to the lower tip, and are passed to setSegments in that
 * order.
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

public class LetterC extends BaseWriteImageView {
    public LetterC(Context context, WritingCorrectListener listener) {
        super(context, listener);
        setImageResource(R.drawable.ic_write_c);

        List<Segment> segments = new ArrayList<>();
        List<Point> listPointSegment;

        // dong 1
        listPointSegment = new ArrayList<>();
        // Uppercase C: thirteen points from (143, 30) at the upper tip to (157, 167) at the lower
        // tip, reaching farthest left at 48 dp.
        listPointSegment.add(new Point(Utils.convertDpToPx(143), Utils.convertDpToPx(30)));
        listPointSegment.add(new Point(Utils.convertDpToPx(123), Utils.convertDpToPx(23)));
        listPointSegment.add(new Point(Utils.convertDpToPx(99), Utils.convertDpToPx(25)));
        listPointSegment.add(new Point(Utils.convertDpToPx(77), Utils.convertDpToPx(36)));
        listPointSegment.add(new Point(Utils.convertDpToPx(60), Utils.convertDpToPx(54)));
        listPointSegment.add(new Point(Utils.convertDpToPx(48), Utils.convertDpToPx(85)));
        listPointSegment.add(new Point(Utils.convertDpToPx(50), Utils.convertDpToPx(113)));
        listPointSegment.add(new Point(Utils.convertDpToPx(54), Utils.convertDpToPx(137)));
        listPointSegment.add(new Point(Utils.convertDpToPx(69), Utils.convertDpToPx(157)));
        listPointSegment.add(new Point(Utils.convertDpToPx(88), Utils.convertDpToPx(171)));
        listPointSegment.add(new Point(Utils.convertDpToPx(116), Utils.convertDpToPx(177)));
        listPointSegment.add(new Point(Utils.convertDpToPx(138), Utils.convertDpToPx(174)));
        listPointSegment.add(new Point(Utils.convertDpToPx(157), Utils.convertDpToPx(167)));
        segments.add(new Segment(listPointSegment, Segment.Type.CURVE));

        // dong 2
        listPointSegment = new ArrayList<>();
        // Lowercase c: eight points, shorter and lower than the capital, from (285, 99) round to
        // (288, 175).
        listPointSegment.add(new Point(Utils.convertDpToPx(285), Utils.convertDpToPx(99)));
        listPointSegment.add(new Point(Utils.convertDpToPx(262), Utils.convertDpToPx(97)));
        listPointSegment.add(new Point(Utils.convertDpToPx(238), Utils.convertDpToPx(108)));
        listPointSegment.add(new Point(Utils.convertDpToPx(225), Utils.convertDpToPx(131)));
        listPointSegment.add(new Point(Utils.convertDpToPx(227), Utils.convertDpToPx(160)));
        listPointSegment.add(new Point(Utils.convertDpToPx(249), Utils.convertDpToPx(179)));
        listPointSegment.add(new Point(Utils.convertDpToPx(272), Utils.convertDpToPx(182)));
        listPointSegment.add(new Point(Utils.convertDpToPx(288), Utils.convertDpToPx(175)));
        segments.add(new Segment(listPointSegment, Segment.Type.CURVE));

        setSegments(segments);
    }
}
