/*
 * Sets R.drawable.ic_write_f as the image and describes its strokes as five Segment objects: four
 * two-point LINEs and one CURVE. All are built from convertDpToPx coordinates and handed to
 * setSegments once, at the end of the constructor.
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

public class LetterF  extends BaseWriteImageView {

    public LetterF(Context context, WritingCorrectListener listener) {
        super(context, listener);
        setImageResource(R.drawable.ic_write_f);
        List<Segment> segments = new ArrayList<>();
        List<Point> pointList1 = new ArrayList<>();
        // Vertical LINE at x 68 from y 20 to 179. Both bars that follow start on it.
        pointList1.add(new Point(Utils.convertDpToPx(68), Utils.convertDpToPx(20)));
        pointList1.add(new Point(Utils.convertDpToPx(68), Utils.convertDpToPx(179)));
        segments.add(new Segment(pointList1, Segment.Type.LINE));

        List<Point> pointList2 = new ArrayList<>();
        // Top bar from (68, 20), the stem's upper end, to x 141.
        pointList2.add(new Point(Utils.convertDpToPx(68), Utils.convertDpToPx(20)));
        pointList2.add(new Point(Utils.convertDpToPx(141), Utils.convertDpToPx(20)));
        segments.add(new Segment(pointList2, Segment.Type.LINE));

        List<Point> pointList3 = new ArrayList<>();
        // Middle bar at y 97, ending at x 135, which is 6 short of the top bar's 141.
        pointList3.add(new Point(Utils.convertDpToPx(68), Utils.convertDpToPx(97)));
        pointList3.add(new Point(Utils.convertDpToPx(135), Utils.convertDpToPx(97)));
        segments.add(new Segment(pointList3, Segment.Type.LINE));

        List<Point> pointList4 = new ArrayList<>();
        // This right-hand stem is typed CURVE. It starts at (248, 44) and hooks left to x 231 by y
        // 57. It then runs almost straight down to y 182, with x staying between 230 and 232.
        pointList4.add(new Point(Utils.convertDpToPx(248), Utils.convertDpToPx(44)));
        pointList4.add(new Point(Utils.convertDpToPx(231), Utils.convertDpToPx(57)));
        pointList4.add(new Point(Utils.convertDpToPx(231), Utils.convertDpToPx(78)));
        pointList4.add(new Point(Utils.convertDpToPx(232), Utils.convertDpToPx(100)));
        pointList4.add(new Point(Utils.convertDpToPx(231), Utils.convertDpToPx(126)));
        pointList4.add(new Point(Utils.convertDpToPx(232), Utils.convertDpToPx(149)));
        pointList4.add(new Point(Utils.convertDpToPx(230), Utils.convertDpToPx(182)));
        segments.add(new Segment(pointList4, Segment.Type.CURVE));

        List<Point> pointList5 = new ArrayList<>();
        // Crossbar at y 95 from x 199 to 257, crossing the stem near x 231. It is added after the
        // stem.
        pointList5.add(new Point(Utils.convertDpToPx(199), Utils.convertDpToPx(95)));
        pointList5.add(new Point(Utils.convertDpToPx(257), Utils.convertDpToPx(95)));
        segments.add(new Segment(pointList5, Segment.Type.LINE));

        setSegments(segments);
    }
}
