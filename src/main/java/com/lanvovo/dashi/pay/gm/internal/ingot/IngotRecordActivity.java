/*
 * Hosts the coin record screen and passes the launching intent's extras unchanged to a new
 * IngotRecordFragment, so a requested starting tab reaches it.
 */
package com.lanvovo.dashi.pay.gm.internal.ingot;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.pay.gm.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

/**
 * 功能描述:灵币记录
 */
@Route(path = "/pay_gm/ingot_record")
public class IngotRecordActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void onBindView(View saveInstanceState) {
        IngotRecordFragment fragment = findFragment(IngotRecordFragment.class);
        // The fragment is built only when none was restored. If the extras are null, the fragment
        // gets no arguments and opens on its first tab.
        if (fragment == null) {
            Bundle bundle = getIntent().getExtras();
            fragment = IngotRecordFragment.newInstance(bundle);
            loadRootFragment(R.id.base_container, fragment);
        }
    }

    public void onResumeData() {
    }

}
