package com.lanvovo.dashi.answer.chatsetting.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.lanvovo.dashi.answer.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

/**
 * The free room's settings, opened from its "more" button (request 1023): whether the room is
 * pinned (ext_data_2 in; ext_data out, which the room keeps as its pinned state).
 */
public class ChatSettingActivity extends BaseLingJiActivity {

    private CheckBox topView;

    @Override
    public int getLayoutId() {
        return R.layout.answer_chat_setting_activity;
    }

    @Override
    public void onBindView(View view) {
        topView = view.findViewById(R.id.answer_chat_setting_top);
        topView.setChecked(getIntent().getBooleanExtra("ext_data_2", false));
    }

    @Override
    public void finish() {
        setResult(Activity.RESULT_OK, new Intent().putExtra("ext_data", topView.isChecked()));
        super.finish();
    }
}
