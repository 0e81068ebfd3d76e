/*
 * Implements the login service registered under the route /logins/main, which callers reach
 * through the router rather than by naming the class. Token and uid reads go to UserLoginStore,
 * and login() counts any non-empty token as logged in. Navigation calls are forwarded to
 * ServiceRouter or LoginRouter. Bazi-info requests go to a UserInformationViewModel scoped to the
 * caller's activity or fragment. The add, set-default and delete requests pass the context stored
 * by init(), so they depend on init() having been called first.
 */
package com.lanvovo.dashi.login;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.login.info.UserInformationViewModel;
import com.lanvovo.dashi.service.login.AddUserBaziParamsModel;
import com.lanvovo.dashi.service.login.LoginHelper;
import com.lanvovo.dashi.service.login.LoginService;
import com.lanvovo.dashi.service.login.LoginView;
import com.lanvovo.dashi.service.login.UserBaziInfoListModel;
import com.lanvovo.dashi.service.login.UserBaziInfoModel;
import com.talvavan.lingjidashi.base.lib.contextprovider.ContextHolder;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import io.reactivex.Observable;

@Route(path = "/logins/main", name = "登录服务")
public class LoginServiceImpl implements LoginService {
    /**
     * Set only by init() and null until then; the add, set-default and delete bazi requests pass
     * it to the view model.
     */
    private Context mContext;

    @Override
    public void init(Context context) {
        this.mContext = context;
    }

    @Override
    public String getToken() {
        return UserLoginStore.getToken();
    }

    @Override
    public String getUid() {
        return UserLoginStore.getUid();
    }

    @Override
    public void asynWechat() {
    }

    @Override
    public void routerUserInformationEdit() {
        ServiceRouter.navigate("/login/user/information/edit");
    }

    @Override
    public void routerUserAvatarModify(FragmentActivity context, boolean showPopupFromLive, boolean showPopupFromMe, boolean showPopupFromChat) {
        LoginRouter.routerAvatarModify(context, showPopupFromLive, showPopupFromMe, showPopupFromChat);
    }

    @Override
    public void goLogin() {
        ServiceRouter.navigate("/login/login");
    }

    @Override
    public void goPreLogin(Bundle bundle, LifecycleOwner owner, LoginView loginView) {
        // The bundle goes to loginView.onCreateData; owner is not used, and a null loginView makes
        // the whole call a no-op.
        if (loginView != null) {
            loginView.onCreateData(bundle);
        }
    }

    @Override
    public void shanyanInit(Context context, boolean onWelcomePage) {
        // Passes this service instance together with the caller's context and the welcome-page
        // flag on to LoginHelper.
        LoginHelper.initShanyan(this, context, onWelcomePage);
    }

    @Override
    public boolean login() {
        // TextUtils.isEmpty treats a null token and a zero-length token alike, so either one makes
        // this return false.
        return !TextUtils.isEmpty(getToken());
    }


    /**
     * Scopes the view model to the given activity or fragment, so repeated calls with the same
     * owner share one instance. Any other LifecycleOwner yields null, and the request methods then
     * return Observable.empty() instead of calling the view model.
     */
    private UserInformationViewModel getUserInformationViewModel(LifecycleOwner owner) {
        final UserInformationViewModel model;
        if (owner instanceof FragmentActivity) {
            model = ViewModelProviders.of((FragmentActivity) owner).get(UserInformationViewModel.class);
        } else if (owner instanceof Fragment) {
            model = ViewModelProviders.of((Fragment) owner).get(UserInformationViewModel.class);
        } else {
            model = null;
        }
        return model;
    }

    @Override
    public Observable<HttpModel<UserBaziInfoListModel>> getUserBaziInfoList(LifecycleOwner owner) {
        // Unlike the other requests, this one takes its context from ContextHolder rather than
        // mContext, so it does not rely on init() having run.
        final Context context = ContextHolder.getInstance().getContext();
        // The class name of this service is handed to the view model together with the context, as
        // in the three request methods below.
        final String clazzName = LoginServiceImpl.this.getClass().getName();
        final UserInformationViewModel model = getUserInformationViewModel(owner);
        if (model == null) {
            // Observable.empty() completes without emitting anything, so a subscriber receives no
            // HttpModel and no error when the owner is neither an activity nor a fragment.
            return Observable.empty();
        }
        return model.loadBaziInfoList(context, clazzName);
    }

    @Override
    public void watchUserBaziInfoList(LifecycleOwner owner, Observer<UserBaziInfoListModel> observer) {
        // With an unsupported owner the observer is never registered and therefore never receives
        // a list.
        final UserInformationViewModel model = getUserInformationViewModel(owner);
        if (model == null) {
            return;
        }
        model.observeBaziInfoList(owner, observer);
    }

    @Override
    public Observable<HttpModel<UserBaziInfoModel>> addUserBaziInfo(LifecycleOwner owner, AddUserBaziParamsModel addUserBaziParamsModel) {
        final String clazzName = this.getClass().getName();
        final UserInformationViewModel model = getUserInformationViewModel(owner);
        if (model == null) {
            return Observable.empty();
        }
        // Unlike getUserBaziInfoList, this passes mContext from init() instead of the
        // ContextHolder context.
        return model.addBazi(mContext, clazzName, addUserBaziParamsModel);
    }

    @Override
    public Observable<HttpModel> setDefaultBaziInfo(LifecycleOwner owner, String messId) {
        final String clazzName = this.getClass().getName();
        final UserInformationViewModel model = getUserInformationViewModel(owner);
        if (model == null) {
            return Observable.empty();
        }
        // messId is passed through unchanged, and this method returns the view model's Observable
        // as is.
        return model.setDefaultBaziInfo(mContext, clazzName, messId);
    }

    @Override
    public Observable<HttpModel> deleteUserBaziInfo(LifecycleOwner owner, String messId) {
        final String clazzName = this.getClass().getName();
        final UserInformationViewModel model = getUserInformationViewModel(owner);
        if (model == null) {
            return Observable.empty();
        }
        // Mirrors setDefaultBaziInfo: same view-model lookup, same empty fallback and the same
        // mContext, with messId naming the entry to delete.
        return model.deleteBazi(mContext, clazzName, messId);
    }

}
