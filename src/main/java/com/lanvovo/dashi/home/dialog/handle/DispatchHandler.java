package com.lanvovo.dashi.home.dialog.handle;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.home.HomeInitializer;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

/**
 * Runs the start-up reminder chain of the home screen (recent call, notification permission,
 * tarot verify command) once per process; resetDispatch lets it run again.
 */
public class DispatchHandler {

    private static boolean dispatched;

    public static void resetDispatch() {
        dispatched = false;
    }

    public void check(FragmentActivity activity) {
        if (dispatched) {
            return;
        }
        dispatched = true;
        AbstractDialogCheck callRecent = new CallRecentDialogCheck();
        AbstractDialogCheck accountBind = new AccountBindDialogCheck();
        AbstractDialogCheck tarotVerify = new TarotVerifyDialogCheck();
        callRecent.setNextCheck(accountBind);
        accountBind.setNextCheck(tarotVerify);
        callRecent.check(activity);
    }

    /**
     * Opens the "guess you like" page when dispatcher data is waiting for it.
     */
    public void openLikePage(FragmentActivity activity) {
        String data = HomeInitializer.getDispatchData();
        if (activity == null || TextUtils.isEmpty(data)) {
            return;
        }
        HomeInitializer.clearDispatchData("");
        Bundle bundle = new Bundle();
        bundle.putString("key_dispatcher_data", data);
        ServiceRouter.open("/home/like", bundle);
    }
}
