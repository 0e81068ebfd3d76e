/*
 * Draws a circular progress ring with an optional centered number and percent sign, and can
 * animate the progress from a start value up to the maximum over a given time. Each constructor
 * reads XML attributes into colors, stroke width and maximum, then builds the three paints.
 * onMeasure and onSizeChanged then fix the size, oval bounds, radius and center that onDraw uses.
 * startProgressAnimation drives setProgress from a reused ValueAnimator, flips the animating flag
 * that gates the background and text, and reports start, each step and finish to an optional
 * ProgressUpdateListener.
 */
package com.lanvovo.dashi.live.room.widget;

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

import com.lanvovo.dashi.live.R;

/**
 * 延伸出常用进度,圆形旋转一周的进度条
 *
 */
public class CircleProgressWithTextView extends View {
    /**
     * Shared by the track and the arc; drawProgressArc recolors it before each of its two draws,
     * so its color at any moment is whichever was set last.
     */
    private Paint circlePaint;
    private Paint textPaint;
    //百分号
    private Paint percentPaint;
    /**
     * Oval the progress arc is drawn in, rebuilt in onSizeChanged from the view size minus
     * padding.
     */
    private RectF arcBounds;

    /**
     * 最小进度,default is 0.
     */
    private final int minProgress = 0;
    /**
     * 默认最大进度 default is 100.
     */
    private final int defaultMax = 100;

    /**
     * 进度颜色 default is #FFFFFF.
     */
    private final int defaultCircleColor = Color.parseColor("#FFFFFF");

    /**
     * 卡槽颜色 default is #EFEFF0.
     */
    private final int defaultRemainColor = Color.parseColor("#EFEFF0");

    //background color
    private final int defaultBackgroundColor = Color.parseColor("#00000000");

    /**
     * 进度文字颜色 default is #FFFFFF.
     */
    private final int defaultTextColor = Color.parseColor("#FFFFFF");

    /**
     * Fallback for the cpt_text_enable attribute when it is absent from XML.
     */
    private final boolean defaultTextEnabled = true;

    /**
     * 最大进度.
     */
    private int max;

    /**
     * 当前进度.
     */
    private float progress;


    /**
     * 进度颜色.
     */
    private int circleColor;

    /**
     * 卡槽颜色.
     */
    private int remainCircleColor;

    /**
     * 进度文字颜色.
     */
    private int textColor;

    //background color
    private int backgroundColor;

    //是否显示中间文字
    private boolean textEnabled;

    /**
     * 边线宽度
     */
    private float strokeWidth;

    /**
     * Set in onSizeChanged; the center is the pivot for the 0.93 scale in onDraw and the anchor
     * for the track circle and the centered text.
     */
    private int centerX;       //中心X
    private int centerY;       //中心Y
    private int viewWidth;       //视图宽度
    private int viewHeight;       //视图高度

    /**
     * 绘制圆的半径
     */
    private float radius;

    /**
     * -90 degrees points to twelve o'clock, and Canvas arcs sweep clockwise, so progress grows
     * clockwise from the top.
     */
    private float startAngle = -90;    //起始角度

    /**
     * True only between the animator's start and end callbacks; while false, onDraw skips the
     * background fill and center text, leaving only the ring.
     */
    private boolean animating = false;

    private ProgressUpdateListener progressListener;

    /**
     * With no attribute set, readAttributes falls back to its built-in defaults before the paints
     * are created.
     */
    public CircleProgressWithTextView(final Context context) {
        super(context);
        initPaints(null);
    }

    /**
     * Converts sp to pixels, truncating; sp follows the user's font scale, so the text sizes set
     * in initPaints grow with it.
     */
    private int spToPx(Context context,float spValue){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
    }

