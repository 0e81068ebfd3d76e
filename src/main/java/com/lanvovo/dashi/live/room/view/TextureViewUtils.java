package com.lanvovo.dashi.live.room.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.TextureView;

/**
 * Clears what a video TextureView last showed, so a stopped stream leaves no frozen frame.
 */
public final class TextureViewUtils {

    private TextureViewUtils() {
    }

    public static void clear(TextureView view) {
        if (view == null || !view.isAvailable()) {
            return;
        }
        Canvas canvas = view.lockCanvas();
        if (canvas == null) {
            return;
        }
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        view.unlockCanvasAndPost(canvas);
    }
}
