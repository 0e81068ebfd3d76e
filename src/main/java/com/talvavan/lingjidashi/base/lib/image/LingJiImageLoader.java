/*
 * Adapts Glide to the ImageLoader interface so that callers can load resource IDs, files, URLs and
 * GIFs into an ImageView or a bitmap callback. Each URL load first strips backslashes from the
 * URL. It then clones the shared base RequestOptions, adds placeholder and error drawables based
 * on defaultImage, optionally adds one of the two nested transformations, and starts the request.
 * One instance is exposed through a lazily initialized holder class. The nested CircleCrop and
 * RoundedCorners classes draw into pooled bitmaps, and their equals, hashCode and disk cache key
 * decide when Glide may reuse a cached result.
 */
package com.talvavan.lingjidashi.base.lib.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.talvavan.lingjidashi.base.R;

import java.io.File;
import java.security.MessageDigest;

import mmc.image.ImageLoader;
import mmc.image.LoadImageCallback;

public class LingJiImageLoader implements ImageLoader {
    private static final long serialVersionUID = 6785386342729186225L;

    /**
     * Base options shared by every call: memory cache on and both source and transformed data kept
     * on disk. Glide's RequestOptions builders modify the instance they are called on, so each
     * method clones this field before adding per-call placeholders or transformations; otherwise
     * those settings would carry over into later loads.
     */
    private RequestOptions mOptions = new RequestOptions()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    /**
     * Returns the single instance held by InstanceHolder, which is created the first time this
     * method runs; JVM class initialization makes that creation happen once even across threads.
     */
    public static final LingJiImageLoader getInstance() {
        return LingJiImageLoader.InstanceHolder.INSTANCE;
    }

    // Strips backslashes left over from escaped URLs.
    private String replaceEscape(String url) {
        return TextUtils.isEmpty(url) ? url : url.replaceAll("\\\\", "");
    }

    @Override
    public void clearMemoryCache(Activity activity) {
        // Glide requires clearMemory to be called on the main thread.
        com.bumptech.glide.Glide.get(activity).clearMemory();
    }

    @Override
    public void loadDrawableResId(Activity activity, ImageView imageView, int resId) {
        com.bumptech.glide.Glide.with(activity).load(resId).into(imageView);
    }

    @Override
    public void loadFileImage(Activity activity, ImageView imageView, String filePath, int defaultImage) {
        RequestOptions options = this.mOptions.clone();
        // Only a positive defaultImage adds a placeholder here; unlike the URL methods, a negative
        // value gets no built-in fallback.
        if (defaultImage > 0) {
            options = options.placeholder(defaultImage).error(defaultImage);
        }

        // The java.io.File constructor throws NullPointerException if filePath is null.
        com.bumptech.glide.Glide.with(activity).load(new File(filePath)).apply(options).into(imageView);
    }

    public void loadGif(Context context, String giftUrl, ImageView imageView) {
        com.bumptech.glide.Glide.with(context).asGif().load(giftUrl).into(imageView);
    }

