/*
 * Builds the tracing data for a letter view. The constructor sets a drawable, builds a CURVE, a
 * LINE, a CURVE and a LINE, and passes them in that order to setSegments from BaseWriteImageView.
 * Coordinates go through Utils.convertDpToPx first, and each segment receives a list created just
 * for it.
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

public class LetterQ extends BaseWriteImageView {

    public LetterQ(Context context, WritingCorrectListener listener) {
        super(context, listener);
        setImageResource(R.drawable.ic_write_q);

        //// tạo một số đối tượng trong danh sách cần dùng
        List<Segment> segment1 = new ArrayList<>();
        List<Point> points1 = new ArrayList<>();
        // A loop that starts on the right at (149,109), goes up over the top near (109,19), down
        // the left side to x 46, along the bottom near y 146, and back up to (137,129).
        points1.add(new Point(Utils.convertDpToPx(149), Utils.convertDpToPx(109)));
        points1.add(new Point(Utils.convertDpToPx(155), Utils.convertDpToPx(82)));
        points1.add(new Point(Utils.convertDpToPx(150), Utils.convertDpToPx(54)));
        points1.add(new Point(Utils.convertDpToPx(135), Utils.convertDpToPx(31)));
        points1.add(new Point(Utils.convertDpToPx(109), Utils.convertDpToPx(19)));
        points1.add(new Point(Utils.convertDpToPx(75), Utils.convertDpToPx(23)));
        points1.add(new Point(Utils.convertDpToPx(56), Utils.convertDpToPx(45)));
        points1.add(new Point(Utils.convertDpToPx(46), Utils.convertDpToPx(79)));
        points1.add(new Point(Utils.convertDpToPx(48), Utils.convertDpToPx(106)));
        points1.add(new Point(Utils.convertDpToPx(63), Utils.convertDpToPx(131)));
        points1.add(new Point(Utils.convertDpToPx(88), Utils.convertDpToPx(146)));
        points1.add(new Point(Utils.convertDpToPx(115), Utils.convertDpToPx(143)));
        points1.add(new Point(Utils.convertDpToPx(137), Utils.convertDpToPx(129)));
        segment1.add(new Segment(points1, Segment.Type.CURVE));
        points1 = new ArrayList<>();
        // A short diagonal from (130,115) down and right to (161,155). It begins inside the loop's
        // right edge and ends below the loop's lowest point at y 146.
        points1.add(new Point(Utils.convertDpToPx(130), Utils.convertDpToPx(115)));
        points1.add(new Point(Utils.convertDpToPx(161), Utils.convertDpToPx(155)));
        segment1.add(new Segment(points1, Segment.Type.LINE));
        points1 = new ArrayList<>();
        // A smaller loop: from (272,93) it goes left to about x 214 and round the bottom to
        // (272,136), ending at the same x it began.
        points1.add(new Point(Utils.convertDpToPx(272), Utils.convertDpToPx(93)));
        points1.add(new Point(Utils.convertDpToPx(253), Utils.convertDpToPx(78)));
        points1.add(new Point(Utils.convertDpToPx(229), Utils.convertDpToPx(79)));
        points1.add(new Point(Utils.convertDpToPx(214), Utils.convertDpToPx(101)));
        points1.add(new Point(Utils.convertDpToPx(216), Utils.convertDpToPx(129)));
        points1.add(new Point(Utils.convertDpToPx(234), Utils.convertDpToPx(143)));
        points1.add(new Point(Utils.convertDpToPx(255), Utils.convertDpToPx(147)));
        points1.add(new Point(Utils.convertDpToPx(272), Utils.convertDpToPx(136)));
        segment1.add(new Segment(points1, Segment.Type.CURVE));
        points1 = new ArrayList<>();
        // A vertical line at x 277, 5 units right of the small loop's ends. It runs from y 78 to
        // 183, well past the loop's lowest y of 147.
        points1.add(new Point(Utils.convertDpToPx(277), Utils.convertDpToPx(78)));
        points1.add(new Point(Utils.convertDpToPx(277), Utils.convertDpToPx(183)));
        segment1.add(new Segment(points1, Segment.Type.LINE));
        // Called once, after all four segments are added, so it receives the complete list.
        setSegments(segment1);
    }

}
