/*
 * Gives a letter view tracing data made only of curves. After setting a drawable, the constructor
 * builds two CURVE segments, the first from 18 points and the second from 11, and passes them to
 * setSegments from BaseWriteImageView. Coordinates run through Utils.convertDpToPx before becoming
 * Points, and each curve gets its own new point list.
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

public class LetterO extends BaseWriteImageView {

    public LetterO(Context context, WritingCorrectListener listener) {
        super(context, listener);
        setImageResource(R.drawable.ic_write_o);

        //// tạo một số đối tượng trong danh sách cần dùng
        List<Segment> segment1 = new ArrayList<>();
        List<Point> points1 = new ArrayList<>();
        // The points trace a loop. It starts at the top (84,19), goes left and down to (22,105),
        // crosses the bottom near (91,180), climbs the right side near x 144 and heads back toward
        // the top, ending at (113,28).
        points1.add(new Point(Utils.convertDpToPx(84), Utils.convertDpToPx(19)));
        points1.add(new Point(Utils.convertDpToPx(56), Utils.convertDpToPx(28)));
        points1.add(new Point(Utils.convertDpToPx(36), Utils.convertDpToPx(47)));
        points1.add(new Point(Utils.convertDpToPx(24), Utils.convertDpToPx(72)));
        points1.add(new Point(Utils.convertDpToPx(22), Utils.convertDpToPx(105)));
        points1.add(new Point(Utils.convertDpToPx(27), Utils.convertDpToPx(128)));
        points1.add(new Point(Utils.convertDpToPx(29), Utils.convertDpToPx(132)));
        points1.add(new Point(Utils.convertDpToPx(40), Utils.convertDpToPx(154)));
        points1.add(new Point(Utils.convertDpToPx(63), Utils.convertDpToPx(174)));
        points1.add(new Point(Utils.convertDpToPx(91), Utils.convertDpToPx(180)));
        points1.add(new Point(Utils.convertDpToPx(114), Utils.convertDpToPx(171)));
        points1.add(new Point(Utils.convertDpToPx(138), Utils.convertDpToPx(142)));
        points1.add(new Point(Utils.convertDpToPx(144), Utils.convertDpToPx(111)));
        // Three points in a row share x 144 (at y 87, 78 and 75), so this part of the path is a
        // straight vertical run.
        points1.add(new Point(Utils.convertDpToPx(144), Utils.convertDpToPx(87)));
        points1.add(new Point(Utils.convertDpToPx(144), Utils.convertDpToPx(78)));
        points1.add(new Point(Utils.convertDpToPx(144), Utils.convertDpToPx(75)));
        points1.add(new Point(Utils.convertDpToPx(132), Utils.convertDpToPx(50)));
        points1.add(new Point(Utils.convertDpToPx(113), Utils.convertDpToPx(28)));
        segment1.add(new Segment(points1, Segment.Type.CURVE));
        // Reassigning the variable instead of clearing the list leaves all 18 points of the first
        // curve in the list already given to its Segment.
        points1 = new ArrayList<>();
        // A second, smaller loop to the right. From (252,94) it goes left to about x 219, down to
        // y 182 at the bottom, and up the right side to (295,122). It ends at (278,102), 26 units
        // right of where it started.
        points1.add(new Point(Utils.convertDpToPx(252), Utils.convertDpToPx(94)));
        points1.add(new Point(Utils.convertDpToPx(227), Utils.convertDpToPx(107)));
        points1.add(new Point(Utils.convertDpToPx(219), Utils.convertDpToPx(130)));
        points1.add(new Point(Utils.convertDpToPx(221), Utils.convertDpToPx(158)));
        points1.add(new Point(Utils.convertDpToPx(240), Utils.convertDpToPx(177)));
        points1.add(new Point(Utils.convertDpToPx(265), Utils.convertDpToPx(182)));
        points1.add(new Point(Utils.convertDpToPx(286), Utils.convertDpToPx(170)));
        points1.add(new Point(Utils.convertDpToPx(296), Utils.convertDpToPx(148)));
        points1.add(new Point(Utils.convertDpToPx(295), Utils.convertDpToPx(122)));
        points1.add(new Point(Utils.convertDpToPx(292), Utils.convertDpToPx(120)));
        points1.add(new Point(Utils.convertDpToPx(278), Utils.convertDpToPx(102)));
        segment1.add(new Segment(points1, Segment.Type.CURVE));
        // Called once, after both curves are added, so the list passed in is complete.
        setSegments(segment1);
    }

}
