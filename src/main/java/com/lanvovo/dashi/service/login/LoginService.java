package com.lanvovo.dashi.service.login;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import io.reactivex.Observable;

/**
 * Login module service, an ARouter provider at "/logins/main".
 */
public interface LoginService extends IProvider {

    String getToken();

    String getUid();

    void asynWechat();

    void routerUserInformationEdit();

    void routerUserAvatarModify(FragmentActivity context, boolean showPopupFromLive, boolean showPopupFromMe, boolean showPopupFromChat);

    void goLogin();

    void goPreLogin(Bundle bundle, LifecycleOwner owner, LoginView loginView);

    void shanyanInit(Context context, boolean onWelcomePage);

    boolean login();

    Observable<HttpModel<UserBaziInfoListModel>> getUserBaziInfoList(LifecycleOwner owner);

    void watchUserBaziInfoList(LifecycleOwner owner, Observer<UserBaziInfoListModel> observer);

    Observable<HttpModel<UserBaziInfoModel>> addUserBaziInfo(LifecycleOwner owner, AddUserBaziParamsModel addUserBaziParamsModel);

    Observable<HttpModel> setDefaultBaziInfo(LifecycleOwner owner, String messId);

    Observable<HttpModel> deleteUserBaziInfo(LifecycleOwner owner, String messId);
}
