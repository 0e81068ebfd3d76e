/*
 * Bottom drawer made of a dim mask and a panel that slides vertically: show animates the panel's
 * translationY from hiddenOffset to 0 while fading the mask in, and hide animates it back while
 * fading the mask out. resetPosition(Activity) sets hiddenOffset to the screen height and parks
 * the panel there; since hiddenOffset starts at 0, it has to run before show for the panel to
 * slide in from below. The opened flag and the two AnimatorSets keep repeated show or hide calls
 * from stacking, and ToggleCallback reports when opening starts and closing ends.
 */
package com.lanvovo.dashi.live.room.widget.toolbox;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;

public class RoomToolBoxDrawer extends FrameLayout {
    protected View dimMask;

    protected View drawerPanel;

    private ImageView closeButton;

    private int drawerHeight;

    private int hiddenOffset;

    private AnimatorSet showAnimator;

    private AnimatorSet hideAnimator;

    private ToggleCallback toggleCallback;

    private boolean opened;

    /**
     * Read only once, inside init during construction; when true, touches on the mask close the
     * drawer.
     */
    protected boolean touchToDismiss = true;

    public RoomToolBoxDrawer(@NonNull Context context) {
        super(context);
        init();
    }

    public RoomToolBoxDrawer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoomToolBoxDrawer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * bindListeners needs the views that bindViews looks up, so the three steps must stay in this
     * order.
     */
    private void init() {
        inflateContent();
        bindViews(this);
        bindListeners();
    }

    private void bindListeners() {
        // Clickable so the panel consumes taps on itself instead of leaving them to views below
        // it.
        drawerPanel.setClickable(true);
        closeButton.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                hide();
            }
        });

        if(touchToDismiss) {
            // Returns true, consuming every touch, and calls hide on each event of a gesture;
            // after the first, hide returns early because the hide set is running or the drawer is
            // already closed.
            dimMask.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hide();
                    return true;
                }
            });
        }
    }

    public void show() {
        // A still running show set also returns early, so repeated taps cannot start parallel
        // animations.
        if (opened) {
            return;
        }

        if (showAnimator != null && showAnimator.isRunning()) {
            return;
        }

        showAnimator = new AnimatorSet();

        // The panel slides from hiddenOffset to 0 in 250 ms while the mask fades from 0 to 1 over
        // 350 ms, so the mask settles 100 ms after the panel.
        ValueAnimator translationAnimator = ValueAnimator.ofFloat(hiddenOffset, 0);
        translationAnimator.setDuration(250);
        translationAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        translationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float translationY = (Float) animation.getAnimatedValue();
                drawerPanel.setTranslationY(translationY);
            }
        });
        translationAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // opened turns true as soon as the slide starts, not when it ends, so hide called
                // mid-animation goes ahead and cancels this set.
                opened = true;
                if (toggleCallback != null) {
                    toggleCallback.onOpening();
                }
            }
        });

        ValueAnimator maskAnimator = ValueAnimator.ofFloat(0, 1);
        maskAnimator.setDuration(350);
        maskAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        maskAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (Float) animation.getAnimatedValue();
                dimMask.setAlpha(alpha);
            }
        });

        maskAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The mask is made visible only when its fade starts, since resetPosition and hide
                // leave it GONE.
                setDimMaskVisible();
            }

            private void setDimMaskVisible() {
                dimMask.setVisibility(VISIBLE);
            }
        });

        showAnimator.playTogether(translationAnimator, maskAnimator);

        showAnimator.start();
    }

    public boolean isOpened() {
        return opened;
    }

    protected View inflateContent() {
        return LayoutInflater.from(getContext()).inflate(R.layout.live_room_tool_box_view, this, true);
    }

    protected void bindViews(View rootView) {
        dimMask = rootView.findViewById(R.id.dim_mask);
        closeButton = rootView.findViewById(R.id.drawer_close);
        drawerPanel = rootView.findViewById(R.id.drawer);
    }

    public void hide() {
        if (!opened) {
            return;
        }
        if (hideAnimator != null && hideAnimator.isRunning()) {
            return;
        }

        // Cancelling the show set stops it writing translation and alpha, and the slide below
        // starts from the panel's current translationY, so a half-open drawer closes from where it
        // is.
        if (showAnimator != null) {
            showAnimator.cancel();
        }

        hideAnimator = new AnimatorSet();

        ValueAnimator translationAnimator = ValueAnimator.ofFloat(drawerPanel.getTranslationY(), hiddenOffset);
        translationAnimator.setDuration(200);
        translationAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        translationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float translationY = (Float) animation.getAnimatedValue();
                drawerPanel.setTranslationY(translationY);
            }
        });
        translationAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // opened flips back and onClosed fires when the 200 ms slide ends, about 100 ms
                // before the 300 ms mask fade completes.
                opened = false;
                if (toggleCallback != null) {
                    toggleCallback.onClosed();
                }
            }
        });

        ValueAnimator maskAnimator = ValueAnimator.ofFloat(1, 0);
        maskAnimator.setDuration(300);
        maskAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        maskAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (Float) animation.getAnimatedValue();
                dimMask.setAlpha(alpha);
            }
        });

        // The mask becomes GONE whether its fade finishes or is cancelled, so a cancelled fade
        // also leaves it hidden.
        maskAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                setDimMaskGone();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setDimMaskGone();
            }

            private void setDimMaskGone() {
                dimMask.setVisibility(GONE);
            }
        });

        hideAnimator.playTogether(translationAnimator, maskAnimator);

        hideAnimator.start();
    }

    public void resetPosition(Activity context) {
        // Screen height in pixels becomes the hidden offset, e.g. 2400 on a 2400-pixel-tall
        // screen, pushing the panel down by a full screen; the mask is reset to transparent and
        // GONE to match.
        hiddenOffset = DensityUtils.getScreenHeight(context);
        dimMask.setAlpha(0);
        dimMask.setVisibility(GONE);
        drawerPanel.setTranslationY(hiddenOffset);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        drawerHeight = h;
    }

    public void setToggleCallback(ToggleCallback toggleCallback) {
        this.toggleCallback = toggleCallback;
    }

    /**
     * onOpening fires when the show slide starts and onClosed when the hide slide ends.
     */
    public interface ToggleCallback {
        void onOpening();

        void onClosed();
    }
}
