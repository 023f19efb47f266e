package com.abc.learningletter.kidsgames.common.entity;

import android.graphics.Point;

import java.util.List;

/**
 * One stroke of a letter: a LINE given by its two end points, or a CURVE given by the points that
 * the finger must pass.
 */
public class Segment {
    public enum Type {
        LINE, CURVE
    }

    private final List<Point> points;
    private final Type type;

    public Segment(List<Point> points, Type type) {
        this.points = points;
        this.type = type;
    }

    public List<Point> getPoints() {
        return points;
    }

    public Type getType() {
        return type;
    }
}
