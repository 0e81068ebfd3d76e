package com.lanvovo.dashi.newuseractivity;

import android.app.Activity;

import com.lanvovo.dashi.newuseractivity.model.StateModel;
import com.talvavan.lingjidashi.base.lib.common.bus.RxBus;
import com.talvavan.lingjidashi.base.lib.http.rx.RxObserver;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

/**
 * The new-user activity (a web page the caller then routes to): entering it reports the new-user
 * state to the server, and the home refreshes its new-user popup once the server answered.
 */
public class NewUserActivity {

    public static void start(Activity activity) {
        NewUserApi.postNewUserState(activity, NewUserActivity.class.getName())
                .compose(SchedulerUtils.defaultTransformer())
                .subscribe(new RxObserver<HttpModel<StateModel>>() {
                    @Override
                    public void onNext(HttpModel<StateModel> model) {
                        RxBus.getDefault().post("action_update_home_user_pop", "");
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }
}
