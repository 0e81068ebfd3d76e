package com.talvavan.lingjidashi.base.lib.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Draws a view into a bitmap (for share cards and saved pictures).
 */
public class ViewBitmapUtils {

    private ViewBitmapUtils() {
    }

    /** The view as it is drawn now, at its laid-out size; transparent where it draws nothing. */
    public static Bitmap viewToBitmap(View view) {
        return createBitmapFromView(view, 0);
    }

    /**
     * The view as it is drawn now, over the given background colour. A view that has not been laid
     * out yet is measured and laid out at its wanted size first.
     */
    public static Bitmap createBitmapFromView(View view, int backgroundColor) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (backgroundColor != 0) {
            canvas.drawColor(backgroundColor);
        }
        view.draw(canvas);
        return bitmap;
    }
}
