package com.lanvovo.dashi.home.main.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lanvovo.dashi.home.R;

import de.hdodenhof.circleimageview.CircleImageView;
import mmc.image.ImageLoader;

/**
 * The centre button of the home tab bar. It shows the avatar of a minimised live room (round, with
 * a border) or the default drawable.
 */
public class ProtrudeButton extends FrameLayout {
    private CircleImageView icon;

    public ProtrudeButton(@NonNull Context context) {
        super(context);
        init();
    }

    public ProtrudeButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProtrudeButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        icon = new CircleImageView(getContext());
        addView(icon, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setImage(Activity activity, ProtrudeImageOptions options) {
        if (options == null) {
            return;
        }
        if (options.getResId() != 0) {
            icon.setImageResource(options.getResId());
        } else if (!TextUtils.isEmpty(options.getUrl())) {
            ImageLoader.getInstance().display(activity, options.getUrl(), icon, R.drawable.base_def_img_min_button);
        }
        if (options.isCircle() && options.getBorderColor() != 0) {
            icon.setBorderWidth(options.getBorderWidth());
            icon.setBorderColor(ContextCompat.getColor(getContext(), options.getBorderColor()));
        } else {
            icon.setBorderWidth(0);
        }
        if (options.isBackground()) {
            icon.setCircleBackgroundColor(ContextCompat.getColor(getContext(), R.color.home_protrude_btn_border_color));
        } else {
            icon.setCircleBackgroundColor(0);
        }
    }
}
