// Stand-in for noober background's drawable builder (not served): turns the bl_* attributes of a
// view (solid, stroke, corners, gradient, pressed/selected/checked/enabled colours) into its
// background drawable.
package com.noober.background;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

public final class BackgroundFactory {
    private BackgroundFactory() {
    }

    /**
     * This stub reads only these bl_* attributes; others the library handles, such as ripple,
     * gradient type or text colours, have no effect here.
     */
    private static final String[] NAMES = {
            "bl_solid_color", "bl_stroke_color", "bl_stroke_width", "bl_stroke_dashWidth", "bl_stroke_dashGap",
            "bl_corners_radius", "bl_corners_topLeftRadius", "bl_corners_topRightRadius",
            "bl_corners_bottomLeftRadius", "bl_corners_bottomRightRadius",
            "bl_gradient_startColor", "bl_gradient_centerColor", "bl_gradient_endColor", "bl_gradient_angle",
            "bl_shape", "bl_pressed_solid_color", "bl_unPressed_solid_color", "bl_selected_solid_color",
            "bl_unSelected_solid_color", "bl_checked_solid_color", "bl_unChecked_solid_color",
            "bl_enabled_solid_color", "bl_unEnabled_solid_color", "bl_pressed_drawable", "bl_unPressed_drawable",
            "bl_selected_drawable", "bl_unSelected_drawable"};

    private static final int SOLID = 0, STROKE_COLOR = 1, STROKE_WIDTH = 2, DASH_WIDTH = 3, DASH_GAP = 4,
            RADIUS = 5, TL = 6, TR = 7, BL = 8, BR = 9, G_START = 10, G_CENTER = 11, G_END = 12, G_ANGLE = 13,
            SHAPE = 14, PRESSED = 15, UNPRESSED = 16, SELECTED = 17, UNSELECTED = 18, CHECKED = 19,
            UNCHECKED = 20, ENABLED = 21, UNENABLED = 22, PRESSED_D = 23, UNPRESSED_D = 24, SELECTED_D = 25,
            UNSELECTED_D = 26;

    /** Sets the background built from the bl_* attributes; a view with none keeps its own. */
    public static void apply(View view, AttributeSet attrs) {
        Drawable drawable = build(view.getContext(), attrs);
        if (drawable != null) {
            view.setBackground(drawable);
        }
    }

