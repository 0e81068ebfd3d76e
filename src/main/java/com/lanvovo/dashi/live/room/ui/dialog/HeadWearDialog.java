/*
 * Behaves exactly like LinkMicDialog except that its head wear image view is always hidden.
 */
package com.lanvovo.dashi.live.room.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

/**
 * 上麦用户弹窗
 *
 */
public class HeadWearDialog extends LinkMicDialog {
    public HeadWearDialog(@NonNull Activity activity, LifecycleOwner lifecycleOwner) {
        super(activity, lifecycleOwner);
    }

    @Override
    protected void setupHeadWear(ImageView headWearView) {
        // GONE hides the view and frees its layout space.
        headWearView.setVisibility(View.GONE);
    }
}
