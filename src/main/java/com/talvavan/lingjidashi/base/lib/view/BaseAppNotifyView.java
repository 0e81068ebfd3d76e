/*
 * Shows a banner notice at the top of an activity window, slides it in from above, and slides it
 * out again after a delay. The static show builds the view and calls updateNotice, which binds the
 * text and avatar and arms the auto-hide timer. show then measures the view, adds it to the
 * activity's WindowManager and posts ShowTask. ShowTask installs a callback and calls slideIn.
 * onSizeChanged parks consultView at hiddenOffsetY, and the two slide methods animate its
 * translationY between that offset and statusBarHeight. When slideOut ends, onDismiss removes the
 * view from the window unless the activity is finishing.
 */
package com.talvavan.lingjidashi.base.lib.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;

import mmc.image.ImageLoader2;

public class BaseAppNotifyView extends FrameLayout {
    /**
     * Seconds before the banner slides out on its own; updateNotice multiplies it by 1000, so 5
     * gives a 5000 ms delay.
     */
    private static final int DEFAULT_HIDE_TIME = 5;
    private String content = "";
    private String avatar = "";
    private TextView contentView;
    private AnimatorSet showAnimator;
    private AnimatorSet hideAnimator;
    private View consultView;
    /**
     * True from the start of the show animation until the end of the hide animation; read by
     * isShowing.
     */
    private boolean isShown;
    private ImageView avatarView;
    private Callback callback;
    private boolean showByDefault;
    /**
     * Translation that puts consultView entirely above the window; computed in onSizeChanged.
     */
    private int hiddenOffsetY;
    private int viewHeight;
    private int statusBarHeight;

    private int autoHideTime;
    /**
     * Limits the delayed default show in updateNotice to the first call.
     */
    private boolean firstShow = true;
    private Activity activity;

    public BaseAppNotifyView(@NonNull Context context) {
        super(context);
        init(null, 0);
    }

