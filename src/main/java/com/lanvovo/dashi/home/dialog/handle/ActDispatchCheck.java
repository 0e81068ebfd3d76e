package com.lanvovo.dashi.home.dialog.handle;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.service.home.DispatchLiveSource;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

/**
 * For teachers: asks the server whether an activity live is waiting for them and, if it answers
 * with an action, opens it (HomeService.dispatchLive). The chain then goes on.
 */
public class ActDispatchCheck extends AbstractDialogCheck {

    private static final String TAG = "ActDispatchCheck";

    @Override
    public void check(FragmentActivity activity) {
        if (isActivityGone(activity)) return;
        HomeService homeService = (HomeService) ServiceRouter.getService("/homes/main");
        if (homeService != null) {
            homeService.dispatchLive(activity, TAG, activity, DispatchLiveSource.EXIT_ACT);
        }
        proceedToNext(activity);
    }
}
