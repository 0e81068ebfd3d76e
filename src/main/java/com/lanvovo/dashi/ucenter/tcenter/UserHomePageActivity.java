/*
 * Routed activity at "/ucenter/user_home_page". It hosts UserHomePageFragment in its base
 * container, passing the launching intent's extras as the fragment's arguments, and makes the
 * status bar translucent once its view is bound.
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

@Route(path = "/ucenter/user_home_page")
public class UserHomePageActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void initData() {
        // Adds a fragment only when findFragment finds none, so an existing one is not duplicated.
        if (findFragment(UserHomePageFragment.class) == null){
            Bundle bundle = new Bundle();
            Intent i = getIntent();
            if (i!=null){
                bundle = getIntent().getExtras();
            }
            loadRootFragment(R.id.base_container, UserHomePageFragment.newInstance(bundle));
        }
    }

    @Override
    public void onBindView(View view) {
        StatusBarUtils.setTranslucent(getCurrentActivity());
    }
}
