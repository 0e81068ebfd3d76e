/*
 * Sets the top bar title to the quick-question string and hosts ChooseQuestionFragment in the
 * container.
 */
package com.lanvovo.dashi.answer.askquestion;

import android.view.View;

import com.lanvovo.dashi.answer.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

/**
 * 快速提问选题. Registered as "/answer/quick_normal_question"; the intent extras
 * (extra_teacher_uid, extra_type, extra_mess_id) are handed to ChooseQuestionFragment unchanged.
 */
public class ChooseQuestionActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_status_container_with_topbar;
    }

    /**
     * The title is set on every bind, but the fragment is added only when none was restored, so
     * recreation keeps a single copy.
     */
    @Override
    public void onBindView(View view) {
        ((TopBar) view.findViewById(R.id.top_bar)).setTitle(R.string.answer_ask_question_quick);
        if (findFragment(ChooseQuestionFragment.class) == null) {
            loadRootFragment(R.id.base_container, ChooseQuestionFragment.newInstance(getIntent().getExtras()));
        }
    }
}
