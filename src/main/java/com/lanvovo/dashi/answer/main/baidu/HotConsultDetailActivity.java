/*
 * Screen reachable by the router path "/answer/hotconsult_detail" that shows the hot consult list.
 * It places a HotConsultListFragment in the shared container layout under a top bar with a title.
 * The bar's left view closes the screen.
 */
package com.lanvovo.dashi.answer.main.baidu;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.answer.R;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

@Route(path = "/answer/hotconsult_detail")
public class HotConsultDetailActivity extends BaseLingJiActivity {

    private TopBar topBar;

    @Override
    public int getLayoutId() {
        return R.layout.base_container_with_topbar;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onBindView(View view) {
        topBar = view.findViewById(R.id.top_bar);
        // The left view is given a LoginClickListener, and the override of its onViewClick
        // finishes the activity.
        topBar.getLeftView().setOnClickListener(new LoginClickListener() {
            @Override
            public void onViewClick(View view) {
                finish();
            }
        });
        topBar.setTitle(R.string.base_server_hot_consult_title);

        addFragment(R.id.base_container, new HotConsultListFragment());
    }
}
