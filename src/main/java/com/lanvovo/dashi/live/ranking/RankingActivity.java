package com.lanvovo.dashi.live.ranking;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.reward.RewardRankingListFragment;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

/**
 * Full-page reward ranking. The intent extras (extra_l_id, extra_host_info, ext_data for day,
 * week or month, ...) go to the ranking list unchanged; without ext_data the week board shows.
 */
@Route(path = "/live/ranking")
public class RankingActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onBindView(View view) {
        if (findFragmentByTag(RewardRankingListFragment.class.getName()) == null) {
            Bundle bundle = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
            if (!bundle.containsKey("ext_data")) {
                bundle.putInt("ext_data", 1);
            }
            Fragment fragment = new RewardRankingListFragment();
            fragment.setArguments(bundle);
            addFragment(R.id.base_container, fragment);
        }
    }
}
