/*
 * Builds the tracing data for a letter view. The constructor sets a drawable, creates four
 * two-point LINE segments and one eight-point CURVE, and passes them in insertion order to
 * setSegments from BaseWriteImageView. Each coordinate is first run through Utils.convertDpToPx.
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

public class LetterN extends BaseWriteImageView {

    public LetterN(Context context, WritingCorrectListener listener) {
        super(context, listener);
        setImageResource(R.drawable.ic_write_n);

        //// tạo một số đối tượng trong danh sách cần dùng
        List<Segment> segment1 = new ArrayList<>();
        List<Point> points1 = new ArrayList<>();
        // The first three lines chain end to start: up from (22,177) to (21,24), diagonally down
        // to (145,180), then up to (146,18). They meet at shared corner points.
        points1.add(new Point(Utils.convertDpToPx(22), Utils.convertDpToPx(177)));
        points1.add(new Point(Utils.convertDpToPx(21), Utils.convertDpToPx(24)));
        // lưu vào danh sách segment1, điểm bắt đầu và điểm kết thúc vẽ nét đường thẳng
        segment1.add(new Segment(points1, Segment.Type.LINE));
        // Making a new list for each segment means the Segment built just above keeps its own
        // list, rather than sharing one that is later changed.
        points1 = new ArrayList<>();
        points1.add(new Point(Utils.convertDpToPx(21), Utils.convertDpToPx(24)));
        points1.add(new Point(Utils.convertDpToPx(145), Utils.convertDpToPx(180)));
        segment1.add(new Segment(points1, Segment.Type.LINE));
        points1 = new ArrayList<>();
        points1.add(new Point(Utils.convertDpToPx(145), Utils.convertDpToPx(180)));
        points1.add(new Point(Utils.convertDpToPx(146), Utils.convertDpToPx(18)));
        segment1.add(new Segment(points1, Segment.Type.LINE));
        points1 = new ArrayList<>();
        // A standalone vertical line at x 226, from y 99 to 181, to the right of the first group.
        points1.add(new Point(Utils.convertDpToPx(226), Utils.convertDpToPx(99)));
        points1.add(new Point(Utils.convertDpToPx(226), Utils.convertDpToPx(181)));
        segment1.add(new Segment(points1, Segment.Type.LINE));
        points1 = new ArrayList<>();
        // The CURVE starts at (236,114), 10 units right of that line. It arches up to y 95 near x
        // 273 and comes down to (299,188).
        points1.add(new Point(Utils.convertDpToPx(236), Utils.convertDpToPx(114)));
        points1.add(new Point(Utils.convertDpToPx(253), Utils.convertDpToPx(99)));
        points1.add(new Point(Utils.convertDpToPx(273), Utils.convertDpToPx(95)));
        points1.add(new Point(Utils.convertDpToPx(290), Utils.convertDpToPx(100)));
        points1.add(new Point(Utils.convertDpToPx(297), Utils.convertDpToPx(121)));
        points1.add(new Point(Utils.convertDpToPx(295), Utils.convertDpToPx(143)));
        points1.add(new Point(Utils.convertDpToPx(298), Utils.convertDpToPx(169)));
        points1.add(new Point(Utils.convertDpToPx(299), Utils.convertDpToPx(188)));
        segment1.add(new Segment(points1, Segment.Type.CURVE));
        setSegments(segment1);
    }

}
