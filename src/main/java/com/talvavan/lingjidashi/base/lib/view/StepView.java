/*
 * Draws a horizontal step progress bar: a line at a fixed y, one circle per step with a label
 * under it, and everything up to the current step in the complete color. initAttributes reads
 * sizes and colors once and builds the paints. setStepList turns the labels into StepPoint
 * coordinates from the view's width, and onDraw only reads those coordinates together with
 * currentStep. Because the positions depend on getWidth(), the labels are kept in stepTexts, and
 * onSizeChanged reruns setStepList whenever the size changes. setStep needs a non-empty list
 * first, otherwise it throws.
 */
package com.talvavan.lingjidashi.base.lib.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.talvavan.lingjidashi.base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * currentStep is 1-based throughout: index currentStep - 1 picks the current StepPoint, and points
 * at or before it count as complete.
 */
public class StepView extends View {
    /**
     * 正常时画笔
     */
    private TextPaint normalLinePaint;
    /**
     * 完成时画笔
     */
    private TextPaint completeLinePaint;

    /**
     * 文字画笔
     */
    private TextPaint textPaint;

    /**
     * 圆形图标半径
     */
    private float circleRadius;
    /**
     * 直线宽度
     */
    private float barWidth;
    /**
     * 直线顶部距离图标外边的距离(用于划线的y坐标)
     */
    private float lineMarginTop;
    /**
     * 文本顶部与直线间距
     */
    private float textMarginTop;
    /**
     * 正常时颜色
     */
    private int normalColor;
    /**
     * 完成时颜色
     */
    private int completeColor;
    /**
     * 文本颜色
     */
    private int textColor;

    /**
     * 点内文本颜色
     */
    private int pointTextColor;
    /**
     * 圆形图标正常时的画笔
     */
    private TextPaint pointNormalPaint;
    /**
     * 圆形图标完成时的画笔
     */
    private TextPaint pointCompletePaint;

    /**
     * 点内文本的画笔
     */
    private TextPaint pointTextPaint;

    /**
     * 默认值
     */
    private final int defaultNormalColor = 0xFFEEEEEE;
    /**
     * Fallbacks for the dimension attributes are plain pixel values. They pass through
     * TypedValue.applyDimension with COMPLEX_UNIT_PX, which returns the number unchanged, so the
     * default radius is 8 px on every screen density.
     */
    private final int defaultCompleteColor = 0XFFD39C44;
    private final int defaultCircleRadius = 8;
    private final int defaultBarWidth = 2;
    private final int defaultLineMarginTop = 30;
    private final float defaultLeftRightMargin = 0f;
    private final float defaultTextSize = 24.0f;
    private final float defaultTextMarginTop = 20.0f;
    private final float defaultPointPadding = 0f;
    private final float defaultPointStrokeWidth = 1;
    /**
     * 文字大小
     */
    private float textSize;
    /**
     * 当前进度
     */
    private int currentStep = 1;

    /**
     * 记录文本的矩形
     */
    private Rect textBounds = new Rect();

    /**
     * 点内文本大小
     */
    private float pointTextSize;


    /**
     * 圆形图标样式 0:实心 1:空心
     */
    private int pointStyle;

    /**
     * 线条样式 0:项目两端无空隙 1:两端有空隙
     */
    private int barStyle;

    /**
     * 记录各步骤的点与文本坐标
     */
    List<StepPoint> stepPoints = new ArrayList<>();

    /**
     * 最近一次设置的步骤文本，尺寸变化时用于重新计算坐标
     */
    private List<String> stepTexts;

    /**
     * 圆形图标需要填充的宽度
     */
    private float pointStrokeWidth;

    /**
     * 线两端提留空间
     */
    private float leftRightMargin;
    /**
     * 步骤是否显示序号 true 显示 默认不显示 假设有五步 那么显示1，2，3，4，5
     */
    private boolean showPointText;
    /**
     * 点与线条的距离
     */
    private float pointPadding;
    /**
     * Filled white circle drawn under each point when pointPadding is non-zero. Its radius is
     * circleRadius + pointPadding, so it blanks the line around the point and leaves a gap of
     * pointPadding.
     */
    private TextPaint innerCirclePaint;

