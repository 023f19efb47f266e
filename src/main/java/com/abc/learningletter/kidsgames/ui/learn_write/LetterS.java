/*
 * Builds the tracing guide for S as two CURVE segments. After the base constructor receives the
 * context and listener, the drawable is set and the list goes to setSegments. Every coordinate is
 * written in dp and converted with Utils.convertDpToPx, so the points follow the view's density
 * rather than raw pixels. Within each segment the points are listed from the upper-right end to
 * the lower-left end.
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

public class LetterS extends BaseWriteImageView {

    public LetterS(Context context, WritingCorrectListener listener) {
        super(context, listener);
        setImageResource(R.drawable.ic_write_s);
        List<Segment> segments = new ArrayList<>();

        // Eighteen points from (122,25). The path sweeps left to about x 50, crosses back right to
        // x 132 near y 129, and ends low at (39,166).
        List<Point> first = new ArrayList<>();
        // The first two points are 31 dp apart horizontally. Along this path the direction starts
        // leftward, away from the top-right end.
        first.add(new Point(Utils.convertDpToPx(122), Utils.convertDpToPx(25)));
        first.add(new Point(Utils.convertDpToPx(91), Utils.convertDpToPx(19)));
        first.add(new Point(Utils.convertDpToPx(93), Utils.convertDpToPx(20)));
        first.add(new Point(Utils.convertDpToPx(69), Utils.convertDpToPx(27)));
        first.add(new Point(Utils.convertDpToPx(50), Utils.convertDpToPx(46)));
        first.add(new Point(Utils.convertDpToPx(52), Utils.convertDpToPx(71)));
        first.add(new Point(Utils.convertDpToPx(53), Utils.convertDpToPx(71)));
        first.add(new Point(Utils.convertDpToPx(52), Utils.convertDpToPx(75)));
        first.add(new Point(Utils.convertDpToPx(79), Utils.convertDpToPx(88)));
        first.add(new Point(Utils.convertDpToPx(97), Utils.convertDpToPx(97)));
        first.add(new Point(Utils.convertDpToPx(102), Utils.convertDpToPx(97)));
        first.add(new Point(Utils.convertDpToPx(122), Utils.convertDpToPx(108)));
        first.add(new Point(Utils.convertDpToPx(132), Utils.convertDpToPx(129)));
        first.add(new Point(Utils.convertDpToPx(130), Utils.convertDpToPx(155)));
        first.add(new Point(Utils.convertDpToPx(110), Utils.convertDpToPx(172)));
        first.add(new Point(Utils.convertDpToPx(86), Utils.convertDpToPx(178)));
        first.add(new Point(Utils.convertDpToPx(62), Utils.convertDpToPx(178)));
        first.add(new Point(Utils.convertDpToPx(39), Utils.convertDpToPx(166)));
        segments.add(new Segment(first, Segment.Type.CURVE));

        // Eleven points in the right-hand group, spanning x 205 to 269 and y 78 to 172, so the
        // second shape is smaller than the first.
        List<Point> second = new ArrayList<>();
        // Starts at (265,86), one dp from the next point (266,85), so the path starts almost in
        // place before turning left.
        second.add(new Point(Utils.convertDpToPx(265), Utils.convertDpToPx(86)));
        second.add(new Point(Utils.convertDpToPx(266), Utils.convertDpToPx(85)));
        second.add(new Point(Utils.convertDpToPx(241), Utils.convertDpToPx(78)));
        second.add(new Point(Utils.convertDpToPx(218), Utils.convertDpToPx(89)));
        second.add(new Point(Utils.convertDpToPx(219), Utils.convertDpToPx(111)));
        second.add(new Point(Utils.convertDpToPx(240), Utils.convertDpToPx(125)));
        second.add(new Point(Utils.convertDpToPx(257), Utils.convertDpToPx(135)));
        second.add(new Point(Utils.convertDpToPx(269), Utils.convertDpToPx(156)));
        second.add(new Point(Utils.convertDpToPx(252), Utils.convertDpToPx(172)));
        second.add(new Point(Utils.convertDpToPx(229), Utils.convertDpToPx(172)));
        second.add(new Point(Utils.convertDpToPx(205), Utils.convertDpToPx(160)));
        segments.add(new Segment(second, Segment.Type.CURVE));

        // Both segments are already in the list in drawing order when they are handed over.
        setSegments(segments);
    }
}
