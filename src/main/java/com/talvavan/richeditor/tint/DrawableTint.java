package com.talvavan.richeditor.tint;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * 设置 Drawable 的颜色
 */
public class DrawableTint {
    
    /**
     * 设置Drawable颜色
     *
     * @param drawable 图标
     * @param color    颜色
     * @return 着色后的 Drawable
     */
    public static Drawable tint(@NonNull Drawable drawable, int color) {
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrappedDrawable, color);
        return wrappedDrawable;
    }
    
    /**
     * 设置Drawable颜色
     *
     * @param drawable  图标
     * @param colorList 颜色
     * @return 着色后的 Drawable
     */
    public static Drawable tint(@NonNull Drawable drawable, ColorStateList colorList) {
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colorList);
        return wrappedDrawable;
    }
}
