// Stand-in for the maker's image library mmc.image (not served): the app-wide image facade. The app
// installs its ImageLoader (LingJiImageLoader, over Glide 4) with setImageLoader; every call resolves an
// Activity from the Context it gets and goes to that loader, as a plain, round (circle) or corner
// image, or as a bitmap for a callback. Without an installed loader, or without an Activity behind the
// Context, it loads through Glide directly. Loads for a finishing or destroyed Activity are skipped.
package mmc.image;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

public class ImageLoader2 implements ImageLoader {
    private static final long serialVersionUID = 1L;

    static final int PLAIN = 0;
    static final int ROUND = 1;
    static final int CORNER = 2;

    private static final ImageLoader2 INSTANCE = new ImageLoader2();

    private volatile ImageLoader imageLoader;

    private ImageLoader2() {
    }

    public static ImageLoader2 getInstance() {
        return INSTANCE;
    }

    public static ImageLoader2 get() {
        return INSTANCE;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader == this ? null : imageLoader;
    }

    /** The installed loader (this facade when none is installed). */
    public ImageLoader getImageLoader() {
        ImageLoader loader = imageLoader;
        return loader != null ? loader : this;
    }

    public ImageLoader getLoader() {
        return getImageLoader();
    }

    // Resolving a Context and the Glide fallback

    static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static boolean usable(Activity activity) {
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    static void show(ImageLoader loader, Context context, String url, ImageView imageView, int defaultImage, int style) {
        if (imageView == null) return;
        Activity activity = activityOf(context != null ? context : imageView.getContext());
        if (activity == null) activity = activityOf(imageView.getContext());
        if (activity != null && !usable(activity)) return;
        ImageLoader target = loader instanceof ImageLoader2 ? ((ImageLoader2) loader).imageLoader : loader;
        if (activity != null && target != null) {
            if (style == ROUND) {
                target.loadUrlImageToRound(activity, imageView, url, defaultImage);
            } else if (style == CORNER) {
                target.loadUrlImageToCorner(activity, imageView, url, defaultImage);
            } else {
                target.loadUrlImage(activity, imageView, url, defaultImage);
            }
            return;
        }
        RequestOptions options = new RequestOptions();
        if (defaultImage > 0) options = options.placeholder(defaultImage).error(defaultImage);
        if (style == ROUND) options = options.circleCrop();
        RequestBuilder<Drawable> request = activity != null ? Glide.with(activity).load(url) : Glide.with(imageView).load(url);
        request.apply(options).into(imageView);
    }

    static void bitmap(ImageLoader loader, Context context, String url, final BitmapReceiver receiver) {
        Activity activity = activityOf(context);
        if (activity != null && !usable(activity)) return;
        ImageLoader target = loader instanceof ImageLoader2 ? ((ImageLoader2) loader).imageLoader : loader;
        if (activity != null && target != null) {
            target.loadImageToBitmap(activity, url, new LoadImageCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (receiver != null) receiver.onBitmapResult(bitmap);
                }

                @Override
                public void onFail() {
                    if (receiver != null) receiver.onBitmapResult(null);
                }
            });
            return;
        }
        if (TextUtils.isEmpty(url)) {
            if (receiver != null) receiver.onBitmapResult(null);
            return;
        }
        Glide.with(activity != null ? activity : context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (receiver != null) receiver.onBitmapResult(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (receiver != null) receiver.onBitmapResult(null);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    // ImageLoader steps: to the installed loader, else Glide

    @Override
    public void clearMemoryCache(Activity activity) {
        ImageLoader loader = imageLoader;
        if (loader != null) loader.clearMemoryCache(activity); else Glide.get(activity).clearMemory();
    }

    @Override
    public void loadDrawableResId(Activity activity, ImageView imageView, int resId) {
        ImageLoader loader = imageLoader;
        if (!usable(activity)) return;
        if (loader != null) loader.loadDrawableResId(activity, imageView, resId); else Glide.with(activity).load(resId).into(imageView);
    }

    @Override
    public void loadFileImage(Activity activity, ImageView imageView, String filePath, int defaultImage) {
        ImageLoader loader = imageLoader;
        if (!usable(activity)) return;
        if (loader != null) {
            loader.loadFileImage(activity, imageView, filePath, defaultImage);
        } else {
            RequestOptions options = defaultImage > 0 ? new RequestOptions().placeholder(defaultImage).error(defaultImage) : new RequestOptions();
            Glide.with(activity).load(new File(filePath)).apply(options).into(imageView);
        }
    }

    @Override
    public void loadImageToBitmap(Activity activity, String url, LoadImageCallback callback) {
        bitmap(this, activity, url, bitmap -> {
            if (callback == null) return;
            if (bitmap != null) callback.onSuccess(bitmap); else callback.onFail();
        });
    }

    @Override
    public void loadUrlImage(Activity activity, ImageView imageView, String url, int defaultImage) {
        show(this, activity, url, imageView, defaultImage, PLAIN);
    }

    @Override
    public void loadUrlImageToCorner(Activity activity, ImageView imageView, String url, int defaultImage) {
        show(this, activity, url, imageView, defaultImage, CORNER);
    }

    @Override
    public void loadUrlImageToRound(Activity activity, ImageView imageView, String url, int defaultImage) {
        show(this, activity, url, imageView, defaultImage, ROUND);
    }

    // Conveniences the app calls under many names

    public void load(Context context, String url, ImageView imageView, int defaultImage) {
        show(this, context, url, imageView, defaultImage, PLAIN);
    }

    public void loadImage(Context context, String url, ImageView imageView, int defaultImage) {
        show(this, context, url, imageView, defaultImage, PLAIN);
    }

    public void loadInto(Context context, String url, ImageView imageView, int defaultImage) {
        show(this, context, url, imageView, defaultImage, PLAIN);
    }

    public void loadPlain(Context context, String url, ImageView imageView, int defaultImage) {
        show(this, context, url, imageView, defaultImage, PLAIN);
    }

    public void loadUrlImage(Context context, String url, ImageView imageView, int defaultImage) {
        show(this, context, url, imageView, defaultImage, PLAIN);
    }

    public void loadAvatar(Context context, String url, ImageView imageView, int defaultImage) {
        show(this, context, url, imageView, defaultImage, ROUND);
    }

    public void loadCircle(Context context, String url, ImageView imageView, int defaultImage) {
        show(this, context, url, imageView, defaultImage, ROUND);
    }

    public void loadCircleImage(Context context, String url, ImageView imageView, int defaultImage) {
        show(this, context, url, imageView, defaultImage, ROUND);
    }

    public void loadRoundImage(Context context, String url, ImageView imageView, int defaultImage) {
        show(this, context, url, imageView, defaultImage, ROUND);
    }

    public void displayCircle(Context context, String url, ImageView imageView, int defaultImage) {
        show(this, context, url, imageView, defaultImage, ROUND);
    }

    public void displayRound(Context context, String url, ImageView imageView, int defaultImage) {
        show(this, context, url, imageView, defaultImage, ROUND);
    }

    public void load(Context context, String url, BitmapReceiver receiver) {
        bitmap(this, context, url, receiver);
    }

    public void loadImage(Context context, String url, BitmapReceiver receiver) {
        bitmap(this, context, url, receiver);
    }

    public void loadBitmap(Context context, String url, BitmapReceiver receiver) {
        bitmap(this, context, url, receiver);
    }

    public void loadWithCallback(Context context, String url, BitmapReceiver receiver) {
        bitmap(this, context, url, receiver);
    }

    public void display(Context context, String url, BitmapReceiver receiver) {
        bitmap(this, context, url, receiver);
    }
}
