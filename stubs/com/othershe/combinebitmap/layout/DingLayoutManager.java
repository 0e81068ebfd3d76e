// Stand-in for CombineBitmap's DingLayoutManager (not served): puts up to four bitmaps into the
// quarters of one square (two bitmaps as halves), separated by the gap colour.
package com.othershe.combinebitmap.layout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * subSize is never read, and each bitmap is stretched into its slot. For example, size 100 and gap
 * 4 give half 48, so two bitmaps span 0–48 and 52–100.
 */
public class DingLayoutManager implements ILayoutManager {
    @Override
    public Bitmap combineBitmap(int size, int subSize, int gap, int gapColor, Bitmap[] bitmaps) {
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        if (gapColor != 0) {
            canvas.drawColor(gapColor);
        }
        int count = Math.min(4, bitmaps == null ? 0 : bitmaps.length);
        int half = (size - gap) / 2;
        for (int i = 0; i < count; i++) {
            Bitmap bitmap = bitmaps[i];
            if (bitmap == null) {
                continue;
            }
            Rect dst;
            if (count == 1) {
                dst = new Rect(0, 0, size, size);
            } else if (count == 2) {
                dst = i == 0 ? new Rect(0, 0, half, size) : new Rect(half + gap, 0, size, size);
            } else if (count == 3 && i == 0) {
                dst = new Rect(0, 0, half, size);
            } else {
                int index = count == 3 ? i + 1 : i;
                int col = index % 2;
                int row = index / 2;
                int left = col * (half + gap);
                int top = row * (half + gap);
                dst = new Rect(left, top, left + half, top + half);
            }
            canvas.drawBitmap(bitmap, null, dst, null);
        }
        return result;
    }
}
