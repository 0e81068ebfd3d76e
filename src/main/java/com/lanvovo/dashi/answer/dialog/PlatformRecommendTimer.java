package com.lanvovo.dashi.answer.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.answer.AnswerHttpApi;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.model.PlatformRecommendTeacherModel;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

import io.reactivex.disposables.Disposable;

/**
 * Waits a while on a screen (the service tab, a consult room, a live room) and then asks the
 * server which teacher the platform recommends for that source; when it names one and the screen
 * is still there, a dialog offers a free consult with that teacher. cancel/cancelTimer/release
 * stop a pending wait or request, so a screen that is left shows nothing.
 */
public class PlatformRecommendTimer {

    /** The wait used when the caller gives none. */
    private static final long DEFAULT_DELAY_MILLIS = 30_000L;

    private final Activity activity;
    private final String source;
    private final long delayMillis;
    private final boolean haveLevelLimit;
    private final String audioId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable fire = this::requestTeacher;

    private String teacherId;
    private OnFinishListener onFinishListener;
    private Disposable request;
    private AlertDialog dialog;
    private boolean stopped;

    public PlatformRecommendTimer(Activity activity, String source) {
        this(activity, source, DEFAULT_DELAY_MILLIS, false, "");
    }

    public PlatformRecommendTimer(Activity activity, String source, Long delayTimeMillis, boolean haveLevelLimit, String audioId) {
        this.activity = activity;
        this.source = source;
        this.delayMillis = delayTimeMillis == null || delayTimeMillis <= 0 ? DEFAULT_DELAY_MILLIS : delayTimeMillis;
        this.haveLevelLimit = haveLevelLimit;
        this.audioId = audioId;
    }

    public PlatformRecommendTimer(Activity activity, String source, long delayTimeMillis, boolean haveLevelLimit, String audioId) {
        this(activity, source, Long.valueOf(delayTimeMillis), haveLevelLimit, audioId);
    }

    /** The teacher the recommendation must not name (the one already on screen). */
    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.onFinishListener = listener;
    }

    public void start() {
        stopped = false;
        handler.removeCallbacks(fire);
        handler.postDelayed(fire, delayMillis);
    }

    /** Stops the pending wait; a request already sent still finishes. */
    public void cancelTimer() {
        handler.removeCallbacks(fire);
    }

    /** Stops the wait and any request in flight. */
    public void cancel() {
        stopped = true;
        handler.removeCallbacks(fire);
        if (request != null && !request.isDisposed()) {
            request.dispose();
        }
    }

    /** Like cancel, and closes the dialog if it is showing. */
    public void release() {
        cancel();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    private boolean screenGone() {
        return stopped || activity == null || activity.isFinishing();
    }

    private void requestTeacher() {
        if (screenGone()) {
            return;
        }
        request = AnswerHttpApi.getPlatformRecommendTeacherBySource(activity, PlatformRecommendTimer.class.getName(), source, teacherId)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(model -> onTeacher(model), throwable -> finish());
    }

    private void onTeacher(HttpModel<PlatformRecommendTeacherModel> model) {
        PlatformRecommendTeacherModel teacher = model == null || !model.success() ? null : model.getData();
        if (teacher == null || TextUtils.isEmpty(teacher.getUid()) || screenGone()) {
            finish();
            return;
        }
        final String uid = teacher.getUid();
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.answer_platform_recommend_title)
                .setMessage(activity.getString(R.string.answer_platform_recommend_desc, teacher.getNickname()))
                .setPositiveButton(R.string.answer_platform_recommend_consult, (d, which) -> {
                    AnswerService service = (AnswerService) ServiceRouter.getService("/answers/main");
                    if (service != null && activity instanceof LifecycleOwner) {
                        service.routerFreeConsultingRoomAutoCreate((LifecycleOwner) activity, uid, null);
                    }
                })
                .setNegativeButton(R.string.answer_platform_recommend_close, null)
                .setOnDismissListener(d -> finish())
                .show();
    }

    private void finish() {
        if (onFinishListener != null) {
            onFinishListener.onFinish();
        }
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
