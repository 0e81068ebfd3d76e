/*
 * A ConstraintLayout that, after drawing each child, erases a rounded rectangle inside that
 * child's bounds with a CLEAR-mode paint. The erased area is the child's drawing rect inset by 2dp
 * on every side with 10dp corner radii, which leaves a 2dp band of the child's own pixels around
 * the edge.
 */
package com.lanvovo.dashi.home.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;

public class CropBg extends ConstraintLayout {

    /**
     * Its color does not matter: the CLEAR transfer mode clears every pixel the shape covers
     * whatever color is set.
     */
    Paint     paint;

    public CropBg(Context context) {
        this(context, null);
    }

    public CropBg(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CropBg(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setColor(Color.TRANSPARENT);
        paint.setAntiAlias(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }



    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The child is drawn first so that the clear that follows removes its inner pixels; the
        // result is returned unchanged.
        boolean e = super.drawChild(canvas, child, drawingTime);
        // Moves the origin to the child's top-left so its drawing rect, given in the child's own
        // coordinates, lines up with where it sits in this layout.
        canvas.translate(child.getX(), child.getY());
        canvas.save();

// 获取坐标
        Rect rect = new Rect();
        child.getDrawingRect(rect);

        // With density 2, borderWidth is 4px, so a 100x60 drawing rect at (0,0) becomes the rect
        // (4,4)-(96,56).
        int borderWidth = DensityUtils.dp2px(getContext(), 2f);
// 设置裁剪区域
        RectF rectF = new RectF(rect.left + borderWidth, rect.top + borderWidth, rect.right - borderWidth, rect.bottom - borderWidth);
        canvas.clipRect(rectF);

        canvas.restore();
// 绘制图形
        float corner = DensityUtils.dp2px(getContext(), 10f);
        // The same rect is cleared with 10dp corners, e.g. 20px radii at density 2.
        canvas.drawRoundRect(rectF, corner,corner, paint);
        // Undoes the earlier translate so the next child is drawn at its own position.
        canvas.translate(-child.getX(), -child.getY());
        return e;
    }

}
