/*
 * Builds the tracing guide for T as four straight LINE segments. Two strokes fall within x 49 to
 * 156 and two within x 212 to 267. The drawable is set first, then setSegments receives the
 * finished list. Each coordinate is given in dp and converted with Utils.convertDpToPx.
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

public class LetterT extends BaseWriteImageView {

    public LetterT(Context context, WritingCorrectListener listener) {
        super(context, listener);
        setImageResource(R.drawable.ic_write_t);
        // Order matters: the adds below give the stroke order.
        List<Segment> segments = new ArrayList<>();

        // Bar along y 20 from x 49 to x 156, 107 dp wide; its midpoint at 102.5 is close to the
        // stem's x 105.
        List<Point> horizontalLine = new ArrayList<>();
        horizontalLine.add(new Point(Utils.convertDpToPx(49), Utils.convertDpToPx(20)));
        horizontalLine.add(new Point(Utils.convertDpToPx(156), Utils.convertDpToPx(20)));
        segments.add(new Segment(horizontalLine, Segment.Type.LINE));

        // Stem at x 105. It starts at y 30, 10 dp below the bar, and runs down to y 184.
        List<Point> vertical = new ArrayList<>();
        vertical.add(new Point(Utils.convertDpToPx(105), Utils.convertDpToPx(30)));
        vertical.add(new Point(Utils.convertDpToPx(105), Utils.convertDpToPx(184)));
        segments.add(new Segment(vertical, Segment.Type.LINE));

        // Lower-case stem at x 237.
        List<Point> lowerCaseVertical = new ArrayList<>();
        lowerCaseVertical.add(new Point(Utils.convertDpToPx(237), Utils.convertDpToPx(59)));
        lowerCaseVertical.add(new Point(Utils.convertDpToPx(237), Utils.convertDpToPx(187)));
        segments.add(new Segment(lowerCaseVertical, Segment.Type.LINE));

        // Crossbar along y 95 from x 212 to x 267. It crosses the stem at x 237, 25 dp from its
        // left end and 30 dp from its right end.
        List<Point> lowerCaseHorizontal = new ArrayList<>();
        lowerCaseHorizontal.add(new Point(Utils.convertDpToPx(212), Utils.convertDpToPx(95)));
        lowerCaseHorizontal.add(new Point(Utils.convertDpToPx(267), Utils.convertDpToPx(95)));
        segments.add(new Segment(lowerCaseHorizontal, Segment.Type.LINE));

        setSegments(segments);
    }
}
