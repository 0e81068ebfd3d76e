// Stand-in for the maker's image library mmc.image (not served): a bitmap load callback; the callers name its steps in several ways, so each step does nothing unless overridden and a result runs every step of its kind.
package mmc.image;

import android.graphics.Bitmap;

public interface BitmapCallback extends BitmapReceiver {

    default void onBitmap(Bitmap bitmap) {
    }

    default void onLoaded(Bitmap bitmap) {
    }

    default void onFailed() {
    }

    @Override
    default void onBitmapResult(Bitmap bitmap) {
        if (bitmap != null) {
            onBitmap(bitmap);
            onLoaded(bitmap);
        } else {
            onFailed();
        }
    }
}
