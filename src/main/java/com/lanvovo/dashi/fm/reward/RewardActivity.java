/*
 * Hosts the reward list screen under the /fm/reward route by placing a RewardFragment, built from
 * the intent extras, in the base container. Back presses go to that fragment before the activity
 * handles them.
 */
package com.lanvovo.dashi.fm.reward;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.fm.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

/**
 * 打赏列表
 */
@Route(path = "/fm/reward")
public class RewardActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void initData() {
        if (findFragment(RewardFragment.class) == null) {
            Bundle bundle = new Bundle();
            Intent intent = getIntent();
            if (intent != null) {
                // The extras replace the empty bundle and may themselves be null when the intent
                // carries none.
                bundle = intent.getExtras();
            }
            addFragment(R.id.base_container, RewardFragment.newInstance(bundle));
        }
    }

    @Override
    public void onBindView(View view) {
    }

    @Override
    public void onBackPressed() {
        RewardFragment fragment = findFragment(RewardFragment.class);
        // When there is no fragment, or it did not consume the press by closing its gift drawer,
        // the normal back handling runs.
        if (fragment == null || !fragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
