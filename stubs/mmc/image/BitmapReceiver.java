// Stand-in for the maker's image library mmc.image (not served): a bitmap load's answer, the shared side of the library's callback types (null means the load failed).
package mmc.image;

import android.graphics.Bitmap;

public interface BitmapReceiver {
    void onBitmapResult(Bitmap bitmap);
}
