/*
 * Press-and-hold recording button: onTouchEvent turns a touch sequence into TouchCallback events
 * and swaps its label between the press, speak-finish and slide-to-cancel strings. A down event
 * stores the start time and Y position and calls onStart. Moves far enough above the view switch
 * to the cancel state. An up or cancel event reports onTooShort, onFinish or onCancel, chosen by
 * that state and the press duration, each followed by resetButton. Whenever the callback's
 * canRecord returns true, the event goes straight to the default handling.
 */
package com.lanvovo.dashi.association.chat.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanvovo.dashi.association.R;

public class VoiceRecordButton extends AppCompatTextView {
    private static final int STATE_RECORD = 1;
    private static final int STATE_CANCEL = 2;
    /**
     * A release at most 1300 ms after the down event counts as too short.
     */
    private static final int MAX_CLICK_INTERVAL = 1300;


    private TouchCallback touchCallback;
    private long pressStartTime = 0;
    private float pressStartY = 0;
    /**
     * Pixels of upward travel needed to cancel: one third of the screen height, so a 2400 px
     * screen gives 800.
     */
    public int cancelDistance;

    /**
     * STATE_RECORD or STATE_CANCEL, which decides the callback a release reports; it starts at 0,
     * matching neither.
     */
    private int state;
    /**
     * Set by ignoreTouch and cleared on each recording down; a recorded release with it set
     * reports nothing and skips resetButton.
     */
    private boolean touchIgnored;

    public VoiceRecordButton(Context context) {
        super(context);
        init();
    }

    public VoiceRecordButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VoiceRecordButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        cancelDistance = (int) (getScreenHeight(getContext()) / 3);
        setText(R.string.association_press_speak);
    }

    public static float getScreenHeight(Context context) {
        return getDisplayMetrics3(context).heightPixels;
    }

    public static DisplayMetrics getDisplayMetrics3(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * 忽略本次事件
     */
    public void ignoreTouch() {
        touchIgnored = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {


        // Checked on every event: while canRecord is true, state becomes STATE_CANCEL and none of
        // the callbacks below run.
        if (touchCallback != null && touchCallback.canRecord()) {
            state = STATE_CANCEL;
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            pressStartY = event.getY();
            pressStartTime = System.currentTimeMillis();
            setText(R.string.association_speak_finish);
            if (touchCallback != null) {
                if (touchCallback.canRecord()) {
                    state = STATE_CANCEL;
                    return super.onTouchEvent(event);
                }
                state = STATE_RECORD;
                touchIgnored = false;
                touchCallback.onStart();
            }
            // Returning true claims the gesture, so the view keeps receiving the following move
            // and up events.
            return true;
        } else if (action == MotionEvent.ACTION_MOVE) {
            float currY = event.getY();
            float deltaY = currY - pressStartY;
            // Cancel needs the finger above the view's top edge and at least cancelDistance from
            // the start. With start Y 40 and cancelDistance 800, Y -760 gives a delta of -800 and
            // cancels, while Y -700 does not.
            if (currY < 0 && Math.abs(deltaY) >= cancelDistance) {
                setText(R.string.association_voice_up_cancel);
                if (touchCallback != null) {
                    state = STATE_CANCEL;
                    touchCallback.onSlideUp();
                }
            } else {
                // Any other position, including sliding back down, restores the recording state
                // and reports onSlideDown on every such move.
                setText(R.string.association_speak_finish);
                if (touchCallback != null) {
                    state = STATE_RECORD;
                    touchCallback.onSlideDown();
                }
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setText(R.string.association_press_speak);
            if (state == STATE_RECORD) {
                if (touchIgnored) {
                    return super.onTouchEvent(event);
                }
                // A 1300 ms press reports onTooShort; a 1301 ms press reports onFinish.
                if ((System.currentTimeMillis() - pressStartTime) <= MAX_CLICK_INTERVAL) {
                    if (touchCallback != null) {
                        touchCallback.onTooShort();
                        touchCallback.resetButton();
                    }
                } else {
                    if (touchCallback != null) {
                        touchCallback.onFinish();
                        touchCallback.resetButton();
                    }
                }
            } else {
                // Releasing in the cancel state, or in the initial state 0, reports onCancel.
                if (touchCallback != null) {
                    touchCallback.onCancel();
                    touchCallback.resetButton();
                }
            }

        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置触摸事件回调
     */
    public void setButtonTouchCallback(TouchCallback touchCallback) {
        this.touchCallback = touchCallback;
    }

    /**
     * 触摸事件回调接口
     */
    public interface TouchCallback {
        /**
         * 上滑
         */
        void onSlideUp();

        /**
         * 下滑
         */
        void onSlideDown();

        /**
         * 恢复按钮状态
         */
        void resetButton();

        /**
         * When true, onTouchEvent skips all recording handling for the event.
         */
        boolean canRecord();

        /**
         * 点击过短
         */
        void onTooShort();

        /**
         * cancel
         */
        void onCancel();

        /**
         * finish
         */
        void onFinish();

        /**
         * start
         */
        void onStart();
    }
}
