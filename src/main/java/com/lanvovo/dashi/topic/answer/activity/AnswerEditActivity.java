/*
 * Hosts the answer editor in a single container layout and picks which editor fragment to build
 * from the injected extras. When the re-edit flag is set, the fragment gets the existing answer
 * id, title and content. Otherwise it starts a new answer for the topic id and title.
 */
package com.lanvovo.dashi.topic.answer.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.topic.R;
import com.lanvovo.dashi.topic.answer.fragment.AnswerEditFragment;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.view.dialog.PermissionDialogHelper;

/**
 * Description: 问题回答
 */
@Route(path = "/topic/answer/edit")
public class AnswerEditActivity extends BaseLingJiActivity {
    /**
     * A missing extra leaves this false, which sends onBindView to the new-answer branch that uses
     * topicId.
     */
    @Autowired(name = "topic_answer_is_edit_again")
    boolean editAgain;

    @Autowired(name = "extra_topic_id")
    String topicId;

    @Autowired(name = "extra_title")
    String title;

    @Autowired(name = "extra_topic_answer_id")
    String answerId;

    @Autowired(name = "extra_topic_answer_content")
    String answerContent;

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        super.initData();
        PermissionDialogHelper.showOnPreviousActivity();
    }

    @Override
    public void onBindView(View view) {
        // The editor is built only when none is attached yet, so an existing editor fragment is
        // not joined by a second one in the same container.
        if (findFragment(AnswerEditFragment.class) == null) {
            AnswerEditFragment f;
            if (editAgain) {
                f = AnswerEditFragment.newEditInstance(answerId, title, answerContent);
            } else {
                f = AnswerEditFragment.newInstance(topicId, title);
            }
            loadRootFragment(R.id.base_container, f);
        }
    }
}
