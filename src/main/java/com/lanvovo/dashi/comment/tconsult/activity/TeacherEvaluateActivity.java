package com.lanvovo.dashi.comment.tconsult.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.comment.R;
import com.lanvovo.dashi.comment.tconsult.fragment.TeacherEvaluateFragment;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * A teacher's reviews. The extras (extra_teacher_uid, and extra_evaluate as the tag to filter by)
 * are handed to the hosted fragment as they are.
 */
@Route(path = "/comment/teacher_evaluation")
public class TeacherEvaluateActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_container_with_topbar;
    }

    @Override
    public void onBindView(View contentView) {
        // A recreated activity keeps its restored fragment instead of stacking another.
        if (findFragment(TeacherEvaluateFragment.class) == null) {
            Bundle extras = getIntent().getExtras();
            loadRootFragment(R.id.base_container, (ISupportFragment) TeacherEvaluateFragment.newInstance(extras));
        }
    }

    @Override
    public void initData() {
    }

    /**
     * The number of reviews the list reported, shown in the page title.
     */
    public void setEvaluateCount(int count) {
        ((TopBar) findViewById(R.id.top_bar)).setTitle(getString(R.string.comment_teacher_evaluate_count, count));
    }
}
