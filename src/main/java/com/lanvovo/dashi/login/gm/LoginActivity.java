/*
 * Hosts the phone login screen and ends the login flow when the fragment reports back. initData
 * reads the ext_flag extra and looks up the home service, and onBindView then loads
 * PhoneLoginFragment with the same extras. When onError delivers a user id, the login is saved and
 * a success toast shown, and the activity either routes to the home page first or closes at once;
 * finishLoginFlow does the closing in both cases.
 */
package com.lanvovo.dashi.login.gm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.login.gm.prelogin.ChangePhoneCallback;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.home.HomeTypeEnum;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.activity.ActivityStack;
import com.talvavan.lingjidashi.base.lib.config.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;

import me.yokeyword.fragmentation.ISupportFragment;

import oms.mmc.fileutil.AppShareHelper;

/**
 * 登录主页面
 *
 */
public class LoginActivity extends BaseLingJiActivity implements ChangePhoneCallback {

    HomeService homeService;

    private boolean extFlag;

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void initData() {
        // If this lookup yields null, onError skips the home routing and closes right away.
        homeService = (HomeService) ARouter.getInstance().build("/homes/main").navigation();
        final Intent intent = getIntent();
        if (null != intent) {
            final Bundle bundle = intent.getExtras();
            if (null != bundle) {
                // A missing key reads as false, so without the extra the activity closes straight
                // after login.
                extFlag = bundle.getBoolean("ext_flag");
            }
        }
    }

    @Override
    public void onBindView(View view) {
        StatusBarUtils.setTransparent(getActivity());
        loadRootFragment(R.id.base_container, (ISupportFragment) PhoneLoginFragment.newInstance(getIntent().getExtras()));
    }


    @Override
    public void onSuccess(Bundle bundle) {

    }

    @Override
    public void onComplete(Bundle bundle) {

    }

    @Override
    public void onError(String userYYID) {
        LoginPrefs.saveLoginInfo(userYYID);
        ToastUtils.showToast(getActivity(), R.string.login_success_text);
        // Both arrival and interruption end the flow, so a blocked navigation to the home page
        // still closes the login screen.
        if (extFlag && homeService != null) {
            homeService.routerHome(HomeTypeEnum.RECOMMEND, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    finishLoginFlow();
                }

                @Override
                public void onInterrupt(Postcard postcard) {
                    super.onInterrupt(postcard);
                    finishLoginFlow();
                }
            });
            return;
        }
        finishLoginFlow();
    }

    @Override
    public void onStarted() {

    }

    private void finishLoginFlow() {
        // Skips the broadcast and every finish when AppShareHelper reports the activity as
        // unusable.
        if (!AppShareHelper.isActivityUnusable(getActivity())) {
            // 发送登录成功广播
            BroadcastHelper.sendBroadcast("action_login_success");
            getActivity().finish();
            // Also closes any LoginActivity instance still held in the app's activity stack.
            ActivityStack.getInstance().finishActivity(LoginActivity.class);

        }
    }
}
