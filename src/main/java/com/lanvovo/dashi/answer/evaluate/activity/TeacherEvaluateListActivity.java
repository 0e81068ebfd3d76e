/*
 * Shows a teacher's evaluation list under a top bar. onBindView sets the title and back button,
 * and initData loads TeacherEvaluateFragment into the container with the intent's extras.
 */
package com.lanvovo.dashi.answer.evaluate.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.comment.tconsult.fragment.TeacherEvaluateFragment;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import me.yokeyword.fragmentation.ISupportFragment;

@Route(path = "/answer/teacher_evaluation")
public class TeacherEvaluateListActivity extends BaseLingJiActivity {

    /**
     * Left non-private so the injector in the same package can assign it directly. The fragment
     * receives the whole extras bundle rather than this field.
     */
    @Autowired(name = "extra_teacher_uid")
    String teacherUid;
    @Override
    public int getLayoutId() {
        return R.layout.base_container_with_topbar;
    }

    @Override
    public void onBindView(View savedInstanceState) {
        // The parameter is the inflated root view, and the top bar is looked up from that layout.
        TopBar topBar = savedInstanceState.findViewById(R.id.top_bar);
        topBar.setTitle(R.string.answer_ask_evaluate);
        // The left view acts as back and closes the activity.
        topBar.getLeftView().setOnClickListener(v -> {
            if(getActivity()!=null){
                getActivity().finish();
            }
        });
    }

    @Override
    public void initData() {
        TeacherEvaluateFragment teacherEvaluateFragment = findFragment(TeacherEvaluateFragment.class);
        // The fragment is loaded only when not already attached, so a restored instance is not
        // duplicated.
        if (teacherEvaluateFragment == null) {
            loadRootFragment(R.id.base_container, (ISupportFragment) TeacherEvaluateFragment.newInstance(getIntent().getExtras()));
        }
    }
}
