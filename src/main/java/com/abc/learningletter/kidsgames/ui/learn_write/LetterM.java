/*
 * Defines the tracing path for a letter view. The constructor sets a drawable, builds five
 * two-point LINE segments followed by two CURVE segments of nine points each, and passes the whole
 * list in insertion order to setSegments from BaseWriteImageView. Every coordinate is run through
 * Utils.convertDpToPx before it becomes a Point. A new point list is created for each segment, so
 * no Segment is handed a list that another one also holds.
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

public class LetterM extends BaseWriteImageView {

    public LetterM(Context context, WritingCorrectListener listener) {
        super(context, listener);
        setImageResource(R.drawable.ic_write_m);

        //// tạo một số đối tượng trong danh sách cần dùng
        List<Segment> segment1 = new ArrayList<>();
        List<Point> points1 = new ArrayList<>();
        // The first four lines form one connected zigzag, each ending where the next begins:
        // (24,179) up to (56,26), down to (113,173), up to (174,23) and down to (204,183).
        points1.add(new Point(Utils.convertDpToPx(24), Utils.convertDpToPx(179)));
        points1.add(new Point(Utils.convertDpToPx(56), Utils.convertDpToPx(26)));
        // lưu vào danh sách segment1, điểm bắt đầu và điểm kết thúc vẽ nét đường thẳng
        segment1.add(new Segment(points1, Segment.Type.LINE));
        points1 = new ArrayList<>();
        points1.add(new Point(Utils.convertDpToPx(56), Utils.convertDpToPx(26)));
        points1.add(new Point(Utils.convertDpToPx(113), Utils.convertDpToPx(173)));
        segment1.add(new Segment(points1, Segment.Type.LINE));
        points1 = new ArrayList<>();
        points1.add(new Point(Utils.convertDpToPx(113), Utils.convertDpToPx(173)));
        points1.add(new Point(Utils.convertDpToPx(174), Utils.convertDpToPx(23)));
        segment1.add(new Segment(points1, Segment.Type.LINE));
        points1 = new ArrayList<>();
        points1.add(new Point(Utils.convertDpToPx(174), Utils.convertDpToPx(23)));
        points1.add(new Point(Utils.convertDpToPx(204), Utils.convertDpToPx(183)));
        segment1.add(new Segment(points1, Segment.Type.LINE));
        points1 = new ArrayList<>();
        // A vertical line at x 286, from y 102 to 185, that starts a second group of strokes to
        // the right of the zigzag.
        points1.add(new Point(Utils.convertDpToPx(286), Utils.convertDpToPx(102)));
        points1.add(new Point(Utils.convertDpToPx(286), Utils.convertDpToPx(185)));
        segment1.add(new Segment(points1, Segment.Type.LINE));
        ////// day la doi tuong curve
        points1 = new ArrayList<>();
        // The first CURVE begins at (296,107), 10 units right of the vertical line, rises to about
        // y 97 and drops to (352,183). Its points are kept in path order from start to end, not
        // sorted by x or y.
        points1.add(new Point(Utils.convertDpToPx(296), Utils.convertDpToPx(107)));
        points1.add(new Point(Utils.convertDpToPx(322), Utils.convertDpToPx(97)));
        points1.add(new Point(Utils.convertDpToPx(342), Utils.convertDpToPx(99)));
        points1.add(new Point(Utils.convertDpToPx(345), Utils.convertDpToPx(102)));
        points1.add(new Point(Utils.convertDpToPx(357), Utils.convertDpToPx(118)));
        points1.add(new Point(Utils.convertDpToPx(355), Utils.convertDpToPx(137)));
        points1.add(new Point(Utils.convertDpToPx(356), Utils.convertDpToPx(162)));
        points1.add(new Point(Utils.convertDpToPx(353), Utils.convertDpToPx(159)));
        points1.add(new Point(Utils.convertDpToPx(352), Utils.convertDpToPx(183)));
        segment1.add(new Segment(points1, Segment.Type.CURVE));

        points1 = new ArrayList<>();
        // The second CURVE starts at (353,117), beside the first curve's right side. It rises to y
        // 97 near x 387 and comes down to end at (421,180).
        points1.add(new Point(Utils.convertDpToPx(353), Utils.convertDpToPx(117)));
        points1.add(new Point(Utils.convertDpToPx(370), Utils.convertDpToPx(105)));
        points1.add(new Point(Utils.convertDpToPx(387), Utils.convertDpToPx(97)));
        points1.add(new Point(Utils.convertDpToPx(404), Utils.convertDpToPx(99)));
        points1.add(new Point(Utils.convertDpToPx(417), Utils.convertDpToPx(113)));
        points1.add(new Point(Utils.convertDpToPx(421), Utils.convertDpToPx(136)));
        points1.add(new Point(Utils.convertDpToPx(420), Utils.convertDpToPx(138)));
        points1.add(new Point(Utils.convertDpToPx(418), Utils.convertDpToPx(156)));
        points1.add(new Point(Utils.convertDpToPx(421), Utils.convertDpToPx(180)));
        segment1.add(new Segment(points1, Segment.Type.CURVE));
        // Called once, after all seven segments are added, so it receives the complete list.
        setSegments(segment1);
    }

}