    public BaseAppNotifyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public BaseAppNotifyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    /**
     * Attributes are read only when the view comes from XML; otherwise the hide time stays 5 and
     * the default show stays off.
     */
    private void init(AttributeSet attrs, int defStyleAttr) {
        autoHideTime = DEFAULT_HIDE_TIME;
        showByDefault = false;
        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BaseAppNotifyView, defStyleAttr, 0);
            autoHideTime = a.getInt(R.styleable.BaseAppNotifyView_cv_auto_hide_time, DEFAULT_HIDE_TIME);
            showByDefault = a.getBoolean(R.styleable.BaseAppNotifyView_cv_default_show, false);
            a.recycle();
        }
        LayoutInflater.from(getContext()).inflate(
                R.layout.base_app_notify_pop,
                this, true);
        bindViews(this);
        bindContent();
    }

    /**
     * Runs once in init with the empty defaults and a null activity, and again from updateNotice
     * with the real values.
     */
    private void bindContent() {
        contentView.setText(content);
        ImageLoader2.getInstance().loadImage(activity, avatar, avatarView, -1);
    }

    private void bindViews(View view) {
        contentView = view.findViewById(R.id.content);
        avatarView = view.findViewById(R.id.avatar);
        consultView = view.findViewById(R.id.consult_view);
    }

    /**
     * Animates consultView from hiddenOffsetY down to statusBarHeight over 400 ms. It becomes
     * visible, isShown is set and onShow fires as the animation starts. It returns early only
     * while an earlier show animation is still running; a running hide animation is not checked.
     */
    public void slideIn() {
        if (showAnimator != null && showAnimator.isRunning()) {
            return;
        }
        showAnimator = new AnimatorSet();
        ValueAnimator animatorA = ValueAnimator.ofInt(hiddenOffsetY, statusBarHeight);
        animatorA.setDuration(400);
        animatorA.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorA.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animValue = (int) animation.getAnimatedValue();
                consultView.setTranslationY(animValue);
            }
        });
        animatorA.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                consultView.setVisibility(VISIBLE);
                isShown = true;
                if (callback != null) {
                    callback.onShow();
                }
            }
        });
        showAnimator.play(animatorA);
        showAnimator.start();
    }

    public boolean isShowing() {
        return isShown;
    }

    /**
     * Mirrors slideIn over 300 ms. The view goes GONE, isShown clears and onDismiss fires only
     * when the animation ends, so the callback sees the banner already off screen.
     */
    public void slideOut() {
        if (hideAnimator != null && hideAnimator.isRunning()) {
            return;
        }
        hideAnimator = new AnimatorSet();
        ValueAnimator animatorA = ValueAnimator.ofInt(statusBarHeight, hiddenOffsetY);
        animatorA.setDuration(300);
        animatorA.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorA.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animValue = (int) animation.getAnimatedValue();
                consultView.setTranslationY(animValue);
            }
        });
        animatorA.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                consultView.setVisibility(GONE);
                isShown = false;
                if (callback != null) {
                    callback.onDismiss();
                }
            }
        });
        hideAnimator.play(animatorA);
        hideAnimator.start();
    }

    /**
     * Must run before the view is laid out, because onSizeChanged reads statusBarHeight to build
     * hiddenOffsetY. Each call adds one pre-draw listener, so each call arms its own slideOut
     * timer on the next draw. It returns this.
     */
    public BaseAppNotifyView updateNotice(Activity activity, int statusBarHeight, String content, String avatar) {
        if (showByDefault && firstShow) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    slideIn();
                }
            }, 2000);
            firstShow = false;
        }
        this.statusBarHeight = statusBarHeight;
        this.activity = activity;
        this.avatar = avatar;
        this.content = content;
        bindContent();
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first keeps later frames from arming more timers.
                getViewTreeObserver().removeOnPreDrawListener(this);
                // Hide automatically after autoHideTime seconds
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        slideOut();
                    }
                }, autoHideTime * 1000);
                return true;
            }
        });
        return this;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewHeight = h;
        this.hiddenOffsetY = -(h + statusBarHeight);
        consultView.setVisibility(GONE);
        consultView.setTranslationY(hiddenOffsetY);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * The listener goes on consultView, so only the sliding banner takes clicks.
     */
    public void setClick(OnClickListener onClickListener) {
        consultView.setOnClickListener(onClickListener);
    }

    public interface Callback {
        void onDismiss();

        void onShow();
    }

    public static void show(Activity activity, String content, String avatar, OnClickListener clickListener) {
        int statusBarHeight = DensityUtils.getStatusBarHeight(activity);
        BaseAppNotifyView filterPopSingleView = new BaseAppNotifyView(activity);
        filterPopSingleView.updateNotice(activity, statusBarHeight, content, avatar);
        filterPopSingleView.setClick(clickListener);
        // A spec of 0 is UNSPECIFIED, so the measured height is the content's own height, and that
        // height sizes the window.
        filterPopSingleView.measure(0, 0);
        // Attach the notification at the top of the activity window
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The window is tall enough for the banner to sit below the status bar, at translation
        // statusBarHeight.
        lp.height = statusBarHeight + filterPopSingleView.getMeasuredHeight();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.format = PixelFormat.TRANSLUCENT;
        lp.gravity = Gravity.TOP;
        final WindowManager windowManager = activity.getWindowManager();
        windowManager.addView(filterPopSingleView, lp);
        // Posting runs ShowTask from the view's message queue after addView has returned.
        filterPopSingleView.post(new ShowTask(filterPopSingleView, activity, windowManager));
    }

    private static final class ShowTask implements Runnable {
        final BaseAppNotifyView view;
        final Activity activity;
        final WindowManager windowManager;

        ShowTask(BaseAppNotifyView view, Activity activity, WindowManager windowManager) {
            this.view = view;
            this.activity = activity;
            this.windowManager = windowManager;
        }

        @Override
        public void run() {
            // The callback is set before slideIn, so the timed slide-out later removes the view
            // from the window.
            view.setCallback(new DismissCallbackImpl(this));
            view.slideIn();
        }
    }

    // Removes the view from the window once it has slid out
    private static final class DismissCallbackImpl implements Callback {
        final ShowTask showTask;

        DismissCallbackImpl(ShowTask showTask) {
            this.showTask = showTask;
        }

        @Override
        public void onDismiss() {
            // A finishing activity's window is left alone.
            if (!showTask.activity.isFinishing()) {
                showTask.windowManager.removeViewImmediate(showTask.view);
            }
        }

        @Override
        public void onShow() {

        }
    }
}
