/*
 * Layout-less activity that runs the login hand-off and then routes to the home screen. onCreate
 * looks up HomeService, and onCreateData forwards to onUpdateData, which opens a login route and
 * finishes this activity once routing ends. As a LoginView it receives the token in onMessage,
 * stores it and starts a chain: loadDispatcherData, then routeHome to the RECOMMEND tab, then
 * finishLogin. finishLogin broadcasts login success and closes this activity and
 * PhoneLoginActivity. Each step falls through to the next when homeService is null.
 */
package com.lanvovo.dashi.home.guide;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.login.phone_login.PhoneLoginActivity;
import com.lanvovo.dashi.service.ResultCallback;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.home.HomeTypeEnum;
import com.lanvovo.dashi.service.login.LoginService;
import com.lanvovo.dashi.service.login.LoginView;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.app.ActivityStackManager;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;

import oms.mmc.util.ActivityUtils;

public class GuideParentActivity extends BaseLingJiActivity implements LoginView {
    /**
     * This is null if the router returns no service for "/homes/main". Every method that uses it
     * checks for null before calling it.
     */
    HomeService homeService;

    private void finishLogin() {
        // Nothing is broadcast or closed when isInvalid reports the activity unusable. Otherwise
        // the broadcast is sent first, then this activity and any PhoneLoginActivity on the stack
        // are finished.
        if (!ActivityUtils.isInvalid(getActivity())) {
            BroadcastHelper.sendBroadcast("action_login_success");
            getActivity().finish();
            ActivityStackManager.getInstance()
                    .finishActivity(PhoneLoginActivity.class);
        }
    }

    private void routeHome() {
        if (homeService != null) {
            // Both arrival and interruption call finishLogin, so login completes even if home
            // navigation fails.
            homeService.routerHome(HomeTypeEnum.RECOMMEND, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    finishLogin();
                }

                @Override
                public void onInterrupt(Postcard postcard) {
                    super.onInterrupt(postcard);
                    finishLogin();
                }
            });
        } else {
            finishLogin();
        }
    }

    /**
     * Success and failure both lead to routeHome. With a null homeService routeHome runs at once.
     */
    private void loadDispatcherData() {
        if (homeService != null) {
            homeService.getDispatcherData(this, "", new ResultCallback() {
                @Override
                public void onError() {
                    routeHome();
                }

                @Override
                public void onSuccess() {
                    routeHome();
                }
            });
        } else {
            routeHome();
        }
    }

    @Override
    public void onUpdateData(Bundle bundle) {
        // The bundle is ignored. Without HomeService the method returns without navigating, which
        // leaves this activity open.
        if (homeService == null) {
            return;
        }
        Bundle extras = new Bundle();
        extras.putBoolean("ext_flag", true);
        // isGmMode selects the GM login route over the phone login route. The same ext_flag extra
        // is also set in startLoginFlow.
        ServiceRouter.navigate(AppConfig.getInstance().isGmMode() ?
                "/login/gm/login" : "/login/login/phone", extras, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                finishIfNotLoggedIn();
            }

            @Override
            public void onInterrupt(Postcard postcard) {
                super.onInterrupt(postcard);
                finishIfNotLoggedIn();
            }
        });
    }

    @Override
    public void onCreateData(Bundle bundle) {
        onUpdateData(bundle);
    }

    @Override
    public int getLayoutId() {
        return -1;
    }

    @Override
    public void onDataLoaded() {

    }

    @Override
    public void onBindView(View rootView) {

    }

    protected void startLoginFlow() {
        // This is an alternative entry that passes this activity, a LoginView, so results can come
        // back through onMessage and onFinish.
        Bundle extras = new Bundle();
        extras.putBoolean("ext_flag", true);
        ((LoginService) ServiceRouter.getService("/logins/main")).goPreLogin(extras, getLifecycleProvider(), this);
    }

    protected void finishIfNotLoggedIn() {
        if (!ActivityUtils.isInvalid(getActivity())) {
            getActivity().finish();
        }
    }

    @Override
    public void onMessage(String token) {
        // The token is saved before dispatcher data is requested.
        UserLoginStore.setToken(token);
        ToastUtils.showToast(getActivity(), R.string.login_success_text);
        loadDispatcherData();
    }

    @Override
    public void onFinish() {
        // Visitor mode closes only this screen. Otherwise the stack manager finishes every tracked
        // activity.
        if (UserLoginStore.isVisitorMode()) {
            finishIfNotLoggedIn();
        } else {
            ActivityStackManager.getInstance()
                    .finishAll();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service is looked up only after super.onCreate has returned.
        homeService = (HomeService) ServiceRouter.getService("/homes/main");
    }
}
