/*
 * Hosts the complaint progress fragment and hands it the question id and complaint id from the
 * extras; either id is null when the extras are missing.
 */
package com.lanvovo.dashi.answer.complain;

import android.os.Bundle;
import android.view.View;

import com.lanvovo.dashi.answer.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

/**
 * 投诉进度. Registered as "/answer/complain_process"; the question id comes in "ext_data" and
 * the complaint (after-sale) id in "ext_data_1".
 */
public class ComplainProcessActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_status_container_with_topbar;
    }

    @Override
    public void onBindView(View view) {
        Bundle extras = getIntent().getExtras();
        String askId = extras == null ? null : extras.getString("ext_data");
        String complainId = extras == null ? null : extras.getString("ext_data_1");
        // The fragment is only added when none is found, so a recreated activity keeps its
        // restored fragment instead of stacking a second one.
        if (findFragment(ComplainProcessFragment.class) == null) {
            loadRootFragment(R.id.base_container, ComplainProcessFragment.newInstance(askId, complainId));
        }
    }
}
