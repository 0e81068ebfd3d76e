// Stand-in for the maker's image library mmc.image (not served): a bitmap load callback; the callers name its success step
// onSuccess or onBitmapLoaded (onSuccess hands on to onBitmapLoaded unless overridden) and its failure step in several ways,
// so each does nothing unless overridden and a failure runs them all.
package mmc.image;

import android.graphics.Bitmap;

public interface ImageLoadCallback extends BitmapReceiver {

    default void onSuccess(Bitmap bitmap) {
        onBitmapLoaded(bitmap);
    }

    default void onBitmapLoaded(Bitmap bitmap) {
    }

    default void onLoadCleared() {
    }

    default void onFailure() {
    }

    default void onError() {
    }

    default void onFailed() {
    }

    default void onFail() {
    }

    @Override
    default void onBitmapResult(Bitmap bitmap) {
        if (bitmap != null) {
            onSuccess(bitmap);
        } else {
            onFailure();
            onError();
            onFailed();
            onFail();
            onLoadCleared();
        }
    }
}
