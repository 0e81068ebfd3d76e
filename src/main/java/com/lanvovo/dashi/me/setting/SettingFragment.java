/*
 * Settings page where each row opens its route, and the account and logout rows first send a
 * tracking event. Logout leaves the IM session and then clears the login state.
 */
package com.lanvovo.dashi.me.setting;

import android.view.View;

import com.lanvovo.dashi.livestream.AudioRoomEvent;
import com.lanvovo.dashi.me.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.tracking.MyKeys;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

/**
 * 设置：进入账号设置（/login/account）、通知设置（/mine/notify）和关于（/mine/about），以及退出登录。
 */
public class SettingFragment extends BaseLingJiFragment {

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.me_setting_fragment;
    }

    @Override
    public void onBindView(View view) {
        TopBar topBar = view.findViewById(R.id.top_bar);
        topBar.setTitle(R.string.me_setting_title);
        topBar.getLeftButton().setOnClickListener(v -> getHostActivity().finish());
        view.findViewById(R.id.me_setting_account).setOnClickListener(v -> {
            EventTracker.onEvent(MyKeys.MyEvents.setAccountKey, MyKeys.MyEvents.setAccountLabel);
            RouterHelper.navigation("/login/account");
        });
        // The notify and about rows open their pages without any tracking event.
        view.findViewById(R.id.me_setting_notify).setOnClickListener(v -> RouterHelper.navigation("/mine/notify"));
        view.findViewById(R.id.me_setting_about).setOnClickListener(v -> RouterHelper.navigation("/mine/about"));
        // Logout runs in this order: the tracking event is sent first, then the IM session is
        // left, then the login store is cleared with true.
        view.findViewById(R.id.me_setting_logout).setOnClickListener(v -> {
            EventTracker.onEvent(MyKeys.MyEvents.setLogoutKey, MyKeys.MyEvents.setLogoutLabel);
            // he leaves the IM: what the server sends him alone (a call to him) reaches the app no more
            AudioRoomEvent.getInstance().getImEngine().logout().subscribe(RxViews.ignoreResult(), RxViews.ignoreError());
            // The login store is cleared right after the IM logout is started, without waiting for
            // it. The IM result and any IM error are both dropped.
            UserLoginStore.logout(true);
        });
    }
}
