package com.lanvovo.dashi.answer.askquestion;

import android.view.View;

import com.lanvovo.dashi.answer.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

/**
 * 提问. Registered as "/answer/normal_question"; the intent extras (extra_teacher_uid,
 * extra_vip_id, extra_source, extra_mess_id, extra_teacher_nickname, extra_text_content,
 * extra_ask_teacher_info) are handed to AskQuestionFragment unchanged.
 */
public class AskQuestionActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_status_container_with_topbar;
    }

    @Override
    public void onBindView(View view) {
        if (findFragment(AskQuestionFragment.class) == null) {
            loadRootFragment(R.id.base_container, AskQuestionFragment.newInstance(getIntent().getExtras()));
        }
    }
}
