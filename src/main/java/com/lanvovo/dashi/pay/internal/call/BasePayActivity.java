/*
 * Shared base for the pay screens: when the view is bound it makes the status bar transparent; its
 * layout id is 0 and its data setup is empty unless a subclass overrides them.
 */
package com.lanvovo.dashi.pay.internal.call;

import android.view.View;

import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils;

public class BasePayActivity extends BaseLingJiActivity {
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onBindView(View rootView) {
        StatusBarUtils.transparentStatusBar(this);
        StatusBarUtils.isDarkStatusBarSupported(this);
    }

    @Override
    public void initData() {

    }

}
