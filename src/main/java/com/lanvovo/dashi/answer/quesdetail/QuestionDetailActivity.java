package com.lanvovo.dashi.answer.quesdetail;

import android.view.View;

import com.lanvovo.dashi.answer.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

/**
 * 问题详情. Registered as "/answer/mine/detail/detail"; the extras (extra_question_id,
 * extra_question_fanli, extra_ask_type) go to QuestionDetailFragment unchanged.
 */
public class QuestionDetailActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_status_container_with_topbar;
    }

    @Override
    public void onBindView(View view) {
        if (findFragment(QuestionDetailFragment.class) == null) {
            loadRootFragment(R.id.base_container, QuestionDetailFragment.newInstance(getIntent().getExtras()));
        }
    }
}
