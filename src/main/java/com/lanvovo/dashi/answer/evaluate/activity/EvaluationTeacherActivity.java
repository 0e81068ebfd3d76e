/*
 * Hosts the consultation evaluation screen reached through its route. It shows a bare container
 * layout and places EvaluationConsultServerFragment in it, forwarding the launching intent's
 * extras unchanged.
 */
package com.lanvovo.dashi.answer.evaluate.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.evaluate.fragment.EvaluationConsultServerFragment;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * 咨询评价
 *
 */
@Route(path = "/answer/evaluation_teacher")
public class EvaluationTeacherActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBindView(View savedInstanceState) {
        // The fragment may already be attached, for example after recreation restored it. Loading
        // only when it is absent avoids adding a second copy.
        EvaluationConsultServerFragment evaluationFragment = findFragment(EvaluationConsultServerFragment.class);

        if (null == evaluationFragment) {
            // Extras can be null when the activity is launched without any; they are passed on as
            // they are.
            Bundle extras = getIntent().getExtras();
            loadRootFragment(R.id.base_container, (ISupportFragment) EvaluationConsultServerFragment.newInstance(extras));
        }
    }
}
