/*
 * Builds the tracing data for one letter view. The constructor sets a drawable, turns pairs of
 * coordinates into six two-point LINE segments, and hands the finished list to setSegments, which
 * comes from BaseWriteImageView. The first three strokes lie between x 24 and 133, and the last
 * three between x 221 and 288.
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

public class LetterK extends BaseWriteImageView {

    /**
     * Context and listener go straight to the base constructor, which Java requires to run first.
     * This class keeps no copy of either.
     */
    public LetterK(Context context, WritingCorrectListener listener) {
        super(context, listener);
        setImageResource(R.drawable.ic_write_k);

        //// tạo một số đối tượng trong danh sách cần dùng
        List<Segment> segment1 = new ArrayList<>();
        // Each coordinate passes through Utils.convertDpToPx before it becomes a Point, so the
        // numbers below are inputs to that conversion, not final pixel values.
        List<Point> points1 = new ArrayList<>();
        points1.add(new Point(Utils.convertDpToPx(24), Utils.convertDpToPx(21)));
        points1.add(new Point(Utils.convertDpToPx(24), Utils.convertDpToPx(181)));
        // lưu vào danh sách segment1, điểm bắt đầu và điểm kết thúc vẽ nét đường thẳng
        segment1.add(new Segment(points1, Segment.Type.LINE));
        // A new list is made for every segment instead of clearing this one, so no two Segment
        // objects are given the same list object.
        points1 = new ArrayList<>();
        points1.add(new Point(Utils.convertDpToPx(124), Utils.convertDpToPx(22)));
        // This stroke ends at (50, 96), which is exactly where the next stroke starts, so the two
        // meet at one shared point.
        points1.add(new Point(Utils.convertDpToPx(50), Utils.convertDpToPx(96)));
        segment1.add(new Segment(points1, Segment.Type.LINE));
        points1 = new ArrayList<>();
        points1.add(new Point(Utils.convertDpToPx(50), Utils.convertDpToPx(96)));
        points1.add(new Point(Utils.convertDpToPx(133), Utils.convertDpToPx(180)));
        segment1.add(new Segment(points1, Segment.Type.LINE));
        points1 = new ArrayList<>();
        points1.add(new Point(Utils.convertDpToPx(221), Utils.convertDpToPx(43)));
        points1.add(new Point(Utils.convertDpToPx(221), Utils.convertDpToPx(180)));
        segment1.add(new Segment(points1, Segment.Type.LINE));
        points1 = new ArrayList<>();
        points1.add(new Point(Utils.convertDpToPx(284), Utils.convertDpToPx(97)));
        points1.add(new Point(Utils.convertDpToPx(242), Utils.convertDpToPx(132)));
        // As with the left group, this stroke ends at (242, 132), the start of the next one.
        segment1.add(new Segment(points1, Segment.Type.LINE));
        points1 = new ArrayList<>();
        points1.add(new Point(Utils.convertDpToPx(242), Utils.convertDpToPx(132)));
        points1.add(new Point(Utils.convertDpToPx(288), Utils.convertDpToPx(184)));
        segment1.add(new Segment(points1, Segment.Type.LINE));
        setSegments(segment1);
    }

}
