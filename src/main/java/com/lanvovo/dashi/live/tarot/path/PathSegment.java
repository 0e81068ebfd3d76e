/*
 * Describes one path drawing step (a move, a line, a quadratic or a cubic curve) created through
 * the static factories. The type tag tells code in this package which fields count, and x and y
 * always hold the end point.
 */
package com.lanvovo.dashi.live.tarot.path;

public class PathSegment {
    /**
     * One of the TYPE_ constants, set once by a constructor.
     */
    int type;
    public float x;

    public float y;
    public static final int TYPE_MOVE = 0;
    public static final int TYPE_LINE = 1;
    public static final int TYPE_CUBIC = 2;
    public static final int TYPE_QUAD = 3;
    float c0X;
    float c0Y;

    private PathSegment(int type, float x, float y) {
        this.type = type;
        this.x = x;
        this.y = y;
    }

    public static PathSegment quadTo(float x, float y) {
        return new PathSegment(TYPE_QUAD, x, y);
    }

    public static PathSegment moveTo(float x, float y) {
        return new PathSegment(TYPE_MOVE, x, y);
    }

    public static PathSegment lineTo(float x, float y) {
        return new PathSegment(TYPE_LINE, x, y);
    }

    float c1X;
    float c1Y;





    public static PathSegment cubicTo(float c0x, float c0y,
                                      float c1x, float c1y,
                                      float x, float y) {
        return new PathSegment(c0x, c0y, c1x, c1y, x, y);
    }

    /**
     * The six-float signature keeps this apart from the three-argument constructor, fixes the type
     * to cubic and fills both control points.
     */
    private PathSegment(float c0x, float c0y,
                        float c1x, float c1y,
                        float x, float y) {
        this.c0X = c0x;
        this.c0Y = c0y;
        this.c1X = c1x;
        this.c1Y = c1y;
        this.x = x;
        this.y = y;
        this.type = TYPE_CUBIC;
    }
}
