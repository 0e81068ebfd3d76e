/*
 * Prepares two activity-scoped view models before the board fragment is attached, so the plate id
 * and the fill-in flag are already set on them. The fragment is added only when none exists yet,
 * which keeps a restored fragment from being duplicated after the activity is recreated.
 */
package com.lanvovo.dashi.home.composition.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.composition.viewmodel.CompositionDetailViewModel;
import com.lanvovo.dashi.home.composition.viewmodel.CompositionMessageViewModel;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.persistence.UserViewModel;
import com.lanvovo.dashi.service.login.persistence.UserViewModelFactory;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.config.AppConfig;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;

/**
 * 合盘留言板 (extra alloyPlateId): hosts CompositionMessageFragment, which gets the extras; the activity holds the
 * board's shared view models, the message one set to the plate. A user whose profile has no birthday is sent to fill
 * it in before writing.
 */
@Route(path = "/home/composition/message")
public class CompositionMessageActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void initData() {
        CompositionDetailViewModel detail = new ViewModelProvider(this).get(CompositionDetailViewModel.class);
        // A missing user leaves the flag false, so only a found profile with an empty birthday is
        // asked to fill it in.
        User user = UserViewModelFactory.getInstance().create(UserViewModel.class).getUser(UserLoginStore.getUid());
        detail.setNeedFillInfo(user != null && TextUtils.isEmpty(user.getBirthday()));
        // Each emission of showFillInfo opens the profile editor; the observer is tied to this
        // activity's lifecycle.
        detail.showFillInfo.observe(this, show -> RouterHelper.navigate(AppConfig.getInstance().route("/login/user/information/edit")));
        // The plate id is read with the fragment's ALLOY_PLATE_ID key from the same extras that
        // are then handed to the fragment.
        new ViewModelProvider(this).get(CompositionMessageViewModel.class).setId(getIntent().getStringExtra(CompositionMessageFragment.ALLOY_PLATE_ID));
        if (findFragment(CompositionMessageFragment.class) == null) {
            loadRootFragment(R.id.base_container, CompositionMessageFragment.newInstance(getIntent().getExtras()));
        }
    }

    @Override
    public void onBindView(View root) {
    }
}
