/*
 * Sets up the tracing view for R.drawable.ic_write_j with two CURVE segments and no straight
 * LINEs. Both are built from Utils.convertDpToPx coordinates and passed to setSegments in the
 * order they are added.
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

public class LetterJ  extends BaseWriteImageView {

    public LetterJ(Context context, WritingCorrectListener listener) {
        super(context, listener);
        setImageResource(R.drawable.ic_write_j);
        List<Segment> segments = new ArrayList<>();
        List<Point> pointList1 = new ArrayList<>();
        // Left curve: it starts at (154, 15) and runs nearly straight down around x 156 to y 89.
        // It then hooks left along the bottom and ends at (101, 127), 53 units left of its start.
        pointList1.add(new Point(Utils.convertDpToPx(154), Utils.convertDpToPx(15)));
        pointList1.add(new Point(Utils.convertDpToPx(156), Utils.convertDpToPx(37)));
        pointList1.add(new Point(Utils.convertDpToPx(156), Utils.convertDpToPx(60)));
        pointList1.add(new Point(Utils.convertDpToPx(156), Utils.convertDpToPx(89)));
        pointList1.add(new Point(Utils.convertDpToPx(152), Utils.convertDpToPx(114)));
        pointList1.add(new Point(Utils.convertDpToPx(141), Utils.convertDpToPx(132)));
        pointList1.add(new Point(Utils.convertDpToPx(121), Utils.convertDpToPx(134)));
        pointList1.add(new Point(Utils.convertDpToPx(101), Utils.convertDpToPx(127)));
        segments.add(new Segment(pointList1, Segment.Type.CURVE));

        List<Point> pointList2 = new ArrayList<>();
        // Right curve: it starts at (216, 84) and stays near x 217 to 219 down to y 159. It then
        // hooks left and ends at (174, 180). The points at y 132 and y 136 are only 4 apart.
        pointList2.add(new Point(Utils.convertDpToPx(216), Utils.convertDpToPx(84)));
        pointList2.add(new Point(Utils.convertDpToPx(217), Utils.convertDpToPx(107)));
        pointList2.add(new Point(Utils.convertDpToPx(219), Utils.convertDpToPx(132)));
        pointList2.add(new Point(Utils.convertDpToPx(219), Utils.convertDpToPx(136)));
        pointList2.add(new Point(Utils.convertDpToPx(217), Utils.convertDpToPx(159)));
        pointList2.add(new Point(Utils.convertDpToPx(213), Utils.convertDpToPx(177)));
        pointList2.add(new Point(Utils.convertDpToPx(194), Utils.convertDpToPx(186)));
        pointList2.add(new Point(Utils.convertDpToPx(174), Utils.convertDpToPx(180)));
        segments.add(new Segment(pointList2, Segment.Type.CURVE));

        setSegments(segments);
    }
}