    public StepView(Context context) {
        this(context,null,0);
    }

    public StepView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public StepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs,defStyleAttr);
    }

    private void initAttributes(AttributeSet attrs, int defStyleAttr) {
        // Each dimension is read in pixels, and a missing attribute falls back to the defaults
        // above. The point stroke width defaults to barWidth. The text color defaults to the
        // normal color and the point-text color to the complete color. The TypedArray is recycled
        // before the paints are built from these values.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,R.styleable.StepView,defStyleAttr,0);
        barWidth = typedArray.getDimension(R.styleable.StepView_bar_width,TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,defaultBarWidth,getResources().getDisplayMetrics()));
        lineMarginTop = typedArray.getDimension(R.styleable.StepView_bar_line_marginTop,TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,defaultLineMarginTop,getResources().getDisplayMetrics()));
        circleRadius = typedArray.getDimension(R.styleable.StepView_bar_circle_radius,TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,defaultCircleRadius,getResources().getDisplayMetrics()));
        leftRightMargin = typedArray.getDimension(R.styleable.StepView_bar_left_right_margin,TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,defaultLeftRightMargin,getResources().getDisplayMetrics()));
        normalColor = typedArray.getColor(R.styleable.StepView_bar_normal_color,defaultNormalColor);
        textColor = typedArray.getColor(R.styleable.StepView_bar_text_color,defaultNormalColor);
        completeColor = typedArray.getColor(R.styleable.StepView_bar_complete_color,defaultCompleteColor);
        pointTextColor = typedArray.getColor(R.styleable.StepView_bar_point_text_color,defaultCompleteColor);
        textSize = typedArray.getDimension(R.styleable.StepView_bar_text_size,TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,defaultTextSize,getResources().getDisplayMetrics()));
        pointTextSize = typedArray.getDimension(R.styleable.StepView_bar_point_text_size,TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,defaultTextSize,getResources().getDisplayMetrics()));
        textMarginTop = typedArray.getDimension(R.styleable.StepView_bar_text_marginTop,TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,defaultTextMarginTop,getResources().getDisplayMetrics()));
        pointPadding = typedArray.getDimension(R.styleable.StepView_bar_point_padding,TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,defaultPointPadding,getResources().getDisplayMetrics()));
        pointStrokeWidth = typedArray.getDimension(R.styleable.StepView_bar_point_stroke_width,TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,barWidth,getResources().getDisplayMetrics()));
        barStyle = typedArray.getInt(R.styleable.StepView_bar_style,1);
        pointStyle = typedArray.getInt(R.styleable.StepView_bar_point_style,0);
        showPointText = typedArray.getBoolean(R.styleable.StepView_bar_show_point_text,false);
        typedArray.recycle();

        pointTextPaint = new TextPaint();
        pointTextPaint.setColor(pointTextColor);
        pointTextPaint.setTextSize(pointTextSize);
        pointTextPaint.setAntiAlias(true);

        // The line paints also carry textSize. normalLinePaint measures label bounds in
        // setStepList, and completeLinePaint draws the current step's label in the complete color.
        normalLinePaint = new TextPaint();
        normalLinePaint.setColor(normalColor);
        normalLinePaint.setStrokeWidth(barWidth);
        normalLinePaint.setTextSize(textSize);
        normalLinePaint.setAntiAlias(true);

        completeLinePaint = new TextPaint();
        completeLinePaint.setColor(completeColor);
        completeLinePaint.setStrokeWidth(barWidth);
        completeLinePaint.setTextSize(textSize);
        completeLinePaint.setAntiAlias(true);

        // 创建 文本 画笔
        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);

        pointCompletePaint = new TextPaint();
        pointCompletePaint.setColor(completeColor);
        // pointStyle 0 fills the circles; any other value draws only their outline with
        // pointStrokeWidth.
        pointCompletePaint.setStyle(pointStyle==0? Paint.Style.FILL: Paint.Style.STROKE);
        pointCompletePaint.setStrokeWidth(pointStrokeWidth);
        pointCompletePaint.setAntiAlias(true);

        pointNormalPaint = new TextPaint();
        pointNormalPaint.setColor(normalColor);
        pointNormalPaint.setStyle(pointStyle==0?Paint.Style.FILL: Paint.Style.STROKE);
        pointNormalPaint.setStrokeWidth(pointStrokeWidth);
        pointNormalPaint.setAntiAlias(true);

        innerCirclePaint = new TextPaint();
        innerCirclePaint.setColor(Color.WHITE);
        innerCirclePaint.setAntiAlias(true);
    }


    public StepView setStepList(List<String> steps) {
        stepPoints.clear();
        stepTexts = steps;
        // Points sit on both ends of the line when the style is 0 or a side margin is set.
        // Otherwise a gap of the same size is left before the first point and after the last.
        boolean isBarStyle = this.barStyle==0||leftRightMargin!=0;
        // 判断是否是两边不留白的Bar
        int stepSize = steps.size(); // 分段数
        // Keeps currentStep valid for the new list. An empty list leaves it at 1, and onDraw then
        // returns early because stepPoints is empty.
        currentStep = Math.max(1, Math.min(currentStep, stepSize));
        // Number of gaps: with 4 steps it is 3 when points sit on the ends and 5 when both ends
        // have a gap.
        int pointSize = isBarStyle?stepSize-1:stepSize+1; //间隔数量
        // 获取屏幕尺寸
        Context context = getContext();
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        //区域的总宽度
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        //设置需要的数据与方法对应
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.AT_MOST);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(screenHeight, MeasureSpec.AT_MOST);
        //测量view
        measure(widthMeasureSpec, heightMeasureSpec);
        // 减去左右两边的留空后 点与点之间的间隙
        float gap = (getWidth() - 2 * leftRightMargin) / Math.max(pointSize, 1);
        for (int i = 0; i < stepSize; i++) {
            StepPoint step = new StepPoint();
            float x,y;
            if(isBarStyle){
                // 计算点的坐标
                x = leftRightMargin + i * gap;
            }else{
                x = (i+1) * gap;
            }
            y = lineMarginTop;
            step.setCenter(x,y);
            Rect rect = new Rect();

            String text = steps.get(i);
            // Label bounds come from normalLinePaint, which has the same textSize as the paints
            // that draw the labels.
            normalLinePaint.getTextBounds(text, 0, text.length(), rect);
            // 确定文本居中
            x -= rect.width() / 2;
            // drawText takes a baseline, so the label's height is added below the circle. With the
            // defaults 30 + 20 + 8 and a label 24 px high, the baseline is at y 82.
            y = lineMarginTop + textMarginTop + rect.height() + circleRadius;

            step.setText(text,x,y);
            stepPoints.add(step);
        }
        invalidate();
        return this;
    }

    public StepView setStep(int step){
        // Both checks compare against stepPoints, so setStepList must run first. step is 1-based
        // and must not exceed the number of steps.
        if(stepPoints.size() == 0) throw new IllegalArgumentException("stepList can't be empty.");
        if(step <1 || step > stepPoints.size()) throw new IllegalArgumentException("step can't less than 1 or greater than mStepList.size().");
        this.currentStep = step;
        invalidate();
        return this;
    }

    /**
     * 获取默认步骤
     */
    public List<String> defaultSteps() {
      List<String> stepList = new ArrayList<>();
        stepList.add("支付成功");
        stepList.add("问题提交");
        stepList.add("老师精准解答");
        stepList.add("解答发布结果");
        return stepList;
    }

    public int getStep() {
        return this.currentStep;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recomputes every coordinate from the stored labels, since the x positions in setStepList
        // depend on the view's width. Nothing happens before a list is set.
        if (stepTexts != null) {
            setStepList(stepTexts);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no list set, or an empty one, nothing is drawn. This also keeps
        // stepPoints.get(currentStep - 1) from running on an empty list.
        if(stepPoints.isEmpty()) {
            return;
        }
        // 两头时无空隙线条
        if(barStyle == 0){
            canvas.drawLine(leftRightMargin,lineMarginTop,getWidth()- leftRightMargin,lineMarginTop,normalLinePaint);
            // 画进度条
            float x = stepPoints.get(currentStep -1).getCenterX();
            // 非第一步时画完成线条
            if(currentStep != 1){
                canvas.drawLine(leftRightMargin,lineMarginTop,x, lineMarginTop,completeLinePaint);
            }
        }else{
            // Other styles span the full width. The complete segment starts at x 0, so the gap
            // before the first point is colored too, even on step 1.
            canvas.drawLine(0,lineMarginTop,getWidth(),lineMarginTop,normalLinePaint);
            float x = stepPoints.get(currentStep -1).getCenterX();
            canvas.drawLine(0,lineMarginTop,x, lineMarginTop,completeLinePaint);
        }
        for (int i =0;i<stepPoints.size();i++) {
            StepPoint stepPoint = stepPoints.get(i);
            // 画文本
            if(currentStep -1 == i){
                canvas.drawText(stepPoint.getText(), stepPoint.getTextX(), stepPoint.getTextY(), completeLinePaint);
            } else {
                canvas.drawText(stepPoint.getText(), stepPoint.getTextX(), stepPoint.getTextY(), textPaint);
            }

            // 画内边圆
            if(pointPadding != 0){
                canvas.drawCircle(stepPoint.getCenterX(),stepPoint.getCenterY(),circleRadius+pointPadding,innerCirclePaint); // 内边圆
            }
            // 画点
            if(currentStep - 1 >= i){
                //画已完成的点
                canvas.drawCircle(stepPoint.getCenterX(),stepPoint.getCenterY(),circleRadius,pointCompletePaint);
            }else {
                canvas.drawCircle(stepPoint.getCenterX(),stepPoint.getCenterY(),circleRadius,pointNormalPaint);
            }

        }
        // Numbers are drawn in a separate pass after all circles, so no later circle covers them.
        if(showPointText){
            // 画点内文本
            for (int i = 0; i < stepPoints.size(); i++) {
                StepPoint stepPoint = stepPoints.get(i);
                // 画文本
                String pointText = String.valueOf(i+1);
                // textBounds is reused so no Rect is allocated on each draw. The number is shifted
                // left by half its width and down by half its height, so step 2 shows "2" centered
                // on its point.
                pointTextPaint.getTextBounds(pointText, 0, pointText.length(), textBounds);
                canvas.drawText(pointText,stepPoint.getCenterX()- textBounds.width() / 2f,stepPoint.getCenterY()+ textBounds.height() / 2f,pointTextPaint);
            }
        }
    }
    /**
     * Holds one step's circle center and its label's left x and baseline y. All are computed in
     * setStepList and read only by onDraw.
     */
    private class StepPoint {
        private float centerX;
        private float centerY;
        private String text;
        private float textX;
        private float textY;

        public StepPoint () {

        }

        public StepPoint setText(String text,float x,float y){
            this.text = text;
            this.textX = x;
            this.textY = y;
            return this;
        }

        public StepPoint setCenter(float centerX, float centerY) {
            this.centerX = centerX;
            this.centerY = centerY;
            return this;
        }

        public float getCenterX() {
            return centerX;
        }

        public float getCenterY() {
            return centerY;
        }

        public String getText() {
            return text;
        }

        public float getTextX() {
            return textX;
        }

        public float getTextY() {
            return textY;
        }
    }
}
