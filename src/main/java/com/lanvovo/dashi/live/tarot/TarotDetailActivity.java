/*
 * Hosts the tarot detail screen in a layout with a top bar and a container, and hands its intent
 * extras to a TarotDetailFragment that fills the container.
 */
package com.lanvovo.dashi.live.tarot;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

/**
 * 塔罗牌详情
 */
@Route(path = "/live/tarot_detail")
public class TarotDetailActivity extends BaseLingJiActivity {
    @Override
    public int getLayoutId() {
        return R.layout.base_container_with_topbar;
    }

    @Override
    public void onBindView(View view) {
        TopBar bar = view.findViewById(R.id.top_bar);
        bar.getBackButton().setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onLoginClick(View view) {
                // The host activity can be null here, so the check keeps a late back-button click
                // from throwing.
                if (getHostActivity() != null) {
                    getHostActivity().finish();
                }
            }
        });
        bar.setTitle(R.string.live_room_tarot_detail_title);

        // The fragment is created and loaded only when none is found, so a fragment that is
        // already attached is not added a second time.
        TarotDetailFragment fragment = findFragment(TarotDetailFragment.class);
        if (fragment == null) {
            fragment = TarotDetailFragment.newInstance(getIntent().getExtras());
            loadRootFragment(R.id.base_container, fragment);
        }
    }

    @Override
    public void onDataLoaded() {

    }
}
