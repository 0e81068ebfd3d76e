package com.lanvovo.dashi.answer.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanvovo.dashi.answer.R;

/**
 * 按住说话按钮: pressing starts a recording, sliding the finger up off the button turns the release
 * into a cancel, releasing sends it (or reports it as too short). A recording stops by itself at
 * the time limit.
 */
public class VoiceRecordButton extends AppCompatTextView {

    /**
     * A recording shorter than this is too short to send.
     */
    private static final long MIN_DURATION_MS = 1000L;
    private static final long MAX_DURATION_MS = 60 * 1000L;

    private ButtonTouchCallback touchCallback;
    private boolean recording;
    private boolean inCancelZone;
    private long pressStartTime;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeLimit = new Runnable() {
        @Override
        public void run() {
            if (recording) {
                finish(false);
            }
        }
    };

    public VoiceRecordButton(Context context) {
        this(context, null);
    }

    public VoiceRecordButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceRecordButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setText(R.string.answer_chat_voice_press_to_talk);
    }

    public void setButtonTouchCallback(ButtonTouchCallback cb) {
        this.touchCallback = cb;
    }

    /**
     * Back to the idle state, dropping a recording in progress without reporting it.
     */
    public void reset() {
        recording = false;
        inCancelZone = false;
        handler.removeCallbacks(timeLimit);
        setText(R.string.answer_chat_voice_press_to_talk);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || touchCallback == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A true result means recording may not start (no permission, in a live room).
                if (touchCallback.checkRecordPermission()) {
                    return true;
                }
                recording = true;
                inCancelZone = false;
                pressStartTime = System.currentTimeMillis();
                setText(R.string.answer_chat_voice_release_to_send);
                touchCallback.onStart();
                touchCallback.onRecordStart();
                handler.postDelayed(timeLimit, MAX_DURATION_MS);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (recording) {
                    boolean cancel = event.getY() < 0;
                    if (cancel != inCancelZone) {
                        inCancelZone = cancel;
                        setText(cancel ? R.string.answer_chat_voice_release_to_cancel
                                : R.string.answer_chat_voice_release_to_send);
                        if (cancel) {
                            touchCallback.onRecordCancel();
                        } else {
                            touchCallback.onRecordStart();
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (recording) {
                    finish(inCancelZone);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (recording) {
                    finish(true);
                }
                return true;
            default:
                return true;
        }
    }

    private void finish(boolean cancel) {
        recording = false;
        handler.removeCallbacks(timeLimit);
        setText(R.string.answer_chat_voice_press_to_talk);
        touchCallback.onRecordStop();
        if (cancel) {
            touchCallback.onCancel();
        } else if (System.currentTimeMillis() - pressStartTime < MIN_DURATION_MS) {
            touchCallback.onRecordFinish();
        } else {
            touchCallback.onFinish();
        }
    }

    /**
     * What the button reports while the user holds it.
     */
    public interface ButtonTouchCallback {

        /**
         * @return true when recording may not start now
         */
        boolean checkRecordPermission();

        /** The recording starts. */
        void onStart();

        /** The finger is on the button: releasing sends. */
        void onRecordStart();

        /** The finger left the button upwards: releasing cancels. */
        void onRecordCancel();

        /** The finger was lifted. */
        void onRecordStop();

        /** Released on the button: the recording is kept and sent. */
        void onFinish();

        /** Released off the button: the recording is dropped. */
        void onCancel();

        /** Released too soon: the recording is dropped as too short. */
        void onRecordFinish();
    }
}
