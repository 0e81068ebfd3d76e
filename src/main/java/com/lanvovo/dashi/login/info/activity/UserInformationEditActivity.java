/*
 * Hosts UserInformationEditFragment in the base_container layout, adding it in onBindView only
 * when findFragment returns null for that class; it passes no arguments and loads nothing itself.
 */
package com.lanvovo.dashi.login.info.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.login.R;
import com.lanvovo.dashi.login.info.fragment.UserInformationEditFragment;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

/**
 * 描述：编辑个人信息 Activity
 */
@Route(path = "/login/user/information/edit")
public class UserInformationEditActivity extends BaseLingJiActivity {

	@Override
	public void initData() {

	}

	@Override
	public int getLayoutId() {
		return R.layout.base_container;
	}

	@Override
	public void onBindView(View view) {
		if (findFragment(UserInformationEditFragment.class) == null) {
			UserInformationEditFragment fragment = UserInformationEditFragment.newInstance();
			loadRootFragment(R.id.base_container, fragment);
		}
	}
}
