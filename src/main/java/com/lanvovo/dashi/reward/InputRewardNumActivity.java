/*
 * Checks the typed count on confirm and, when it is all digits, finishes with it as a string;
 * invalid input only shows a hint toast and keeps the screen open.
 */
package com.lanvovo.dashi.reward;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

/**
 * Free input of a backpack gift count. Confirm returns RESULT_OK with the count under
 * InputRewardNumScene.EXTRA_REWARD_NUM; back returns RESULT_CANCELED.
 */
public class InputRewardNumActivity extends Activity {

    private EditText numInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reward_input_num_activity);
        numInput = findViewById(R.id.reward_input_num);
        findViewById(R.id.reward_input_num_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so " 12 " becomes "12".
                String num = numInput.getText().toString().trim();
                // isDigitsOnly rejects signs and decimals such as "-3" or "1.5" but accepts "0"
                // and leading zeros such as "007"; the value is never parsed here, so its size is
                // not limited.
                if (TextUtils.isEmpty(num) || !TextUtils.isDigitsOnly(num)) {
                    ToastUtils.showToast(InputRewardNumActivity.this, R.string.reward_input_num_hint);
                    return;
                }
                Intent data = new Intent();
                data.putExtra(InputRewardNumScene.EXTRA_REWARD_NUM, num);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
