/*
 * Asks the server for the new user's state and lets the filter decide whether to handle it; a
 * false result passes control to the next handler. Unlike the banner step, the filter is consulted
 * even when the request fails, with null standing for no usable state. Each callback first
 * rechecks the activity and stops silently if it has become unusable.
 */
package com.lanvovo.dashi.home.popup;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.newuseractivity.NewUserApi;
import com.lanvovo.dashi.newuseractivity.model.NewUserStateModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

import io.reactivex.functions.Consumer;

public class NewUserPopup extends PopupHandler {

    @Override
    public void process(final FragmentActivity activity, final PopupFilter filter) {
        if (isUnavailable(activity)) return;
        NewUserApi.getNewUserState(activity, NewUserPopup.class.getName())
                .compose(SchedulerUtils.ioToMain())
                .compose(RxLifecycle.bindToLifecycle(activity))
                .subscribe(new Consumer<HttpModel<NewUserStateModel>>() {
                    @Override
                    public void accept(HttpModel<NewUserStateModel> model) throws Exception {
                        if (isUnavailable(activity)) return;

                        // An unsuccessful response or one without data is reduced to null, the
                        // same value the error path below hands to the filter.
                        NewUserStateModel data = model.success() && model.getData() != null
                                ? model.getData() : null;
                        if (!filter.checkNewUser(data)) {
                            passToNext(activity, filter);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isUnavailable(activity)) return;

                        if (!filter.checkNewUser(null)) {
                            passToNext(activity, filter);
                        }
                    }
                });
    }
}
