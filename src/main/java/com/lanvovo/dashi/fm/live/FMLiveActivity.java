package com.lanvovo.dashi.fm.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.fm.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

/**
 * The FM player page (/fm/live): hosts FMLiveFragment with the extras key_type, key_type_id,
 * key_audio_id and key_audio_progress. Back is left to the player, which minimizes or exits.
 */
@Route(path = "/fm/live")
public class FMLiveActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void initData() {
        if (findFragment(FMLiveFragment.class) == null) {
            Bundle bundle = new Bundle();
            Intent intent = getIntent();
            if (intent != null && intent.getExtras() != null) {
                bundle = intent.getExtras();
            }
            addFragment(R.id.base_container, FMLiveFragment.newInstance(bundle));
        }
    }

    @Override
    public void onBindView(View view) {
    }

    @Override
    public void onBackPressed() {
        FMLiveFragment fragment = findFragment(FMLiveFragment.class);
        if (fragment != null) {
            fragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
