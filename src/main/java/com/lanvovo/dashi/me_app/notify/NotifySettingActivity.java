/*
 * Hosts the notification settings screen under a top bar. getLayoutId supplies a container layout
 * that has a top bar, and onBindView titles the bar and makes its left view finish the activity.
 * initData then loads NotifySettingFragment as the root fragment into the container.
 */
package com.lanvovo.dashi.me_app.notify;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.me.notify.NotifySettingFragment;
import com.lanvovo.dashi.me_app.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * Desc: 通知设置-容器类
 */
@Route(path = "/mine/notify")
public class NotifySettingActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_container_with_topbar;
    }

    @Override
    public void onBindView(View view) {
        TopBar topBar = findViewById(R.id.top_bar);
        topBar.setTitle(R.string.me_setting_notify);
        topBar.getLeftView().setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void initData() {
        // Loading is skipped when a NotifySettingFragment is already in the fragment manager, so
        // the root fragment is not added twice.
        if (findFragment(NotifySettingFragment.class) == null) {
            loadRootFragment(R.id.base_container, (ISupportFragment) NotifySettingFragment.newInstance());
        }
    }
}
