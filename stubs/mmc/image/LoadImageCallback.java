// Stand-in for the maker's image library mmc.image (not served): the callback an ImageLoader reports a bitmap load to.
package mmc.image;

import android.graphics.Bitmap;

public interface LoadImageCallback {
    void onSuccess(Bitmap bitmap);

    void onFail();
}
