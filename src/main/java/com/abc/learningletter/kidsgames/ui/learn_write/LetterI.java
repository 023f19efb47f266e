/*
 * Shows R.drawable.ic_write_i and registers two vertical LINE segments, built from convertDpToPx
 * coordinates, with setSegments.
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

public class LetterI extends BaseWriteImageView {

    public LetterI(Context context, WritingCorrectListener listener) {
        super(context, listener);
        setImageResource(R.drawable.ic_write_i);
        List<Segment> segments = new ArrayList<>();
        List<Point> pointList1 = new ArrayList<>();
        // Tall stroke at x 130 from y 19 to 181. It is first in the list.
        pointList1.add(new Point(Utils.convertDpToPx(130), Utils.convertDpToPx(19)));
        pointList1.add(new Point(Utils.convertDpToPx(130), Utils.convertDpToPx(181)));
        segments.add(new Segment(pointList1, Segment.Type.LINE));

        List<Point> pointList2 = new ArrayList<>();
        // Short stroke at x 197 from y 93 to 182. It starts about halfway down the first stroke's
        // height and is listed second.
        pointList2.add(new Point(Utils.convertDpToPx(197), Utils.convertDpToPx(93)));
        pointList2.add(new Point(Utils.convertDpToPx(197), Utils.convertDpToPx(182)));
        segments.add(new Segment(pointList2, Segment.Type.LINE));

        setSegments(segments);
    }
}
