/*
 * Sets up the tracing data for a letter view. After setting its drawable, the constructor builds
 * three two-point LINE segments and passes them, in the order added, to setSegments from
 * BaseWriteImageView.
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

public class LetterL extends BaseWriteImageView {

    public LetterL(Context context, WritingCorrectListener listener) {
        super(context, listener);
        setImageResource(R.drawable.ic_write_l);

        //// tạo một số đối tượng trong danh sách cần dùng
        List<Segment> segment1 = new ArrayList<>();
        List<Point> points1 = new ArrayList<>();
        // A vertical stroke at x 92, running down from y 19 to 181. Each coordinate goes through
        // Utils.convertDpToPx first.
        points1.add(new Point(Utils.convertDpToPx(92), Utils.convertDpToPx(19)));
        points1.add(new Point(Utils.convertDpToPx(92), Utils.convertDpToPx(181)));
        // lưu vào danh sách segment1, điểm bắt đầu và điểm kết thúc vẽ nét đường thẳng
        segment1.add(new Segment(points1, Segment.Type.LINE));
        points1 = new ArrayList<>();
        // Starts where the vertical stroke ends, at (92, 181), so the two form a corner. It then
        // runs 73 units right, to x 165.
        points1.add(new Point(Utils.convertDpToPx(92), Utils.convertDpToPx(181)));
        points1.add(new Point(Utils.convertDpToPx(165), Utils.convertDpToPx(181)));
        segment1.add(new Segment(points1, Segment.Type.LINE));
        points1 = new ArrayList<>();
        // A separate vertical stroke at x 233. It ends at the same y 181 as the other strokes but
        // starts lower, at y 50.
        points1.add(new Point(Utils.convertDpToPx(233), Utils.convertDpToPx(50)));
        points1.add(new Point(Utils.convertDpToPx(233), Utils.convertDpToPx(181)));
        segment1.add(new Segment(points1, Segment.Type.LINE));
        // Called once, after all three segments are added, so it receives the complete list.
        setSegments(segment1);
    }

}