    public static Drawable build(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return null;
        }
        int n = NAMES.length;
        int[] ids = new int[n];
        Integer[] order = new Integer[n];
        for (int i = 0; i < n; i++) {
            ids[i] = context.getResources().getIdentifier(NAMES[i], "attr", context.getPackageName());
            order[i] = i;
        }
        // obtainStyledAttributes wants ascending ids; slot[i] is where attribute i ends up.
        java.util.Arrays.sort(order, (a, b) -> Integer.compare(ids[a], ids[b]));
        int[] sorted = new int[n];
        int[] slot = new int[n];
        for (int i = 0; i < n; i++) {
            sorted[i] = ids[order[i]];
            slot[order[i]] = i;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, sorted);
        try {
            boolean any = false;
            for (int i = 0; i < n; i++) {
                if (ids[i] != 0 && a.hasValue(slot[i])) {
                    any = true;
                    break;
                }
            }
            if (!any) {
                return null;
            }
            if (has(a, ids, slot, PRESSED_D) || has(a, ids, slot, SELECTED_D)) {
                StateListDrawable states = new StateListDrawable();
                addDrawable(states, a, ids, slot, PRESSED_D, android.R.attr.state_pressed);
                addDrawable(states, a, ids, slot, UNPRESSED_D, -android.R.attr.state_pressed);
                addDrawable(states, a, ids, slot, SELECTED_D, android.R.attr.state_selected);
                addDrawable(states, a, ids, slot, UNSELECTED_D, -android.R.attr.state_selected);
                return states;
            }
            int[][] stateColors = {
                    {PRESSED, android.R.attr.state_pressed}, {UNPRESSED, -android.R.attr.state_pressed},
                    {SELECTED, android.R.attr.state_selected}, {UNSELECTED, -android.R.attr.state_selected},
                    {CHECKED, android.R.attr.state_checked}, {UNCHECKED, -android.R.attr.state_checked},
                    {ENABLED, android.R.attr.state_enabled}, {UNENABLED, -android.R.attr.state_enabled}};
            boolean stateful = false;
            for (int[] sc : stateColors) {
                stateful |= has(a, ids, slot, sc[0]);
            }
            if (!stateful) {
                return shape(context, a, ids, slot, null);
            }
            StateListDrawable states = new StateListDrawable();
            for (int[] sc : stateColors) {
                if (has(a, ids, slot, sc[0])) {
                    states.addState(new int[]{sc[1]}, shape(context, a, ids, slot, a.getColor(slot[sc[0]], 0)));
                }
            }
            states.addState(new int[]{}, shape(context, a, ids, slot, null));
            return states;
        } finally {
            a.recycle();
        }
    }

    private static boolean has(TypedArray a, int[] ids, int[] slot, int index) {
        return ids[index] != 0 && a.hasValue(slot[index]);
    }

    private static void addDrawable(StateListDrawable states, TypedArray a, int[] ids, int[] slot, int index, int state) {
        if (has(a, ids, slot, index)) {
            Drawable d = a.getDrawable(slot[index]);
            if (d != null) {
                states.addState(new int[]{state}, d);
            }
        }
    }

    private static GradientDrawable shape(Context context, TypedArray a, int[] ids, int[] slot, Integer solidOverride) {
        GradientDrawable d = new GradientDrawable();
        if (has(a, ids, slot, SHAPE)) {
            d.setShape(a.getInt(slot[SHAPE], GradientDrawable.RECTANGLE));
        }
        // Every gradient is linear here, and a state colour replaces the gradient in that state's
        // shape; the library can also draw radial and sweep gradients.
        if (has(a, ids, slot, G_START) && has(a, ids, slot, G_END) && solidOverride == null) {
            int start = a.getColor(slot[G_START], 0);
            int end = a.getColor(slot[G_END], 0);
            int[] colors = has(a, ids, slot, G_CENTER)
                    ? new int[]{start, a.getColor(slot[G_CENTER], 0), end} : new int[]{start, end};
            d.setColors(colors);
            int angle = has(a, ids, slot, G_ANGLE) ? (int) a.getFloat(slot[G_ANGLE], 0) : 0;
            d.setOrientation(orientation(angle));
        } else if (solidOverride != null) {
            d.setColor(solidOverride);
        } else if (has(a, ids, slot, SOLID)) {
            d.setColor(a.getColor(slot[SOLID], 0));
        }
        if (has(a, ids, slot, STROKE_WIDTH)) {
            int width = a.getDimensionPixelSize(slot[STROKE_WIDTH], 0);
            int color = has(a, ids, slot, STROKE_COLOR) ? a.getColor(slot[STROKE_COLOR], 0) : 0;
            float dashWidth = has(a, ids, slot, DASH_WIDTH) ? a.getDimension(slot[DASH_WIDTH], 0) : 0;
            float dashGap = has(a, ids, slot, DASH_GAP) ? a.getDimension(slot[DASH_GAP], 0) : 0;
            d.setStroke(width, color, dashWidth, dashGap);
        }
        if (has(a, ids, slot, RADIUS)) {
            d.setCornerRadius(a.getDimension(slot[RADIUS], 0));
        }
        if (has(a, ids, slot, TL) || has(a, ids, slot, TR) || has(a, ids, slot, BL) || has(a, ids, slot, BR)) {
            float tl = has(a, ids, slot, TL) ? a.getDimension(slot[TL], 0) : 0;
            float tr = has(a, ids, slot, TR) ? a.getDimension(slot[TR], 0) : 0;
            float bl = has(a, ids, slot, BL) ? a.getDimension(slot[BL], 0) : 0;
            float br = has(a, ids, slot, BR) ? a.getDimension(slot[BR], 0) : 0;
            d.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        }
        return d;
    }

    private static GradientDrawable.Orientation orientation(int angle) {
        switch (((angle % 360) + 360) % 360) {
            case 45:
                return GradientDrawable.Orientation.BL_TR;
            case 90:
                return GradientDrawable.Orientation.BOTTOM_TOP;
            case 135:
                return GradientDrawable.Orientation.BR_TL;
            case 180:
                return GradientDrawable.Orientation.RIGHT_LEFT;
            case 225:
                return GradientDrawable.Orientation.TR_BL;
            case 270:
                return GradientDrawable.Orientation.TOP_BOTTOM;
            case 315:
                return GradientDrawable.Orientation.TL_BR;
            default:
                return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }
}
