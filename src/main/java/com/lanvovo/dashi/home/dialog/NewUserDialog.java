package com.lanvovo.dashi.home.dialog;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.home_gm.newuser.NewUserManager;
import com.lanvovo.dashi.newuseractivity.NewUserApi;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

/**
 * The home screen's new-user popups: show() asks the server for the user's new-user state and hands it to the
 * new-user chain (NewUserManager: the gift popup, then the banner popup).
 */
public class NewUserDialog {

    private final FragmentActivity activity;
    private final LifecycleOwner owner;

    public NewUserDialog(Context context, LifecycleOwner owner) {
        this.activity = (FragmentActivity) context;
        this.owner = owner;
    }

    public void show() {
        NewUserApi.getNewUserState(activity, NewUserDialog.class.getName())
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bind(owner))
                .subscribe(model -> new NewUserManager().process(activity, model.getData()), RxViews.ignoreErrors());
    }
}
