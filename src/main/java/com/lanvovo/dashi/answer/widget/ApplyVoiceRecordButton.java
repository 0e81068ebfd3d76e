/*
 * A toggle-style voice record button: a click while idle starts recording and a countdown of
 * maxDurationSeconds, and the next click stops it, or the countdown ending does. The TouchCallback
 * receives start, seconds remaining, finish, cancel and too-short events, and can block clicks
 * through isRecordDisabled. The click handler, the timer callbacks and detach handling share the
 * recording flag and the timer, and each one puts the idle label back when recording ends.
 */
package com.lanvovo.dashi.answer.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanvovo.dashi.answer.R;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;

/**
 * @description 语音录制按钮
 */
public class ApplyVoiceRecordButton extends AppCompatTextView {

    private CountDownTimer countDownTimer;
    private long pressStartTime = 0L;
    /**
     * A stop at or under this many milliseconds after the start counts as too short; a stop 4500
     * ms in calls onRecordTooShort then onRecordCancel instead of onFinish.
     */
    private static final int SHORT_PRESS_MS = 6000;
    private long maxDurationSeconds = 60L;
    private long tickIntervalMs = 1000L;
    private boolean recording = false;
    private TouchCallback touchCallback;

    public ApplyVoiceRecordButton(Context context) {
        super(context);
        setupClickListener();
    }

    private void setupClickListener() {
        setText(R.string.answer_apply_astea_record);
        setOnClickListener(new LoginClickListener() {
            @Override
            public void onViewClick(View view) {
                // While disabled the click is dropped entirely, so recording is neither started
                // nor stopped.
                if (touchCallback != null && touchCallback.isRecordDisabled()) {
                    return;
                }
                if (recording) {
                    // 录制中
                    setText(R.string.answer_apply_astea_record);
                    long pressTime = System.currentTimeMillis() - pressStartTime;
                    // The timer is cancelled before reporting so that its onFinish cannot report
                    // this recording a second time.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    if (pressTime <= SHORT_PRESS_MS) {
                        if (touchCallback != null) {
                            touchCallback.onRecordTooShort();
                            touchCallback.onRecordCancel();
                        }
                    } else {
                        if (touchCallback != null) {
                            touchCallback.onFinish();
                            touchCallback.onRecordCancel();
                        }
                    }
                } else {
                    setText(R.string.answer_apply_astea_record_over);
                    pressStartTime = System.currentTimeMillis();
                    // The countdown starts only when a callback is set; without one, only the
                    // label and the flag change.
                    if (touchCallback != null) {
                        touchCallback.onStart();
                        getCountDownTimer().start();
                    }
                }
                // The flag flips after either branch, so a stop click leaves it false and a start
                // click leaves it true.
                recording = !recording;
            }
        });
    }

    public static float getScreenHeight(Context context) {
        DisplayMetrics metrics = getDisplayMetrics2(context);
        return metrics.heightPixels;
    }

    public static DisplayMetrics getDisplayMetrics2(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    private CountDownTimer getCountDownTimer() {
        // Each call builds a new timer and stores it in the field, so cancel calls reach the timer
        // that was started last; with the defaults it runs 60000 ms and ticks every 1000 ms.
        countDownTimer = new CountDownTimer(maxDurationSeconds * 1000L, tickIntervalMs) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (touchCallback != null) {
                    // Whole seconds left, truncated: 59500 ms remaining gives 59.
                    touchCallback.onProgress((int) (millisUntilFinished / 1000L));
                }
            }

            @Override
            public void onFinish() {
                // Reaching the maximum ends recording like a stop click, but it reports only
                // onFinish, with no onRecordCancel and no too-short check.
                recording = false;
                setText(R.string.answer_apply_astea_record);
                if (touchCallback != null) {
                    touchCallback.onFinish();
                }
            }
        };
        return countDownTimer;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (recording) {
            recording = false;
            setText(R.string.answer_apply_astea_record);
            // The cancelled timer can no longer end the recording, so it ends here as a stop
            // click ends it.
            if (touchCallback != null) {
                touchCallback.onFinish();
                touchCallback.onRecordCancel();
            }
        }
        super.onDetachedFromWindow();
    }

    public void setButtonTouchCallback(TouchCallback cb) {
        touchCallback = cb;
    }

    public interface TouchCallback {

        boolean isRecordDisabled();

        void onStart();

        void onFinish();

        void onProgress(int currentSeconds);

        void onRecordCancel();

        void onRecordTooShort();
    }


    public ApplyVoiceRecordButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupClickListener();
    }

    public ApplyVoiceRecordButton(Context context, @Nullable AttributeSet attrs,
        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupClickListener();
    }
}
