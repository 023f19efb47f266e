/*
 * Gives the writing view its image, R.drawable.ic_write_g, and the list of Segment objects it is
 * traced against, following the same pattern as the sibling letter views. Three segments are
 * multi-point CURVEs and one is a two-point LINE. Every coordinate goes through
 * Utils.convertDpToPx, and the whole list is handed to setSegments as the constructor's last step.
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

public class LetterG extends BaseWriteImageView {

    public LetterG(Context context, WritingCorrectListener listener) {
        super(context, listener);
        setImageResource(R.drawable.ic_write_g);

        // Nothing is stored in fields; the segments live only in this local list until setSegments
        // receives it.
        List<Segment> segments = new ArrayList<>();
        List<Point> pointList1 = new ArrayList<>();
        // A 16-point curve. It starts at (145, 32) at the upper right, runs left over the top to x
        // 43, and goes down around the bottom at y 142. It then climbs back up and ends at (152,
        // 75), next to where the following line lies.
        pointList1.add(new Point(Utils.convertDpToPx(145), Utils.convertDpToPx(32)));
        pointList1.add(new Point(Utils.convertDpToPx(125), Utils.convertDpToPx(22)));
        pointList1.add(new Point(Utils.convertDpToPx(104), Utils.convertDpToPx(18)));
        pointList1.add(new Point(Utils.convertDpToPx(83), Utils.convertDpToPx(24)));
        pointList1.add(new Point(Utils.convertDpToPx(62), Utils.convertDpToPx(36)));
        pointList1.add(new Point(Utils.convertDpToPx(47), Utils.convertDpToPx(61)));
        pointList1.add(new Point(Utils.convertDpToPx(43), Utils.convertDpToPx(81)));
        pointList1.add(new Point(Utils.convertDpToPx(43), Utils.convertDpToPx(85)));
        pointList1.add(new Point(Utils.convertDpToPx(51), Utils.convertDpToPx(106)));
        pointList1.add(new Point(Utils.convertDpToPx(63), Utils.convertDpToPx(124)));
        pointList1.add(new Point(Utils.convertDpToPx(83), Utils.convertDpToPx(139)));
        pointList1.add(new Point(Utils.convertDpToPx(111), Utils.convertDpToPx(142)));
        pointList1.add(new Point(Utils.convertDpToPx(132), Utils.convertDpToPx(135)));
        pointList1.add(new Point(Utils.convertDpToPx(148), Utils.convertDpToPx(120)));
        pointList1.add(new Point(Utils.convertDpToPx(156), Utils.convertDpToPx(96)));
        pointList1.add(new Point(Utils.convertDpToPx(152), Utils.convertDpToPx(75)));
        segments.add(new Segment(pointList1, Segment.Type.CURVE));

        List<Point> pointList2 = new ArrayList<>();
        // Horizontal LINE at y 80 from x 111 to 163. The curve's last point, (152, 75), sits 5
        // units above it.
        pointList2.add(new Point(Utils.convertDpToPx(111), Utils.convertDpToPx(80)));
        pointList2.add(new Point(Utils.convertDpToPx(163), Utils.convertDpToPx(80)));
        segments.add(new Segment(pointList2, Segment.Type.LINE));

        List<Point> pointList3 = new ArrayList<>();
        // Right-hand bowl: it starts at (270, 95), goes left over the top to x 214 and ends at
        // (262, 139). That leaves its right side open between y 95 and 139.
        pointList3.add(new Point(Utils.convertDpToPx(270), Utils.convertDpToPx(95)));
        pointList3.add(new Point(Utils.convertDpToPx(250), Utils.convertDpToPx(81)));
        pointList3.add(new Point(Utils.convertDpToPx(230), Utils.convertDpToPx(83)));
        pointList3.add(new Point(Utils.convertDpToPx(216), Utils.convertDpToPx(101)));
        pointList3.add(new Point(Utils.convertDpToPx(214), Utils.convertDpToPx(123)));
        pointList3.add(new Point(Utils.convertDpToPx(222), Utils.convertDpToPx(140)));
        pointList3.add(new Point(Utils.convertDpToPx(245), Utils.convertDpToPx(149)));
        pointList3.add(new Point(Utils.convertDpToPx(262), Utils.convertDpToPx(139)));
        segments.add(new Segment(pointList3, Segment.Type.CURVE));

        List<Point> pointList4 = new ArrayList<>();
        // Stem and tail: it starts at (275, 81), above the bowl's first point, and stays near x
        // 277 down to y 153. It then hooks left along the bottom and ends at (212, 181). Points
        // (277, 148) and (277, 153) are only 5 apart.
        pointList4.add(new Point(Utils.convertDpToPx(275), Utils.convertDpToPx(81)));
        pointList4.add(new Point(Utils.convertDpToPx(277), Utils.convertDpToPx(103)));
        pointList4.add(new Point(Utils.convertDpToPx(278), Utils.convertDpToPx(127)));
        pointList4.add(new Point(Utils.convertDpToPx(277), Utils.convertDpToPx(148)));
        pointList4.add(new Point(Utils.convertDpToPx(277), Utils.convertDpToPx(153)));
        pointList4.add(new Point(Utils.convertDpToPx(269), Utils.convertDpToPx(174)));
        pointList4.add(new Point(Utils.convertDpToPx(253), Utils.convertDpToPx(185)));
        pointList4.add(new Point(Utils.convertDpToPx(232), Utils.convertDpToPx(187)));
        pointList4.add(new Point(Utils.convertDpToPx(212), Utils.convertDpToPx(181)));
        segments.add(new Segment(pointList4, Segment.Type.CURVE));

        setSegments(segments);
    }
}
