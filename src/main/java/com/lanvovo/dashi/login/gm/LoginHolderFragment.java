/*
 * Hosts an empty login step that forwards straight to the phone-login route and closes its
 * activity when that navigation arrives or is interrupted. The router fills homeService, initData
 * reads ext_flag, and onBindView then calls onSuccess with an empty bundle. onComplete repeats
 * that forwarding with its own bundle. onError shows toasts, then opens the recommend home tab
 * before finishing, but only if ext_flag is set and homeService was injected.
 */
package com.lanvovo.dashi.login.gm;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.lanvovo.dashi.login.gm.prelogin.ChangePhoneCallback;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.home.HomeTypeEnum;
import com.talvavan.lingjidashi.base.lib.BaseLib.BaseMapper;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.core.ImEngineCore;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.EventUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import oms.mmc.util.LoginContext;

public class LoginHolderFragment extends BaseLingJiFragment implements ChangePhoneCallback {

    @Autowired(name = "/homes/main")
    HomeService homeService;

    /**
     * Copied from the ext_flag argument in initData; it gates the home-tab redirect in onError.
     */
    private boolean extFlag;
    /**
     * 登录成功，finish当前activity
     */
    private void finishLogin() {
        // Acts only while LoginContext reports no logged-in user. It then broadcasts
        // action_login_success, closes the host activity and also asks ImEngineCore to finish any
        // LoginHolderActivity.
        if (!LoginContext.isLogin(getActivity())) {
            EventUtils.send("action_login_success");
            getActivity().finish();
            ImEngineCore.getInstance().finishActivity(LoginHolderActivity.class);
        }
    }

    /**
     * finish当前activity
     */
    private void finishActivity() {
        if (!LoginContext.isLogin(getActivity())) {
            getActivity().finish();
        }
    }

    public static LoginHolderFragment newInstance(Bundle args) {
        LoginHolderFragment emptyFragment = new LoginHolderFragment();
        emptyFragment.setArguments(args);
        return emptyFragment;
    }

    @Override
    public void initView() {
        ImEngineCore.getInstance().connectIfNeeded();
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        // Reads the arguments without a null check, so the fragment must be created with a
        // non-null bundle, for example through newInstance. A missing key yields false.
        extFlag = bundle.getBoolean("ext_flag", false);
    }

    @Override
    public void onBindView(View contentView) {
        // Forwards as soon as the view is bound, passing no extras to the phone screen.
        onSuccess(new Bundle());
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onError(String message) {
        com.talvavan.lingjidashi.base.lib.BaseLib.UserHelper.showToast(message);
        ToastUtils.showToast(getActivity(), R.string.login_success_text);
        // Both conditions are needed: without injection homeService is null, and without ext_flag
        // the home tab is skipped and finishLogin runs directly.
        if (homeService != null && extFlag) {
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

    @Override
    public void onComplete(Bundle bundle) {
        onSuccess(bundle);
    }

    @Override
    public void onSuccess(Bundle bundle) {
        RouterHelper.navigate(
                BaseMapper.getInstance().build("/login/login/phone")
                , bundle,
                new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                finishActivity();
            }

            @Override
            public void onInterrupt(Postcard postcard) {
                super.onInterrupt(postcard);
                finishActivity();
            }
        });
    }
}
