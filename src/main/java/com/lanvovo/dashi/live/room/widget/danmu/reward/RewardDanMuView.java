/*
 * Inflates a reward barrage layout into itself and fills its avatar, name, description text, gift
 * icon and count from a RewardDanMuModel. setDataModel stores the model and pushes it to the child
 * views, while setCount changes only the count on the already stored model, so setDataModel has to
 * come first. getShowAnimator builds the entry effect: the gift icon slides in from the left while
 * fading in, then the amount view scales up from zero. updateViews casts the context to Activity,
 * so this view has to be created with an Activity context.
 */
package com.lanvovo.dashi.live.room.widget.danmu.reward;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.interpolators.Ease;
import com.lanvovo.dashi.live.room.widget.MarqueeTextView;

import mmc.image.ImageLoader2;

/**
 * Description:礼物弹幕
 */
public class RewardDanMuView extends FrameLayout {

    /** 头像*/
    private ImageView avatarImage;
    /** 昵称*/
    private TextView nameText;
    /** 内容*/
    private TextView contentText;
    /** 礼物图标*/
    private ImageView bagImage;

    private View contentLayout;
    /** 数量*/
    private RewardAmountView amountView;

    /**
     * Written by setDataModel and also changed in place by setCount; setCount throws a
     * NullPointerException if no model has been set yet.
     */
    private RewardDanMuModel dataModel;

    private MarqueeTextView marqueeView;
    private ImageLoader2 imageLoader;

    public RewardDanMuView(@NonNull Context context) {
        super(context);
        initView();
    }

    public RewardDanMuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RewardDanMuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private ViewStub annualStub;

    private void updateViews() {
        // The cast throws ClassCastException when the view was inflated with a non-Activity
        // context, for example a ContextThemeWrapper or the application context.
        Activity activity = (Activity) getContext();

        imageLoader.loadRoundImage(activity, dataModel.getAvatarUrl(), avatarImage, R.drawable.base_avatar_round);
        imageLoader.loadImage(activity, dataModel.getIcon(), bagImage, 0);
        nameText.setText(dataModel.getUserName());
        contentText.setText(getContext().getString(R.string.live_room_reward_teacher_tip, dataModel.getDescription()));
        // The amount is shown only for counts above 1: a count of 1 hides the view with GONE, so
        // it takes no space in the row.
        if (dataModel.getCount() > 1) {
            amountView.setVisibility(VISIBLE);
            amountView.setAmountAndYuan(dataModel.getCount(), false);
        } else {
            amountView.setVisibility(GONE);
        }
    }

    /**
     * UNSPECIFIED specs in both directions give the icon's natural size, free of any parent limit.
     * The result depends on what the icon holds at the moment this is called.
     */
    private int measureBagWidth() {
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        bagImage.measure(widthMeasureSpec, heightMeasureSpec);
        return bagImage.getMeasuredWidth();
    }

    private void initView() {
        imageLoader = ImageLoader2.getInstance();
        // attachToRoot is true, so the layout's children become children of this view, and
        // bindViews can then find them by searching this view.
        LayoutInflater.from(getContext()).inflate(R.layout.live_room_reward_dan_mu_view, this, true);
        bindViews(this);
    }

    private void bindViews(View view) {
        avatarImage = view.findViewById(R.id.avatar);
        nameText = view.findViewById(R.id.name);
        contentText = view.findViewById(R.id.reward_content);
        bagImage = view.findViewById(R.id.bag);
        amountView = view.findViewById(R.id.amount_view);
        contentLayout = view.findViewById(R.id.content_layout);
        annualStub = view.findViewById(R.id.annual_view);
    }

    /**
     * Scale runs from 0 to 1 on both axes over 500 ms, so the amount appears to grow from its
     * pivot point.
     */
    private Animator getAmountAnimator() {
        ValueAnimator amountAnimator = ValueAnimator.ofFloat(0f, 1f);
        amountAnimator.setInterpolator(new Ease(0.65));
        amountAnimator.setDuration(500);
        amountAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                amountView.setScaleX(value);
                amountView.setScaleY(value);
            }
        });
        return amountAnimator;
    }

    private AnimatorSet getBagAnimator() {
        // The measured width is the slide distance. For example, a 60 px wide icon starts 60 px
        // left of its laid-out position and ends at translation 0.
        int width = measureBagWidth();
        AnimatorSet animatorSet = new AnimatorSet();

        ValueAnimator translateAnim = ValueAnimator.ofFloat(-width, 0);
        translateAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                bagImage.setTranslationX(value);
            }
        });
        translateAnim.setDuration(400);
        translateAnim.setInterpolator(new Ease());

        ValueAnimator alphaAnim = ValueAnimator.ofFloat(0, 1);
        alphaAnim.setDuration(400);
        alphaAnim.setInterpolator(new Ease(0.65));
        alphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                bagImage.setAlpha(value);
            }
        });
        // Slide and fade each last 400 ms and run together, so the icon is fully opaque just as it
        // reaches its resting place.
        animatorSet.playTogether(translateAnim, alphaAnim);
        return animatorSet;
    }

    /**
     * Keeps the model and the amount view in step, with the same count-above-1 rule as
     * updateViews, without reloading the images.
     */
    public void setCount(int count) {
        dataModel.setCount(count);
        if (count > 1) {
            amountView.setVisibility(VISIBLE);
            amountView.setAmountAndYuan(count, false);
        } else {
            amountView.setVisibility(GONE);
        }
    }

    public void setDataModel(RewardDanMuModel dataModel) {
        this.dataModel = dataModel;
        updateViews();
    }

    /**
     * Each call builds new child animators, so the returned set can be started independently of
     * earlier ones. Played in sequence, the whole entry lasts 400 + 500 = 900 ms.
     */
    public Animator getShowAnimator() {
        AnimatorSet rewardAnimatorSet = new AnimatorSet();
        rewardAnimatorSet.playSequentially(getBagAnimator(), getAmountAnimator());
        return rewardAnimatorSet;
    }
}
