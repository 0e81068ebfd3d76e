/*
 * An ImageView tarot card that moves itself with property animations. Path-based moves build a
 * point list with PathBuilder and animate the "tarotViewLoc" property through PathEvaluator. The
 * animator reaches that property through setTarotViewLoc, which copies each point into
 * translationX and translationY. Every animate method starts at once and reports to the listener
 * the caller supplies; animateDealTo also switches the card background at its end.
 */
package com.lanvovo.dashi.live.tarot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.tarot.path.PathBuilder;
import com.lanvovo.dashi.live.tarot.path.PathEvaluator;
import com.lanvovo.dashi.live.tarot.path.PathSegment;
import com.talvavan.lingjidashi.base.lib.contextprovider.ContextHolder;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;

/**
 * TarotCardView
 */
public class TarotView extends ImageView {
    public TarotView(Context context) {
        super(context);
    }

    public TarotView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TarotView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The dp value is divided by 2.9 before conversion, so dpToPx(400) converts about 137.9 dp. It
     * uses the context held by ContextHolder, so it can be called statically without a view.
     */
    public static int dpToPx(float dp) {
        return DensityUtils.dp2px(ContextHolder.getInstance().getContext(), dp / 2.9f);
    }

    /**
     * 移动到某一位置
     *
     * @param listener 动画监听器
     * @param finalOrder 最后一个位置
     */
    public void animateDealTo(final AnimatorListenerAdapter listener, int finalOrder) {
        // Moves the card in a straight line from (-radius, 0) to a point near a circle of that
        // radius. Each finalOrder step shifts x right by dpToPx(11); finalOrder 0 ends at x =
        // -radius + dpToPx(11). The target y is sqrt(radius² - x²) less dpToPx(40), so higher
        // orders end further right and lower.
        PathBuilder builder = new PathBuilder();
        int radius = dpToPx(400);
        builder.moveTo(0 - radius, 0.0f);
        // The cast truncates x to whole pixels, and the sqrt below is taken over an int product.
        int x = (int) (0 - radius + dpToPx(11) * (finalOrder + 1.0f));
        float y = (float) Math.sqrt(radius * radius - x * x) - dpToPx(40);
        builder.lineTo(x, y);
        // ObjectAnimator finds setTarotViewLoc by the property name, and PathEvaluator turns the
        // PathBuilder points into the PathSegment values it receives.
        ObjectAnimator moveAnimator = ObjectAnimator.ofObject(this, "tarotViewLoc", new PathEvaluator(), builder.getPoints().toArray());
        moveAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The background is set before the caller's listener runs, so the caller sees the
                // dealt card with it; that listener must not be null.
                setBackgroundResource(R.drawable.live_room_tarot_card_bg);
                listener.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
        moveAnimator.setDuration(500);
        moveAnimator.start();
    }

    /**
     * 执行动画
     *
     * @param extraDelay 延迟
     */
    public void animateFlyIn(long extraDelay, AnimatorListenerAdapter animatorListenerAdapter) {
        // The card turns a full 360 degrees while it follows a cubic path from the origin, with
        // control points (R, R) and (-R, R) where R is dpToPx(400), and ends at (0, dpToPx(100)).
        // Both animators wait extraDelay, and the set's duration of 1000 ms applies to each of
        // them.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(this, "rotation", 0.0f, 360.0f);
        rotation.setStartDelay(extraDelay);
        // With auto-cancel, starting another auto-cancel rotation animator on this card cancels
        // this one.
        rotation.setAutoCancel(true);

        //---
        PathBuilder builder = new PathBuilder();
        builder.moveTo(0, 0);
        builder.cubicTo(dpToPx(400 * 1.0f), dpToPx(400), -dpToPx(400 * 1.0f), dpToPx(400), 0.0f, dpToPx(100));
        ObjectAnimator moveAnimator = ObjectAnimator.ofObject(this, "tarotViewLoc", new PathEvaluator(), builder.getPoints().toArray());
        moveAnimator.setStartDelay(extraDelay);
        moveAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(rotation, moveAnimator);
        animatorSet.setDuration(2 * 500);
        animatorSet.addListener(animatorListenerAdapter);
        animatorSet.start();
    }

    /**
     * 动画: 缩放并横向滑动
     */
    public void animateScaleAndSlide(float fromScale, float toScale, float offsetCoefficient1, float offsetCoefficient2,
                                     AnimatorListenerAdapter animatorListenerAdapter) {
        // Scales both axes together and slides from the current translationX to the product of the
        // two coefficients; for example, 0.5 and 200 end at 100 px. The auto-cancel flags let a
        // new call cut off a running one on the same properties.
        ObjectAnimator scaleXAnimate = ObjectAnimator.ofFloat(this, "scaleX", fromScale, toScale);
        scaleXAnimate.setAutoCancel(true);
        ObjectAnimator scaleYAnimate = ObjectAnimator.ofFloat(this, "scaleY", fromScale, toScale);
        scaleYAnimate.setAutoCancel(true);
        ObjectAnimator translationAnimate = ObjectAnimator.ofFloat(this, "translationX", getTranslationX(),
                offsetCoefficient1 * offsetCoefficient2);
        translationAnimate.setAutoCancel(true);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnimate, scaleYAnimate, translationAnimate);
        animatorSet.setDuration(500);
        animatorSet.addListener(animatorListenerAdapter);
        animatorSet.start();
    }

    /**
     * 动画_放大、缩小
     */
    public void animateScale(float from, float to, AnimatorListenerAdapter animatorListenerAdapter) {
        ObjectAnimator scaleXAnimate = ObjectAnimator.ofFloat(this, "scaleX", from, to);
        scaleXAnimate.setAutoCancel(true);
        ObjectAnimator scaleYAnimate = ObjectAnimator.ofFloat(this, "scaleY", from, to);
        scaleYAnimate.setAutoCancel(true);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnimate, scaleYAnimate);
        animatorSet.setDuration(500);
        animatorSet.addListener(animatorListenerAdapter);
        animatorSet.start();
    }

    /**
     * 动画: 横向滑动
     */
    public void animateSlideX(AnimatorListenerAdapter animatorListenerAdapter, float offsetCoefficient1,
                              float offsetCoefficient2) {
        // Moves only along x, from the current translationX to offsetCoefficient1 times
        // offsetCoefficient2, over 500 ms.
        ObjectAnimator translationAnimate = ObjectAnimator.ofFloat(this, "translationX", getTranslationX(),
                offsetCoefficient1 * offsetCoefficient2);
        translationAnimate.setAutoCancel(true);
        translationAnimate.setDuration(500);
        translationAnimate.addListener(animatorListenerAdapter);
        translationAnimate.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        clearAnimation();
        super.onDetachedFromWindow();
    }

    /**
     * Target of the "tarotViewLoc" animators, found by reflection; the name, public access and
     * PathSegment parameter must stay as they are. Positions are applied as translation, so they
     * are relative to where the layout placed the card.
     */
    public void setTarotViewLoc(PathSegment newLoc) {
        setTranslationX(newLoc.x);
        setTranslationY(newLoc.y);
    }
}
