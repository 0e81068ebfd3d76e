/*
 * Activity routed at "/answer/history" that hosts a call-record list under a top bar. It picks the
 * fragment by login state: a logged-in user gets CallRecordListFragment built from the intent
 * extras, and anyone else gets CallListFragment. The top bar's left view closes the activity.
 */
package com.lanvovo.dashi.answer.order.list;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.call.R;
import com.lanvovo.dashi.call.callrecord.CallRecordListFragment;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.OnSingleClickListener;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

@Route(path = "/answer/history")
public class CallRecordListActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_container_with_topbar;
    }

    @Override
    public void initFragment() {

        if (AppConfig.getInstance().isLoggedIn()) {
            // The tag lookup skips adding when a fragment with that class-name tag already exists,
            // so repeated initFragment calls don't stack a second copy.
            if (findFragmentByTag(CallRecordListFragment.class.getName()) == null) {
                // The launching intent's extras are passed through as the fragment's arguments and
                // may be null.
                Bundle bundle = getIntent().getExtras();
                addFragment(R.id.base_container, CallRecordListFragment.newInstance(bundle));
            }
        } else {
            if (findFragmentByTag(CallListFragment.class.getName()) == null) {
                addFragment(R.id.base_container, new CallListFragment());
            }
        }

    }

    @Override
    public void onBindView(View view) {
        TopBar topBar = view.findViewById(R.id.top_bar);

        // The single-click listener filters rapid repeat taps, and the null check keeps finish
        // from being called without an activity.
        topBar.getLeftView().setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        topBar.setTitle(R.string.call_record);

    }
}
