/*
 * Plays the join-group feedback on an inflated layout: the follow text flips to a check icon, a
 * tip widens and then narrows, and the follow block shrinks away while a gold icon grows in. Each
 * step starts from the end listener of the step before, so the whole chain runs from one start
 * call. showGoldState jumps straight to the final look.
 */
package com.lanvovo.dashi.live.room.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;

public class JoinGroupView extends ConstraintLayout {

  private ConstraintLayout followLayout;

  private TextView followText;

  private ImageView yesIcon;

  private ImageView goldIcon;

  private TextView tipText;

  public JoinGroupView(Context context) {
    this(context, null);
  }

  public JoinGroupView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public JoinGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflate(getContext(), R.layout.live_fans_group_join_view, this);
    followText = findViewById(R.id.follow);
    yesIcon = findViewById(R.id.yes);
    tipText = findViewById(R.id.tip);
    followLayout = findViewById(R.id.follow_layout);
    goldIcon = findViewById(R.id.gold);
  }

  /**
   * Undoes the zero scale left by showGoldState or an earlier run and hides both icons, so a
   * replay starts with the follow block at full size.
   */
  private void resetViews() {
    followLayout.setScaleX(1f);
    followLayout.setScaleY(1f);
    yesIcon.setVisibility(GONE);
    goldIcon.setVisibility(GONE);
  }

  public void showGoldState() {
    // Zero scale collapses the follow block while it keeps its place in the layout, which matches
    // where the animation ends.
    followLayout.setScaleX(0);
    followLayout.setScaleY(0);
    goldIcon.setVisibility(VISIBLE);
  }

  /**
   * Flips the follow text to the check icon, expands and collapses the tip,
   * then shrinks the follow layout while the gold icon grows in.
   */
  public void playFlipAnimation() {
    resetViews();
    // Timeline: flip out 300 ms, flip in 300 ms, widen 300 ms, a 1000 ms hold, then narrow 300 ms,
    // so the shrink begins 2200 ms after the call. The two scale sets set no duration and use the
    // animator default.
    ObjectAnimator ani1 = ObjectAnimator.ofFloat(followText, "rotationY", 0, -90);
    ObjectAnimator ani2 = ObjectAnimator.ofFloat(yesIcon, "rotationY", -90, 0);
    ObjectAnimator followAniX = ObjectAnimator.ofFloat(followLayout, "scaleX", 1, 0);
    ObjectAnimator followAniY = ObjectAnimator.ofFloat(followLayout, "scaleY", 1, 0);
    ObjectAnimator goldAniX = ObjectAnimator.ofFloat(goldIcon, "scaleX", 0, 1);
    ObjectAnimator goldAniY = ObjectAnimator.ofFloat(goldIcon, "scaleY", 0, 1);
    AnimatorSet goldAnimatorSet = new AnimatorSet();
    goldAnimatorSet.playTogether(goldAniX, goldAniY);
    AnimatorSet showGoldAnimatorSet = new AnimatorSet();
    // The gold icon is revealed and its set started when the follow shrink starts, so the two
    // scales run together rather than one after the other.
    showGoldAnimatorSet.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        goldIcon.setVisibility(VISIBLE);
        goldAnimatorSet.start();
      }
    });
    showGoldAnimatorSet.playTogether(followAniX, followAniY);
    // This animator has no target; the update listener turns its 0 to 1 value into a tip width by
    // hand.
    ValueAnimator va = ObjectAnimator.ofFloat(0, 1);
    va.setDuration(300);
    va.setInterpolator(new AccelerateDecelerateInterpolator());
    int maxWidth = DensityUtils.dp2px(getContext(), 120f);
    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        // Visibility is set on every frame, starting at the first, when the width is still near
        // zero. Example: a value of 0.5 sets half of 120 dp in pixels, truncated to an int.
        tipText.setVisibility(VISIBLE);
        float value = (float) animation.getAnimatedValue();
        tipText.setWidth((int) (value * maxWidth));
      }
    });
    ValueAnimator va2 = ObjectAnimator.ofFloat(1, 0);
    va2.setStartDelay(1000);
    va2.setInterpolator(new AccelerateInterpolator());
    va2.setDuration(300);
    va2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        tipText.setWidth((int) ((float) animation.getAnimatedValue() * maxWidth));
      }
    });
    va2.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        showGoldAnimatorSet.start();
      }
    });
    va.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        va2.start();
      }
    });
    ani2.setDuration(300);
    ani2.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        va.start();
      }
    });
    ani1.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        // The check icon appears only once the text is edge-on at -90 degrees, so the rotation
        // hides the swap.
        yesIcon.setVisibility(VISIBLE);
        ani2.start();
      }
    });
    ani1.setDuration(300);
    ani1.start();
  }

}
