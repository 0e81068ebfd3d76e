// Stand-in for the ninepatch library's NinePatchChunk (not served): turns a downloaded bitmap into a
// NinePatchDrawable. A bitmap that carries a compiled chunk uses it; one with the raw 9-patch black
// border has the border read into stretch regions and cut off; any other stretches its middle.
package ua.anatolii.graphics.ninepatch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public final class NinePatchChunk {
    private static final int NO_COLOR = 0x00000001;

    private NinePatchChunk() {
    }

    public static NinePatchDrawable create9PatchDrawable(Context context, Bitmap bitmap, String srcName) {
        byte[] compiled = bitmap.getNinePatchChunk();
        if (compiled != null && NinePatch.isNinePatchChunk(compiled)) {
            return new NinePatchDrawable(context.getResources(), bitmap, compiled, new Rect(), srcName);
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        List<Integer> xDivs = w > 2 && h > 2 ? blackRuns(bitmap, true) : new ArrayList<>();
        List<Integer> yDivs = w > 2 && h > 2 ? blackRuns(bitmap, false) : new ArrayList<>();
        Bitmap content = bitmap;
        // Padding stays empty even when the bitmap has a 9-patch border, because this stub never
        // reads the right and bottom border lines; the ninepatch library reads its content padding
        // from those lines.
        Rect padding = new Rect();
        if (!xDivs.isEmpty() && !yDivs.isEmpty()) {
            content = Bitmap.createBitmap(bitmap, 1, 1, w - 2, h - 2);
        } else {
            xDivs.clear();
            yDivs.clear();
            xDivs.add(w / 3);
            xDivs.add(Math.max(w / 3 + 1, w - w / 3));
            yDivs.add(h / 3);
            yDivs.add(Math.max(h / 3 + 1, h - h / 3));
        }
        byte[] chunk = serialize(xDivs, yDivs, padding);
        return new NinePatchDrawable(context.getResources(), content, chunk, padding, srcName);
    }

    /** Start/end pairs of the black runs along the top row (or left column), in content coordinates. */
    private static List<Integer> blackRuns(Bitmap bitmap, boolean horizontal) {
        List<Integer> divs = new ArrayList<>();
        int length = horizontal ? bitmap.getWidth() : bitmap.getHeight();
        boolean inRun = false;
        for (int i = 1; i < length - 1; i++) {
            int pixel = horizontal ? bitmap.getPixel(i, 0) : bitmap.getPixel(0, i);
            boolean black = Color.alpha(pixel) == 255 && Color.red(pixel) == 0 && Color.green(pixel) == 0 && Color.blue(pixel) == 0;
            if (black && !inRun) {
                divs.add(i - 1);
                inRun = true;
            } else if (!black && inRun) {
                divs.add(i - 1);
                inRun = false;
            }
        }
        if (inRun) {
            divs.add(length - 2);
        }
        return divs;
    }

    private static byte[] serialize(List<Integer> xDivs, List<Integer> yDivs, Rect padding) {
        int colors = (xDivs.size() + 1) * (yDivs.size() + 1);
        int size = 32 + 4 * (xDivs.size() + yDivs.size() + colors);
        ByteBuffer buffer = ByteBuffer.allocate(size).order(ByteOrder.nativeOrder());
        buffer.put((byte) 1);
        buffer.put((byte) xDivs.size());
        buffer.put((byte) yDivs.size());
        buffer.put((byte) colors);
        buffer.putInt(32);
        buffer.putInt(32 + 4 * xDivs.size());
        buffer.putInt(padding.left);
        buffer.putInt(padding.right);
        buffer.putInt(padding.top);
        buffer.putInt(padding.bottom);
        buffer.putInt(32 + 4 * (xDivs.size() + yDivs.size()));
        for (int x : xDivs) {
            buffer.putInt(x);
        }
        for (int y : yDivs) {
            buffer.putInt(y);
        }
        for (int i = 0; i < colors; i++) {
            buffer.putInt(NO_COLOR);
        }
        return buffer.array();
    }
}
