/*
 * Two helpers that pass an image URL and a target view to ImageLoader, using the view's own
 * context, and a null URL is passed along as it is.
 */
package com.talvavan.base.ext

import android.widget.ImageView
import mmc.image.ImageLoader

/**
 * 加载网络图片到 imageView（经由应用的图片加载器）
 */
fun loadImage(url: String?, imageView: ImageView) {
    ImageLoader.getInstance().loadImage(imageView.context, url, imageView, 0)
}

/**
 * 加载圆形头像到 imageView
 */
fun String?.loadCircleAvatar(imageView: ImageView) {
    // The receiver string is the URL, so a nullable String can call this directly.
    ImageLoader.getInstance().loadCircleImage(imageView.context, this, imageView, 0)
}
