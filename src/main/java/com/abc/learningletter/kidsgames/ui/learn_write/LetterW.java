/*
 * Builds the tracing guide for W as eight straight LINE segments in two zigzag chains of four. In
 * each chain, every segment starts at the exact point where the previous one ended. The drawable
 * is set first, every coordinate is converted from dp with Utils.convertDpToPx, and the complete
 * list then goes to setSegments.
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

public class LetterW extends BaseWriteImageView {

    public LetterW(Context context, WritingCorrectListener listener) {
        super(context, listener);
        setImageResource(R.drawable.ic_write_w);
        List<Segment> segments = new ArrayList<>();

        // Left chain: down from (19,19) to the first bottom vertex at (68,173).
        List<Point> first = new ArrayList<>();
        first.add(new Point(Utils.convertDpToPx(19), Utils.convertDpToPx(19)));
        first.add(new Point(Utils.convertDpToPx(68), Utils.convertDpToPx(173)));
        segments.add(new Segment(first, Segment.Type.LINE));

        // Shares (68,173) with the first segment and climbs to the top vertex (127,18).
        List<Point> two = new ArrayList<>();
        two.add(new Point(Utils.convertDpToPx(68), Utils.convertDpToPx(173)));
        two.add(new Point(Utils.convertDpToPx(127), Utils.convertDpToPx(18)));
        segments.add(new Segment(two, Segment.Type.LINE));

        // Shares (127,18) and drops to the second bottom vertex at (184,176).
        List<Point> third = new ArrayList<>();
        third.add(new Point(Utils.convertDpToPx(127), Utils.convertDpToPx(18)));
        third.add(new Point(Utils.convertDpToPx(184), Utils.convertDpToPx(176)));
        segments.add(new Segment(third, Segment.Type.LINE));

        // Shares (184,176) and climbs to (230,19), ending the left chain.
        List<Point> four = new ArrayList<>();
        four.add(new Point(Utils.convertDpToPx(184), Utils.convertDpToPx(176)));
        four.add(new Point(Utils.convertDpToPx(230), Utils.convertDpToPx(19)));
        segments.add(new Segment(four, Segment.Type.LINE));

        // Right chain starts 52 dp right of where the left chain ends. It runs down from (282,97)
        // to (321,182).
        List<Point> five = new ArrayList<>();
        five.add(new Point(Utils.convertDpToPx(282), Utils.convertDpToPx(97)));
        five.add(new Point(Utils.convertDpToPx(321), Utils.convertDpToPx(182)));
        segments.add(new Segment(five, Segment.Type.LINE));

        // Shares (321,182) and climbs to (351,100).
        List<Point> six = new ArrayList<>();
        six.add(new Point(Utils.convertDpToPx(321), Utils.convertDpToPx(182)));
        six.add(new Point(Utils.convertDpToPx(351), Utils.convertDpToPx(100)));
        segments.add(new Segment(six, Segment.Type.LINE));

        // Shares (351,100) and drops to (384,181).
        List<Point> seven = new ArrayList<>();
        seven.add(new Point(Utils.convertDpToPx(351), Utils.convertDpToPx(100)));
        seven.add(new Point(Utils.convertDpToPx(384), Utils.convertDpToPx(181)));
        segments.add(new Segment(seven, Segment.Type.LINE));

        // Shares (384,181) and climbs to (416,100), the rightmost point in the guide.
        List<Point> eight = new ArrayList<>();
        eight.add(new Point(Utils.convertDpToPx(384), Utils.convertDpToPx(181)));
        eight.add(new Point(Utils.convertDpToPx(416), Utils.convertDpToPx(100)));
        segments.add(new Segment(eight, Segment.Type.LINE));

        setSegments(segments);
    }
}
