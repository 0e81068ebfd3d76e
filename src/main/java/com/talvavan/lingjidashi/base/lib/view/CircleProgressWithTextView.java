/*
 * Draws a progress ring, with a centred percentage number and a background fill, and can animate
 * the progress from a given value up to max. Construction reads the XML attributes, or fixed
 * defaults when there are none, into colour, width and flag fields, then builds the paints from
 * them. onMeasure and onSizeChanged set the size, arc rectangle, radius and centre that onDraw
 * uses. animateProgress drives setProgress through a ValueAnimator and flips the animating flag,
 * which decides whether the background and the number are drawn, and it reports start, each value
 * and end to the listener. setProgress and setMax only store the value and request a redraw
 * through postInvalidate.
 */
package com.talvavan.lingjidashi.base.lib.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.talvavan.lingjidashi.base.R;

public class CircleProgressWithTextView extends View {
    /**
     * 圆环粗细
     */
    private float borderWidth;
    /**
     * 半径
     */
    private float radius;
    /**
     * 控件高
     */
    private int height;
    /**
     * 控件宽
     */
    private int width;
    /**
     * 绘制进度
     */
    private float progress;
    /**
     * 可取最大的进度
     */
    private int max;
    /**
     * 圆环画笔
     */
    private Paint arcPaint;

    /**
     * 百分比画笔
     */
    private Paint percentPaint;
    /**
     * 文字画笔
     */
    private Paint textPaint;
    /**
     * 圆环颜色
     */
    private int circleColor;
    /**
     * 数字的颜色
     */
    private int textColor;
    /**
     * 圆环准备的区域
     */
    private RectF arcRect;
    /**
     * 中心坐标
     */
    private int centerX;
    /**
     * Both centre coordinates are set in onSizeChanged as half the width and height, using integer
     * division and ignoring padding.
     */
    private int centerY;

    /**
     * 设置进度是否显示文字
     */
    private boolean textEnabled;
    /**
     * 背景颜色
     */
    private int backgroundColor;

    /**
     * 进度更新监听
     */
    private ProgressUpdateListener progressListener;
    /**
     * When true, a full ring in remainColor is drawn under the progress arc; when false, the
     * unfilled part is drawn as its own arc after the progress arc.
     */
    private boolean needInnerCircle;
    /**
     * Colour of the unfilled part of the ring.
     */
    private int remainColor;
    private final int defaultProgress = 0;
    private final int defaultMax = 100;
    /**
     * Besides being a default, readAttributes compares read colours against this value to decide
     * whether to fall back to a resource lookup.
     */
    private final int defaultCircleColor = Color.parseColor("#FFFFFF");
    private final int defaultRemainColor = Color.parseColor("#EFEFF0");
    private final int defaultBgColor = Color.parseColor("#00000000");
    private final int defaultTextColor = Color.parseColor("#FFFFFF");
    private final boolean defaultTextEnabled = true;
    private final boolean defaultNeedInnerCircle = true;

    /**
     * 角度开始的位置：默认-90，即12点方向
     */
    private float startAngle = -90;
    /**
     * 是否开始
     */
    private boolean animating = false;
    /**
     * Created on the first animateProgress call and reused afterwards, with its listeners replaced
     * on each call.
     */
    private ValueAnimator animator;

    /**
     * Callbacks fired from the animator set up in animateProgress: once at start, on each animated
     * value, and once at the end.
     */
    public interface ProgressUpdateListener {

        void onStart();

        void onProgressChanged(int curProgress);

        void onProgressFinished();
    }

    /**
     * 空的监听，需要哪个方法就再去复写哪个方法即可
     */
    public static class EmptyProgressListener implements ProgressUpdateListener {
        @Override
        public void onStart() {

        }

        @Override
        public void onProgressChanged(int curProgress) {

        }

        @Override
        public void onProgressFinished() {

        }
    }

    public CircleProgressWithTextView(Context context) {
        super(context);
        initPaints(null);
    }

