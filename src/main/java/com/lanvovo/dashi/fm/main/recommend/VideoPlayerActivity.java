/*
 * Hosts a VideoPlayerFragment inside the shared base_container layout, reached through the ARouter
 * path /fm/video_player, and hands the launching intent's extras straight to that fragment.
 */
package com.lanvovo.dashi.fm.main.recommend;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.exoplayer.ui.VideoPlayerFragment;
import com.lanvovo.dashi.fm.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

@Route(path = "/fm/video_player")
public class VideoPlayerActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void onBindView(View bindView) {
        VideoPlayerFragment playerFragment = findFragment(VideoPlayerFragment.class);

        // A player is added only when findFragment finds none, so binding again does not stack a
        // second one.
        if (playerFragment == null) {
            addFragment(R.id.base_container, VideoPlayerFragment.newInstance(getIntent().getExtras()));
        }
    }

    @Override
    public void initData() {

    }
}
