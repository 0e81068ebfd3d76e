/*
 * Activity that uses the shared base_container layout, makes its status bar transparent when its
 * views are bound, and loads no data.
 */
package com.talvavan.lingjidashi.base.lib.base;

import android.view.View;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils;

public class BaseDialogActivity extends BaseLingJiActivity {
    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void onBindView(View root) {
        StatusBarUtils.transparentStatusBar(this);
        StatusBarUtils.isDarkStatusBarSupported(this);
    }

    @Override
    public void initData() {

    }
}