    public CircleProgressWithTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(attrs);
    }

    public CircleProgressWithTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(attrs);
    }


    /**
     * The result is truncated toward zero by the int cast, not rounded.
     */
    private int spToPx(Context context, float spVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal, context.getResources().getDisplayMetrics());
    }

    /**
     * Adding 0.5 before truncating rounds positive values to the nearest int, e.g. 110px at
     * density 2.75 gives 40.
     */
    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Uses the parent's size when it is exact, otherwise 55dp capped by any AT_MOST limit; e.g. at
     * density 3 with AT_MOST 300px the result is min(165, 300) = 165.
     */
    private int measureSize(int measureSpec) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int defSize = dpToPx(getContext(), 55);
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else if (mode == MeasureSpec.AT_MOST) {
            // wrap_content
            result = Math.min(defSize, size);
        } else {
            // 出意外了也就用我们测量的大小
            result = defSize;
        }

        return result;
    }


    /**
     * 读取xml属性值
     *
     * @param attrs 属性集合
     */
    private void readAttributes(AttributeSet attrs) {
        // 5dp is the default ring stroke width in both branches.
        int defSize = dpToPx(getContext(), 5);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CircleProgressWithTextView);
            // Progress is read as an int even though the field is a float.
            progress = typedArray.getInt(R.styleable.CircleProgressWithTextView_cpt_progress, defaultProgress);
            max = typedArray.getInt(R.styleable.CircleProgressWithTextView_cpt_max, defaultMax);
            int i = typedArray.getColor(R.styleable.CircleProgressWithTextView_cpt_circle_color, defaultCircleColor);
            // getColor also returns the default when the attribute is absent, so the value is then
            // read as a resource id falling back to android white. An absent remain colour stays
            // #EFEFF0.
            if (i != defaultCircleColor) {
                circleColor = i;
            } else {
                int defRes = android.R.color.white;
                // The fallback resource id is only used when the attribute is absent; the id is
                // then turned into a colour through the context resources.
                int color = typedArray.getResourceId(R.styleable.CircleProgressWithTextView_cpt_circle_color, defRes);
                circleColor = getContext().getResources().getColor(color);
            }
            i = typedArray.getColor(R.styleable.CircleProgressWithTextView_cpt_remain_circle_color, defaultRemainColor);
            if (i != defaultRemainColor) {
                remainColor = i;
            } else {
                remainColor = defaultRemainColor;
            }

            // The text colour is checked against the circle default, so a white or absent value
            // goes through the same resource-id fallback as the circle colour.
            i = typedArray.getColor(R.styleable.CircleProgressWithTextView_cpt_text_color, defaultCircleColor);
            if (i != defaultCircleColor) {
                textColor = i;
            } else {
                int defRes = android.R.color.white;
                int color = typedArray.getResourceId(R.styleable.CircleProgressWithTextView_cpt_text_color, defRes);
                textColor = getContext().getResources().getColor(color);
            }

            // getDimensionPixelSize rounds the dimension to whole pixels.
            borderWidth = typedArray.getDimensionPixelSize(R.styleable.CircleProgressWithTextView_cpt_remain_circle_border_width, defSize);
            textEnabled = typedArray.getBoolean(R.styleable.CircleProgressWithTextView_cpt_text_enable, defaultTextEnabled);
            needInnerCircle = typedArray.getBoolean(R.styleable.CircleProgressWithTextView_cpt_need_inner_circle, defaultNeedInnerCircle);

            // An absent background colour resolves to the system transparent colour.
            i = typedArray.getColor(R.styleable.CircleProgressWithTextView_cpt_bg_color, defaultBgColor);
            if (i != defaultBgColor) {
                backgroundColor = i;
            } else {
                int defRes = android.R.color.transparent;
                int color = typedArray.getResourceId(R.styleable.CircleProgressWithTextView_cpt_bg_color, defRes);
                backgroundColor = getContext().getResources().getColor(color);
            }
            // The TypedArray must be recycled after reading, and nothing reads from it after this
            // point.
            typedArray.recycle();
        } else {
            // 如果没有设置属性，则设置默认
            progress = defaultProgress;
            max = defaultMax;
            circleColor = defaultCircleColor;
            remainColor = defaultRemainColor;
            textColor = defaultTextColor;
            borderWidth = defSize;
            textEnabled = defaultTextEnabled;
            needInnerCircle = defaultNeedInnerCircle;
        }
    }

    /**
     * readAttributes must run first because each paint copies the colour and width fields at
     * creation time.
     */
    private void initPaints(AttributeSet attrs) {

        readAttributes(attrs);

        arcPaint = new Paint();
        arcPaint.setColor(circleColor);
        //线宽
        arcPaint.setStrokeWidth(borderWidth);
        //设置空心
        arcPaint.setStyle(Paint.Style.STROKE);
        //设置笔画的结合处样式
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        arcPaint.setAntiAlias(true);

        //设置文字的画笔属性
        textPaint = new Paint();
        textPaint.setColor(textColor);
        //文字线宽
        textPaint.setStrokeWidth(dpToPx(getContext(), 1));
        textPaint.setStyle(Paint.Style.FILL);
        //设置字体大小
        textPaint.setTextSize(spToPx(getContext(), 17));
        // 抗锯齿，让字体变的饱满
        textPaint.setAntiAlias(true);

        // 设置百分比
        percentPaint = new Paint();
        percentPaint.setColor(textColor);
        percentPaint.setStrokeWidth(dpToPx(getContext(), 1));
        percentPaint.setStyle(Paint.Style.FILL);
        //设置字体大小
        percentPaint.setTextSize(spToPx(getContext(), 13));
        percentPaint.setAntiAlias(true);

    }

    /**
     * Returns at once unless an animation is running, so the number is drawn only during
     * animateProgress.
     */
    private void drawProgressText(Canvas canvas, String text) {
        if (!animating) return;
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        //绘制位置由文字的baseline决定的
        float baseline = (-(fontMetrics.ascent + fontMetrics.descent) / 2);
        float textWidth = textPaint.measureText(text);
        //绘制文字
        canvas.drawText(text, centerX - textWidth / 2, centerY + baseline, textPaint);

        // 绘制百分号
        float x = 0;
        // The "%" offset depends on digit count: 1 digit gives 5dp right of centre, 2 digits give
        // 10dp. Any other length, such as "100", puts it right after the number.
        if (text.length() == 1) {
            x = centerX + dpToPx(getContext(), 5);
        } else if (text.length() == 2) {
            x = centerX + dpToPx(getContext(), 10);

        } else {
            // For three or more digits the percent sign starts exactly where the centred number
            // ends.
            x = centerX + textWidth / 2;
        }

        canvas.drawText("%", x, centerY + baseline, percentPaint);
    }

    /**
     * The sweep is progress divided by max times 360, drawn clockwise from startAngle; e.g.
     * progress 25 of max 100 sweeps 90 degrees from 12 to 3 o'clock. With max 0 the float division
     * gives Infinity or NaN instead of throwing.
     */
    private void drawProgressArc(Canvas canvas, float percent) {
        // 是否需要内部的圆环
        if (needInnerCircle) {
            //先绘制实心圆的背景
            arcPaint.setColor(remainColor);
            // arcPaint is a stroke paint, so this draws a ring of remainColor at radius, not a
            // filled disc.
            canvas.drawCircle(centerX, centerY, radius, arcPaint);

            //我们绘制的是弧，先设置进度显示的颜色
            arcPaint.setColor(circleColor);
            // 需要显示的进度角度
            float sweepAngle = percent * 1.0f / getMax() * 360;
            canvas.drawArc(arcRect, startAngle, // 从顶点开始，并非0°
                    sweepAngle, // 论顺时针增大阴影
                    false, arcPaint);

        } else {

            //我们绘制的是弧，先设置进度显示的颜色
            arcPaint.setColor(circleColor);
            // 需要显示的进度角度
            float sweepAngle = percent * 1.0f / getMax() * 360;
            canvas.drawArc(arcRect, startAngle, // 从顶点开始，并非0°
                    sweepAngle, // 论顺时针增大阴影
                    false, arcPaint);

            //设置进度的背景颜色
            arcPaint.setColor(remainColor);
            //绘制背景
            canvas.drawArc(arcRect, startAngle + sweepAngle, 360 - sweepAngle, false, arcPaint);

        }
    }

    /**
     * Fills the whole canvas, inside the scale applied in onDraw, only while animating.
     */
    private void drawBackground(Canvas canvas) {
        if (!animating) return;
        canvas.drawColor(backgroundColor);
    }

    /**
     * Rounds to the nearest pixel; e.g. 55dp at density 3 gives 165px.
     */
    public static int dpToPx(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 动画过度
     *
     * @param duration 动画时长
     */
    public void animateProgress(int preValue, long duration) {
        if (animator == null) {
            // The values passed here are replaced by setIntValues on the next line anyway.
            animator = ValueAnimator.ofInt(preValue, max);
        }
        animator.setIntValues(preValue, max);
        // Clearing both listener kinds keeps callbacks from earlier calls from firing on this run.
        animator.removeAllUpdateListeners();
        animator.removeAllListeners();
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // An ofInt animator yields Integer values, which are widened to float when passed
                // to setProgress.
                Integer curProgress = (Integer) animation.getAnimatedValue();
                setProgress(curProgress);
                if (progressListener != null) {
                    progressListener.onProgressChanged(curProgress);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //停止绘制
                animating = false;
                setProgress(0.0f);
                if (progressListener != null) {
                    progressListener.onProgressFinished();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                //开始绘制
                animating = true;
                if (progressListener != null) {
                    progressListener.onStart();
                }
            }
        });
        animator.start();
    }

    public boolean isAnimating() {
        return animating;
    }

    /**
     * Returning float makes the sweep calculation in drawProgressArc use floating-point division.
     */
    public float getMax() {
        return max;
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Scaling by 0.93 about the centre shrinks everything drawn, background, ring and text, to
        // 93% and leaves a margin around the ring.
        final float coefficient = 0.93f;
        // 以中心为基准按系数缩小画布
        canvas.scale(coefficient, coefficient, centerX, centerY);
        drawBackground(canvas);

        float percent = getProgress();
        drawProgressArc(canvas, percent);

        if (textEnabled) {
            //绘制文字
            drawProgressText(canvas, String.valueOf((int) percent));
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size set by super is replaced at once by the measured width and height from
        // measureSize.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //计算控件的宽高
        setMeasuredDimension(measureSize(widthMeasureSpec),
                measureSize(heightMeasureSpec));
    }


    /**
     * Recomputes the drawing geometry from the new size and padding; e.g. a 165x165 view with no
     * padding gets a radius of 165 / 2 * 0.98 = 80.85.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        //左边最小的边界位置
        int left = getPaddingLeft();
        //右边最大的边界位置
        int right = getPaddingRight();
        //顶部边界位置
        int top = getPaddingTop();
        //底部边界位置
        int bottom = getPaddingBottom();
        //我们绘制的是圆弧，因此我们需要为圆弧设置一个矩阵区域
        arcRect = new RectF();
        //给arcRect矩阵设置边界
        arcRect.left = left;
        arcRect.top = top;
        arcRect.right = width - right;
        arcRect.bottom = height - bottom;
        //半径计算
        radius = (float) ((Math.min(width, height) - left - right) / 2.0f * 0.98);
        //取得进度条的正中心点
        centerX = width / 2;
        centerY = height / 2;
    }

    /**
     * 设置最大的进度值
     *
     * @param max 最大的进度值
     */
    public void setMax(int max) {
        this.max = max;

        postInvalidate();
    }

    /**
     * 设置监听器
     *
     * @param progressUpdateListener 监听器
     */
    public void setOnProgressUpdateListener(ProgressUpdateListener progressUpdateListener) {
        this.progressListener = progressUpdateListener;
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步 刷新界面调用postInvalidate()能在非UI线程刷新
     *
     * @param mProgress 进度
     */
    public synchronized void setProgress(float mProgress) {
        this.progress = mProgress;
        postInvalidate();
    }
}