    @Override
    public void loadImageToBitmap(Activity activity, String url, final LoadImageCallback callback) {
        // The URL is unescaped the same way as in the ImageView loads, so both paths request the
        // same address.
        String escapedUrl = this.replaceEscape(url);
        // A SimpleTarget built without a size requests the bitmap at its original dimensions
        // rather than a view's size.
        com.bumptech.glide.Glide.with(activity).asBitmap().load(escapedUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onFail();
                }

            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.onSuccess(resource);
                }

            }
        });
    }

    public void loadImageToGif(Context context, int gifResId, ImageView imageView) {
        // Both listener methods return false, so Glide still puts the drawable or the error image
        // into the view as usual; the listener does not change the result.
        com.bumptech.glide.Glide.with(context).load(gifResId).listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }
        }).into(imageView);
    }

    @Override
    @SuppressLint({"CheckResult"})
    public void loadUrlImage(Activity activity, ImageView imageView, String url, int defaultImage) {
        String escapedUrl = this.replaceEscape(url);
        RequestOptions options = this.mOptions.clone();
        // Three cases: a positive ID is used as both placeholder and error image, a negative value
        // such as -1 selects base_def_img_rect, and zero adds neither, so a failed load leaves the
        // view without a fallback image.
        if (defaultImage > 0) {
            options = options.placeholder(defaultImage).error(defaultImage);
        } else if (defaultImage != 0) {
            options = options.placeholder(R.drawable.base_def_img_rect).error(R.drawable.base_def_img_rect);
        }

        com.bumptech.glide.Glide.with(activity).load(escapedUrl).apply(options).into(imageView);
    }

    public void loadImageToGif(Context context, int gifResId, final ImageView imageView, final boolean loop) {
        com.bumptech.glide.Glide.with(context).load(gifResId).listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
            // If the resource is not a GifDrawable, the loop flag has no
            // effect.
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Play the animation only once when looping is off.
                if (!loop && resource instanceof GifDrawable) {
                    GifDrawable gifDrawable = (GifDrawable)resource;
                    gifDrawable.setLoopCount(1);
                }

                // Returning false lets Glide set the (possibly loop-limited) drawable on the view.
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }
        }).into(imageView);
    }

    public void loadUrlImageToCorner(Activity activity, ImageView imageView, String url, int defaultImage, int dpcorner) {
        String escapedUrl = this.replaceEscape(url);
        RequestOptions options = this.mOptions.clone();
        if (defaultImage > 0) {
            options = options.placeholder(defaultImage).error(defaultImage);
        } else if (defaultImage != 0) {
            options = options.placeholder(R.drawable.base_def_img_rect).error(R.drawable.base_def_img_rect);
        }

        // Setting an explicit transformation stops Glide from adding its own crop based on the
        // ImageView's scale type, so the rounded bitmap keeps the full loaded image; the WithCrop
        // variant below does the crop itself.
        RequestOptions cornerOptions = options.transform(new RoundedCorners(activity, dpcorner));
        com.bumptech.glide.Glide.with(activity).load(escapedUrl).apply(cornerOptions).into(imageView);
    }

    @Override
    public void loadUrlImageToCorner(Activity activity, ImageView imageView, String url, int defaultImage) {
        String escapedUrl = this.replaceEscape(url);
        RequestOptions options = this.mOptions.clone();
        if (defaultImage > 0) {
            options = options.placeholder(defaultImage).error(defaultImage);
        } else if (defaultImage != 0) {
            options = options.placeholder(R.drawable.base_def_img_rect).error(R.drawable.base_def_img_rect);
        }

        // The one-argument RoundedCorners constructor uses an 8 dp radius.
        RequestOptions cornerOptions = options.transform(new RoundedCorners(activity));
        com.bumptech.glide.Glide.with(activity).load(escapedUrl).apply(cornerOptions).into(imageView);
    }

    public void loadUrlImageToCornerWithCrop(Activity activity, ImageView imageView, String url, int defaultImage, int dpcorner) {
        String escapedUrl = this.replaceEscape(url);
        RequestOptions options = this.mOptions.clone();
        if (defaultImage > 0) {
            options = options.placeholder(defaultImage).error(defaultImage);
        } else if (defaultImage != 0) {
            options = options.placeholder(R.drawable.base_def_img_rect).error(R.drawable.base_def_img_rect);
        }

        // Passing true makes the transformation center-crop to the target size before rounding, so
        // the corners fall on the visible edges of the view.
        RequestOptions cornerOptions = options.transform(new RoundedCorners(activity, dpcorner, true));
        com.bumptech.glide.Glide.with(activity).load(escapedUrl).apply(cornerOptions).into(imageView);
    }

    @Override
    public void loadUrlImageToRound(Activity activity, ImageView imageView, String url, int defaultImage) {
        String escapedUrl = this.replaceEscape(url);
        RequestOptions options = this.mOptions.clone();
        // The extra circleCrop call is added only when a default image is set. A
        // negative value falls back to base_avatar_round.
        if (defaultImage > 0) {
            options = options.placeholder(defaultImage).error(defaultImage).circleCrop();
        } else if (defaultImage != 0) {
            options = options.placeholder(R.drawable.base_avatar_round).error(R.drawable.base_avatar_round).circleCrop();
        }

        // This transform runs whether or not defaultImage is zero, so every URL loaded here is cut
        // to a circle.
        RequestOptions roundOptions = options.transform(new CircleCrop(activity));
        com.bumptech.glide.Glide.with(activity).load(escapedUrl).apply(roundOptions).into(imageView);
    }

    /**
     * The Context argument is not stored or used.
     */
    public static class CircleCrop extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {
        public CircleCrop(Context context) {
        }

        private Bitmap circleCrop(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source) {
            if (source == null) {
                return null;
            } else {
                // The square side is the shorter edge: a 300x200 source gives size 200, cropped
                // from x=50, y=0, and a circle of radius 100 centred at (100, 100).
                int size = Math.min(source.getWidth(), source.getHeight());
                // The pooled bitmap is ARGB_8888, so the area outside the drawn circle stays
                // transparent.
                Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
                Bitmap squared = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
                BitmapShader shader = new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                Canvas canvas = new Canvas(result);
                Paint paint = new Paint();
                paint.setShader(shader);
                paint.setAntiAlias(true);
                float radius = (float)size / 2.0F;
                canvas.drawCircle(radius, radius, radius, paint);
                return result;
            }
        }

        @Override
        protected Bitmap transform(@NonNull com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // outWidth and outHeight are ignored, so the output is always a square the size of the
            // source's shorter edge.
            return this.circleCrop(pool, toTransform);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // CircleCrop has no parameters, so the class name alone identifies its cached output.
            messageDigest.update(getClass().getName().getBytes(CHARSET));
        }

        @Override
        public boolean equals(Object o) {
            // Every CircleCrop equals every other, matching the constant disk cache key and
            // hashCode so that cached results can be shared.
            return o instanceof CircleCrop;
        }

        @Override
        public int hashCode() {
            return getClass().getName().hashCode();
        }
    }

    public static class RoundedCorners extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {
        /**
         * Corner radius in pixels, computed once in the constructor.
         */
        private float radius;
        private boolean centerCrop;

        public RoundedCorners(Context context) {
            this(context, 8);
        }

        public RoundedCorners(Context context, int dp) {
            // Density comes from the system resources, not the passed context: with density 3.0
            // and dp 8, the radius is 24 px. Constructors that do not pass a centerCrop flag leave
            // it false.
            this.radius = Resources.getSystem().getDisplayMetrics().density * (float)dp;
        }

        public RoundedCorners(Context context, int dp, boolean centerCrop) {
            this(context, dp);
            this.centerCrop = centerCrop;
        }

        private Bitmap roundCorners(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source) {
            if (source == null) {
                return null;
            } else {
                // The output keeps the source's size; only the corners become transparent where
                // drawRoundRect leaves them undrawn.
                Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                Paint paint = new Paint();
                BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                paint.setShader(shader);
                paint.setAntiAlias(true);
                RectF rect = new RectF(0.0F, 0.0F, (float)source.getWidth(), (float)source.getHeight());
                float cornerRadius = this.radius;
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
                return result;
            }
        }

        @Override
        protected Bitmap transform(@NonNull com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // With centerCrop set, the source is first scaled to fill outWidth x outHeight and its
            // middle cut out: 400x200 into 100x100 scales to 200x100, then keeps the central
            // 100x100 before rounding.
            return this.centerCrop ? this.roundCorners(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)) : this.roundCorners(pool, toTransform);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // The key includes radius and flag, so for example a 24 px cropped result is cached
            // apart from an 8 dp uncropped one.
            messageDigest.update((getClass().getName() + this.radius + this.centerCrop).getBytes(CHARSET));
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof RoundedCorners)) {
                return false;
            }
            RoundedCorners other = (RoundedCorners) o;
            // Equality uses the same two fields as the cache key and hashCode, keeping the three
            // consistent as Glide requires.
            return Float.compare(this.radius, other.radius) == 0 && this.centerCrop == other.centerCrop;
        }

        @Override
        public int hashCode() {
            return (getClass().getName().hashCode() * 31 + Float.floatToIntBits(this.radius)) * 31 + (this.centerCrop ? 1 : 0);
        }
    }

    private static class InstanceHolder {
        /**
         * Loaded only when getInstance first touches InstanceHolder, which delays creating the
         * loader until it is needed.
         */
        private static final LingJiImageLoader INSTANCE = new LingJiImageLoader();
    }
}
