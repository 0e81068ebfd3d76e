package com.lanvovo.dashi.share.api;

import android.app.Activity;
import android.graphics.Bitmap;

import com.lanvovo.dashi.share.ShareCallbacks;

import java.io.File;

/**
 * Every share call returns nothing, so its outcome reaches the caller only through the
 * ContentCallback. Each call also needs a live Activity and a target Platform. The image methods
 * take both a local source (a Bitmap or a File) and an imageUrl.
 */
public interface ShareContentApi {


    /**
     * 分享到
     *
     * @param activity       上下文
     * @param shareInfo      分享信息
     * @param platform       分享平台
     * @param onShareCallBack 分享监听，分享结果将通过回调返回
     */
    void shareToPlatform(Activity activity, String shareInfo, Platform platform, ShareCallbacks.ContentCallback onShareCallBack);

    /**
     * 分享链接
     *
     * @param activity       上下文
     * @param title          分享链接标题
     * @param summary        分享链接摘要
     * @param shareType      分享类型
     * @param linkUrl        分享链接
     * @param platform       分享平台
     * @param onShareCallBack 分享监听，分享结果将通过回调返回
     */
    void shareWebPage(Activity activity, final String title, final String summary, final int shareType, final String linkUrl, final Platform platform, final ShareCallbacks.ContentCallback onShareCallBack);

    /**
     * 分享图片
     *
     * @param activity       上下文
     * @param title          分享图片标题
     * @param summary        分享图片摘要
     * @param imageBitmap    要分享的图片
     * @param imageUrl       图片地址
     * @param platform       分享平台
     * @param onShareCallBack 分享监听，分享结果将通过回调返回
     */
    void shareImage(Activity activity, String title, String summary, Bitmap imageBitmap, String imageUrl, Platform platform, ShareCallbacks.ContentCallback onShareCallBack);

    /**
     * 分享图片
     *
     * @param activity       上下文
     * @param title          分享图片标题
     * @param summary        分享图片摘要
     * @param imageFile      文件
     * @param imageUrl       地址
     * @param platform       分享平台
     * @param onShareCallBack 分享监听，分享结果将通过回调返回
     */
    void shareImageFile(Activity activity, String title, String summary, File imageFile, String imageUrl, Platform platform, ShareCallbacks.ContentCallback onShareCallBack);

    /**
     * 分享小程序
     *
     * @param activity       上下文
     * @param title          分享链接标题
     * @param summary        分享链接摘要
     * @param path           小程序路径
     * @param imageUrl       图片地址
     * @param platform       分享平台
     * @param onShareCallBack 分享监听，分享结果将通过回调返回
     */
    void shareMiniProgram(Activity activity, String title, String summary,String path, String imageUrl, Platform platform, ShareCallbacks.ContentCallback onShareCallBack);
}
