/*
 * Hosts the settings screen. getLayoutId supplies a plain container layout, onBindView loads
 * SettingFragment into it as the root fragment unless one is already present, and initData does
 * nothing.
 */
package com.lanvovo.dashi.me_app.setting;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.me.setting.SettingFragment;
import com.lanvovo.dashi.me_app.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * Desc: 设置-容器类
 */
@Route(path = "/mine/setting")
public class SettingActivity extends BaseLingJiActivity {
    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void onBindView(View view) {
        if (findFragment(SettingFragment.class) == null) {
            loadRootFragment(R.id.base_container, (ISupportFragment) SettingFragment.newInstance());
        }
    }

    @Override
    public void initData() {

    }
}
