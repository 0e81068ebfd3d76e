/*
 * Picks a name at random from the answer_tarot_card_names string array and paints its index and
 * name in white on a 300 by 500 solid-colored bitmap. The bitmap is then written as a PNG into the
 * app cache directory. The returned card carries the index as its id, the name, and the file's
 * absolute path. A failed write reaches the caller as an IOException.
 */
package com.lanvovo.dashi.answer.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.lanvovo.dashi.answer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

/**
 * Draws one of the 22 major arcana at random and saves its card face as a PNG, which the room
 * sends as an image.
 */
final class TarotCardDrawer {

    private static final int WIDTH = 300;
    private static final int HEIGHT = 500;
    private static final Random RANDOM = new Random();

    /** The card drawn: its id (its number in the major arcana), name and saved face. */
    static final class Card {
        final String tarotId;
        final String name;
        final String filePath;

        Card(String tarotId, String name, String filePath) {
            this.tarotId = tarotId;
            this.name = name;
            this.filePath = filePath;
        }
    }

    private TarotCardDrawer() {
    }

    static Card draw(Context context) throws IOException {
        String[] names = context.getResources().getStringArray(R.array.answer_tarot_card_names);
        // nextInt(length) gives 0 to length-1, so with 22 names the index runs from 0 to 21, and
        // that index is also painted as the card's number. An empty array would make nextInt
        // throw.
        int index = RANDOM.nextInt(names.length);
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(60, 40, 110));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(28f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Both texts are centered on x=150, and y is the text baseline: the number sits a third of
        // the way down (y≈166.7) and the name halfway down (y=250).
        canvas.drawText(String.valueOf(index), WIDTH / 2f, HEIGHT / 3f, paint);
        canvas.drawText(names[index], WIDTH / 2f, HEIGHT / 2f, paint);
        // Each draw writes a new file named by its millisecond timestamp, and earlier files are
        // left in the cache directory.
        File file = new File(context.getCacheDir(), "tarot_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            // The bitmap is recycled whether or not the write succeeded, which frees its pixels;
            // nothing uses the bitmap after this point.
            bitmap.recycle();
        }
        return new Card(String.valueOf(index), names[index], file.getAbsolutePath());
    }
}
