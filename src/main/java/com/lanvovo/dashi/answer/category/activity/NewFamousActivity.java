/*
 * Reads the famous-or-newcomer flag from the intent and hosts NewFamousFragment for that list.
 */
package com.lanvovo.dashi.answer.category.activity;

import android.os.Bundle;
import android.view.View;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.category.fragment.NewFamousFragment;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

/**
 * 新秀/名师列表. Registered as "/answer/new_famous_list"; extra "extra_famous_teacher" picks the
 * famous list (true) or the newcomer list (false).
 */
public class NewFamousActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_status_container_with_topbar;
    }

    @Override
    public void onBindView(View view) {
        Bundle extras = getIntent().getExtras();
        // Missing extras and a missing key both give false, so the newcomer list is the default.
        boolean famous = extras != null && extras.getBoolean("extra_famous_teacher");
        // Added only when no restored copy exists, so recreation does not stack a second list.
        if (findFragment(NewFamousFragment.class) == null) {
            loadRootFragment(R.id.base_container, NewFamousFragment.newInstance(famous));
        }
    }
}
