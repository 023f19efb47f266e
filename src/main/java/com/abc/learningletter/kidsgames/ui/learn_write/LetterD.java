/*
 * Builds the tracing view for R.drawable.ic_write_d. The constructor passes the context and
 * listener to BaseWriteImageView, sets the drawable, then builds four Segment objects from fixed
 * coordinates. Every number goes through Utils.convertDpToPx before it becomes a Point, so the
 * figures here must match the drawable's artwork. The finished list goes to setSegments once, as
 * the constructor's last step, in the order the segments were added.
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

public class LetterD extends BaseWriteImageView {

    public LetterD(Context context, WritingCorrectListener listener) {
        super(context, listener);
        setImageResource(R.drawable.ic_write_d);
        // Segments are added in stroke order below, and nothing reorders them before setSegments
        // gets the list.
        List<Segment> segments = new ArrayList<>();
        List<Point> pointList1 = new ArrayList<>();
        // Vertical LINE at x 25 from y 22 to y 180; the next curve reuses both of these end
        // points.
        pointList1.add(new Point(Utils.convertDpToPx(25), Utils.convertDpToPx(22)));
        pointList1.add(new Point(Utils.convertDpToPx(25), Utils.convertDpToPx(180)));
        segments.add(new Segment(pointList1, Segment.Type.LINE));

        List<Point> pointList2 = new ArrayList<>();
        // The CURVE starts at (25, 22), the line's top end, bulges right to x 145 near y 109, and
        // ends at (25, 180), the line's bottom end. Moving an end of one shape without the other
        // leaves the two end points no longer shared.
        pointList2.add(new Point(Utils.convertDpToPx(25), Utils.convertDpToPx(22)));
        pointList2.add(new Point(Utils.convertDpToPx(50), Utils.convertDpToPx(21)));
        pointList2.add(new Point(Utils.convertDpToPx(71), Utils.convertDpToPx(20)));
        pointList2.add(new Point(Utils.convertDpToPx(92), Utils.convertDpToPx(25)));
        pointList2.add(new Point(Utils.convertDpToPx(113), Utils.convertDpToPx(33)));
        pointList2.add(new Point(Utils.convertDpToPx(126), Utils.convertDpToPx(45)));
        pointList2.add(new Point(Utils.convertDpToPx(139), Utils.convertDpToPx(66)));
        pointList2.add(new Point(Utils.convertDpToPx(143), Utils.convertDpToPx(88)));
        pointList2.add(new Point(Utils.convertDpToPx(145), Utils.convertDpToPx(109)));
        pointList2.add(new Point(Utils.convertDpToPx(137), Utils.convertDpToPx(134)));
        pointList2.add(new Point(Utils.convertDpToPx(129), Utils.convertDpToPx(153)));
        pointList2.add(new Point(Utils.convertDpToPx(115), Utils.convertDpToPx(167)));
        pointList2.add(new Point(Utils.convertDpToPx(93), Utils.convertDpToPx(178)));
        pointList2.add(new Point(Utils.convertDpToPx(66), Utils.convertDpToPx(180)));
        pointList2.add(new Point(Utils.convertDpToPx(49), Utils.convertDpToPx(184)));
        pointList2.add(new Point(Utils.convertDpToPx(45), Utils.convertDpToPx(185)));
        pointList2.add(new Point(Utils.convertDpToPx(25), Utils.convertDpToPx(180)));
        segments.add(new Segment(pointList2, Segment.Type.CURVE));

        List<Point> pointList3 = new ArrayList<>();
        // The second group sits further right, x 223 to 289. This curve starts at (289, 102),
        // swings left through (223, 136) and ends at (289, 173), so it is open on its right side.
        pointList3.add(new Point(Utils.convertDpToPx(289), Utils.convertDpToPx(102)));
        pointList3.add(new Point(Utils.convertDpToPx(269), Utils.convertDpToPx(92)));
        pointList3.add(new Point(Utils.convertDpToPx(244), Utils.convertDpToPx(92)));
        pointList3.add(new Point(Utils.convertDpToPx(227), Utils.convertDpToPx(109)));
        pointList3.add(new Point(Utils.convertDpToPx(223), Utils.convertDpToPx(136)));
        pointList3.add(new Point(Utils.convertDpToPx(231), Utils.convertDpToPx(163)));
        pointList3.add(new Point(Utils.convertDpToPx(248), Utils.convertDpToPx(179)));
        pointList3.add(new Point(Utils.convertDpToPx(270), Utils.convertDpToPx(182)));
        pointList3.add(new Point(Utils.convertDpToPx(289), Utils.convertDpToPx(173)));
        segments.add(new Segment(pointList3, Segment.Type.CURVE));

        List<Point> pointList4 = new ArrayList<>();
        // Vertical LINE at x 302 next to that open side, from y 40 down to 179. It starts well
        // above the curve's top at y 92.
        pointList4.add(new Point(Utils.convertDpToPx(302), Utils.convertDpToPx(40)));
        pointList4.add(new Point(Utils.convertDpToPx(302), Utils.convertDpToPx(179)));
        segments.add(new Segment(pointList4, Segment.Type.LINE));

        // Called only once all four segments are in the list.
        setSegments(segments);
    }
}
