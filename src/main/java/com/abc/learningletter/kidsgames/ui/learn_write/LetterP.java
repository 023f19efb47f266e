/*
 * Sets up a letter view's tracing path. The constructor sets a drawable, adds a LINE, a CURVE, a
 * LINE and a CURVE in that order, and passes the list to setSegments from BaseWriteImageView. Each
 * LINE holds two points and each CURVE holds ten, all run through Utils.convertDpToPx.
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

public class LetterP extends BaseWriteImageView {

    public LetterP(Context context, WritingCorrectListener listener) {
        super(context, listener);
        setImageResource(R.drawable.ic_write_p);

        //// tạo một số đối tượng trong danh sách cần dùng
        List<Segment> segment1 = new ArrayList<>();
        List<Point> points1 = new ArrayList<>();
        // A vertical stem at x 63, from y 16 down to 145, which is 129 units long.
        points1.add(new Point(Utils.convertDpToPx(63), Utils.convertDpToPx(16)));
        points1.add(new Point(Utils.convertDpToPx(63), Utils.convertDpToPx(145)));
        // lưu vào danh sách segment1, điểm bắt đầu và điểm kết thúc vẽ nét đường thẳng
        segment1.add(new Segment(points1, Segment.Type.LINE));
        points1 = new ArrayList<>();
        // The curve starts at (63,16), the stem's top point. It runs right to about x 136 at y 52,
        // then bends back left to (84,91), forming a bowl attached to the top of the stem.
        points1.add(new Point(Utils.convertDpToPx(63), Utils.convertDpToPx(16)));
        points1.add(new Point(Utils.convertDpToPx(84), Utils.convertDpToPx(15)));
        points1.add(new Point(Utils.convertDpToPx(116), Utils.convertDpToPx(20)));
        points1.add(new Point(Utils.convertDpToPx(114), Utils.convertDpToPx(18)));
        points1.add(new Point(Utils.convertDpToPx(132), Utils.convertDpToPx(30)));
        points1.add(new Point(Utils.convertDpToPx(136), Utils.convertDpToPx(52)));
        points1.add(new Point(Utils.convertDpToPx(131), Utils.convertDpToPx(72)));
        points1.add(new Point(Utils.convertDpToPx(126), Utils.convertDpToPx(77)));
        points1.add(new Point(Utils.convertDpToPx(109), Utils.convertDpToPx(90)));
        points1.add(new Point(Utils.convertDpToPx(84), Utils.convertDpToPx(91)));
        segment1.add(new Segment(points1, Segment.Type.CURVE));
        points1 = new ArrayList<>();
        // A second stem at x 194, from y 81 to 178. At 97 units long it is shorter than the first
        // stem, and it sits to its right.
        points1.add(new Point(Utils.convertDpToPx(194), Utils.convertDpToPx(81)));
        points1.add(new Point(Utils.convertDpToPx(194), Utils.convertDpToPx(178)));
        segment1.add(new Segment(points1, Segment.Type.LINE));
        points1 = new ArrayList<>();
        // This curve starts at (201,92), 7 units right of the second stem. It swings right to x
        // 259 at y 109 and returns to (198,137), 4 units right of the stem's x.
        points1.add(new Point(Utils.convertDpToPx(201), Utils.convertDpToPx(92)));
        points1.add(new Point(Utils.convertDpToPx(214), Utils.convertDpToPx(80)));
        points1.add(new Point(Utils.convertDpToPx(218), Utils.convertDpToPx(80)));
        points1.add(new Point(Utils.convertDpToPx(237), Utils.convertDpToPx(77)));
        points1.add(new Point(Utils.convertDpToPx(252), Utils.convertDpToPx(89)));
        points1.add(new Point(Utils.convertDpToPx(259), Utils.convertDpToPx(109)));
        points1.add(new Point(Utils.convertDpToPx(254), Utils.convertDpToPx(131)));
        points1.add(new Point(Utils.convertDpToPx(238), Utils.convertDpToPx(147)));
        points1.add(new Point(Utils.convertDpToPx(215), Utils.convertDpToPx(146)));
        points1.add(new Point(Utils.convertDpToPx(198), Utils.convertDpToPx(137)));
        segment1.add(new Segment(points1, Segment.Type.CURVE));
        // Called once, after all four segments are added, so the list passed in is complete.
        setSegments(segment1);
    }

}
