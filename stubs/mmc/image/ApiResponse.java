// Stand-in for the maker's image library mmc.image (not served): a bitmap load callback; its failure step does nothing unless overridden.
package mmc.image;

import android.graphics.Bitmap;

public interface ApiResponse extends BitmapReceiver {

    void onSuccess(Bitmap bitmap);

    default void onFail() {
    }

    @Override
    default void onBitmapResult(Bitmap bitmap) {
        if (bitmap != null) {
            onSuccess(bitmap);
        } else {
            onFail();
        }
    }
}
