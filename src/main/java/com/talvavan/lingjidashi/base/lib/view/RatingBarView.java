/*
 * Builds a horizontal row of star ImageViews once, in the constructor, from attributes giving star
 * count, size, drawables and paddings. Tapping a star sets the rating to that star's position and
 * calls updateStars, which shows the fill drawable up to that star and the empty drawable after
 * it. The rating listener is then notified. Every star starts with the fill drawable and
 * selectedStars starts at 5, so the row shows full until updateStars runs.
 */
package com.talvavan.lingjidashi.base.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvavan.lingjidashi.base.R;

/**
 * 星级评分控件
 */
public class RatingBarView extends LinearLayout {

    private boolean clickable = true;
    private int selectedStars = 5;

    private float starSize;
    private int starTotal;

    private float horizontalPadding;
    private float verticalPadding;
    private float leftPadding;
    private float topPadding;
    private float rightPadding;
    private float bottomPadding;

    private Drawable starEmptyDrawable;
    private Drawable starFillDrawable;

    private OnRatingListener ratingListener;

    /**
     * This is the only constructor, so the view needs an AttributeSet, as when inflated from
     * layout XML. starCount defaults to 5 and every dimension defaults to 0.
     */
    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatingBarView);
        starSize = a.getDimension(R.styleable.RatingBarView_starImageSize, 0);
        starTotal = a.getInteger(R.styleable.RatingBarView_starCount, 5);
        horizontalPadding = a.getDimension(R.styleable.RatingBarView_leftright, 0);
        verticalPadding = a.getDimension(R.styleable.RatingBarView_topbottom, 0);
        leftPadding = a.getDimension(R.styleable.RatingBarView_left, 0);
        topPadding = a.getDimension(R.styleable.RatingBarView_top, 0);
        rightPadding = a.getDimension(R.styleable.RatingBarView_right, 0);
        bottomPadding = a.getDimension(R.styleable.RatingBarView_bottom, 0);
        starEmptyDrawable = a.getDrawable(R.styleable.RatingBarView_starEmpty);
        starFillDrawable = a.getDrawable(R.styleable.RatingBarView_starFill);
        a.recycle();


        for (int index = 0; index < starTotal; index++) {
            ImageView imageView = createStarView(context, attrs, index);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This flag, not the view's clickability, blocks rating changes. Each star has
                    // its own listener, so taps reach it whatever the row's clickable state.
                    if (clickable) {
                        // The star's position among the children gives the rating. E.g. a tap on
                        // the third star sets 3, fills stars 0 to 2 and empties the rest.
                        selectedStars = indexOfChild(v) + 1;
                        updateStars(selectedStars, false);
                        if (ratingListener != null) {
                            ratingListener.onRatingChanged(RatingBarView.this, selectedStars);
                        }
                    }
                }
            });
            addView(imageView);
        }
    }

    private ImageView createStarView(Context context, AttributeSet attrs, int index) {
        // When nonzero, leftright and topbottom overwrite the per-side fields themselves, so every
        // later star sees the same values.
        if (horizontalPadding != 0) {
            rightPadding = horizontalPadding;
            leftPadding = horizontalPadding;
        }
        if (verticalPadding != 0) {
            bottomPadding = verticalPadding;
            topPadding = verticalPadding;
        }
        // Each side padding is halved, so a neighbouring pair of stars together gets the full gap.
        // E.g. starSize 40 and leftright 20 give the first star width 50 with padding only on the
        // right, middle stars 60, and the last star 50 with padding only on the left. With one
        // star, the first branch applies.
        int left = Math.round(leftPadding / 2);
        int right = Math.round(rightPadding / 2);
        ImageView image = new ImageView(context);
        int imageSize = Math.round(starSize);
        int mVerticalPadding = Math.round(topPadding + bottomPadding);
        ViewGroup.LayoutParams lp;
        if (index == 0) {
            lp = new ViewGroup.LayoutParams(imageSize + right, imageSize + mVerticalPadding);
            left = 0;
        } else if (index == (starTotal - 1)) {
            lp = new ViewGroup.LayoutParams(imageSize + left, imageSize + mVerticalPadding);
            right = 0;
        } else {
            lp = new ViewGroup.LayoutParams(imageSize + left + right, imageSize + mVerticalPadding);
        }
        image.setPadding(left, Math.round(topPadding), right, Math.round(bottomPadding));
        image.setLayoutParams(lp);

        image.setImageDrawable(starFillDrawable);
        return image;
    }

    public void updateStars(int newStarCount, boolean animation) {
        // Clamps the count to 0..starTotal; e.g. with five stars, 7 shows five filled and -2 shows
        // all empty. The cast assumes each of the first starTotal children is one of the star
        // ImageViews.
        int shownStars = Math.max(Math.min(newStarCount, starTotal), 0);
        for (int i = 0; i < shownStars; i++) {
            ImageView image = (ImageView) getChildAt(i);
            image.setImageDrawable(starFillDrawable);
            if (animation) {
                ScaleAnimation anim = new ScaleAnimation(0, 0, 1, 1);
                getChildAt(i).startAnimation(anim);
            }
        }
        for (int i = starTotal - 1; i >= shownStars; i--) {
            ImageView image = (ImageView) getChildAt(i);
            image.setImageDrawable(starEmptyDrawable);
        }
    }

    /**
     * Changes only on a tap; a direct updateStars call leaves it as it is.
     */
    public int getStarCount() {
        return selectedStars;
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        this.clickable = clickable;
    }

    public void setOnRatingListener(OnRatingListener mOnRatingListener) {
        this.ratingListener = mOnRatingListener;
    }

    public void setStarCount(int startCount) {
        this.starTotal = this.starTotal;
    }

    /**
     * The new drawable shows on the next updateStars call; stars already drawn keep the drawable
     * they have.
     */
    public void setStarEmptyDrawable(Drawable mStarEmptyDrawable) {
        this.starEmptyDrawable = mStarEmptyDrawable;
    }

    public void setStarFillDrawable(Drawable mStarFillDrawable) {
        this.starFillDrawable = mStarFillDrawable;
    }

    /**
     * starSize is read only while the constructor creates the stars, so existing stars keep their
     * size.
     */
    public void setStarImageSize(int mStarImageSize) {
        this.starSize = mStarImageSize;
    }

    public interface OnRatingListener {
        public void onRatingChanged(RatingBarView ratingBarView, int rating);
    }

}
