/*
 * Builds the tracing guide for U as two CURVE segments, each a U-shaped list of points. Every
 * coordinate is in dp and converted by Utils.convertDpToPx. The drawable is set before setSegments
 * receives the list. The first shape covers x 23 to 148 and the second x 223 to 298. Each shape is
 * listed from its left upper end, down through the bottom, and up to its right upper end.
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

public class LetterU extends BaseWriteImageView {

    public LetterU(Context context, WritingCorrectListener listener) {
        super(context, listener);
        setImageResource(R.drawable.ic_write_u);
        List<Segment> segments = new ArrayList<>();

        // Seventeen points: down the left side from (25,19), through the bottom at y 175 between x
        // 76 and 104, and up the right side.
        List<Point> first = new ArrayList<>();
        first.add(new Point(Utils.convertDpToPx(25), Utils.convertDpToPx(19)));
        first.add(new Point(Utils.convertDpToPx(24), Utils.convertDpToPx(45)));
        first.add(new Point(Utils.convertDpToPx(23), Utils.convertDpToPx(78)));
        first.add(new Point(Utils.convertDpToPx(26), Utils.convertDpToPx(108)));
        first.add(new Point(Utils.convertDpToPx(31), Utils.convertDpToPx(142)));
        first.add(new Point(Utils.convertDpToPx(49), Utils.convertDpToPx(165)));
        first.add(new Point(Utils.convertDpToPx(76), Utils.convertDpToPx(175)));
        first.add(new Point(Utils.convertDpToPx(104), Utils.convertDpToPx(175)));
        // Sits 2 dp above the previous point at (104,175). The two consecutive points share x 104,
        // where the path turns from its bottom run toward the right side.
        first.add(new Point(Utils.convertDpToPx(104), Utils.convertDpToPx(173)));
        first.add(new Point(Utils.convertDpToPx(129), Utils.convertDpToPx(160)));
        first.add(new Point(Utils.convertDpToPx(143), Utils.convertDpToPx(131)));
        first.add(new Point(Utils.convertDpToPx(146), Utils.convertDpToPx(107)));
        first.add(new Point(Utils.convertDpToPx(148), Utils.convertDpToPx(84)));
        first.add(new Point(Utils.convertDpToPx(147), Utils.convertDpToPx(59)));
        first.add(new Point(Utils.convertDpToPx(147), Utils.convertDpToPx(35)));
        first.add(new Point(Utils.convertDpToPx(147), Utils.convertDpToPx(36)));
        // Ends at (148,13), 6 dp higher than the curve's start at (25,19), so the right side
        // finishes slightly above the left.
        first.add(new Point(Utils.convertDpToPx(148), Utils.convertDpToPx(13)));
        segments.add(new Segment(first, Segment.Type.CURVE));

        // Ten points from (224,92) down to a bottom along y 181 between x 255 and 277, then back
        // up to (294,93).
        List<Point> second = new ArrayList<>();
        second.add(new Point(Utils.convertDpToPx(224), Utils.convertDpToPx(92)));
        second.add(new Point(Utils.convertDpToPx(223), Utils.convertDpToPx(117)));
        second.add(new Point(Utils.convertDpToPx(225), Utils.convertDpToPx(147)));
        second.add(new Point(Utils.convertDpToPx(233), Utils.convertDpToPx(174)));
        second.add(new Point(Utils.convertDpToPx(255), Utils.convertDpToPx(181)));
        second.add(new Point(Utils.convertDpToPx(277), Utils.convertDpToPx(181)));
        second.add(new Point(Utils.convertDpToPx(295), Utils.convertDpToPx(165)));
        second.add(new Point(Utils.convertDpToPx(298), Utils.convertDpToPx(143)));
        second.add(new Point(Utils.convertDpToPx(297), Utils.convertDpToPx(124)));
        second.add(new Point(Utils.convertDpToPx(294), Utils.convertDpToPx(93)));
        segments.add(new Segment(second, Segment.Type.CURVE));

        // Both segments are in the list, left shape first, when setSegments is called.
        setSegments(segments);
    }
}
