// Stand-in for the maker's image library mmc.image (not served): the loader the app installs in
// ImageLoader2 (LingJiImageLoader, over Glide). Its abstract steps take an Activity; the other members
// are conveniences that resolve any Context and go through those steps (see ImageLoader2).
package mmc.image;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    void clearMemoryCache(Activity activity);

    void loadDrawableResId(Activity activity, ImageView imageView, int resId);

    void loadFileImage(Activity activity, ImageView imageView, String filePath, int defaultImage);

    void loadImageToBitmap(Activity activity, String url, LoadImageCallback callback);

    void loadUrlImage(Activity activity, ImageView imageView, String url, int defaultImage);

    void loadUrlImageToCorner(Activity activity, ImageView imageView, String url, int defaultImage);

    void loadUrlImageToRound(Activity activity, ImageView imageView, String url, int defaultImage);

    /** The app-wide facade. */
    static ImageLoader2 getInstance() {
        return ImageLoader2.getInstance();
    }

    /** The app-wide facade. */
    static ImageLoader2 getLoader() {
        return ImageLoader2.getInstance();
    }


    /** The loader that does the requests. */
    default ImageLoader getRequest() {
        return this;
    }

    default void display(Context context, String url, ImageView imageView, int defaultImage) {
        ImageLoader2.show(this, context, url, imageView, defaultImage, ImageLoader2.PLAIN);
    }

    default void loadImage(Context context, String url, ImageView imageView, int defaultImage) {
        ImageLoader2.show(this, context, url, imageView, defaultImage, ImageLoader2.PLAIN);
    }

    default void displayImage(Context context, String url, ImageView imageView, int defaultImage) {
        ImageLoader2.show(this, context, url, imageView, defaultImage, ImageLoader2.PLAIN);
    }

    default void displayAvatar(Context context, String url, ImageView imageView, int defaultImage) {
        ImageLoader2.show(this, context, url, imageView, defaultImage, ImageLoader2.ROUND);
    }

    default void loadAvatarImage(Context context, String url, ImageView imageView, int defaultImage) {
        ImageLoader2.show(this, context, url, imageView, defaultImage, ImageLoader2.ROUND);
    }

    default void loadBubbleImage(Context context, String url, BitmapReceiver receiver) {
        ImageLoader2.bitmap(this, context, url, receiver);
    }
}
