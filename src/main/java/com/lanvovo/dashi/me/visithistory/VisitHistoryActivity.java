/*
 * Hosts the visit-history screen, reached by the route "/mine/history". It inflates the shared
 * base_container layout and places a VisitHistoryFragment in it, which does all the loading and
 * display.
 */
package com.lanvovo.dashi.me.visithistory;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.me.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

@Route(path = "/mine/history")
public class VisitHistoryActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void initFragment() {
        // Adding only when findFragment returns null keeps a fragment already attached to this
        // activity from being added a second time.
        Fragment fragment = findFragment(VisitHistoryFragment.class);
        if (fragment == null) {
            addFragment(R.id.base_container,
                    new VisitHistoryFragment());
        }
    }

    @Override
    public void onBindView(View view) {

    }
}
