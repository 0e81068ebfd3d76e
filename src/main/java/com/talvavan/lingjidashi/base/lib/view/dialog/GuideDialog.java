/*
 * Shows the fm_guide_dialog layout as a dialog whose only wiring is the ok button, which dismisses
 * it.
 */
package com.talvavan.lingjidashi.base.lib.view.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog;

/**
 * The FM player's first-run guide: one tip, closed by its button.
 */
public class GuideDialog extends BaseDialog {

    public GuideDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_guide_dialog;
    }

    @Override
    public void onBindView(View view) {
        // Only the ok button is wired; closing on back or outside taps is left as BaseDialog sets
        // it.
        view.findViewById(R.id.fm_guide_ok).setOnClickListener(v -> dismiss());
    }
}
