/*
 * Fires a long-click callback when a press is held for delayMillis without moving far. ACTION_DOWN
 * removes any pending LongClickRunnable and posts one on the Handler. Moving beyond the slop,
 * lifting or cancelling removes it, so the callback runs at most once per press.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * 文件描述 : 长按控件的监听器
 */

final class LongClickTouchListener implements View.OnTouchListener {
    final Handler handler;
    final long delayMillis;
    final View.OnLongClickListener longClickListener;
    final View longClickView;

    private int touchSlop;// 触发长按事件容差
    private int downX;
    private int downY;

    private Runnable longClickRunnable;

    LongClickTouchListener(Handler handler, long delayMillis,
                           View.OnLongClickListener longClickListener, View longClickView) {
        this.handler = handler;
        this.delayMillis = delayMillis;
        this.longClickListener = longClickListener;
        this.longClickView = longClickView;
        // The slop is in pixels of the view's own coordinates. Pressing at (10, 10) and moving to
        // (70, 10) gives a distance of 60, which exceeds 50 and cancels the pending callback.
        touchSlop = 50;
        longClickRunnable = new LongClickRunnable(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 先移除所有的事件
                handler.removeCallbacks(longClickRunnable);
                // 记录按下时的坐标
                downX = x;
                downY = y;
                // 惰性触发长按事件
                handler.postDelayed(longClickRunnable, delayMillis);
                break;
            case MotionEvent.ACTION_MOVE:
                // 有移动事件，如果移动的位置超过规定的范围，就移除消息回调
                if (Math.abs(downX - x) > touchSlop || Math.abs(downY - y) > touchSlop) {
                    // Once removed, moving back inside the slop does not post it again.
                    handler.removeCallbacks(longClickRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(longClickRunnable);
                break;
        }
        // Returning true consumes every event, including those this switch ignores.
        return true;
    }
}
