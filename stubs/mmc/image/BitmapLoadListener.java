// Stand-in for the maker's image library mmc.image (not served): a bitmap load callback; its failure step does nothing unless overridden.
package mmc.image;

import android.graphics.Bitmap;

public interface BitmapLoadListener extends BitmapReceiver {

    void onBitmapLoaded(Bitmap bitmap);

    default void onBitmapFailed() {
    }

    @Override
    default void onBitmapResult(Bitmap bitmap) {
        if (bitmap != null) {
            onBitmapLoaded(bitmap);
        } else {
            onBitmapFailed();
        }
    }
}
