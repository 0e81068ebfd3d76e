/*
 * Draws up to four images into one square of side picSize. Tiles are centre-cropped from each
 * image scaled to the full square and laid out as two columns, a top pair over a bottom strip, or
 * a 2×2 grid. A 1dp blue circle outline is then stroked on top. When four or more images are
 * given, the third slot is replaced by a yellow badge built from the count passed to the
 * constructor.
 */
package com.talvavan.lingjidashi.base.lib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.contextprovider.ContextHolder;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.othershe.combinebitmap.layout.DingLayoutManager;

public class GridBitmapCreator extends DingLayoutManager {

    /**
     * Total count given at construction; it is read only when building the badge text.
     */
    private int count;

    public GridBitmapCreator(int mNum) {
        this.count = mNum;
    }

    /**
     * Sets the horizontal start of the badge text as a fraction of the width. On a 100 px bitmap,
     * one character starts at 40 px, and two or more characters start at about 30 px.
     */
    private float getTextX(Bitmap bitmap, String text) {
        if (text.length() == 1) {
            return bitmap.getWidth() / 2.5f;
        } else if (text.length() == 2) {
            return bitmap.getWidth() / 3.3f;
        } else {
            return bitmap.getWidth() / 3.3f;
        }
    }

    /**
     * The badge shows count - 3, so count 10 gives "7"; counts from 103 upward give "99+".
     */
    private Bitmap createCountBitmap(int picSize) {
        String text = "99+";
        // Because of the minus 3, count 102 still prints "99", and any higher count keeps "99+".
        if (count - 3 <= 99) {
            text = String.valueOf(count - 3);
        }
        Paint txtPaint = new Paint();
        float txtSize = ContextHolder.getInstance().getApplication().getResources().getDimensionPixelSize(R.dimen.base_dimen_sp_10);
        txtPaint.setTextSize(txtSize);
        txtPaint.setColor(Color.WHITE);


        Bitmap bitmap = Bitmap.createBitmap(picSize, picSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int color1 = Color.parseColor("#FFC238");
        canvas.drawColor(color1);
        Paint.FontMetrics metrics = txtPaint.getFontMetrics();
        float bottom = metrics.bottom;
        float top = metrics.top;
        // Shifts the baseline by half the text height minus the descent so the glyphs centre on
        // dY. Dividing the height by 2.2 instead of 2 places them slightly above the middle.
        float offset = (bottom - top) / 2.f - bottom;
        float dY = bitmap.getHeight() / 2.2f + offset;
        canvas.drawText(text, getTextX(bitmap, text), dY, txtPaint);
        return bitmap;
    }

    @Override
    public Bitmap combineBitmap(int picSize, int subSize, int spacing, int bgColor, Bitmap[] bitmaps) {
        // Overwrites the caller's array entry, so slot 2, which is drawn bottom-right in the 2×2
        // layout, shows the badge instead of its image.
        if (bitmaps.length >= 4) {
            bitmaps[2] = createCountBitmap(picSize);
        }

        Bitmap result = Bitmap.createBitmap(picSize, picSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        int i;

        // A zero colour falls back to white, so a fully transparent background cannot be
        // requested.
        if (bgColor == 0) {
            bgColor = Color.WHITE;
        }
        canvas.drawColor(bgColor);

        int num = bitmaps.length;
        if (num > 4) {
            num = 4;
        }
        // Cell origins in half-square units, in the order top-left, top-right, bottom-right,
        // bottom-left. With three images, the third moves to the bottom-left and its crop spans
        // the full width.
        int xy[][] = {{0, 0}, {1, 0}, {1, 1}, {0, 1}};

        if (num == 3) {
            xy[2][0] = 0;
            xy[2][1] = 1;
        }

        // Null entries are skipped, leaving the background showing in their cell.
        for (i = 0; i < num; i++) {
            if (bitmaps[i] == null) {
                continue;
            }
            Bitmap temp = Bitmap.createScaledBitmap(bitmaps[i], picSize, picSize, true);
            // Worked example with picSize 100 and spacing 4: crops start at (100+4)/4 = 26 and are
            // (100-4)/2 = 48 wide, taking the centre 26..74. The second column or row is drawn at
            // (100+4)/2 = 52, leaving a 4 px gap. With one image, the scaled bitmap is drawn
            // whole.
            if (num == 2) {
                temp = Bitmap.createBitmap(temp, (picSize + spacing) / 4, 0, (picSize - spacing) / 2, picSize);
            } else if (num == 3 && i == 2) {
                temp = Bitmap.createBitmap(temp, 0, (picSize + spacing) / 4, picSize, (picSize - spacing) / 2);
            } else if (num == 3 || num == 4) {
                temp = Bitmap.createBitmap(temp, (picSize + spacing) / 4, (picSize + spacing) / 4, (picSize - spacing) / 2, (picSize - spacing) / 2);
            }
            canvas.drawBitmap(temp, (float) (xy[i][0] * (picSize + spacing)) / 2, (float) (xy[i][1] * (picSize + spacing)) / 2, null);
        }

        Paint paint = new Paint();
        float strokeWidth = DensityUtils.dp2px(ContextHolder.getInstance().getContext(), 1f);
        paint.setColor(Color.parseColor("#5A9CFF"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // The radius subtracts the stroke width so the whole line stays inside the bitmap edges.
        canvas.drawCircle(picSize / 2.0f, picSize / 2.0f, (picSize - strokeWidth) / 2, paint);


        return result;
    }

}
