/*
 * Drives an evaluation form inside the given root view: the constructor looks up the views, keeps
 * a live character count for the text box and, on submit, passes non-empty text to the caller's
 * callback. hide() then runs one animation set that collapses and fades the first-show group,
 * shrinks the rating bar, lifts the connect tip and fades the tag group in. isHidden() reports
 * whether hide() has been called. Views are looked up once in the constructor and used straight
 * away, so rootView must already contain the ids used here.
 */
package com.lanvovo.dashi.call.evaluate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvovo.dashi.call.R;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.Callbacks.ItemClickListener;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.view.RatingBarView;

import oms.mmc.listener.OnViewClickListener;

public class EvaluatePanel {
    private View connectTip;
    private RatingBarView ratingBar;
    private ConstraintLayout groupFirstShow;
    private ConstraintLayout groupTag;
    private TextView commitButton;
    /**
     * Set to true as soon as hide() starts, not when its animation ends, and this class never
     * resets it to false.
     */
    private boolean hidden;

    public EvaluatePanel(String tUid, final View rootView, final ItemClickListener<String> callback) {
        connectTip = rootView.findViewById(R.id.call_connect_tip);
        ratingBar = rootView.findViewById(R.id.call_ratingbarview);
        groupFirstShow = rootView.findViewById(R.id.group_first_show);
        groupTag = rootView.findViewById(R.id.group_tag);
        commitButton = rootView.findViewById(R.id.btn_commit);

        final EditText editText = rootView.findViewById(R.id.edt_content);
        final TextView numText = rootView.findViewById(R.id.tv_num_text);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length against 200, so 17 typed characters show
                // "17/200"; the watcher only reports the count and does not cut input off at 200.
                numText.setText(s.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        commitButton.setOnClickListener(new OnViewClickListener() {
            @Override
            protected void onViewClick(View v) {
                // The submit event is logged on every click, including clicks rejected below for
                // empty text.
                EventTracker.onEvent("my_service_call_history_evaluation_submit", "我的服务_通话历史_评价_提交");
                // Only a zero-length string counts as empty, so text made only of spaces is still
                // passed on; for empty text a toast is shown and the callback is not called.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    ToastUtils.show(rootView.getContext(), R.string.call_evaluate_no_null);
                } else {
                    // With a null callback, a non-empty submit does nothing beyond the tracking
                    // event.
                    if (callback != null) {
                        callback.onItemClick(editText.getText().toString());
                    }
                }
            }
        });
    }


    // Shrinks the rating header and fades it out while the tag section fades in
    public void hide(){
        this.hidden = true;
        // The tag group is made visible before the animators start so that its 0-to-1 alpha fade
        // can be seen.
        groupTag.clearAnimation();
        groupTag.setVisibility(View.VISIBLE);
        // Each single-value animator runs from the view's current scale to 0.8.
        ObjectAnimator ratingAnimatorY = ObjectAnimator.ofFloat(ratingBar, "scaleY", 0.8f);
        ObjectAnimator ratingAnimatorX = ObjectAnimator.ofFloat(ratingBar, "scaleX", 0.8f);
        ObjectAnimator tagAnimatorAlpha = ObjectAnimator.ofFloat(groupTag, "alpha", 0f, 1f);

        // The height is read once, when hide() is called; if the group has not been laid out yet,
        // this is 0 and the collapse does nothing.
        final int height = groupFirstShow.getHeight();
        final ViewGroup.LayoutParams params = groupFirstShow.getLayoutParams();
        // With one value the animator runs from 0 up to height, so the layout height set below
        // falls from height to 0; for a 300 px group, an animated value of 120 leaves 180 px.
        ValueAnimator heightAnimator = ValueAnimator.ofInt(height);
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                String s = "vGroupFirstShow.height-->" + params.height;
                params.height = height - animatedValue;
                groupFirstShow.setLayoutParams(params);

            }
        });
        final ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) connectTip.getLayoutParams();
        // Animates from 0 to 32, which moves the tip's top margin from 67 dp down to 35 dp; each
        // frame's value is converted to pixels.
        ValueAnimator tipAnimatorHeight = ValueAnimator.ofInt(32);

        tipAnimatorHeight.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                layoutParams1.topMargin = DensityUtils.dip2px(connectTip.getContext(), 67 - animatedValue);
                connectTip.setLayoutParams(layoutParams1);
            }
        });
        ObjectAnimator groupFirstShowAlpha = ObjectAnimator.ofFloat(groupFirstShow, "alpha", 1f, 0f);
        // The group is removed from layout with GONE only after its fade finishes, so it stays
        // visible while it fades.
        groupFirstShowAlpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                groupFirstShow.clearAnimation();
                groupFirstShow.setVisibility(View.GONE);

            }
        });
        // All six animators share the 500 ms duration and start together.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ratingAnimatorX, ratingAnimatorY, tagAnimatorAlpha, groupFirstShowAlpha, heightAnimator, tipAnimatorHeight);
        set.setDuration(500);
        set.start();
    }

    public boolean isHidden() {
        return hidden;
    }
}