    /**
     * For the circle, text and background colors, a read value equal to the default is treated as
     * not given as a literal color and is resolved through getResourceId instead, falling back to
     * white or transparent.
     */
    private void readAttributes(final AttributeSet attrs) {

        // Default stroke width of 5dp, e.g. 5 * 3 + 0.5 = 15.5, truncated to 15px at density 3.
        int w = dp2px(getContext(), 5);

        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CircleProgressWithTextView);
            // Read as an int although progress is a float, so progress set from XML is always
            // whole.
            progress = ta.getInt(R.styleable.CircleProgressWithTextView_cpt_progress, 0);
            max = ta.getInt(R.styleable.CircleProgressWithTextView_cpt_max, defaultMax);

            int colorValue = ta.getColor(R.styleable.CircleProgressWithTextView_cpt_circle_color, defaultCircleColor);
            if (colorValue == defaultCircleColor) {
                int resourceId = ta.getResourceId(R.styleable.CircleProgressWithTextView_cpt_circle_color, android.R.color.white);
                circleColor = getContext().getResources().getColor(resourceId);
            } else {
                circleColor = colorValue;
            }


            colorValue = ta.getColor(R.styleable.CircleProgressWithTextView_cpt_remain_circle_color, defaultRemainColor);
            if (colorValue == defaultRemainColor) {
                remainCircleColor = defaultRemainColor;
            } else {
                remainCircleColor = colorValue;
            }

            // Uses the circle color default as its sentinel; both defaults are white, so an unset
            // text color resolves to android white.
            colorValue = ta.getColor(R.styleable.CircleProgressWithTextView_cpt_text_color, defaultCircleColor);
            if (colorValue == defaultCircleColor) {
                int resourceId = ta.getResourceId(R.styleable.CircleProgressWithTextView_cpt_text_color, android.R.color.white);
                textColor = getContext().getResources().getColor(resourceId);
            } else {
                textColor = colorValue;
            }

