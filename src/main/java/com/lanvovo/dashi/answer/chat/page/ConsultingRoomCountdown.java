/*
 * Drives the remaining-time line of a consulting room. bindView must run first to find the root
 * layout and the text view. startCountdown then shows the layout and either prints the over
 * message at once or starts a tick stream that writes the highlighted remaining time. When the
 * count reaches zero or the stream fails, it prints the over message and notifies the
 * ChatListener. cancelCountdown stops a running stream.
 */
package com.lanvovo.dashi.answer.chat.page;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.model.response.RoomUserModel;
import com.lanvovo.dashi.answer.chat.page.ChatListener;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.TextSpanUtils;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 进行中的问答显示倒计时，如果是关闭的，显示已结束
 */
class ConsultingRoomCountdown {

    private FragmentActivity activity;
    private View rootLayout;
    private TextView remainingTimeView;
    private Disposable disposable;
    private boolean isOver;

    private RoomUserModel mine;
    private ChatListener callback;

    /**
     * The formatted time is put into the tip string and then highlighted inside it in the common
     * button colour; activity must already have been set by startCountdown.
     */
    private void showRemainingTime(long count) {
        final String time = TimeFormatUtils.formatDhmsChinese(count);
        final String content = activity.getString(R.string.answer_ask_teacher_chat_advanced_consulting_room_remaining_time_tip, time);
        TextSpanUtils.highlightSubstring(activity, remainingTimeView, content, time, R.color.base_common_btn_color);
    }

    private void showRoomOver() {
        // The null check keeps a call made before bindView from touching a view that was never
        // found.
        if (remainingTimeView != null) {
            final String tip = activity.getString(R.string.answer_ask_teacher_chat_advanced_consulting_room_is_over_tip);
            remainingTimeView.setText(tip);
        }
    }

    void setCallback(ChatListener callback) {
        this.callback = callback;
    }

    void bindView(View root) {
        rootLayout = root.findViewById(R.id.root_layout);
        remainingTimeView = root.findViewById(R.id.remaining_time);
    }

    /**
     * Does nothing when no stream was started or the stream is already disposed.
     */
    public void cancelCountdown() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    void startCountdown(FragmentActivity activity, RoomUserModel mine, RoomUserModel toUser, int countdownSecond) {
        rootLayout.setVisibility(View.VISIBLE);
        this.activity = activity;
        this.mine = mine;
        // Example: 0 or -5 seconds means the room is already over, so any earlier stream is
        // cancelled and the over text is shown without ticking.
        isOver = countdownSecond <= 0;
        if (isOver) {
            cancelCountdown();
            showRoomOver();
        } else {
            // Without this, a second start would leave the earlier stream writing into the same
            // text view alongside the new one.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            // Each emitted count above zero is shown as remaining time, and a count of zero or
            // below ends the room. Results are moved to the main thread through SchedulerUtils and
            // tied to the activity through AutoDisposeUtils.
            disposable = RxViews.countdown(0L, 1L, countdownSecond, TimeUnit.SECONDS)
                    .compose(SchedulerUtils.mainThread())
                    .as(AutoDisposeUtils.provider(activity))
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer count) throws Exception {
                            if (count <= 0) {
                                showRoomOver();
                                if (callback != null) {
                                    callback.onCountdownFinished();
                                }
                            } else {
                                showRemainingTime(count);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        // A stream error is handled like reaching zero, so the view switches to
                        // the over text instead of staying on the last time shown.
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            showRoomOver();
                            if (callback != null) {
                                callback.onCountdownFinished();
                            }
                        }
                    });
        }
    }

}
