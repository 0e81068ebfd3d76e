/*
 * Collapses and expands a single-child frame as a notice banner, animating its layout height
 * between zero and the height it had at its first size change. Scale and alpha follow the same
 * fraction as the height. onSizeChanged records that height once and collapses the view unless
 * nl_default_show is set. bindNotice decides whether a notice exists and schedules hideNotice
 * after nl_auto_hide_time seconds. showNotice and hideNotice act only when a notice is bound and
 * the shown flag is in the opposite state, and report each start and end through
 * NoticeToggleListener.
 */
package com.lanvovo.dashi.live.room.widget.notice;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.model.RoomNoticeModel;

/**
 * 公告的布局
 *
 */
public class NoticeLayout extends FrameLayout {

    /**
     * Auto-hide delay in seconds, used when nl_auto_hide_time is not set; bindNotice multiplies it
     * by 1000, so 5 gives a 5000 ms delay.
     */
    private static final int DEFAULT_AUTO_HIDE_TIME = 5;

    /**
     * Lets onSizeChanged act only once, so later size changes caused by the animated height do not
     * overwrite contentHeight or the pivot.
     */
    private boolean firstLayout = true;

    private View contentView;

    /**
     * Height of the view at its first size change; it is the end value of the show animation, the
     * start value of the hide animation and the divisor for scale and alpha.
     */
    private int contentHeight;

    private ValueAnimator showAnimator;

    private AnimatorSet hideAnimator;

    /**
     * Becomes true only when the show animation ends and false only when the hide animation ends,
     * so it keeps the previous state while either runs; a hideNotice during a show, or a
     * showNotice during a hide, therefore returns early.
     */
    private boolean shown;

    /**
     * True only after bindNotice received a model with non-empty notice text; both show and hide
     * check it first.
     */
    private boolean hasNotice;

    private int autoHideTime;

    private boolean defaultShow;

    private NoticeToggleListener toggleListener;

    public NoticeLayout(@NonNull Context context) {
        super(context);
        initAttrs(context, null, 0);
    }

    public NoticeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs, 0);
    }

    public NoticeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NoticeLayout, defStyleAttr, 0);
        autoHideTime = a.getInt(R.styleable.NoticeLayout_nl_auto_hide_time, DEFAULT_AUTO_HIDE_TIME);
        defaultShow = a.getBoolean(R.styleable.NoticeLayout_nl_default_show, false);
        a.recycle();
    }

    /**
     * 显示公告
     */
    public void showNotice() {
        if (!hasNotice) {
            return;
        }
        if (shown) {
            return;
        }
        if (showAnimator != null && showAnimator.isRunning()) {
            return;
        }
        showAnimator = ValueAnimator.ofFloat(0f, contentHeight).setDuration(250);
        showAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Height, scale and alpha share one fraction: with contentHeight 200 and value
                // 100, the height becomes 100 px and scale and alpha become 0.5, shrinking toward
                // the pivot set in onSizeChanged.
                Float animatedValue = (Float) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.height = animatedValue.intValue();
                setLayoutParams(layoutParams);

                float scale = animatedValue / contentHeight * 1f;
                setScaleX(scale);
                setScaleY(scale);

                float alpha = animatedValue / contentHeight;
                setAlpha(alpha);
            }
        });
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                shown = true;
                if (toggleListener != null) {
                    toggleListener.onNoticeShown();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (toggleListener != null) {
                    toggleListener.onNoticeShowStart();
                }
            }
        });
        showAnimator.start();
    }

    /**
     * 判断公告是否已经显示
     */
    public boolean isNoticeShown() {
        return shown;
    }

    /**
     * 隐藏公告
     */
    public void hideNotice() {
        if (!hasNotice) {
            return;
        }
        if (!shown) {
            return;
        }
        if (hideAnimator != null && hideAnimator.isRunning()) {
            return;
        }
        // The single height animator runs inside an AnimatorSet whose 300 ms duration, set on the
        // set, applies to that child; the update math mirrors showNotice in reverse.
        hideAnimator = new AnimatorSet();
        ValueAnimator animator = ValueAnimator.ofFloat(contentHeight, 0f);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float animatedValue = (Float) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.height = animatedValue.intValue();
                setLayoutParams(layoutParams);

                float scale = animatedValue / contentHeight * 1f;
                setScaleX(scale);
                setScaleY(scale);

                float alpha = animatedValue / contentHeight;
                setAlpha(alpha);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                shown = false;
                if (toggleListener != null) {
                    toggleListener.onNoticeHidden();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (toggleListener != null) {
                    toggleListener.onNoticeHideStart();
                }
            }
        });
        hideAnimator.playTogether(animator);
        hideAnimator.setDuration(300);
        hideAnimator.start();
    }

    /**
     * 给予公告
     *
     * @param model 公告数据
     */
    public void bindNotice(RoomNoticeModel model) {
        // A null model or empty notice text hides the layout with GONE and schedules no auto-hide.
        hasNotice = null != model && !TextUtils.isEmpty(model.getNotice());
        if (hasNotice) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
        if (hasNotice) {
            // Waits for the next draw pass so the delay counts from when the layout is about to
            // appear; each bind that has a notice adds another delayed hide.
            getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removing the listener first makes it fire for a single draw; returning true
                    // lets that frame draw.
                    getViewTreeObserver().removeOnPreDrawListener(this);
                    // 到时间后自动隐藏公告
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideNotice();
                        }
                    }, autoHideTime * 1000);
                    return true;
                }
            });
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Having no child is allowed and leaves contentView null; more than one child throws.
        int childrenCount = getChildCount();
        if (childrenCount == 0) {
            return;
        }
        if (childrenCount > 1) {
            throw new IllegalArgumentException("NoticeLayout只能有一个子View");
        }
        contentView = getChildAt(0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (firstLayout) {
            // Records the natural height before collapsing, since both animations need this value
            // later.
            contentHeight = h;
            //设置缩放的轴心
            int x = (w / 5);
            if (defaultShow) {
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.height = contentHeight;
                setLayoutParams(layoutParams);
                shown = true;
            } else {
                // Without nl_default_show the height is forced to 0, so the banner starts
                // collapsed with shown false.
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.height = 0;
                setLayoutParams(layoutParams);
                shown = false;
            }
            setPivotX(x * 4);
            setPivotY(0);
            firstLayout = false;
        }
    }

    public void setNoticeToggleListener(NoticeToggleListener listener) {
        toggleListener = listener;
    }

    /**
     * Plain class with empty callbacks, so callers override only the events they need; the start
     * callbacks fire when an animation begins and the others when it ends.
     */
    public static class NoticeToggleListener {

        public void onNoticeShowStart() {

        }

        public void onNoticeShown() {

        }

        public void onNoticeHideStart() {

        }

        public void onNoticeHidden() {

        }
    }
}
