package com.talvavan.lingjidashi.base.lib.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;

/**
 * Shows a tip over the call entrance the first time it appears on this device. The tip sits in
 * the entrance's container just above the anchor, goes on a tap or after a few seconds, and is
 * not shown again.
 */
public class CallTipHelper<V extends View> {

    private static final String PREFS = "base_call_tip";
    private static final String KEY_SHOWN = "shown";
    private static final long SHOW_MILLIS = 3000;

    private final Activity activity;
    private TextView tipView;

    public CallTipHelper(Activity activity) {
        this.activity = activity;
    }

    public void showTip(FrameLayout container, V anchor) {
        if (activity == null || container == null || anchor == null || tipView != null) {
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_SHOWN, false)) {
            return;
        }
        prefs.edit().putBoolean(KEY_SHOWN, true).apply();

        tipView = new TextView(activity);
        tipView.setText(R.string.base_call_tip);
        tipView.setTextColor(Color.WHITE);
        tipView.setBackgroundColor(0xCC000000);
        int padding = DensityUtils.dp2px(activity, 6);
        tipView.setPadding(padding * 2, padding, padding * 2, padding);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        tipView.setLayoutParams(params);
        tipView.setOnClickListener(v -> hideTip());
        container.addView(tipView);
        // Placed once the anchor is laid out: the tip's bottom meets the anchor's top.
        anchor.post(() -> {
            if (tipView != null) {
                tipView.setTranslationY(anchor.getTop() - tipView.getHeight());
            }
        });
        tipView.postDelayed(this::hideTip, SHOW_MILLIS);
    }

    private void hideTip() {
        if (tipView != null && tipView.getParent() instanceof FrameLayout) {
            ((FrameLayout) tipView.getParent()).removeView(tipView);
        }
        tipView = null;
    }
}
