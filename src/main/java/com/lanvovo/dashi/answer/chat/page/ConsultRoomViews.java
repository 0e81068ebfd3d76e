/*
 * Manages the consult-room header: a remaining-time countdown and the teacher-offline tip.
 * bindViews must run first, since startCountdown and the tip logic use the bound views.
 * startCountdown stores the activity and local user, then ticks once a second on the main thread,
 * bound to the activity's lifecycle. When the count ends or errors, it shows the over text and
 * calls the finish listener. The tip's visibility depends on consultOver, whether the local user
 * is a teacher, and whether the target is online.
 */
package com.lanvovo.dashi.answer.chat.page;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.model.response.RoomUserModel;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks.Listeners.OnFinishListener;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;
import com.talvavan.lingjidashi.base.lib.utils.TextSpanUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 会话界面管理类
 */
class ConsultRoomViews {

    private View rootLayout;
    private TextView statusTipView;
    private TextView remainingTimeView;
    private FragmentActivity activity;
    private RoomUserModel roomUser;
    /**
     * Set at start from over <= 0 and set true when the countdown reaches zero; once true, the
     * offline tip stays hidden.
     */
    private boolean consultOver;
    /**
     * May be set after startCountdown; it is read only when the countdown ends, so a later
     * registration still fires.
     */
    private OnFinishListener listener;

    void bindViews(View rootView) {
        this.rootLayout = rootView.findViewById(R.id.root_layout);
        this.statusTipView = rootView.findViewById(R.id.teacher_status_tip);
        this.remainingTimeView = rootView.findViewById(R.id.remaining_time);
    }

    void startCountdown(FragmentActivity activity, RoomUserModel user, RoomUserModel toUser, int over) {
        // rootLayout comes from bindViews; calling this before bindViews fails here.
        this.rootLayout.setVisibility(View.VISIBLE);
        this.activity = activity;
        this.roomUser = user;
        this.consultOver = over <= 0;
        // Applies the tip rule once using the target's current online state; later changes arrive
        // through onToUserOnline.
        this.updateInputVisibility(toUser.online());

        if (consultOver) {
            showConsultOver();
        } else {
            // Each tick above zero is shown as remaining seconds, and a value of zero or less is
            // treated as the end.
            RxViews
                    .countdown(0L, 1L, over, TimeUnit.SECONDS)
                    .compose(SchedulerUtils.mainThread())
                    .as(RxLifecycle.bindActivity(activity))
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            if (integer <= 0) {
                                consultOver = true;
                                showConsultOver();
                                if (listener != null) {
                                    listener.onFinish();
                                }
                            } else {
                                updateRemainingTime(integer);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            showConsultOver();
                            if (listener != null) {
                                listener.onFinish();
                            }
                        }
                    });
        }
    }

    void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    private void showConsultOver() {
        if (this.remainingTimeView != null) {
            // Uses the activity stored by startCountdown, so it must not run before that call.
            String t = activity.getString(R.string.answer_ask_teacher_chat_advanced_consulting_room_is_over_tip);
            this.remainingTimeView.setText(t);
        }
    }

    private void updateRemainingTime(long remaining) {
        String timeStr = TimeFormatUtils.formatDuration(remaining);
        // Only the formatted time within the sentence is coloured with the countdown colour.
        String t = activity.getString(R.string.answer_ask_teacher_chat_advanced_consulting_room_remaining_time_tip, timeStr);
        TextSpanUtils
                .setHighlightText(activity, this.remainingTimeView, t, timeStr, R.color.answer_ask_room_count_down);
    }

    void updateInputVisibility(boolean toUserOnline) {
        // Before startCountdown stores the local user, calls are ignored, so early online events
        // change nothing.
        if (this.roomUser == null) return;
        // The tip shows only if the consult is running, the local user is not a teacher and the
        // target is offline. For example, over = 120, student user, target offline gives VISIBLE;
        // the same case with the target online gives GONE.
        if (this.consultOver || this.roomUser.isTeacher()) {
            this.statusTipView.setVisibility(View.GONE);
        } else {
            if (toUserOnline) {
                this.statusTipView.setVisibility(View.GONE);
            } else {
                this.statusTipView.setVisibility(View.VISIBLE);
            }
        }
    }
}
