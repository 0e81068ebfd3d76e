/*
 * Shows a banner in the chat bottom container that counts down from closeTime seconds, with a
 * consult link. show inflates the layout, writes the starting text at once, then starts a
 * CountDownTimer that rewrites the text each second through updateCountdownText. The callback
 * hears about consult taps and the end of the countdown. hide cancels the timer, and because the
 * timer is built on the first show and reused, the start value is fixed at construction.
 */
package com.lanvovo.dashi.answer.chat.ban;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvovo.dashi.answer.R;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.utils.TextSpanUtils;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;

public class TeacherCloseRoomTip implements ChatTip {
    private ICallback callback;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Remaining time in seconds, not milliseconds.
     */
    private long closeTime;
    private TextView tipText;
    private CountDownTimer countDownTimer;
    /**
     * Tick length in milliseconds, also used to turn closeTime seconds into the timer's total
     * duration.
     */
    private long tickInterval = 1000;

    public TeacherCloseRoomTip(Context context, long closeTime, ICallback callback) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.callback = callback;
        this.closeTime = closeTime;
    }

    @Override
    public void show(ViewGroup parentView) {
        // 显示咨询聊天tips
        parentView.removeAllViews();
        View view = inflater.inflate(R.layout.answer_chat_teacher_close_room_ban_tip_item, parentView, true);
        TextView consultTxt = view.findViewById(R.id.consult_now);
        // Kept in a field and replaced on every show, so ticks write into the most recently
        // inflated view.
        tipText = view.findViewById(R.id.tip);
        consultTxt.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                if (callback != null) {
                    callback.onConsultClick();
                }
            }
        });
        // Fills the text right away with the full closeTime instead of waiting for the timer's
        // first callback.
        updateCountdownText(closeTime);
        if (countDownTimer == null) {
            // For closeTime 90 the timer runs 90 * 1000 = 90,000 ms, calling onTick every 1000 ms.
            countDownTimer = new CountDownTimer(closeTime * tickInterval, tickInterval) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (tipText != null) {
                        // Integer division rounds down to whole seconds, so 59,400 ms left shows
                        // as 59.
                        updateCountdownText(millisUntilFinished / 1000);
                    }
                }

                @Override
                public void onFinish() {
                    if (callback != null) {
                        callback.onCountdownFinish();
                    }
                }
            };
        }
        // On a later show the same timer starts again from its full closeTime duration, not from
        // where hide stopped it.
        countDownTimer.start();
    }

    private void updateCountdownText(long countdown) {
        String countdownText = TimeFormatUtils.formatDhmsChinese(countdown);
        // The formatted time is placed into the tip string, then that same substring is colored
        // inside the full text.
        String tip = context.getString(R.string.answer_ask_room_input_teacher_close_room_tip, countdownText);
        TextSpanUtils.highlightSubstring(context, tipText, tip, countdownText, R.color.answer_ask_room_count_down);
    }

    @Override
    public void hide(ViewGroup parentView) {
        countDownTimer.cancel();
    }

    public interface ICallback {
        /**
         * 倒计时结束
         */
        void onCountdownFinish();

        /**
         * 发起咨询
         */
        void onConsultClick();
    }
}
