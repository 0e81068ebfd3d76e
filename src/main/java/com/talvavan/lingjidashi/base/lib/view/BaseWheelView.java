/*
 * Draws a vertical picker that shows a fixed number of text rows with the selected row highlighted
 * in the middle, and lets the user drag it. Touch moves update scrollOffset, and snapToItem turns
 * each whole row of offset into an index change and notifies the listener. On release, a
 * ScrollHandler replays five equal steps that bring the leftover offset back to zero. onMeasure
 * must run before drawing or touch, since it derives itemHeight and the text size from the view
 * height. setItems must be called before touch input, because snapToItem reads the list.
 */
package com.talvavan.lingjidashi.base.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 自定义滚轮View
 */
public class BaseWheelView extends View {

    private static final String TAG = "BaseWheelView";


    // 可见Item数
    private static final int VISIBLE_ITEM_COUNT = 5;

    /**
     * Delay between rebound steps; the first step runs at once, so five steps take about 200 ms in
     * all.
     */
    private static final int ANIMATION_DELAY_MS = 50;

    // 中间滚轴的字体最大/小缩放比例
    private static final float MAX_TEXT_SCALE = 0.6f;
    /**
     * Equal to MAX_TEXT_SCALE, so scaleTextSize yields the same size, 0.6 × itemHeight, at every
     * row position.
     */
    private static final float MIN_TEXT_SCALE = 0.6f;

    // 中央弹起的效果的消息参数
    private static final String RESILIENCE_DISTANCE_KEY = "resilience_distance_of_once";
    private static final String LEFT_TIMES_KEY = "left_times";

    // 选项卡
    private List<String> items;
    private float minTextSize;
    // 字体大小
    private float maxTextSize;
    Paint dividerPaint;
    Paint highlightPaint;
    Paint normalPaint;
    Paint selectedPaint;

    // Item 数量
    private int itemCount;
    /**
     * Rows above or below the middle one; 5 gives 2, so the selected row sits in the third slot.
     */
    private int halfVisibleCount;
    // 单个Item的高度
    private float itemHeight;
    private Handler scrollHandler;

    // View 大小
    private int viewWidth;
    private int viewHeight;
    // 被选择 Item 的索引
    private int selectedIndex = 0;
    // 滑动坐标
    private float scrollOffset;
    /**
     * Y of the previous touch event, so each MOVE applies only the change since the last event.
     */
    private float lastTouchY;

    // 选择事件监听器
    private OnWheelViewSelectedListener selectedListener;

    public BaseWheelView(Context context) {
        this(context, null);
    }

