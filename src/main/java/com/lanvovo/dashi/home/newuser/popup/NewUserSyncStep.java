/*
 * Sends the new-user request once, guarded by a preference flag. It never calls handleNext, so any
 * step set after it does not run.
 */
package com.lanvovo.dashi.home.newuser.popup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.home.newuser.NewUserRequest;
import com.lanvovo.dashi.newuseractivity.model.NewUserStateModel;
import com.talvavan.lingjidashi.base.lib.base.PreferenceUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;

public class NewUserSyncStep extends NewUserStep {

    @Override
    public void process(final FragmentActivity activity, @Nullable NewUserStateModel res) {
        if (!PreferenceUtils.isNewUserSynced()) {
            new NewUserRequest(activity, activity)
                    .build()
                    .compose(RxLifecycle.bindLifecycle(activity))
                    .subscribe(RxViews.defaultObserver());
            // The flag is set straight after subscribing, whatever the request's outcome, so the
            // guard above skips the request on later calls.
            PreferenceUtils.markNewUserSynced();
        }
    }
}
