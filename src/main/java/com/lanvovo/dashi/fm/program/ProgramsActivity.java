package com.lanvovo.dashi.fm.program;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.fm.R;
import com.lanvovo.dashi.fm.live.FMLiveFragment;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.view.result.ActivityResultHandler;

@Route(path = "/fm/live_list_program")
public class ProgramsActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void onBindView(View view) {

    }

    @Override
    public void initData() {
        EventTracker.trackModuleClick("tingzhi_album_detail", "专辑详情页");
        // The guard looks for an existing ProgramFragment, so a ProgramFragment is added only when
        // none is found, for example on first creation.
        if (findFragment(ProgramFragment.class) == null) {
            Bundle args = new Bundle();
            Intent intent = getIntent();
            if (intent != null) {
                // The args become null when the intent carries no extras. The empty Bundle is kept
                // only when there is no intent.
                args = intent.getExtras();
            }
            ProgramFragment fragment = ProgramFragment.Factory.newInstance(args);
            loadRootFragment(R.id.base_container, fragment);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results are passed to ActivityResultHandler after the base activity has handled them.
        ActivityResultHandler.handleResult(requestCode, resultCode, intent);
    }
}
