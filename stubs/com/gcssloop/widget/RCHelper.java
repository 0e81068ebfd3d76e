// Stand-in for RCLayout's shared helper (not served): reads the RCAttrs attributes (round corners,
// circle, stroke) and clips and outlines the view that owns it.
package com.gcssloop.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

class RCHelper {
    final float[] radii = new float[8];
    boolean roundAsCircle;
    int strokeColor = 0xFFFFFFFF;
    int strokeWidth;
    /**
     * Read from clip_background but used nowhere here, because draw clips the background along
     * with the rest of the view. The library leaves the background unclipped unless this attribute
     * is set.
     */
    boolean clipBackground;
    private final Path clipPath = new Path();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF area = new RectF();

    void init(android.view.View view, AttributeSet attrs) {
        view.setWillNotDraw(false);
        Context context = view.getContext();
        strokePaint.setStyle(Paint.Style.STROKE);
        if (attrs == null) {
            return;
        }
        String[] names = {"round_as_circle", "stroke_color", "stroke_width", "clip_background", "round_corner",
                "round_corner_top_left", "round_corner_top_right", "round_corner_bottom_left", "round_corner_bottom_right"};
        int[] ids = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            ids[i] = context.getResources().getIdentifier(names[i], "attr", context.getPackageName());
        }
        // obtainStyledAttributes needs the ids in ascending order; remember where each went.
        Integer[] order = new Integer[names.length];
        for (int i = 0; i < order.length; i++) {
            order[i] = i;
        }
        java.util.Arrays.sort(order, (a, b) -> Integer.compare(ids[a], ids[b]));
        int[] sorted = new int[names.length];
        int[] slot = new int[names.length];
        for (int i = 0; i < order.length; i++) {
            sorted[i] = ids[order[i]];
            slot[order[i]] = i;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, sorted);
        roundAsCircle = a.getBoolean(slot[0], false);
        strokeColor = a.getColor(slot[1], strokeColor);
        strokeWidth = a.getDimensionPixelSize(slot[2], 0);
        clipBackground = a.getBoolean(slot[3], false);
        int corner = a.getDimensionPixelSize(slot[4], 0);
        int topLeft = a.getDimensionPixelSize(slot[5], corner);
        int topRight = a.getDimensionPixelSize(slot[6], corner);
        int bottomLeft = a.getDimensionPixelSize(slot[7], corner);
        int bottomRight = a.getDimensionPixelSize(slot[8], corner);
        a.recycle();
        setCorners(topLeft, topRight, bottomRight, bottomLeft);
    }

    void setCorners(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
    }

    void onSizeChanged(int w, int h) {
        area.set(0, 0, w, h);
        clipPath.reset();
        if (roundAsCircle) {
            float r = Math.min(w, h) / 2f;
            clipPath.addCircle(w / 2f, h / 2f, r, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(area, radii, Path.Direction.CW);
        }
    }

    void clip(Canvas canvas) {
        if (!clipPath.isEmpty()) {
            canvas.clipPath(clipPath);
        }
    }

    /** The owner's draw: its own drawing clipped to the shape, then the stroke on top. */
    void draw(Canvas canvas, java.util.function.Consumer<Canvas> superDraw) {
        canvas.save();
        clip(canvas);
        superDraw.accept(canvas);
        canvas.restore();
        drawStroke(canvas);
    }

    void drawStroke(Canvas canvas) {
        if (strokeWidth <= 0) {
            return;
        }
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth * 2f);
        canvas.save();
        clip(canvas);
        canvas.drawPath(clipPath, strokePaint);
        canvas.restore();
    }
}
