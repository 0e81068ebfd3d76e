/*
 * Records moveTo, lineTo and cubicTo calls as PathSegments in call order. The resulting list
 * becomes the key values an animator steps through with PathEvaluator.
 */
package com.lanvovo.dashi.live.tarot.path;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Collects path commands as PathSegments, in order, for an ObjectAnimator driven by PathEvaluator.
 */
public class PathBuilder {

    /**
     * getPoints returns this list itself, not a copy.
     */
    private final List<PathSegment> points = new ArrayList<>();

    public void moveTo(float x, float y) {
        points.add(PathSegment.moveTo(x, y));
    }

    public void lineTo(float x, float y) {
        points.add(PathSegment.lineTo(x, y));
    }

    public void cubicTo(float c0x, float c0y, float c1x, float c1y, float x, float y) {
        points.add(PathSegment.cubicTo(c0x, c0y, c1x, c1y, x, y));
    }

    public Collection<PathSegment> getPoints() {
        return points;
    }
}
