/*
 * Router-registered login service that reads login state from the token and uid in UserHelper and
 * delegates user bazi data to a UserInformationViewModel. Each bazi method first resolves that
 * ViewModel scoped to the given activity or fragment; for any other owner it returns an empty
 * Observable or does nothing. The add and delete calls use the context stored by init, so init
 * must run before them, while the list fetch takes the global ContextHolder context. Navigation
 * helpers route to the login page and the user-information editor.
 */
package com.lanvovo.dashi.login.gm;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.service.login.AddUserBaziParamsModel;
import com.lanvovo.dashi.service.login.LoginService;
import com.lanvovo.dashi.service.login.UserBaziInfoListModel;
import com.lanvovo.dashi.service.login.UserBaziInfoModel;
import com.talvavan.lingjidashi.base.lib.BaseLib.BaseMapper;
import com.talvavan.lingjidashi.base.lib.BaseLib.UserHelper;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;

import io.reactivex.Observable;

@Route(path = "/logins_gm/main", name = "登录服务")
public class LoginServiceImpl implements LoginService {

    /**
     * Set only in init and null until then; it is passed to the add and delete requests.
     */
    private Context mContext;

    /**
     * ViewModelProviders keeps one ViewModel per owner, so repeated calls with the same activity
     * or fragment share state such as the observed bazi list. Any other LifecycleOwner gets null.
     */
    private UserInformationViewModel getUserInformationViewModel(LifecycleOwner lifecycleOwner) {
        if (lifecycleOwner instanceof FragmentActivity) {
            return ViewModelProviders.of((FragmentActivity) lifecycleOwner).get(UserInformationViewModel.class);
        } else if (lifecycleOwner instanceof Fragment) {
            return ViewModelProviders.of((Fragment) lifecycleOwner).get(UserInformationViewModel.class);
        }
        return null;
    }

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public boolean login() {
        // TextUtils.isEmpty treats null and an empty string alike, so both mean logged out.
        String token = getToken();
        return !TextUtils.isEmpty(token);
    }

    @Override
    public void goLogin() {
        RouterHelper.navigate("/login/login");
    }

    @Override
    public String getToken() {
        return UserHelper.getToken();
    }

    @Override
    public String getUid() {
        return UserHelper.getUid();
    }

    @Override
    public Observable<HttpModel<UserBaziInfoListModel>> getUserBaziInfoList(LifecycleOwner lifecycleOwner) {
        Context context = com.talvavan.lingjidashi.base.lib.contextprovider.ContextHolder.getInstance().getContext();
        // The class name serves as the request tag for all three bazi requests.
        String tag = LoginServiceImpl.class.getName();
        UserInformationViewModel userInformationViewModel = getUserInformationViewModel(lifecycleOwner);
        if (userInformationViewModel == null) {
            return Observable.empty();
        }
        return userInformationViewModel.getUserBaziInfoList(context, tag);
    }

    @Override
    public void watchUserBaziInfoList(LifecycleOwner lifecycleOwner, Observer<UserBaziInfoListModel> observer) {
        UserInformationViewModel userInformationViewModel = getUserInformationViewModel(lifecycleOwner);
        if (userInformationViewModel == null) {
            // With an unsupported owner the observer is never registered and receives no updates.
            return;
        }
        userInformationViewModel.observeBaziList(lifecycleOwner, observer);
    }

    @Override
    public Observable<HttpModel<UserBaziInfoModel>> addUserBaziInfo(LifecycleOwner lifecycleOwner, AddUserBaziParamsModel addUserBaziParamsModel) {
        String tag = LoginServiceImpl.class.getName();
        UserInformationViewModel userInformationViewModel = getUserInformationViewModel(lifecycleOwner);
        if (userInformationViewModel == null) {
            return Observable.empty();
        }
        return userInformationViewModel.addUserBazi(mContext, tag, addUserBaziParamsModel);
    }

    @Override
    public Observable<HttpModel> deleteUserBaziInfo(LifecycleOwner lifecycleOwner, int id) {
        String tag = LoginServiceImpl.class.getName();
        UserInformationViewModel userInformationViewModel = getUserInformationViewModel(lifecycleOwner);
        if (userInformationViewModel == null) {
            return Observable.empty();
        }
        return userInformationViewModel.deleteUserBazi(mContext, tag, id);
    }

    @Override
    public void routerUserInformationEdit() {
        // Builds the editor route through BaseMapper, whereas goLogin passes the plain path
        // string.
        RouterHelper.navigate(BaseMapper.getInstance().build("/login/user/information/edit"));
    }

}
