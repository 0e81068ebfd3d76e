/*
 * Hosts the avatar editing fragment in its own activity. In onBindView it gets the activity-scoped
 * UserInformationViewModel and starts loadUser. It then adds UserAvatarModifyFragment only when
 * findFragment returns null, passing the intent extras as the fragment's arguments. The fragment
 * asks ViewModelProviders for the same class against its host activity, so both use one view model
 * instance.
 */
package com.lanvovo.dashi.login.info.activity;

import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.login.R;
import com.lanvovo.dashi.login.info.UserInformationViewModel;
import com.lanvovo.dashi.login.info.fragment.UserAvatarModifyFragment;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.http.rx.SimpleObserver;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;

/**
 * 描述：头像修改的Activity 宿主
 */
@Route(path = "/login/user/information/avatar_activity")
public class UserAvatarModifyActivity extends BaseLingJiActivity {

	UserInformationViewModel viewModel;

	private void loadUserInfo() {
		// Subscribes with an empty SimpleObserver tied to this activity's lifecycle, passing the
		// class name as the only argument.
		viewModel
				.loadUser(getClass()
						.getName())
				.as(
						AutoDisposeUtils
								.bindLifecycle(
										this))
				.subscribe(new SimpleObserver<>());
	}

	@Override
	public void initData() {

	}

	@Override
	public int getLayoutId() {
		return R.layout.base_container;
	}

	@Override
	public void onBindView(View view) {
		// Must be assigned before loadUserInfo, which dereferences it.
		viewModel = ViewModelProviders.of(this).get(UserInformationViewModel.class);
		loadUserInfo();
		if (findFragment(UserAvatarModifyFragment.class) == null) {
			UserAvatarModifyFragment fragment = UserAvatarModifyFragment.newInstance();
			fragment.setArguments(getIntent().getExtras());
			loadRootFragment(R.id.base_container, fragment);
		}
	}
}
