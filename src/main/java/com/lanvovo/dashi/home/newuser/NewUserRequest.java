/*
 * Builds the request that posts the new user's state, sending the owner's class name with it and
 * applying the shared scheduler transformer before handing the observable back.
 */
package com.lanvovo.dashi.home.newuser;

import android.content.Context;

import com.lanvovo.dashi.newuseractivity.NewUserApi;
import com.lanvovo.dashi.newuseractivity.model.StateModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

import io.reactivex.Observable;

/**
 * 新用户状态同步请求：把新用户状态提交给服务端（未登录用户首次进入首页时，由 NewUserSyncStep 发一次）
 */
public class NewUserRequest {

    private final Context context;
    private final Object owner;

    public NewUserRequest(Context context, Object owner) {
        this.context = context;
        this.owner = owner;
    }

    public Observable<HttpModel<StateModel>> build() {
        // The owner is used only for its runtime class name, so any object works, but a null owner
        // throws here when the request is built, not in the constructor.
        return NewUserApi.postNewUserState(context, owner.getClass().getName())
                .compose(SchedulerUtils.defaultTransformer());
    }
}
