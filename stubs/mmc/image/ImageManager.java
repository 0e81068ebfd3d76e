// Stand-in for the maker's image library mmc.image (not served): another name for the image facade;
// it loads through ImageLoader2.
package mmc.image;

import android.content.Context;
import android.widget.ImageView;

public class ImageManager {

    private static final ImageManager INSTANCE = new ImageManager();

    public static ImageManager getInstance() {
        return INSTANCE;
    }

    public void loadImage(Context context, String url, ImageView imageView, int defaultImage) {
        ImageLoader2.getInstance().loadImage(context, url, imageView, defaultImage);
    }
}
