/*
 * Renders a ban tip into a container, showing a live count-down and a consult button. The button
 * press and the end of the count-down are reported through ConsultListener. show clears the
 * container, inflates the layout and writes the full remaining time. It then builds the
 * CountDownTimer on first use and starts it, and each tick rewrites the highlighted time in the
 * tip text. hide stops the count-down by cancelling that timer.
 */
package com.lanvovo.dashi.answer.chat.tip;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvovo.dashi.answer.R;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;
import com.talvavan.lingjidashi.base.lib.utils.TextSpanUtils;

public class CloseRoomBanTipRenderer implements TipRenderer {

    /**
     * Tick period in milliseconds passed to CountDownTimer.
     */
    private long interval = 1000;
    // count-down length in seconds
    private long duration;
    private LayoutInflater inflater;
    private Context context;
    private ConsultListener listener;
    /**
     * Set on each show from the inflated layout; the tick handler skips updates while it is null.
     */
    private TextView tipView;

    private CountDownTimer timer;

    public CloseRoomBanTipRenderer(Context context, long duration, ConsultListener listener) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.listener = listener;
        this.duration = duration;
    }

    @Override
    public void hide(ViewGroup group) {
        timer.cancel();
    }

    /**
     * time is in seconds; it is formatted, inserted into the string resource, and the formatted
     * part is highlighted with the count-down colour.
     */
    private void updateTip(long time) {
        String timeStr = TimeFormatUtils.formatDhmsChinese(time);
        String tip = context.getString(R.string.answer_ask_room_input_teacher_close_room_tip, timeStr);
        TextSpanUtils.setHighlightText(context, tipView, tip, timeStr, R.color.answer_ask_room_count_down);
    }

    @Override
    public void show(ViewGroup group) {
        group.removeAllViews();
        // With attach set to true, inflate returns the container itself, so the lookups below
        // search the whole group.
        View view = inflater.inflate(R.layout.answer_chat_teacher_close_room_ban_tip_item, group, true);
        TextView consultView = (TextView)view.findViewById(R.id.consult_now);
        this.tipView = (TextView) view.findViewById(R.id.tip);
        consultView.setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                if(listener != null) {
                    listener.onConsult();
                }
            }
        });
        // Fills in the text before the timer is created or started.
        updateTip(duration);

        // The timer is built once with the duration given at construction, so every later show
        // restarts the same timer from the full duration.
        if(timer == null) {
            // duration is in seconds; for example, 90 gives a 90,000 ms count-down ticking every
            // 1000 ms.
            timer = new CountDownTimer(duration * 1000, interval) {
                @Override
                public void onTick(long msec) {
                    if(tipView != null) {
                        // The millisecond remainder is truncated to whole seconds, so 59,500 ms
                        // shows as 59.
                        updateTip(msec / 1000);
                    }
                }

                @Override
                public void onFinish() {
                    if(listener != null) {
                        listener.onTimeout();
                    }
                }
            };

        }
        timer.start();

    }

    public interface ConsultListener {

        void onConsult();

        void onTimeout();
    }
}
