/*
 * Draws a plain string in at most two lines, clipping the last line with an ellipsis and following
 * it with a hint label and an arrow drawable. onMeasure picks a height of one line or two,
 * depending on whether the text fits the measured width. onDraw reads that measured height back to
 * choose between the one-line and two-line layouts, so the two methods must agree. setText must be
 * called before the first measure, because measureHeight, onDraw and isOverflow all read text.
 */
package com.lanvovo.dashi.topic.topicdetail.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.lanvovo.dashi.topic.R;

/**
 * Des RightExpandTextView  最大显示2行的TextView  末尾显示 "展开" 提示和 "箭头图标"
 */
public class RightExpandTextView extends View {

    /**
     * One paint serves both measuring and drawing; onDraw switches its colour between textColor
     * and hintColor before each drawText.
     */
    private TextPaint textPaint;

    /**
     * Read only by isOverflow, where true returns before any width check.
     */
    private boolean needExpand = false;

    private Drawable arrowDrawable;

    private String expandTip;

    private String text;

    private int textColor;

    private int hintColor;

    public RightExpandTextView(Context context) {
        this(context, null);
    }

    public RightExpandTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RightExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        arrowDrawable = context.getResources().getDrawable(R.drawable.base_btn_bottom_arrow_small);
        expandTip = context.getString(R.string.topic_answer_list_expand);

        textColor = context.getResources().getColor(R.color.base_txt_color_normal);
        hintColor = context.getResources().getColor(R.color.base_txt_color_hint);
        initPaint();
    }

    private void initPaint() {
        // Text size is fixed at 14sp, and every width and the line height below come from this
        // paint.
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.LINEAR_TEXT_FLAG);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));

    }

    /**
     * Returns one line height when breakText consumes the whole string within widthSize, otherwise
     * two; text longer than two lines still gets two lines and is clipped in onDraw.
     */
    private int measureHeight(int widthSize) {
        float[] bytes = new float[1];
        bytes[0] = 0;
        if (textPaint.breakText(text, 0, text.length(), true, widthSize, bytes) >= text.length()) {
            return getMaxHeight();
        } else {
            return getMaxHeight() * 2;
        }
    }

    private String getDotStr() {
        return "…";
    }

    private float getDotWidth() {
        return textPaint.measureText(getDotStr());
    }

    /**
     * Room reserved at the end of the last line: the hint text, a 10px gap before and after it,
     * and the arrow width, matching the offsets onDraw uses when it places them.
     */
    private float getExpandTipWidth() {
        return textPaint.measureText(expandTip) + 10 + 10 + arrowDrawable.getIntrinsicWidth();
    }

    private int getMaxHeight() {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();

        // Line height is the font's top-to-bottom span plus leading, raised to the arrow height so
        // the arrow fits inside a line.
        return (int) Math.max(fontMetrics.bottom - fontMetrics.top + fontMetrics.leading,
                arrowDrawable.getIntrinsicHeight());
    }

    /**
     * Reports whether the text needs more than two lines at the measured width: the first
     * breakText finds where line one ends, and the second checks whether the rest fits on line
     * two. It uses getMeasuredWidth, so it is only meaningful after a measure pass.
     */
    public boolean isOverflow() {
        if (needExpand) {
            return true;
        } else {
            int breakData = textPaint.breakText(text, 0, text.length(), true, getMeasuredWidth(), null);
            if (breakData < text.length()) {
                String tempStr = text.substring(breakData);
                return textPaint.breakText(tempStr, 0, tempStr.length(), true, getMeasuredWidth(), null)
                        < tempStr.length();
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        String drawText;
        float y;
        float startX;
        int dataEndIndex;


        // Width left for text on the last line. For example, a width of 300 with a hint block 60
        // wide and an ellipsis 14 wide leaves 226.
        float childSpaceWidth = getMeasuredWidth() - getExpandTipWidth() - getDotWidth();

        // Equality with one line height means onMeasure found that the whole text fits on a single
        // line.
        if (getMeasuredHeight() == getMaxHeight()) {
            // Even text that fits the full width is broken against childSpaceWidth, so a long
            // single line is cut and ellipsized to make room for the hint and arrow.
            dataEndIndex = textPaint.breakText(text, 0, text.length(), true, (int) childSpaceWidth, null);
            if (dataEndIndex < text.length()) {
                drawText = text.substring(0, dataEndIndex) + getDotStr();
            } else {
                drawText = text;
            }

            // Centres the baseline vertically: ascent is negative, so subtracting half of descent
            // plus ascent moves the baseline below the middle by half the glyph height.
            y = (int) (canvas.getHeight() / 2 - (textPaint.descent() + textPaint.ascent()) / 2);
            textPaint.setColor(textColor);
            canvas.drawText(drawText, 0, y, textPaint);
            startX = textPaint.measureText(drawText) + 10;
            textPaint.setColor(hintColor);
            canvas.drawText(expandTip, startX, y, textPaint);
            startX += textPaint.measureText(expandTip) + 10;
            int top = getHeight() / 2 - arrowDrawable.getIntrinsicHeight() / 2;
            arrowDrawable.setBounds((int) startX, top, (int) startX + arrowDrawable.getIntrinsicWidth(),
                    top + arrowDrawable.getIntrinsicHeight());
            arrowDrawable.draw(canvas);
        } else {
            // The first line uses the full width with no ellipsis; the remainder starts at
            // dataEndIndex.
            dataEndIndex = textPaint.breakText(text, 0, text.length(), true, getWidth(), null);
            String firstData = text.substring(0, dataEndIndex);
            // Same centring as the single-line case, but on the top half, so the baseline sits
            // around the quarter height; the second line uses three quarters.
            y = (int) (canvas.getHeight() / 4 - (textPaint.descent() + textPaint.ascent()) / 2);
            textPaint.setColor(textColor);

            canvas.drawText(firstData, 0, y, textPaint);
            drawText = text.substring(dataEndIndex);
            dataEndIndex = textPaint.breakText(drawText, 0, drawText.length(), true, (int) childSpaceWidth, null);
            if (dataEndIndex < drawText.length()) {
                drawText = drawText.substring(0, dataEndIndex) + getDotStr();
            }

            y = (int) (canvas.getHeight() * 3 / 4 - (textPaint.descent() + textPaint.ascent()) / 2);
            textPaint.setColor(textColor);
            canvas.drawText(drawText, 0, y, textPaint);
            startX = textPaint.measureText(drawText) + 10;
            textPaint.setColor(hintColor);
            canvas.drawText(expandTip, startX, y, textPaint);
            startX += textPaint.measureText(expandTip) + 10;
            // The arrow is centred on the second line's midline, at three quarters of the view
            // height.
            int top = getHeight() * 3 / 4 - arrowDrawable.getIntrinsicHeight() / 2;
            arrowDrawable.setBounds((int) startX, top, (int) startX + arrowDrawable.getIntrinsicWidth(),
                    top + arrowDrawable.getIntrinsicHeight());
            arrowDrawable.draw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Height ignores heightMeasureSpec and depends only on how the text breaks at the chosen
        // width.
        int heightSize = measureHeight(widthSize);
        setMeasuredDimension(widthSize, heightSize);
    }

    public void setNeedExpand(boolean needExpand) {
        this.needExpand = needExpand;
    }

    public void setText(String text) {
        this.text = text;
        // Height depends on the text, so a layout pass is requested to run onMeasure again.
        requestLayout();
    }
}
