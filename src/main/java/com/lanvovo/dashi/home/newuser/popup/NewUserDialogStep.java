/*
 * Chooses what a new user sees on the home screen, based on the fetched state. With no state, or
 * for a user who is not new, it hands off to the next step. A new user registered today gets a
 * go-live broadcast instead, and any other new user gets the gift popup. Showing the popup also
 * reports the new-user state to the server and, on success, posts an RxBus event that refreshes
 * the home user popup.
 */
package com.lanvovo.dashi.home.newuser.popup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.newuseractivity.GiftDialog;
import com.lanvovo.dashi.newuseractivity.NewUserApi;
import com.lanvovo.dashi.newuseractivity.NewUserFlow;
import com.lanvovo.dashi.newuseractivity.model.NewUserStateModel;
import com.lanvovo.dashi.newuseractivity.model.StateModel;
import com.talvavan.lingjidashi.base.lib.common.bus.RxBus;
import com.talvavan.lingjidashi.base.lib.http.rx.RxObserver;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

public class NewUserDialogStep extends NewUserStep {

    private void showNewUserPopup(final FragmentActivity activity, @NonNull NewUserStateModel model) {
        NewUserApi.postNewUserState(activity, NewUserDialogStep.class.getName())
                .compose(SchedulerUtils.defaultTransformer())
                .compose(RxLifecycle.bindLifecycle(activity))
                .subscribe(new RxObserver<HttpModel<StateModel>>() {
                    @Override
                    public void onNext(HttpModel<StateModel> stateModelHttpModel) {
                        // The response body is never read, so any successful emission triggers the
                        // refresh.
                        RxBus.getDefault().post("action_update_home_user_pop", "");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

        // Closing the gift dialog hands control to NewUserFlow, not to handleNext.
        GiftDialog gd = new GiftDialog(activity, new GiftDialog.OnCloseListener() {
            @Override
            public void onClose(boolean isOpen) {
                NewUserFlow.onGiftClosed(activity);
            }
        });

        String art = model.getImages().getIndexPop();
        gd.setCanceledOnTouchOutside(false);
        gd.showGift(art);
    }

    @Override
    public void process(final FragmentActivity activity, @Nullable NewUserStateModel res) {
        if (isUnusable(activity)) {
            return;
        }
        // Only the first step receives state, and steps reached through handleNext get null, so
        // this branch also covers being run later in a chain.
        if (res == null) {
            handleNext(activity);
            return;
        }
        if (res.isNew()) {
            if (res.isTodayRegister()) {
                BroadcastHelper.sendAction("action_new_user_go_live");
            } else {
                showNewUserPopup(activity, res);
            }
        } else {
            handleNext(activity);
        }
    }
}
