/*
 * Shows a fixed example dialog for topic publishing that the user can close only through its
 * confirm button. onBindView finds the button in the inflated layout, and onInitComplete then
 * attaches the dismiss listener, so binding has to come before init. Back presses and outside taps
 * are turned off, and the dialog is sized to most of the screen width.
 */
package com.lanvovo.dashi.topic.publish.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.topic.R;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog;

public class TopicExampleDialog extends BaseDialog {

    private TextView confirmView;

    public TopicExampleDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    @Override
    public int getLayoutId() {
        return R.layout.topic_publish_example_dialog;
    }

    /**
     * Simply forwards to show().
     */
    public void show2() {
        show();
    }

    @Override
    public void onInitComplete() {
        super.onInitComplete();
        // With cancelling off, back and outside taps do nothing, so the confirm listener below is
        // the only way the dialog closes.
        setCancelable(false);
        confirmView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        confirmView = view.findViewById(R.id.confirm);
    }

    @Override
    protected int[] getDialogSize(int screenWidth, int screenHeight) {
        // Width is 90% of the screen, truncated, e.g. 1080 px gives 972 px, and the height wraps
        // the content.
        return new int[]{(int) (screenWidth * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT};
    }
}
