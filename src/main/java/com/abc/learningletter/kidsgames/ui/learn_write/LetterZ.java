/*
 * Builds the traceable outline of the letter Z for the writing exercise. The constructor sets the
 * drawable, describes six straight strokes as point lists in dp converted to pixels, and hands the
 * ordered list to the base writing view through setSegments.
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

public class LetterZ extends BaseWriteImageView {
    public LetterZ(Context context, WritingCorrectListener writingCorrectListener) {
        super(context, writingCorrectListener);
        // The drawable is set before the segments are built, and every stroke coordinate assumes
        // this drawable's layout in dp.
        setImageResource(R.drawable.ic_write_z);
        List<Segment> segmentList = new ArrayList<>();

        //nét nghiêng
        List<Point> points = new ArrayList<>();
        // First shape, top bar: a horizontal line at y 20 dp running from x 20 to x 132.
        points.add(new Point(Utils.convertDpToPx(20), Utils.convertDpToPx(20)));
        points.add(new Point(Utils.convertDpToPx(132), Utils.convertDpToPx(20)));
        segmentList.add(new Segment(points, Segment.Type.LINE));

        List<Point> points1 = new ArrayList<>();
        // Starts at the previous stroke's end point (132, 20), so the three strokes of this shape
        // form one continuous path that ends at the bottom-left corner (23, 179).
        points1.add(new Point(Utils.convertDpToPx(132), Utils.convertDpToPx(20)));
        points1.add(new Point(Utils.convertDpToPx(23), Utils.convertDpToPx(179)));
        segmentList.add(new Segment(points1, Segment.Type.LINE));

        //nét thẳng
        List<Point> points2 = new ArrayList<>();
        points2.add(new Point(Utils.convertDpToPx(23), Utils.convertDpToPx(179)));
        points2.add(new Point(Utils.convertDpToPx(141), Utils.convertDpToPx(179)));
        segmentList.add(new Segment(points2, Segment.Type.LINE));

        //nét nghiêng
        List<Point> points3 = new ArrayList<>();
        // Second shape, drawn to the right of the first (x 219 to 299 against 20 to 141), in the
        // same bar, diagonal, bar order; its top bar tilts slightly, from y 94 to y 98.
        points3.add(new Point(Utils.convertDpToPx(219), Utils.convertDpToPx(94)));
        points3.add(new Point(Utils.convertDpToPx(291), Utils.convertDpToPx(98)));
        segmentList.add(new Segment(points3, Segment.Type.LINE));

        List<Point> points4 = new ArrayList<>();
        points4.add(new Point(Utils.convertDpToPx(291), Utils.convertDpToPx(98)));
        points4.add(new Point(Utils.convertDpToPx(226), Utils.convertDpToPx(183)));
        segmentList.add(new Segment(points4, Segment.Type.LINE));

        //nét thẳng
        List<Point> points5 = new ArrayList<>();
        points5.add(new Point(Utils.convertDpToPx(226), Utils.convertDpToPx(183)));
        points5.add(new Point(Utils.convertDpToPx(299), Utils.convertDpToPx(183)));
        segmentList.add(new Segment(points5, Segment.Type.LINE));

        // Segments are added in stroke order, so their list index is the order the base view
        // receives them in.
        setSegments(segmentList);

    }
}
