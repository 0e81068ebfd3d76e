package com.lanvovo.dashi.live.tarot.path;

import android.animation.TypeEvaluator;

/**
 * Gives the point at fraction t between two PathSegments: the end segment's type decides the way
 * there (a straight line, a cubic curve through its two control points, or a jump for a move).
 */
public class PathEvaluator implements TypeEvaluator<PathSegment> {

    @Override
    public PathSegment evaluate(float t, PathSegment startValue, PathSegment endValue) {
        float x;
        float y;
        if (endValue.type == PathSegment.TYPE_CUBIC) {
            float u = 1 - t;
            x = u * u * u * startValue.x + 3 * u * u * t * endValue.c0X
                    + 3 * u * t * t * endValue.c1X + t * t * t * endValue.x;
            y = u * u * u * startValue.y + 3 * u * u * t * endValue.c0Y
                    + 3 * u * t * t * endValue.c1Y + t * t * t * endValue.y;
        } else if (endValue.type == PathSegment.TYPE_LINE || endValue.type == PathSegment.TYPE_QUAD) {
            x = startValue.x + t * (endValue.x - startValue.x);
            y = startValue.y + t * (endValue.y - startValue.y);
        } else {
            x = endValue.x;
            y = endValue.y;
        }
        return PathSegment.lineTo(x, y);
    }
}