            // Pixel size of the stroke, which sets the width of both the track circle and the
            // progress arc.
            strokeWidth = ta.getDimensionPixelSize(R.styleable.CircleProgressWithTextView_cpt_remain_circle_border_width, w);
            textEnabled = ta.getBoolean(R.styleable.CircleProgressWithTextView_cpt_text_enable, defaultTextEnabled);
            //background color
            colorValue = ta.getColor(R.styleable.CircleProgressWithTextView_cpt_bg_color, defaultBackgroundColor);
            if (colorValue == defaultBackgroundColor) {
                int resourceId = ta.getResourceId(R.styleable.CircleProgressWithTextView_cpt_bg_color, android.R.color.transparent);
                backgroundColor = getContext().getResources().getColor(resourceId);
            } else {
                backgroundColor = colorValue;
            }
            // Returns the TypedArray to the framework's pool, so no attribute reads may follow
            // this call.
            ta.recycle();
        } else {
            // The background color is not assigned here and keeps its field default of 0, which is
            // fully transparent, the same value as defaultBackgroundColor.
            progress = 0;
            max = defaultMax;
            circleColor = defaultCircleColor;
            remainCircleColor = defaultRemainColor;
            textColor = defaultTextColor;
            strokeWidth = w;
            textEnabled = true;
        }
    }

    /**
     * Returned as float so drawProgressArc divides in floating point.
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
        // Shrinks everything by 7% around the center; strokes centered on arcBounds, whose edges
        // touch the padding line, would otherwise reach half their width beyond it.
        canvas.scale(0.93f, 0.93f, centerX, centerY);
        drawBackground(canvas);

        float p = getProgress();
        drawProgressArc(canvas, p);

        if (textEnabled) {
            //将float类型的百分比转换为int类型,再把int类型转换为字符串
            String text = String.valueOf(((int) p));
            drawCenterText(canvas, text);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each axis is sized independently by measureSize, so a view can be non-square when the
        // specs differ.
        int measuredWidth = measureSize(widthMeasureSpec);
        int measureHeight = measureSize(heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measureHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Runs after layout and on every resize, rebuilding the oval, radius and center from the
        // new size.
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        this.arcBounds = new RectF();
        arcBounds.left = paddingLeft;
        arcBounds.top = paddingTop;
        arcBounds.right = viewWidth - paddingRight;
        arcBounds.bottom = viewHeight - paddingBottom;
        // Example: a 110x110px view with no padding gives (110 - 0 - 0) / 2 * 0.98 = 53.9px; only
        // horizontal padding is subtracted, and from the smaller side.
        radius = (float) ((Math.min(viewWidth, viewHeight) - paddingLeft - paddingRight) / 2.0f * 0.98);   //设置绘制圆的半径
        // Integer division, so a 111px width gives centerX 55.
        this.centerX = viewWidth / 2;
        this.centerY = viewHeight / 2;
    }

    /**
     * 设置最大进度
     */
    public void setMax(final int max) {
        // Takes effect on the next draw; an animation already started keeps the max it read when
        // it began.
        this.max = max;
        postInvalidate();
    }

    /**
     * 设置当前进度监听
     */
    public void setOnProgressUpdateListener(ProgressUpdateListener listener) {
        this.progressListener = listener;
    }

    /**
     * 设置当前进度
     */
    public synchronized void setProgress(final float progress) {
        // postInvalidate may be called off the UI thread; the value is not clamped, and a sweep of
        // 360 degrees or more makes drawArc draw the full oval.
        this.progress = progress;
        postInvalidate();
    }

    /**
     * Calls readAttributes first because each paint copies the colors and stroke width read there
     * at creation.
     */
    private void initPaints(AttributeSet attrs) {
        readAttributes(attrs);

        this.circlePaint = new Paint();
        circlePaint.setColor(circleColor);
        circlePaint.setStrokeWidth(strokeWidth);
        circlePaint.setStyle(Paint.Style.STROKE);
        // Round caps extend each end of the arc by half the stroke width.
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        //设置抗锯齿
        circlePaint.setAntiAlias(true);


        this.textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setStrokeWidth(dp2px(getContext(), 1));
        textPaint.setStyle(Paint.Style.FILL);
        // The number is drawn at 17sp and the percent sign at 13sp, so the sign is smaller than
        // the digits.
        textPaint.setTextSize(spToPx(getContext(),17));
        textPaint.setAntiAlias(true);


        //百分比
        this.percentPaint = new Paint();
        percentPaint.setColor(textColor);
        percentPaint.setStrokeWidth(dp2px(getContext(), 1));
        percentPaint.setStyle(Paint.Style.FILL);
        percentPaint.setTextSize(spToPx(getContext(),13));
        percentPaint.setAntiAlias(true);
    }

    public CircleProgressWithTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(attrs);
    }

    /**
     * EXACTLY uses the spec size, AT_MOST caps 55dp by the spec, UNSPECIFIED uses 55dp. Example at
     * density 2: wrap_content in a 300px parent gives min(110, 300) = 110.
     */
    private int measureSize(int measureSpec) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int size = dp2px(getContext(), 55);
        if (mode == MeasureSpec.EXACTLY) {
            result = specSize;

        } else if (mode == MeasureSpec.AT_MOST) {
            result = Math.min(size, specSize);

        } else {
            result = size;
        }
        return result;
    }

    public CircleProgressWithTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(attrs);
    }

    //背景颜色
    private void drawBackground(Canvas canvas) {
        // The background fill appears only while animating, so an idle view shows only the ring.
        if (!animating) {
            return;
        }
        canvas.drawColor(backgroundColor);
    }

    //绘制进度
    private void drawProgressArc(final Canvas canvas, final float progress) {
        //画卡槽
        circlePaint.setColor(this.remainCircleColor);
        // The full track is drawn first so the progress arc paints over it.
        canvas.drawCircle(this.centerX, this.centerY, this.radius, circlePaint);

        circlePaint.setColor(this.circleColor);

        // Example: progress 25 with max 100 sweeps 25 / 100 * 360 = 90 degrees, from twelve to
        // three o'clock; the division is in float, so a max of 0 raises no exception.
        float sweepAngle = progress * 1.0f / getMax() * 360;
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, circlePaint);
    }

    /**
     * 绘制中间文本
     */
    private void drawCenterText(final Canvas canvas, final String text) {
        if (!animating) {
            return;
        }
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();// 获得与字体有关的一些测量值
        // Ascent is negative and descent positive, so this offset puts the glyphs' vertical middle
        // on centerY; e.g. ascent -16 and descent 4 give 6, drawn at centerY + 6.
        float baseline = -(fontMetrics.ascent + fontMetrics.descent) / 2;

        //将需要在进度条上方显示的文字先进行绘制

        float nameTextStartX = centerX - (textPaint.measureText(text)) / 2;
        canvas.drawText(text, nameTextStartX, centerY + baseline, textPaint);

        // One or two digits get a fixed start 5dp or 10dp right of center, e.g. for "7"; three or
        // more digits, such as "100", get the sign right after the number's measured end.
        float percentStartLeft =0;
        if (text.length() ==1){
            percentStartLeft = centerX + dp2px(getContext(),5);

        }else if(text.length() == 2){
            percentStartLeft = centerX + dp2px(getContext(),10);
        }else {
            percentStartLeft = nameTextStartX + textPaint.measureText(text);
        }

        // Shares the number's baseline, so despite its smaller size the sign's bottom lines up
        // with the digits.
        canvas.drawText("%", percentStartLeft, centerY + baseline, percentPaint);
    }


    /**
     * 根据手机分辨率从px转成dp
     *
     * @param context  context
     * @param pxValue  px value
     * @return converted dp
     */
    public static int px2dp(Context context, float pxValue) {
        // Adding 0.5 before truncating rounds positive values to nearest, e.g. 45px at density 3
        // gives 15.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


    /**
     * 开始进行进度倒计时进度
     *
     * @param from 起始进度值
     * @param time 进度时间
     */
    public void startProgressAnimation(int from, long time) {
        // One animator is created lazily and reused; its listeners are cleared below so repeated
        // calls do not stack callbacks.
        if (progressAnimator == null) {
            progressAnimator = ValueAnimator.ofInt(from, max);
        }
        // The range is read from max at call time. Example: from 20 to max 100 over 8000ms climbs
        // linearly through 80 steps, about one step per 100ms.
        progressAnimator.setIntValues(from, max);
        progressAnimator.removeAllUpdateListeners();
        progressAnimator.removeAllListeners();
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.setDuration(time);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                // ofInt yields Integer values; setProgress widens each one to float.
                Integer progressStage = (Integer) animation.getAnimatedValue();
                setProgress(progressStage);
                if (progressListener != null) {
                    progressListener.onProgressUpdate(progressStage);
                }
            }
        });

        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);
                // The flag is cleared and progress reset to 0 before onFinish, so the view returns
                // to an empty ring without text or background.
                animating = false;
                setProgress(0);
                if (progressListener != null) {
                    progressListener.onFinish();
                }
            }

            @Override
            public void onAnimationStart(final Animator animation) {
                super.onAnimationStart(animation);
                // Turns on the background fill and center text for the duration of the run.
                animating = true;
                if (progressListener != null) {
                    progressListener.onStart();
                }
            }
        });
        progressAnimator.start();
    }


    public boolean isAnimating() {
        return animating;
    }


    private ValueAnimator progressAnimator;

    /**
     * Example: 5dp at density 2.75 is 13.75 + 0.5, truncated to 14px.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Called from the animator's listeners: onStart at start, onProgressUpdate with each animated
     * int value, onFinish after progress is reset to 0.
     */
    public interface ProgressUpdateListener {

        void onFinish();

        void onProgressUpdate(int progress);

        void onStart();
    }

    /**
     * No-op implementation so a caller can override only the callbacks it needs.
     */
    public static class ProgressUpdateListenerAdapter implements ProgressUpdateListener {

        @Override
        public void onFinish() {
        }

        @Override
        public void onProgressUpdate(final int progress) {
        }

        @Override
        public void onStart() {
        }
    }
}
