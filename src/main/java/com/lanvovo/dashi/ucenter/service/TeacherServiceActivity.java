/*
 * Hosts a TeacherServiceFragment in a plain container layout and gives it the launch intent's
 * extras as its arguments. It also makes the status bar translucent when the view is bound.
 */
package com.lanvovo.dashi.ucenter.service;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.ucenter.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils;

/**
 * 老师服务页：key_user_id、key_service_id、key_user_source 原样交给 TeacherServiceFragment
 */
@Route(path = "/ucenter/teacher_service")
public class TeacherServiceActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void initData() {
        // A recreated activity keeps the fragment it already holds.
        if (findFragment(TeacherServiceFragment.class) == null) {
            Bundle bundle = new Bundle();
            Intent intent = getIntent();
            // With no intent or no extras, the fragment gets an empty bundle rather than null.
            if (intent != null && intent.getExtras() != null) {
                bundle = intent.getExtras();
            }
            loadRootFragment(R.id.base_container, TeacherServiceFragment.newInstance(bundle));
        }
    }

    @Override
    public void onBindView(View view) {
        StatusBarUtils.setTranslucent(getCurrentActivity());
    }
}
