/*
 * Sends the stored verify command to the server. When the reply's data has isHelp set, it shows
 * the tarot guide dialog and replaces the clipboard contents. If no command is stored, the request
 * fails or the reply is anything else, control passes to the next check. A successful reply clears
 * the stored command, while a failed request leaves it stored for a later check.
 */
package com.lanvovo.dashi.home.dialog.handle;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.dailyactivity.ApiTypes;
import com.lanvovo.dashi.dailyactivity.TarotGuideDialog;
import com.lanvovo.dashi.dailyactivity.model.TarotVerifyModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.base.KeyValueStore;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

public class TarotVerifyDialogCheck extends AbstractDialogCheck {
    private static final String TAG = "OldgetNewDialogCheck";
    private TarotGuideDialog dialog;

    @Override
    public void check(FragmentActivity activity) {
        if (isActivityGone(activity)) return;
        if (isDialogShowing(dialog)) return;

        // TextUtils.isEmpty treats null and "" alike, so either one skips the network request
        // entirely.
        if (TextUtils.isEmpty(KeyValueStore.getVerifyCommand())) {
            proceedToNext(activity);
        } else {
            requestVerify(activity, KeyValueStore.getVerifyCommand());
        }
    }

    private void requestVerify(FragmentActivity activity, String command) {
        ApiTypes.createVerifyRequest(activity, TAG, command)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(activity))
                .subscribe(httpModel -> onLoadSuccess(activity, httpModel),
                        throwable -> onRequestError(activity, throwable));
    }

    private void onRequestError(FragmentActivity activity, Throwable throwable) throws Exception {
        if (isActivityGone(activity)) return;
        proceedToNext(activity);
    }

    private void onLoadSuccess(FragmentActivity activity, HttpModel<TarotVerifyModel> httpModel) throws Exception {
        if (isActivityGone(activity)) return;

        // The command is cleared before the reply is inspected, so it is emptied whether or not
        // the dialog is shown.
        KeyValueStore.saveVerifyCommand("");
        boolean hasPopup = httpModel.success() && httpModel.getData() != null;
        // For example, a successful reply whose data has isHelp true shows the dialog and stops
        // the chain. Success with isHelp false, null data or a failed reply goes to the next
        // check.
        if (hasPopup && httpModel.getData().isHelp()) {
            showTarotDialog(activity, httpModel.getData());
            ClipboardManager mClipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (mClipboardManager != null) {
                // Replaces the primary clip with an empty plain-text clip; this happens only on
                // the branch that shows the dialog.
                ClipData myClip = ClipData.newPlainText(null, "");
                mClipboardManager.setPrimaryClip(myClip);
            }
        } else {
            proceedToNext(activity);
        }
    }

    private void showTarotDialog(FragmentActivity activity, TarotVerifyModel tarotVerifyModel) {
        if (isDialogShowing(dialog)) return;

        // 显示
        dialog = new TarotGuideDialog(activity, v -> {
            // Tap handler: opens the model's pop link through the home service, and does nothing
            // if the service is missing or the link is empty.
            HomeService homeService = (HomeService) ServiceRouter.getService("/homes/main");
            if (homeService != null && !TextUtils.isEmpty(tarotVerifyModel.getPopLink())) {
                homeService.routerUrl(tarotVerifyModel.getPopLink());
            }
        });
        dialog.bindData(tarotVerifyModel);
        dialog.show();
    }
}
