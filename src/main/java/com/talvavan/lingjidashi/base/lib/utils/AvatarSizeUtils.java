/*
 * Sizes avatar views and their decorations in proportion to a requested size. Width and height are
 * scaled from a base of 228 up to 330, and corner radius and border width are scaled against 330.
 * setAvatarSize writes the scaled sizes into the view's existing layout params and sets them back,
 * so the view lays out again.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 文件描述 : 头像角标尺寸设置
 */

public class AvatarSizeUtils {

    /**
     * 设置头像大小
     *
     * @param imageView 头像控件
     * @param avatarwh  头像宽或高
     */
    public static void setAvatarSize(ImageView imageView, int avatarwh) {
        // The view must already carry layout params, so call this after it has been inflated or
        // added to a parent.
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = getScaledWidth(avatarwh);
        lp.height = getScaledHeight(avatarwh);
        imageView.setLayoutParams(lp);
    }

    /** Same as setAvatarSize. */
    public static void setSize(ImageView imageView, int avatarwh) {
        setAvatarSize(imageView, avatarwh);
    }

    /** Same as setAvatarSize. */
    public static void setViewSize(ImageView imageView, int avatarwh) {
        setAvatarSize(imageView, avatarwh);
    }

    public static float getCornerRadius(int avatarh) {
        final float normalRadius = 22;
        // Linear in the height: 330 gives 22, and 165 gives 11.
        return (float) (avatarh / 330d * normalRadius);
    }

    public static float getBorderWidth(int avatarw) {
        final float normalWidth = 3;
        return (float) (avatarw / 330d * normalWidth);
    }

    public static int getScaledWidth(int avatarw) {
        final double fixWidth = 330d;
        final double normalWidth = 228d;
        // Multiplies by 330/228 and truncates: 228 gives 330, while 100 gives 144.74, which is
        // returned as 144.
        return (int) (avatarw / normalWidth * fixWidth);
    }

    public static int getScaledHeight(int avatarh) {
        final double fixHeight = 330d;
        final double normalHeight = 228d;
        return (int) (avatarh / normalHeight * fixHeight);
    }

}
