package com.lanvovo.dashi.answer.assess;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 直播间里的情感测评. Registered as "/answer/assess_live"; the assessment (ext_data) opens over the
 * live room in the lower part of the screen, so the room stays in sight.
 */
public class AssessListDialogActivity extends AssessListActivity {

    @Override
    public void onBindView(View view) {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDisplayMetrics().heightPixels * 2 / 3);
        super.onBindView(view);
    }
}
