/*
 * Singleton ImageEngine for the picture selector that loads every image through Glide, using the
 * caller's Context. The plain and grid loads draw into the ImageView, and the folder load decodes
 * a bitmap and center-crops it. The long-image load also reports the start and end of loading
 * through the optional callback. When the large-image view is visible, it also hands the decoded
 * bitmap to that view.
 */
package com.talvavan.lingjidashi.base.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * 图片选择器的图片加载：全部交给 Glide。
 */
public class PictureImageEngine implements ImageEngine {

    /**
     * Created eagerly, and the private constructor keeps it the only instance.
     */
    private static final PictureImageEngine INSTANCE = new PictureImageEngine();

    public static PictureImageEngine getInstance() {
        return INSTANCE;
    }

    private PictureImageEngine() {
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // Loading is shown before the request starts so that the hide call in either listener
        // branch closes it, whether the load succeeds or fails.
        if (callback != null) {
            callback.onShowLoading();
        }
        Glide.with(context).asBitmap().load(url).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                // Returning false lets Glide carry on with its normal failure handling on the
                // target.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                // The large-image view gets the bitmap only when it exists, is visible and a
                // resource arrived; otherwise only the ImageView shows the image.
                if (longImageView != null && longImageView.getVisibility() == View.VISIBLE && resource != null) {
                    longImageView.setImage(ImageSource.cachedBitmap(resource));
                }
                // Returning false still lets Glide set the bitmap on imageView, so both views can
                // show the same image.
                return false;
            }
        }).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        Glide.with(context).asBitmap().load(url).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Unlike the folder load, this lets Glide pick the resource type, so animated images are
        // not forced into a still bitmap.
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
