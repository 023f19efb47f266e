/*
 * Builds the tracing guide for Y as five straight LINE segments. Three segments lie within x 65 to
 * 159 and two within x 198 to 252. The drawable is set, each point is converted from dp with
 * Utils.convertDpToPx, and the list goes to setSegments in the order the blocks are added.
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

public class LetterY extends BaseWriteImageView {

    public LetterY(Context context, WritingCorrectListener listener) {
        super(context, listener);
        setImageResource(R.drawable.ic_write_y);
        List<Segment> segments = new ArrayList<>();

        // Left arm from (65,16) down-right to (114,69).
        List<Point> first = new ArrayList<>();
        first.add(new Point(Utils.convertDpToPx(65), Utils.convertDpToPx(16)));
        first.add(new Point(Utils.convertDpToPx(114), Utils.convertDpToPx(69)));
        segments.add(new Segment(first, Segment.Type.LINE));

        // Right arm from (159,14) down-left to (116,72). It ends 2 dp right of and 3 dp below the
        // left arm's end rather than on the same point.
        List<Point> second = new ArrayList<>();
        second.add(new Point(Utils.convertDpToPx(159), Utils.convertDpToPx(14)));
        second.add(new Point(Utils.convertDpToPx(116), Utils.convertDpToPx(72)));
        segments.add(new Segment(second, Segment.Type.LINE));

        // Stem from (117,92) down to (114,140). It starts 20 dp below where the arms end.
        List<Point> first1 = new ArrayList<>();
        first1.add(new Point(Utils.convertDpToPx(117), Utils.convertDpToPx(92)));
        first1.add(new Point(Utils.convertDpToPx(114), Utils.convertDpToPx(140)));
        segments.add(new Segment(first1, Segment.Type.LINE));

        // Right-hand group: short stroke from (198,84) down-right to (224,144).
        List<Point> second1 = new ArrayList<>();
        second1.add(new Point(Utils.convertDpToPx(198), Utils.convertDpToPx(84)));
        second1.add(new Point(Utils.convertDpToPx(224), Utils.convertDpToPx(144)));
        segments.add(new Segment(second1, Segment.Type.LINE));

        // Long stroke from (252,90) down-left to (210,185). At y 144 it lies near x 228, about 4
        // dp right of where the previous stroke ends.
        List<Point> third = new ArrayList<>();
        third.add(new Point(Utils.convertDpToPx(252), Utils.convertDpToPx(90)));
        third.add(new Point(Utils.convertDpToPx(210), Utils.convertDpToPx(185)));
        segments.add(new Segment(third, Segment.Type.LINE));

        setSegments(segments);
    }
}
