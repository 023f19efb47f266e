/*
 * Builds the tracing guide for the letter b picture. An uppercase B on the left has a stem and two
 * bowls, and a lowercase b on the right has a stem and one bowl. Points are given in dp and
 * converted to pixels through Utils.convertDpToPx, so the strokes line up with the image at any
 * density. LINE segments use just their two end points, while CURVE segments list points along the
 * stroke. The finished list goes to setSegments in the order built.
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

public class LetterB extends BaseWriteImageView {
    public LetterB(Context context, WritingCorrectListener listener) {
        super(context, listener);
        setImageResource(R.drawable.ic_write_b);

        List<Segment> segments = new ArrayList<>();
        List<Point> listPointSegment;

        // dong 1
        listPointSegment = new ArrayList<>();
        // Stem of the B, from the top at (38, 19) to the bottom at (38, 177) dp.
        listPointSegment.add(new Point(Utils.convertDpToPx(38), Utils.convertDpToPx(19)));// dau
        listPointSegment.add(new Point(Utils.convertDpToPx(38), Utils.convertDpToPx(177))); // cuoi
        segments.add(new Segment(listPointSegment, Segment.Type.LINE));

        // dong 2
        listPointSegment = new ArrayList<>();
        // The upper bowl starts exactly at the top of the stem and ends at (47, 88), just right of
        // the stem near the middle.
        listPointSegment.add(new Point(Utils.convertDpToPx(38), Utils.convertDpToPx(19)));
        listPointSegment.add(new Point(Utils.convertDpToPx(58), Utils.convertDpToPx(18)));
        listPointSegment.add(new Point(Utils.convertDpToPx(75), Utils.convertDpToPx(18)));
        listPointSegment.add(new Point(Utils.convertDpToPx(96), Utils.convertDpToPx(24)));
        listPointSegment.add(new Point(Utils.convertDpToPx(113), Utils.convertDpToPx(37)));
        listPointSegment.add(new Point(Utils.convertDpToPx(117), Utils.convertDpToPx(59)));
        listPointSegment.add(new Point(Utils.convertDpToPx(113), Utils.convertDpToPx(56)));
        listPointSegment.add(new Point(Utils.convertDpToPx(105), Utils.convertDpToPx(73)));
        listPointSegment.add(new Point(Utils.convertDpToPx(107), Utils.convertDpToPx(75)));
        listPointSegment.add(new Point(Utils.convertDpToPx(93), Utils.convertDpToPx(88)));
        listPointSegment.add(new Point(Utils.convertDpToPx(71), Utils.convertDpToPx(88)));
        listPointSegment.add(new Point(Utils.convertDpToPx(47), Utils.convertDpToPx(88)));
        segments.add(new Segment(listPointSegment, Segment.Type.CURVE));

        // dong 3
        listPointSegment = new ArrayList<>();
        // The lower bowl starts near the middle of the stem and closes at (38, 177), the same
        // point where the stem ends.
        listPointSegment.add(new Point(Utils.convertDpToPx(42), Utils.convertDpToPx(108)));
        listPointSegment.add(new Point(Utils.convertDpToPx(57), Utils.convertDpToPx(107)));
        listPointSegment.add(new Point(Utils.convertDpToPx(74), Utils.convertDpToPx(106)));
        listPointSegment.add(new Point(Utils.convertDpToPx(95), Utils.convertDpToPx(107)));
        listPointSegment.add(new Point(Utils.convertDpToPx(117), Utils.convertDpToPx(113)));
        listPointSegment.add(new Point(Utils.convertDpToPx(130), Utils.convertDpToPx(126)));
        listPointSegment.add(new Point(Utils.convertDpToPx(130), Utils.convertDpToPx(146)));
        listPointSegment.add(new Point(Utils.convertDpToPx(131), Utils.convertDpToPx(150)));
        listPointSegment.add(new Point(Utils.convertDpToPx(120), Utils.convertDpToPx(161)));
        listPointSegment.add(new Point(Utils.convertDpToPx(101), Utils.convertDpToPx(172)));
        listPointSegment.add(new Point(Utils.convertDpToPx(78), Utils.convertDpToPx(175)));
        listPointSegment.add(new Point(Utils.convertDpToPx(55), Utils.convertDpToPx(175)));
        listPointSegment.add(new Point(Utils.convertDpToPx(38), Utils.convertDpToPx(177)));
        segments.add(new Segment(listPointSegment, Segment.Type.CURVE));

        // dong 4
        listPointSegment = new ArrayList<>();
        // Stem of the lowercase b at x 210 dp, spanning most of the letter height.
        listPointSegment.add(new Point(Utils.convertDpToPx(210), Utils.convertDpToPx(42)));// dau
        listPointSegment.add(new Point(Utils.convertDpToPx(210), Utils.convertDpToPx(176))); // cuoi
        segments.add(new Segment(listPointSegment, Segment.Type.LINE));

        // dong 5
        listPointSegment = new ArrayList<>();
        // Bowl of the lowercase b, starting just right of the stem at 100 dp high and curving
        // round to finish against the stem near its foot.
        listPointSegment.add(new Point(Utils.convertDpToPx(223), Utils.convertDpToPx(100)));
        listPointSegment.add(new Point(Utils.convertDpToPx(253), Utils.convertDpToPx(90)));
        listPointSegment.add(new Point(Utils.convertDpToPx(279), Utils.convertDpToPx(109)));
        listPointSegment.add(new Point(Utils.convertDpToPx(286), Utils.convertDpToPx(137)));
        listPointSegment.add(new Point(Utils.convertDpToPx(275), Utils.convertDpToPx(171)));
        listPointSegment.add(new Point(Utils.convertDpToPx(252), Utils.convertDpToPx(180)));
        listPointSegment.add(new Point(Utils.convertDpToPx(224), Utils.convertDpToPx(172)));
        segments.add(new Segment(listPointSegment, Segment.Type.CURVE));

        setSegments(segments);
    }
}
