package com.lanvovo.dashi.login.gmlogin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.lanvovo.dashi.login.LoginClient;
import com.lanvovo.dashi.login.LoginStatistics;
import com.lanvovo.dashi.login.R;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.home.HomeTypeEnum;
import com.lanvovo.dashi.service.login.model.LoginModel;
import com.lanvovo.dashi.service.platformlogin.PlatformLoginService;
import com.talvavan.lingjidashi.base.lib.app.ActivityStackManager;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import oms.mmc.util.ActivityUtils;
import oms.mmc.util.SingleClickListener;

/**
 * GM 登录页：Google、Facebook 登录，或进入手机号登录。
 * A Google or Facebook account already known to the server logs in at once. Otherwise LoginClient
 * logs in with the platform's e-mail, or opens the bind-phone page when the platform gave none.
 * The phone and bind-phone pages close themselves after a login and send "action_login_success";
 * this page closes on that broadcast too.
 */
@Route(path = "/login/gm/login")
public class GmLoginActivity extends BaseLingJiActivity implements LoginClient.LoginCallback {

    private static final String TAG = GmLoginActivity.class.getName();

    private LoginClient loginClient;

    /**
     * May be null; the Google and Facebook buttons then start nothing.
     */
    private PlatformLoginService platformLoginService;

    /**
     * May be null; onLoginSuccess then closes the page without routing home.
     */
    private HomeService homeService;

    private final BroadcastReceiver loginSuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!ActivityUtils.isFinishing(GmLoginActivity.this)) {
                finish();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.login_gm_login_layout;
    }

    @Override
    public void initData() {
        homeService = (HomeService) ServiceRouter.getService("/homes/main");
        platformLoginService = (PlatformLoginService) ServiceRouter.getService("/platformlogins/main");
        BroadcastHelper.register(loginSuccessReceiver, "action_login_success");
    }

    @Override
    public void onBindView(View contentView) {
        StatusBarUtils.transparentStatusBar(getHostActivity());
        loginClient = new LoginClient(this);
        loginClient.setCallback(this);

        contentView.findViewById(R.id.login_gm_login_close).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                onBackPressed();
            }
        });
        contentView.findViewById(R.id.login_gm_login_google).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                LoginStatistics.onThirdLoginClick("Google");
                loginClient.loginByPlatform(getHostActivity(), TAG, "google", platformLoginService);
            }
        });
        contentView.findViewById(R.id.login_gm_login_facebook).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                LoginStatistics.onThirdLoginClick("Facebook");
                loginClient.loginByPlatform(getHostActivity(), TAG, "facebook", platformLoginService);
            }
        });
        contentView.findViewById(R.id.login_gm_login_phone).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The route extras (such as ext_flag) go on to the phone login page.
                ServiceRouter.navigate("/login/gm/phone/login", getIntent().getExtras());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Google and Facebook sign-in screens answer this activity; the service hands the
        // result to the helper of the platform it started.
        if (platformLoginService != null) {
            platformLoginService.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onLoginSuccess(HttpModel<LoginModel> model) {
        LoginModel data = model == null ? null : model.getData();
        if (data != null) {
            UserLoginStore.setToken(data.getToken());
        }
        ToastUtils.showToastResId(getHostActivity(), R.string.login_success_text);
        if (homeService != null) {
            homeService.routerHome(HomeTypeEnum.RECOMMEND, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    onLoginFinished();
                }

                @Override
                public void onInterrupt(Postcard postcard) {
                    super.onInterrupt(postcard);
                    onLoginFinished();
                }
            });
        } else {
            onLoginFinished();
        }
    }

    private void onLoginFinished() {
        if (!ActivityUtils.isFinishing(getHostActivity())) {
            BroadcastHelper.sendBroadcast("action_login_success");
            finish();
        }
    }

    /**
     * This page has no phone field; the country is picked on the phone login page.
     */
    @Override
    public void showArea(String showName, int countryNumber) {
    }

    /**
     * This page sends no code.
     */
    @Override
    public void onSendCodeSuccess(HttpModel model) {
    }

    @Override
    public void onBackPressed() {
        // As on the phone login page: a visitor only closes this page, anyone else leaves the app.
        if (UserLoginStore.isVisitorMode()) {
            finish();
        } else {
            ActivityStackManager.getInstance().finishAll();
        }
    }

    @Override
    protected void onDestroy() {
        BroadcastHelper.unregister(loginSuccessReceiver);
        super.onDestroy();
    }
}
