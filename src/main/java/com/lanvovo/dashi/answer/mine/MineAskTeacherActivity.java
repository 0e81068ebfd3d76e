/*
 * Hosts the "ask teacher" screen: the activity inflates a bare container layout and, when
 * loadFragment runs, installs MineAskTeacherFragment as the root fragment, handing it the
 * launching intent's extras.
 */
package com.lanvovo.dashi.answer.mine;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.mine.fragment.MineAskTeacherFragment;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * Desc: 我问老师的页面
 */
@Route(path = "/answer/mine")
public class MineAskTeacherActivity extends BaseLingJiActivity {
    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void onBindView(View view) {
    }

    @SuppressWarnings("all")
    @Override
    public void loadFragment() {
        MineAskTeacherFragment mineAskTeacherFragment = findFragment(MineAskTeacherFragment.class);

        // The fragment is created only when none is found, so a recreated activity reuses the
        // restored fragment instead of stacking a second copy.
        if (mineAskTeacherFragment == null) {
            Bundle bundle = getIntent().getExtras();
            loadRootFragment(R.id.base_container,
                    (ISupportFragment) MineAskTeacherFragment.newInstance(bundle));
        }
    }
}
