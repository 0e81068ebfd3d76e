/*
 * Hosts the teacher center screen: it inflates a container layout, loads UCenterFragment into it
 * with the launch intent's extras, and makes the status bar transparent when the view is bound.
 */
package com.lanvovo.dashi.ucenter.tcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.service.TeacherServiceFragment;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils;

/**
 * 老师中心的页面
 *
 */
@Route(path = "/ucenter/center")
public class UCenterActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void initFragment() {
        // Skips loading when the fragment is already present, so it is never added twice.
        if (findFragment(UCenterFragment.class) == null) {
            Bundle bundle = new Bundle();
            Intent intent = getIntent();
            if (intent != null) {
                // getExtras returns null when the intent has no extras, which replaces the empty
                // bundle before it reaches newInstance.
                bundle = intent.getExtras();
            }

            loadRootFragment(R.id.base_container, UCenterFragment.newInstance(bundle));
        }
    }

    @Override
    public void onBindView(View view) {
        StatusBarUtils.transparentStatusBar(getActivity());
    }
}
