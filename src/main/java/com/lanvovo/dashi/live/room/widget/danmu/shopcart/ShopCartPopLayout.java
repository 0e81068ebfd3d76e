/*
 * A pop-up strip that grows in and shrinks out by animating its layout height, scale and alpha
 * together, and hides itself a given number of seconds after showing. show measures the natural
 * height into contentHeight, runs showAnimator from 0 to that height, then starts an Rx timer tied
 * to a LifecycleOwner that calls hide. hide runs the reverse animation and sets the view GONE when
 * it ends. Both animators are created on first use and reused; their range is reset from the
 * shared contentHeight before each start. reset and onDetachedFromWindow cancel both animators and
 * clear the showing flag.
 */
package com.lanvovo.dashi.live.room.widget.danmu.shopcart;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.room.widget.danmu.DanMuWidget;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import oms.mmc.util.DisplayUtil;

public class ShopCartPopLayout extends LinearLayout implements DanMuWidget {

    private boolean showing;
    private int contentHeight;

    private ValueAnimator showAnimator;
    private ValueAnimator hideAnimator;

    public ShopCartPopLayout(Context context) {
        this(context, null);
    }

    public ShopCartPopLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopCartPopLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Measures a view outside a layout pass and returns {width, height}. Params created here when
     * the view has none are used only for this measurement and are not attached to the view.
     */
    public static int[] measureView(final View view, int defaultWidth, boolean setStableWidth) {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(defaultWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (setStableWidth) {
            p.width = defaultWidth;
        }
        // A parent spec of 0 is size 0 in UNSPECIFIED mode. A fixed width therefore becomes an
        // EXACTLY spec, while MATCH_PARENT or WRAP_CONTENT become unconstrained.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int contentHeightSpec;
        // Only a positive fixed height is kept exactly. A height of 0 or WRAP_CONTENT is measured
        // unconstrained, giving the content's full height.
        if (lpHeight > 0) {
            contentHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            contentHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        view.measure(childWidthSpec, contentHeightSpec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    @Override
    public void reset() {
        // hide() starts the hide animator and the cancel below then ends it at once. Cancelling a
        // started animator runs its end listener, so the view turns GONE without waiting 400 ms.
        hide();
        showing = false;
        if (showAnimator != null) {
            showAnimator.cancel();
        }
        if (hideAnimator != null) {
            hideAnimator.cancel();
        }
    }

    public void show(int duration, LifecycleOwner lifecycleOwner) {
        // A nonzero contentHeight means an earlier show or hide left a fixed pixel height in the
        // params. Restoring WRAP_CONTENT makes measureView measure unconstrained, instead of
        // exactly at that leftover height.
        if (contentHeight != 0) {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setLayoutParams(params);
        }
        contentHeight = measureHeight(true);
        if (showAnimator == null) {
            // Scaling is pivoted 10 dp from the left edge, so the strip grows from near its left
            // side.
            setPivotX(DisplayUtil.dipToPx(getContext(), 10.0f));
            showAnimator = ValueAnimator.ofFloat(0, contentHeight);
            showAnimator.setDuration(400);
            showAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float value = (Float) animation.getAnimatedValue();
                    ViewGroup.LayoutParams params = getLayoutParams();
                    // At value v, the height is v and the scale and alpha are both v /
                    // contentHeight. For example, with contentHeight 300 and v 150, the height is
                    // 150 px, the scale 0.5 and the alpha 0.5.
                    params.height = value.intValue();
                    setLayoutParams(params);
                    float scale = 1.0f * value / contentHeight;
                    setScaleX(scale);
                    setScaleY(scale);
                    float alpha = 1.0f * value / contentHeight;
                    setAlpha(alpha);
                }
            });
            showAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    clearAnimation();
                    // The view is made visible at the start because a previous hide left it GONE.
                    setVisibility(VISIBLE);
                    super.onAnimationStart(animation);
                }
            });
        }
        showing = true;
        // The range is refreshed on every show because the animator was built with the height
        // measured on the first call, and the content may since have changed size.
        showAnimator.setFloatValues(0, contentHeight);
        showAnimator.start();

        // 展示指定秒数后自动收起
        RxViews.timer(duration, TimeUnit.SECONDS)
                .compose(SchedulerUtils.applySchedulers())
                .as(AutoDisposeUtils.bindLifecycle(lifecycleOwner))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        hide();
                    }
                });
    }

    public boolean isShowing() {
        return showing;
    }

    public void hide() {
        if (hideAnimator == null) {
            setPivotX(DisplayUtil.dipToPx(getContext(), 10.0f));
            hideAnimator = ValueAnimator.ofFloat(0, contentHeight);
            hideAnimator.setDuration(400);
            hideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float value = (Float) animation.getAnimatedValue();
                    ViewGroup.LayoutParams params = getLayoutParams();
                    // This mirrors the show animation. With contentHeight 300 and v 100, the
                    // height is 200 px, and the scale and alpha are 1 − 100/300 ≈ 0.67.
                    params.height = contentHeight - value.intValue();
                    setLayoutParams(params);
                    float scale = 1.0f - 1.0f * value / contentHeight;
                    setScaleX(scale);
                    setScaleY(scale);
                    float alpha = 1.0f - 1.0f * value / contentHeight;
                    setAlpha(alpha);
                }
            });
            hideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    clearAnimation();
                    setVisibility(GONE);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }
            });
        }
        hideAnimator.setFloatValues(0, contentHeight);
        hideAnimator.start();
        // showing turns false as soon as the hide starts, not when the animation ends.
        showing = false;
    }

    protected int measureHeight(boolean setStableWidth) {
        // The default width is 200 dp. With setStableWidth true, this replaces any width set in
        // the view's params.
        return measureView(this, DensityUtils.dp2px(getContext(), 200f), setStableWidth)[1];
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling a running hide here still runs its end listener, which sets the view GONE.
        showing = false;
        if (showAnimator != null) {
            showAnimator.cancel();
        }
        if (hideAnimator != null) {
            hideAnimator.cancel();
        }
    }
}
