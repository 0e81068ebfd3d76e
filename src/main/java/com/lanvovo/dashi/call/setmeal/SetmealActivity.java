/*
 * Routed screen that sets its top bar title and back action, then hosts SetmealFragment in the
 * base container, passing the launching Intent's extras to it.
 */
package com.lanvovo.dashi.call.setmeal;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.call.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

/**
 * 老师套餐：通话时长与服务卡（extra_id = 老师 uid）
 */
@Route(path = "/call/set_meal")
public class SetmealActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_container_with_topbar;
    }

    @Override
    public void onBindView(View root) {
        TopBar topBar = root.findViewById(R.id.top_bar);
        // Skipped when the layout has no top bar.
        if (topBar != null) {
            topBar.setTitle(getString(R.string.call_setmeal_title));
            topBar.getBackView().setOnClickListener(v -> finish());
        }
        // Skips loading when a SetmealFragment already exists, so running onBindView again does
        // not add a second copy.
        if (findFragment(SetmealFragment.class) == null) {
            loadRootFragment(R.id.base_container, SetmealFragment.newInstance(getIntent().getExtras()));
        }
    }
}
