/*
 * Hosts the call evaluation screen. It reads the room id and the call-package flag from the
 * launching intent's extras and places one EvaluateFragment in the base container under a
 * transparent status bar.
 */
package com.lanvovo.dashi.call.evaluate;

import android.os.Bundle;
import android.view.View;

import com.lanvovo.dashi.call.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils;

public class EvaluateActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        // Without extras there is no room id to evaluate, so the activity closes before building
        // any fragment.
        if (extras == null) {
            finish();
            return;
        }
        String vocRoomId = extras.getString(EvaluateFragment.VOC_ROOM_ID);
        boolean vocPkg = extras.getBoolean("extra_im_call_from_vocpkg");

        // Skips adding when a fragment with this tag already exists, such as one restored after
        // recreation, so the container never holds two copies.
        if (findFragmentByTag(EvaluateFragment.class.getName()) == null) {
            EvaluateFragment evaluate = EvaluateFragment.newInstance(vocRoomId, vocPkg);
            addFragment(R.id.base_container, evaluate);
        }
    }

    @Override
    public void onBindView(View view) {
        StatusBarUtils.transparentStatusBar(getActivity());
    }
}
