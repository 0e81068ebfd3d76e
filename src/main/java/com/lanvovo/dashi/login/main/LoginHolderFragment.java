/*
 * Hands the user from the generic login route to the real login screen and then completes login
 * once a token comes back. onCreateData forwards to onUpdateData, which opens the gm or phone
 * login route with the same bundle and closes the host when navigation arrives or is interrupted.
 * onMessage stores the token and shows a toast. It then asks the home service for dispatcher data
 * and routes to a live or recommend home before broadcasting success and closing the holder
 * activity. homeService comes from the router in initServices, and every step falls back to
 * finishing directly when it is null.
 */
package com.lanvovo.dashi.login.main;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.lanvovo.dashi.login.R;
import com.lanvovo.dashi.service.ResultCallback;
import com.lanvovo.dashi.service.helper.LoginServiceHelper;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.home.HomeTypeEnum;
import com.lanvovo.dashi.service.login.LoginView;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.common.bus.RxBus;
import com.talvavan.lingjidashi.base.lib.app.ActivityStackManager;
import com.talvavan.lingjidashi.base.lib.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import oms.mmc.util.ActivityUtils;

/**
 * 登录转发页面
 */
public class LoginHolderFragment extends BaseLingJiFragment implements LoginView {

    private HomeService homeService;
    /**
     * Read from the ext_flag argument in initServices; it stays false when there are no arguments
     * or the key is absent.
     */
    private boolean extFlag;///外部进入

    /**
     * The bundle may be null; initServices and the route calls pass it on as given.
     */
    public static LoginHolderFragment newInstance(Bundle bundle) {
        LoginHolderFragment fragment = new LoginHolderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initServices() {
        super.initServices();
        Bundle bundle = getArguments();
        if (bundle != null){
            extFlag = bundle.getBoolean("ext_flag",false);
        }
        // The router result is cast to HomeService and may be null, which requestDispatcherData
        // and routeToHome both check.
        homeService = (HomeService) RouterHelper.navigate("/homes/main");
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void onBindView(View contentView) {
        // Registers this fragment as the LoginView, so login results come back through onCreateData
        // and onMessage.
        LoginServiceHelper.register(getArguments(), getSourceTag(), this);
    }

    @Override
    public void initData() {

    }

    /**
     *
     * @param bundle 登录数据
     */
    @Override
    public void onCreateData(Bundle bundle) {
        onUpdateData(bundle);
    }
    
    @Override
    public void onMessage(String token) {
        UserLoginStore.setToken(token);
        ToastUtils.showToast(getHostActivity(),R.string.login_success_text);
        requestDispatcherData();
    }

    /**
     * 调用dispatcher接口，打开相关页面后
     */
    private void requestDispatcherData() {
        if (homeService != null) {
            // Both outcomes lead to routeToHome, so a failed dispatcher request never stops login
            // from finishing; only a success posts CLOSE_GIFT_DIALOG first.
            homeService.getDispatcherData(getHostActivity(), "", new ResultCallback() {
                @Override
                public void onError() {
                    routeToHome();
                }
                
                @Override
                public void onSuccess() {
                    RxBus.getInstance().post("CLOSE_GIFT_DIALOG","");
                    routeToHome();
                }
            });
        } else {
            routeToHome();
        }
    }

    private void finishActivityIfInvalid() {
        // Avoids calling finish on a host activity that is already dead.
        if (!ActivityUtils.isActivityDead(getHostActivity())){
            getHostActivity().finish();
        }
    }

    private void routeToHome() {
        if (homeService != null){
            // The home type follows AppConfig: LIVE when isLiveHome is true, otherwise RECOMMEND.
            HomeTypeEnum type = AppConfig.getInstance().isLiveHome() ? HomeTypeEnum.LIVE : HomeTypeEnum.RECOMMEND;
            homeService.routerHome(type, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    onLoginFinished();
                }

                @Override
                public void onInterrupt(Postcard postcard) {
                    // An interrupted navigation still completes login, so the holder never stays
                    // open waiting.
                    super.onInterrupt(postcard);
                    onLoginFinished();
                }
            });
        }else {
            onLoginFinished();
        }
    }

    private void onLoginFinished() {
        if (!ActivityUtils.isActivityDead(getHostActivity())) {
            // The broadcast and the closing happen only while the host is alive. After finishing
            // the host, the stack manager also closes any LoginHolderActivity instances it tracks.
            BroadcastHelper.sendAction("action_login_success");
            getHostActivity().finish();
            ActivityStackManager.getInstance()
                    .finishActivity(LoginHolderActivity.class);
        }
    }

    /**
     * 跳转到登录页面
     */
    @Override
    public void onUpdateData(Bundle bundle) {
        // isGmLogin picks the gm route; otherwise the phone route, handled by PhoneLoginActivity,
        // receives this bundle as its extras.
        RouterHelper.navigateWithExtras(AppConfig.getInstance().isGmLogin() ? "/login/gm/login" : "/login/login/phone", bundle, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                // Once the login screen is reached, the holder host closes so that going back does
                // not land on this empty page.
                finishActivityIfInvalid();   
            }

            @Override
            public void onInterrupt(Postcard postcard) {
                super.onInterrupt(postcard);
                finishActivityIfInvalid();
            }
        });
    }

    /**
     * 需要判断退出
     */
    @Override
    public void onFinish() {
        // In visitor mode only this host closes and the rest of the app keeps running; otherwise
        // every activity in the stack is finished.
        if (UserLoginStore.isVisitorMode()){
            finishActivityIfInvalid();
        }else {
            ActivityStackManager.getInstance().finishAll();
        }
    }
}
