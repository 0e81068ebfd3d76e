package com.lanvovo.dashi.consultservice.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * The "consultation not paid" bar: the teacher's avatar and a tip; a tap (the page's click
 * listener) brings the user back to the consultation. Hidden until shown.
 */
public class ConsultView extends LinearLayout {

    private final ImageView avatarView;
    private final TextView tipView;

    public ConsultView(Context context) {
        this(context, null);
    }

    public ConsultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = Math.round(36 * getResources().getDisplayMetrics().density);
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        avatarView = new ImageView(context);
        addView(avatarView, new LayoutParams(size, size));
        tipView = new TextView(context);
        tipView.setPadding(padding, 0, 0, 0);
        addView(tipView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    /** Fills the bar and places it top pixels down from the top (below the status bar). */
    public void setNotPayState(Activity activity, int top, String tip, String avatar) {
        bind(activity, tip, avatar);
        if (getLayoutParams() instanceof MarginLayoutParams) {
            ((MarginLayoutParams) getLayoutParams()).topMargin = top;
            requestLayout();
        }
    }

    /** Fills the bar, width pixels wide at most. */
    public void setData(Activity activity, int width, String tip, String avatar) {
        bind(activity, tip, avatar);
        tipView.setMaxWidth(width);
    }

    private void bind(Activity activity, String tip, String avatar) {
        tipView.setText(tip);
        if (!TextUtils.isEmpty(avatar) && activity != null && !activity.isFinishing()) {
            Glide.with(activity).load(avatar).into(avatarView);
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void refresh() {
        show();
    }
}
