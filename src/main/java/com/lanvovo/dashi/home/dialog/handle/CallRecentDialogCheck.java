/*
 * Fetches a call-status record from the server. When its isVocCancelOrNoConnect flag is set, it
 * shows a single-button dialog whose confirm opens a consulting room with the record's uid. Every
 * other outcome, including a failed request, hands control to the next check. The request is
 * composed to run through SchedulerUtils.ioToMain and is bound to the activity's lifecycle.
 */
package com.lanvovo.dashi.home.dialog.handle;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.core.CallRecentModel;
import com.lanvovo.dashi.home.core.HomeRequestFactory;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmSingleDialog;

import io.reactivex.functions.Consumer;

public class CallRecentDialogCheck extends AbstractDialogCheck {

    private ConfirmSingleDialog dialog;

    @Override
    public void check(FragmentActivity activity) {
        if (isActivityGone(activity)) return;
        if (isDialogShowing(dialog)) return;

        HomeRequestFactory.getCallRecentStatus(activity, getClass().getSimpleName())
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(activity))
                .subscribe(new Consumer<HttpModel<CallRecentModel>>() {
                    @Override
                    public void accept(HttpModel<CallRecentModel> httpModel) throws Exception {
                        // Checked again because the reply arrives asynchronously and the activity
                        // may have finished in the meantime; if it has, the chain stops here.
                        if (isActivityGone(activity)) return;
                        boolean hasPopup = httpModel.success() && httpModel.getData() != null;
                        if (hasPopup) {
                            CallRecentModel model = httpModel.getData();
                            // For example, a successful reply with non-null data and this flag set
                            // shows the dialog and returns without proceeding. A failed reply,
                            // null data or an unset flag all fall through to proceedToNext.
                            if (model.isVocCancelOrNoConnect()) {
                                showCallDialog(activity, model.getUid());
                                return;
                            }
                        }
                        proceedToNext(activity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A request error is not shown to the user; the chain just moves on to the
                        // next check.
                        if (isActivityGone(activity)) return;
                        proceedToNext(activity);
                    }
                });
    }

    private void showCallDialog(FragmentActivity activity, final String toUid) {
        // Stops a second dialog from being stacked if the earlier one is still visible.
        if (isDialogShowing(dialog)) return;
        dialog = new ConfirmSingleDialog(activity, activity);
        dialog.setTitle(activity.getResources()
                .getString(R.string.home_call_recent_status_check));
        dialog.setConfirmText(activity.getResources()
                .getString(R.string.home_call_recent_status_go));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnConfirmListener(() -> {
            // The answer service is looked up by route path only when the user taps. If no service
            // is registered, the tap does nothing.
            AnswerService answerService = (AnswerService) ServiceRouter.getService("/answers/main");
            if (answerService != null) {
                answerService.routerFreeConsultingRoomAutoCreateFromTea(activity, toUid, null);
            }
        });
        dialog.show();
    }
}
