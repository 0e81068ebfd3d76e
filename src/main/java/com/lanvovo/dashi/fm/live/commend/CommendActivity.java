/*
 * Opens the comment page. On first creation it passes the launching intent's extras to a new
 * CommendFragment placed in base_container, or an empty bundle when the intent has no extras.
 */
package com.lanvovo.dashi.fm.live.commend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.fm.R;
import com.lanvovo.dashi.fm.program.page.CommendFragment;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

/**
 * Comments of an audio's album (/fm/commend): hosts CommendFragment with the extras key_album_id,
 * key_teacher_id, key_audio_id and key_popuptime.
 */
@Route(path = "/fm/commend")
public class CommendActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void initData() {
        // Only adds the fragment when none exists yet, as after the activity is recreated, so a
        // second comment fragment is not stacked on the restored one.
        if (findFragment(CommendFragment.class) == null) {
            Bundle bundle = new Bundle();
            Intent intent = getIntent();
            if (intent != null && intent.getExtras() != null) {
                bundle = intent.getExtras();
            }
            addFragment(R.id.base_container, CommendFragment.Companion.newInstance(bundle));
        }
    }

    @Override
    public void onBindView(View view) {
    }
}
