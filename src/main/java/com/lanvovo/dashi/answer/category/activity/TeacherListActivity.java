/*
 * Reads the category id from the intent and hosts TeacherListFragment for it, adding it only when
 * none was restored.
 */
package com.lanvovo.dashi.answer.category.activity;

import android.os.Bundle;
import android.view.View;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.category.fragment.TeacherListFragment;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

/**
 * 问答老师列表. Registered as "/answer/ask_teacher_list"; the category id comes in "ext_data".
 */
public class TeacherListActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_status_container_with_topbar;
    }

    @Override
    public void onBindView(View view) {
        Bundle extras = getIntent().getExtras();
        // No extras or no ext_data key both hand the fragment a null category id.
        String categoryId = extras == null ? null : extras.getString("ext_data");
        if (findFragment(TeacherListFragment.class) == null) {
            loadRootFragment(R.id.base_container, TeacherListFragment.newInstance(categoryId));
        }
    }
}
