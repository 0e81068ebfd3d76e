/*
 * A FrameLayout that fades the edges of its children. drawChild draws each child into an offscreen
 * layer and then paints gradient strips with a DST_OUT paint, which erases the child where the
 * strip is opaque. Attributes are read once at construction. onSizeChanged rebuilds the gradient
 * and caches the size that drawChild uses to place the strips. setEdgeVisible switches the effect
 * on or off and schedules a redraw.
 */
package com.lanvovo.dashi.fm.live.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.lanvovo.dashi.fm.R;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;

/**
 * 子 View 边缘渐变透明的容器
 */
public class EdgeTransparentView extends FrameLayout {

    private Paint paint;

    private float edgeWidth;
    private int edgePosition;
    private boolean edgeVisible;
    private float startPosition;
    private float endPosition;

    /**
     * Bit values 1, 2, 4 and 8 that can be combined in fm_edge_position; a value of 0 selects all
     * four strips.
     */
    private int FLAG_LEFT = 0x01;
    private int FLAG_RIGHT = 0x01 << 1;
    private int FLAG_TOP = 0x01 << 2;
    private int FLAG_BOTTOM = 0x01 << 3;

    public EdgeTransparentView(Context context) {
        this(context, null);
    }

    public EdgeTransparentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EdgeTransparentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    /**
     * The gradient runs from opaque to transparent, so under DST_OUT the child is fully erased at
     * the outer edge and left untouched at edgeWidth.
     */
    private int[] gradientColors = {0xffffffff, 0x00000000};
    private int viewHeight;
    private int viewWidth;

    @SuppressLint("CustomViewStyleable")
    private void initAttrs(Context context, AttributeSet attrs) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        // DST_OUT keeps the destination scaled by one minus the source alpha, so only the paint's
        // alpha matters and its colour is ignored.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FMEdgeTransparentView);

        edgePosition = typedArray.getInt(R.styleable.FMEdgeTransparentView_fm_edge_position, 0);
        // The default is 20dp converted to pixels; startPosition and endPosition default to 0 and
        // 1, stretching the fade across the whole strip.
        edgeWidth = typedArray.getDimension(R.styleable.FMEdgeTransparentView_fm_edge_width, DensityUtils.dp2px(getContext(), 20.0f));
        edgeVisible = typedArray.getBoolean(R.styleable.FMEdgeTransparentView_fm_edge_visible, false);
        startPosition = typedArray.getFloat(R.styleable.FMEdgeTransparentView_fm_edge_start_position, 0);
        endPosition = typedArray.getFloat(R.styleable.FMEdgeTransparentView_fm_edge_end_position, 1.0f);
        typedArray.recycle();
    }

    private void updateGradient() {
        // The single gradient is vertical, from y=0 to y=edgeWidth, and every edge reuses it by
        // rotating the canvas. For example, with edgeWidth 40 and positions 0 and 1, the child is
        // erased at y=0, half faded at y=20, and untouched from y=40 on, because CLAMP extends the
        // transparent end.
        float[] pos = {startPosition, endPosition};
        Shader shader = new LinearGradient(
                0, 0, 0, edgeWidth,
                gradientColors, pos, Shader.TileMode.CLAMP);
        paint.setShader(shader);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The size is cached here for drawChild; until the first call the cached size is 0 and the
        // strips have no extent.
        updateGradient();
        viewWidth = getWidth();
        viewHeight = getHeight();
    }


    public void setEdgeVisible(boolean edgeVisible) {
        this.edgeVisible = edgeVisible;
        postInvalidateOnAnimation();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The offscreen layer makes DST_OUT erase only this child's pixels, not whatever was
        // already drawn beneath the view; restoring the layer composites the faded result.
        int id = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        boolean more = super.drawChild(canvas, child, drawingTime);
        // When the effect is off, the layer is restored without any erasing, so the child appears
        // unchanged.
        if(!edgeVisible){
            canvas.restoreToCount(id);
            return more;
        }
        // edgePosition 为 0 时四条边都绘制
        if(edgePosition == 0 ||(edgePosition & FLAG_LEFT) != 0 ) {
            canvas.drawRect(0, 0, viewWidth, edgeWidth, paint);
        }
        if(edgePosition == 0 ||(edgePosition & FLAG_RIGHT) != 0){
            int id1 = canvas.save();
            // Rotating 180° about the centre maps the unrotated top strip onto the bottom edge.
            canvas.rotate(180, viewWidth / 2f, viewHeight / 2f);
            canvas.drawRect(0, 0, viewWidth, edgeWidth, paint);
            canvas.restoreToCount(id1);
        }

        // After a 90° or 270° turn about the centre, the rotated frame is viewHeight wide and its
        // top sits ww below y=0. For example, a 300×500 view gives ww=100: the translate moves the
        // strip to y=100, and the rect spans x from -100 to 400, exactly 500 long.
        float ww = viewHeight - viewWidth;
        ww  = ww/2;
        if(edgePosition == 0 ||(edgePosition & FLAG_TOP) != 0) {
            int id2 = canvas.save();
            // A 270° clockwise turn carries the strip to the view's left edge.
            canvas.rotate(270, viewWidth / 2f, viewHeight / 2f);
            canvas.translate(0,ww);
            canvas.drawRect(0 - ww, 0, viewWidth + ww, edgeWidth , paint);
            canvas.restoreToCount(id2);
        }

        if(edgePosition == 0 ||(edgePosition & FLAG_BOTTOM) != 0){
            int id1 = canvas.save();
            // A 90° clockwise turn carries the strip to the view's right edge.
            canvas.rotate(90, viewWidth / 2f, viewHeight / 2f);
            canvas.translate(0,ww);
            canvas.drawRect(0  - ww, 0, viewWidth + ww, edgeWidth, paint);
            canvas.restoreToCount(id1);
        }

        canvas.restoreToCount(id);
        return more;
    }

}
