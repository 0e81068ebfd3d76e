/*
 * Styles TextViews as count badges and attaches compound drawables. The two badge methods first
 * reset the view to the circle size and background, then widen it and switch to a rectangle
 * background according to the count, with the label from TextFormatUtils.formatBadgeCount. The
 * drawable helpers give each drawable explicit bounds, either from dimensions passed through
 * DensityUtils.dp2px or from the drawable's minimum size, because setCompoundDrawables draws with
 * the bounds already set. Each drawable helper replaces all four compound drawables, so only the
 * side it sets keeps a drawable.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.talvavan.lingjidashi.base.R;

public class ViewBadgeUtils {

  //信息角标显示，只有数字，达到99之后显示 99+
  public static void setDotBadge(int size, TextView textView) {
    // A null view is ignored, as in every method here.
    if (textView == null) {
      return;
    }
    Context context = textView.getContext();
    int circleDiaemter = context.getResources().getDimensionPixelSize(R.dimen.base_dimen_16);
    int widthLength2 = context.getResources().getDimensionPixelSize(R.dimen.base_dimen_23);
    int widthLength3 = context.getResources().getDimensionPixelSize(R.dimen.base_dimen_27);
    // Reset before branching so a reused view does not keep the wider size or rectangle background
    // from an earlier, larger count.
    textView.setWidth(circleDiaemter);
    textView.setHeight(circleDiaemter);
    textView.setBackgroundResource(R.drawable.base_msg_dot_circle);
    if (size > 0) {
      // Width tiers follow the label length: 1 to 9 keep the circle width base_dimen_16, 10 to 99
      // use base_dimen_23, and above 99 use base_dimen_27 for "99+".
      if (size > 99) {
        textView.setWidth(widthLength3);
        textView.setHeight(circleDiaemter);;
      } else if (size > 9) {
        textView.setWidth(widthLength2);
        textView.setHeight(circleDiaemter);
      }
      textView.setVisibility(View.VISIBLE);
      textView.setText(TextFormatUtils.formatBadgeCount(size));
      textView.setBackgroundResource(R.drawable.base_msg_dot_rectangle);
    } else {
      // Zero or negative counts clear the text and hide the view; the circle background set above
      // remains.
      textView.setText("");
      textView.setVisibility(View.GONE);
    }
  }

  //按一定尺寸大小放置bitmap
  public static void setTopBitmap(TextView targetView, Bitmap bitmap, int w, int h) {
    if (targetView == null) {
      return;
    }
    Context context = targetView.getContext();
    Drawable drawable = new BitmapDrawable(bitmap);
    // w and h are passed through DensityUtils.dp2px and become the drawable's bounds, so the
    // bitmap is drawn at that size whatever its own pixel size.
    drawable.setBounds(0,0, DensityUtils.dp2px(context, w),
            DensityUtils.dp2px(context, h));
    targetView.setCompoundDrawables(null, drawable, null, null);
  }

  //按图片大小放置drawable resoourceId
  public static void setTopDrawable(TextView targetView, int resId) {
    if (targetView == null) {
      return;
    }
    Context context = targetView.getContext();
    Drawable drawable = context.getResources().getDrawable(resId);
    // Bounds must be set because setCompoundDrawables uses them as they are; the minimum size
    // gives the drawable's natural size.
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    targetView.setCompoundDrawables(null, drawable, null, null);
  }

  //按一定尺寸大小放置bitmap
  public static void setLeftBitmap(TextView targetView, Bitmap bitmap, int w, int h, int paddingDp) {
    if (targetView == null) {
      return;
    }
    Context context = targetView.getContext();
    Drawable drawable = new BitmapDrawable(bitmap);
    int padding = DensityUtils.dp2px(context, paddingDp);
    drawable.setBounds(0,0, DensityUtils.dp2px(context, w),
            DensityUtils.dp2px(context, h));
    // The gap between drawable and text is set on the view and stays after the drawable is later
    // changed or cleared.
    targetView.setCompoundDrawablePadding(padding);
    targetView.setCompoundDrawables(drawable, null, null, null);
  }

  //按图片大小放置drawable resoourceId
  public static void setLeftDrawable(TextView targetView, int resId) {
    if (targetView == null) {
      return;
    }
    Context context = targetView.getContext();
    Drawable drawable = context.getResources().getDrawable(resId);
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    // Unlike setLeftBitmap, this leaves the view's compound drawable padding as it was.
    targetView.setCompoundDrawables(drawable, null, null, null);
  }

  //按一定尺寸大小放置bitmap
  public static void setRightBitmap(TextView targetView, Bitmap bitmap, int w, int h, int paddingDp) {
    if (targetView == null) {
      return;
    }
    Context context = targetView.getContext();
    Drawable drawable = new BitmapDrawable(bitmap);
    int padding = DensityUtils.dp2px(context, paddingDp);
    targetView.setCompoundDrawablePadding(padding);
    drawable.setBounds(0,0, DensityUtils.dp2px(context, w),
            DensityUtils.dp2px(context, h));
    targetView.setCompoundDrawables(null, null, drawable, null);
  }

  //按图片大小放置drawable resoourceId
  public static void setRightDrawable(TextView targetView, int resId) {
    if (targetView == null) {
      return;
    }
    Context context = targetView.getContext();
    Drawable drawable = context.getResources().getDrawable(resId);
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    targetView.setCompoundDrawables(null, null, drawable, null);
  }

  //按图片大小放置drawable resoourceId
  public static void setBottomDrawable(TextView targetView, int resId) {
    if (targetView == null) {
      return;
    }
    Context context = targetView.getContext();
    Drawable drawable = context.getResources().getDrawable(resId);
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    targetView.setCompoundDrawables(null, null, null, drawable);
  }

  //消息角标显示（灰色），只有数字，达到99之后显示 99+
  public static void setDotBadgeGray(int size, TextView textView) {
    if (textView == null) {
      return;
    }
    Context context = textView.getContext();
    int circleDiaemter = context.getResources().getDimensionPixelSize(R.dimen.base_dimen_16);
    int widthLength2 = context.getResources().getDimensionPixelSize(R.dimen.base_dimen_23);
    int widthLength3 = context.getResources().getDimensionPixelSize(R.dimen.base_dimen_27);
    textView.setWidth(circleDiaemter);
    textView.setHeight(circleDiaemter);
    // Same flow as setDotBadge, with the gray circle and rectangle backgrounds.
    textView.setBackgroundResource(R.drawable.base_msg_dot_circle_gray);
    if (size > 0) {
      if (size > 99) {
        textView.setWidth(widthLength3);
        textView.setHeight(circleDiaemter);;
      } else if (size > 9) {
        textView.setWidth(widthLength2);
        textView.setHeight(circleDiaemter);
      }
      textView.setVisibility(View.VISIBLE);
      textView.setText(TextFormatUtils.formatBadgeCount(size));
      textView.setBackgroundResource(R.drawable.base_msg_dot_rectangle_gray);
    } else {
      textView.setText("");
      textView.setVisibility(View.GONE);
    }
  }

  public static void clearDrawables(TextView targetView) {
    if (targetView == null) {
      return;
    }
    // Removes the drawables only; compound drawable padding set by the bitmap helpers stays on the
    // view.
    targetView.setCompoundDrawables(null, null, null, null);
  }


}
