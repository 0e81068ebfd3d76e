/*
 * Hosts the report list screen: the top bar shows the report title, and the content is a
 * ReportListFragment built from the launching intent's extras.
 */
package com.lanvovo.dashi.answer.reportlist;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.answer.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingjiWithTopbarActivity;

@Route(path = "/answer/report_list")
public class ReportListActivity extends BaseLingjiWithTopbarActivity {

    @Override
    public String getTopBarTitle() {
        return getString(R.string.answer_ask_chat_panel_answer_report);
    }

    @Override
    public void initContent() {
        Bundle bundle = getIntent().getExtras();
        // Without extras the fragment has no arguments to read, so the screen closes instead.
        if (bundle != null) {
            showFragment(ReportListFragment.newInstance(bundle));
        } else {
            finish();
        }
    }


}
