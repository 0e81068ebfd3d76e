package com.lanvovo.dashi.comment.tconsult.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.answer.evaluate.fragment.EvaluationConsultServerFragment;
import com.lanvovo.dashi.comment.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * Rating a teacher after a question or consult room. CommentRouter.openEvaluateTeacher puts the
 * EvaluateTeacherModel under extra_evaluate; the extras go unchanged to the rating fragment, which
 * refuses a rating without stars or text and submits the question or room evaluation.
 */
@Route(path = "/comment/evaluation_teacher")
public class EvaluationTeacherActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void onBindView(View contentView) {
        if (findFragment(EvaluationConsultServerFragment.class) == null) {
            Bundle extras = getIntent().getExtras();
            loadRootFragment(R.id.base_container, (ISupportFragment) EvaluationConsultServerFragment.newInstance(extras));
        }
    }

    @Override
    public void initData() {
    }
}
