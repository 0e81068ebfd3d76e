/*
 * Hosts the call-minutes fragment on its own under a titled top bar whose back button closes the
 * screen. The launching intent's extras go unchanged to that fragment.
 */
package com.lanvovo.dashi.call.setmeal;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.call.R;
import com.lanvovo.dashi.call.setmeal.inner.CallFragment;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

/**
 * 畅聊卡：购买与老师的通话时长（extra_id = 老师 uid）
 */
@Route(path = "/call/voc_pkg")
public class VocpkgActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_container_with_topbar;
    }

    @Override
    public void onBindView(View root) {
        TopBar topBar = root.findViewById(R.id.top_bar);
        if (topBar != null) {
            topBar.setTitle(getString(R.string.call_vocpkg_title));
            topBar.getBackView().setOnClickListener(v -> finish());
        }
        // This is skipped when a restored CallFragment already exists, so recreation does not
        // stack a second one.
        if (findFragment(CallFragment.class) == null) {
            loadRootFragment(R.id.base_container, CallFragment.newInstance(getIntent().getExtras()));
        }
    }
}