    public BaseWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 1);
    }

    public BaseWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
        initHandler();
    }

    /**
     * 根据距离中点的距离比例缩放字体
     *
     * @param paint
     * @param y
     */
    private void scaleTextSize(Paint paint, float y) {
        // 越往两边(距离中点越远),字体越小
        float size = maxTextSize - (maxTextSize - minTextSize) * Math.abs(viewHeight / 2 - y) / (viewHeight / 2);
        // viewHeight / 2 is integer division. For example, viewHeight 500, max 60, min 40 and y
        // 150 give 60 − 20 × 100 / 250 = 52. With the current equal scales the result is always
        // maxTextSize.
        paint.setTextSize(size);
    }

    /*消息处理，维持惯性++++++++++++++++++++++++++++++++++++++++*/
    private static class ScrollHandler extends Handler {

        static final int MSG_SCROLL = 1;
        /**
         * Only a weak reference is held, so queued rebound messages do not keep the view
         * reachable. If the view has been collected, the step is skipped but the countdown still
         * continues.
         */
        private WeakReference<BaseWheelView> viewRef;

        private ScrollHandler(BaseWheelView myWheelView) {
            viewRef = new WeakReference<>(myWheelView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // 设置微滚动属性
            if (msg.what == ScrollHandler.MSG_SCROLL) {
                Bundle bundle = msg.getData();
                // 计算每一次微滚动的距离
                BaseWheelView wheelView = viewRef.get();
                if (wheelView != null) {
                    float resilienceDistance = bundle.getFloat(RESILIENCE_DISTANCE_KEY, 0);
                    wheelView.moveOffset(resilienceDistance);
                }
                int leftTimes = bundle.getInt(LEFT_TIMES_KEY, 0);
                // 还有微滚动需要继续
                if (leftTimes > 1) {
                    bundle.putInt(LEFT_TIMES_KEY, leftTimes - 1);
                    Message newMsg = new Message();
                    newMsg.what = MSG_SCROLL;
                    newMsg.setData(bundle);
                    // The same Bundle is reused, carrying the decremented count.
                    sendMessageDelayed(newMsg, ANIMATION_DELAY_MS);
                }
            }
        }
    }

    /**
     * 滚动到的偏移量
     *
     * @param resilienceDistance
     */
    private void moveOffset(float resilienceDistance) {
        // Only redraws and never calls snapToItem, so a rebound shifts the rows without changing
        // the selection.
        scrollOffset -= resilienceDistance;
        invalidate();
    }

    /**
     * 通知选中的监听器去处理
     */
    private void notifySelected() {
        // Passes the live items list and the current index.
        if (selectedListener != null) selectedListener.onSelected(this, items, selectedIndex);
    }

    /**
     * 初始化消息处理
     */
    private void initHandler() {
        selectedIndex = 0;
        scrollHandler = new ScrollHandler(this);
    }

    private void initPaints() {
        itemCount = VISIBLE_ITEM_COUNT;
        halfVisibleCount = VISIBLE_ITEM_COUNT / 2;
        dividerPaint = new Paint();
        highlightPaint = new Paint();
        normalPaint = new Paint();
        selectedPaint = new Paint();
        normalPaint.setAntiAlias(true);
        selectedPaint.setAntiAlias(true);

        dividerPaint.setColor(Color.parseColor("#00000000"));
        highlightPaint.setColor(Color.rgb(255,255,255));
        normalPaint.setColor(Color.parseColor("#909090"));
        selectedPaint.setColor(Color.BLACK);
        // These sizes are replaced in onDraw, where scaleTextSize sets each paint's size from
        // itemHeight.
        selectedPaint.setTextSize(DensityUtils.spToPx(getContext(), 10));
        normalPaint.setTextSize(DensityUtils.spToPx(getContext(), 10));

        dividerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        dividerPaint.setStrokeWidth(4);
        highlightPaint.setStyle(Paint.Style.FILL);
    }


    /**
     * 计算文字的宽度
     *
     * @param paint
     * @param text
     * @return
     */
    private float measureTextWidth(Paint paint, String text) {
        return paint.measureText(text);
    }

    private float getTextOffsetY(Paint paint) {
        Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
        // FontMetrics top is negative and bottom is positive, so this is the shift from the glyph
        // box's middle to the baseline: top −30 and bottom 8 give 11, placing the baseline 11 px
        // below the row centre.
        return (-metricsInt.bottom - metricsInt.top) / 2.f;
    }

    private void drawDividers(Canvas canvas) {
        // Lines at the top and bottom of the middle slot: itemHeight 100 with halfVisibleCount 2
        // gives y 200 and 300.
        canvas.drawLine(0, itemHeight * halfVisibleCount, viewWidth, itemHeight * halfVisibleCount,
                dividerPaint);
        canvas.drawLine(0, itemHeight * (halfVisibleCount + 1), viewWidth,
                itemHeight * (halfVisibleCount + 1), dividerPaint);
        // The band is filled after the lines; onDraw calls this before any text, so the text lies
        // on top.
        canvas.drawRect(0, itemHeight * halfVisibleCount, viewWidth, itemHeight * (halfVisibleCount+1), highlightPaint);
    }

    /**
     * 将滚动位置对齐到Item，使Item置于中央
     */
    private void snapToItem() {
        // 计算微滚动偏移比例
        int itemOffset = Math.round(scrollOffset / itemHeight);
        // The offset is split into whole rows, rounded, and a remainder. With itemHeight 100 and
        // index 5, an offset of 130 gives index 6 and offset 30, while an offset of 160 rounds to
        // 2 rows and leaves −40.
        int oldIndex = getSelectedItemIndex();
        int newIndex = getSelectedItemIndex() + itemOffset;
        // 以下过程将Index从0开始,index的范围为[0, size-1]。即0为第一个,size-1为最后一个
        // 修剪Index范围，若超出范围按最大可选择处理
        if (newIndex < 0) newIndex = 0;
        // When the index is clamped at either end, the offset is reduced only by the rows actually
        // moved, so it keeps growing until the rebound returns it to zero.
        if (newIndex >= items.size()) newIndex = items.size() - 1;
        // scrollOffset为剩余的偏移量
        selectedIndex = newIndex;
        scrollOffset -= itemHeight * (selectedIndex - oldIndex);
        invalidate();

        // The listener fires only when the index really changes.
        if (oldIndex != selectedIndex) {
            notifySelected();
        }
    }

    /**
     * Sizes are given in sp and converted to pixels; as in initPaints, onDraw later overrides the
     * sizes through scaleTextSize.
     */
    public void setTextStyle(int select, int normal, int selecTextSize, int normalTextSize) {
        selectedPaint.setColor(select);
        selectedPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, selecTextSize, getResources().getDisplayMetrics()));
        normalPaint.setColor(normal);
        normalPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, normalTextSize, getResources().getDisplayMetrics()));

    }


    public void setSelectedTextBold() {
        selectedPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public void setItems(List<String> items, int index) {
        this.items = items;
        // Resets the offset and notifies the listener, even when the index is unchanged.
        setSelectedItemIndex(index);
    }

    public int getSelectedItemIndex() {
        return selectedIndex;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items == null || items.size() == 0) return;
        drawDividers(canvas);

        // 只画显示出来的(和经过微小滚动后即将显示出来的)
        int startIndex = Math.max(0, selectedIndex - halfVisibleCount - 1);
        int endIndex = Math.min(items.size() - 1, selectedIndex + halfVisibleCount + 1);

        for (int i = startIndex; i <= endIndex; i++) {
            String item = items.get(i);
            // 计算Item中央y轴坐标(相对本View坐标系) "scrollOffset"为0时，被选中的Item处于中央
            float itemCenterY = itemHeight / 2 + (halfVisibleCount - (selectedIndex - i)) * itemHeight - scrollOffset;
            Paint paint = (i == selectedIndex ? selectedPaint : normalPaint);
            scaleTextSize(paint, itemCenterY);
            // 字体基线 = 中央位置 + 字体偏移 (这个计算可以保证文字是垂直居中的)
            float baseline = itemCenterY + getTextOffsetY(paint);
            float textWidth = measureTextWidth(paint, item);
            // Centres the text horizontally using its measured width at the size just set.
            float x = (viewWidth - textWidth) / 2.f;
            canvas.drawText(item, x, baseline, paint);
        }
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // itemCount rows exactly fill the height.
        itemHeight = (float) viewHeight / itemCount;
        // 根据参数计算缩放比例
        maxTextSize = itemHeight * MAX_TEXT_SCALE;
        minTextSize = itemHeight * MIN_TEXT_SCALE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch cancels any pending rebound steps, so the drag starts from the
                // current offset.
                scrollHandler.removeMessages(ScrollHandler.MSG_SCROLL);
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // 分多次微滚动回弹
                Message msg = scrollHandler.obtainMessage();
                msg.what = ScrollHandler.MSG_SCROLL;
                Bundle bundle = new Bundle();
                // The leftover offset is split into five equal steps: an offset of 30 gives 6 per
                // step and goes through 24, 18, 12 and 6 to 0. The first message is sent at once
                // and the rest follow 50 ms apart.
                bundle.putFloat(RESILIENCE_DISTANCE_KEY, scrollOffset / 5);
                bundle.putInt(LEFT_TIMES_KEY, 5);
                msg.setData(bundle);
                msg.sendToTarget();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging down makes the offset negative, which moves the rows down and lowers
                // the index after snapping.
                scrollOffset -= (event.getY() - lastTouchY);
                lastTouchY = event.getY();
                // 将滚动位置对齐到Item
                snapToItem();
                break;
            default:
                // Other actions, such as CANCEL, are not consumed and start no rebound.
                return false;
        }
        return true;
    }

    /**
     * 设置WheelView Item的数量
     */
    public void setItemNumber(int itemNumber) {
        itemCount = itemNumber;
        // halfVisibleCount changes at once, but itemHeight changes only at the next onMeasure,
        // since no layout is requested here.
        halfVisibleCount = itemNumber / 2;
    }

    /**
     * 设置被选中的Item索引
     *
     * @param index
     */
    public void setSelectedItemIndex(int index) {
        // The index is stored without clamping, so callers must pass a value within items.
        selectedIndex = index;
        scrollOffset = 0;
        invalidate();
        notifySelected();
    }


    public void setSlectItemBg(int id) {
        highlightPaint.setColor(id);
    }

    public void setWheelViewSelectedListener(OnWheelViewSelectedListener wheelViewSelectedListener) {
        this.selectedListener = wheelViewSelectedListener;
    }



    /**
     * 监听WheelView的选项变化
     */
    public interface OnWheelViewSelectedListener {

        /**
         * Called after each selection change made by dragging and on every setSelectedItemIndex
         * call.
         */
        void onSelected(BaseWheelView view, List<String> items, int selectedIndex);
    }
}
