/*
 * Sets up the tracing view for R.drawable.ic_write_e in the same way as the other letter views.
 * The superclass gets the context and listener, then five Segment objects built from convertDpToPx
 * coordinates are passed once to setSegments. Four are two-point LINEs and one is an 18-point
 * CURVE, and their list order is the order written below.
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

public class LetterE extends BaseWriteImageView {

    public LetterE(Context context, WritingCorrectListener listener) {
        super(context, listener);
        setImageResource(R.drawable.ic_write_e);
        List<Segment> segments = new ArrayList<>();
        List<Point> pointList1 = new ArrayList<>();
        // Vertical LINE at x 30 from y 18 to 180. The next three lines each start on this x.
        pointList1.add(new Point(Utils.convertDpToPx(30), Utils.convertDpToPx(18)));
        pointList1.add(new Point(Utils.convertDpToPx(30), Utils.convertDpToPx(180)));
        segments.add(new Segment(pointList1, Segment.Type.LINE));

        List<Point> pointList2 = new ArrayList<>();
        // Top bar from (30, 18), the vertical line's upper end, right to x 129.
        pointList2.add(new Point(Utils.convertDpToPx(30), Utils.convertDpToPx(18)));
        pointList2.add(new Point(Utils.convertDpToPx(129), Utils.convertDpToPx(18)));
        segments.add(new Segment(pointList2, Segment.Type.LINE));

        List<Point> pointList3 = new ArrayList<>();
        // Bottom bar from (30, 180), the vertical line's lower end, to x 130. It is listed before
        // the middle bar.
        pointList3.add(new Point(Utils.convertDpToPx(30), Utils.convertDpToPx(180)));
        pointList3.add(new Point(Utils.convertDpToPx(130), Utils.convertDpToPx(180)));
        segments.add(new Segment(pointList3, Segment.Type.LINE));

        List<Point> pointList4 = new ArrayList<>();
        // Middle bar at y 100, between the top bar (y 18) and bottom bar (y 180). It reaches x
        // 132, a little past both.
        pointList4.add(new Point(Utils.convertDpToPx(30), Utils.convertDpToPx(100)));
        pointList4.add(new Point(Utils.convertDpToPx(132), Utils.convertDpToPx(100)));
        segments.add(new Segment(pointList4, Segment.Type.LINE));

        List<Point> pointList5 = new ArrayList<>();
        // Right-hand curve: it starts at (240, 134), runs right to x 294, then turns up and left
        // over the top near y 91. It sweeps down the left side at x 211 and ends at (297, 169).
        // Spacing is uneven, for example (273, 97) to (273, 95) is only 2 apart.
        pointList5.add(new Point(Utils.convertDpToPx(240), Utils.convertDpToPx(134)));
        pointList5.add(new Point(Utils.convertDpToPx(259), Utils.convertDpToPx(134)));
        pointList5.add(new Point(Utils.convertDpToPx(280), Utils.convertDpToPx(132)));
        pointList5.add(new Point(Utils.convertDpToPx(294), Utils.convertDpToPx(130)));
        pointList5.add(new Point(Utils.convertDpToPx(286), Utils.convertDpToPx(113)));
        pointList5.add(new Point(Utils.convertDpToPx(273), Utils.convertDpToPx(97)));
        pointList5.add(new Point(Utils.convertDpToPx(273), Utils.convertDpToPx(95)));
        pointList5.add(new Point(Utils.convertDpToPx(253), Utils.convertDpToPx(91)));
        pointList5.add(new Point(Utils.convertDpToPx(226), Utils.convertDpToPx(99)));
        pointList5.add(new Point(Utils.convertDpToPx(211), Utils.convertDpToPx(118)));
        pointList5.add(new Point(Utils.convertDpToPx(211), Utils.convertDpToPx(142)));
        pointList5.add(new Point(Utils.convertDpToPx(217), Utils.convertDpToPx(165)));
        pointList5.add(new Point(Utils.convertDpToPx(232), Utils.convertDpToPx(181)));
        pointList5.add(new Point(Utils.convertDpToPx(257), Utils.convertDpToPx(180)));
        pointList5.add(new Point(Utils.convertDpToPx(275), Utils.convertDpToPx(177)));
        pointList5.add(new Point(Utils.convertDpToPx(282), Utils.convertDpToPx(177)));
        pointList5.add(new Point(Utils.convertDpToPx(294), Utils.convertDpToPx(170)));
        pointList5.add(new Point(Utils.convertDpToPx(297), Utils.convertDpToPx(169)));
        segments.add(new Segment(pointList5, Segment.Type.CURVE));

        setSegments(segments);
    }
}
