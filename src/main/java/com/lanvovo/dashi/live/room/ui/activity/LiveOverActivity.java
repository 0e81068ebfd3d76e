/*
 * Shows the screen for a finished live: it hosts LiveOverFragment with the intent extras and
 * tracks the end-page window on initData.
 */
package com.lanvovo.dashi.live.room.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.ui.fragment.LiveOverFragment;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

/**
 * <p>Description : OVER PAGE.</p>
 */
@Route(path = "/live/over")
public class LiveOverActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void initData() {
        // Tracked on each initData call, separately from adding the fragment.
        EventTracker.trackWindowShow("tingzhi_live_end_page", "直播结束页");
    }

    @Override
    public void onBindView(View view) {
        // Adds the fragment only when none tagged with its class name exists, so recreation does
        // not add a second copy.
        if (findFragmentByTag(LiveOverFragment.class.getName()) == null) {
            Bundle bundle = getIntent().getExtras();
            addFragment(R.id.base_container, LiveOverFragment.newInstance(bundle));
        }
    }

}
