/*
 * Shows the reward screen for one question by placing a RewardMoneyFragment, built from the
 * injected question id, into the base_container layout; loadData does nothing here.
 */
package com.lanvovo.dashi.answer.reward;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.reward.fragment.RewardMoneyFragment;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * Desc: 问题打赏
 */
@Route(path = "/answer/reward/money")
public class RewardMoneyActivity extends BaseLingJiActivity {


    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    /**
     * Filled from the "extra_question_id" extra by the ARouter injector and stays 0 without it.
     * The injection must run before onBindView, because the fragment receives the value there.
     */
    @Autowired(name = "extra_question_id")
    int questionId;


    @Override
    public void onBindView(View rootView) {
        // Skipping when a RewardMoneyFragment already exists avoids stacking a second root
        // fragment, e.g. after the activity is recreated with restored fragments.
        if (findFragment(RewardMoneyFragment.class) == null) {
            loadRootFragment(R.id.base_container, (ISupportFragment) RewardMoneyFragment.newInstance(questionId));
        }
    }

    @Override
    public void loadData() {

    }


}
