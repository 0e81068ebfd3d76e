package com.lanvovo.dashi.home.main.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvovo.dashi.home_gm.R;
import com.lanvovo.dashi.home_gm.main.widget.ButtonConfig;

import de.hdodenhof.circleimageview.CircleImageView;

import mmc.image.ImageLoader;

public class ProtrudeButton extends FrameLayout {
    private ButtonConfig config;
    private CircleImageView icon;
    private Activity activity;
    private ValueAnimator rotateAnimator;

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

    public void setup(Activity activity,ButtonConfig buttonConfig) {
        this.activity = activity;
        config = buttonConfig;
        refreshState();
    }

    /**
     * The home tab bar's button: a drawable or an image url, a circle's border, and a turn while a room plays in the
     * background (its avatar).
     */
    public void setImage(Activity activity, ProtrudeImageOptions options) {
        setup(activity, ButtonConfig.newBuilder().setImageResId(options.getResId()).setImageUrl(options.getUrl())
                .setBorderEnabled(options.isCircle()).setBorderColorId(options.getBorderColor())
                .setBorderWidth(options.getBorderWidth()).setRotating(options.isBackground()).build());
    }

    private void refreshState() {
        if (config == null) {
            return;
        }
        if (config.getImageResId() != 0) {
            icon.setImageResource(config.getImageResId());
        } else if (!TextUtils.isEmpty(config.getImageUrl())) {
            ImageLoader.getInstance().display(activity, config.getImageUrl(), icon, -1);
        }

        if (config.isBorderEnabled()) {
            int borderWidth = config.getBorderWidth();
            int borderColor = config.getBorderColorId();
            icon.setBorderWidth(borderWidth);
            icon.setBorderColor(getResources().getColor(borderColor != 0 ? borderColor : R.color.oms_mmc_transparent));
        } else {
            icon.setBorderWidth(0);
            icon.setBorderColor(getResources().getColor(R.color.oms_mmc_transparent));
        }

        if (config.isRotating()) {
            if (rotateAnimator == null) {
                rotateAnimator = ValueAnimator.ofFloat(0f, 360f);
                rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        Float value = (Float) animation.getAnimatedValue();
                        icon.setRotation(value);
                    }
                });
                rotateAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        icon.setRotation(0);
                    }
                });
                rotateAnimator.setDuration(8000);
                rotateAnimator.setInterpolator(new LinearInterpolator());
                rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
                rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
                rotateAnimator.start();
            } else if (!rotateAnimator.isRunning()) {
                rotateAnimator.start();
            }
        } else {
            if (rotateAnimator != null && rotateAnimator.isRunning()) {
                rotateAnimator.cancel();
                rotateAnimator = null;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (rotateAnimator != null && config != null && config.isRotating() && !rotateAnimator.isRunning()) {
            rotateAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.home_protrude_btn_view, this, true);
        bindViews(this);
    }

    private void bindViews(View root) {
        icon =root.findViewById(R.id.icon);
    }
}
