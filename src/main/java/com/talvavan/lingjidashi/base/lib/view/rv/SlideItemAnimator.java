/*
 * Animates RecyclerView item changes by sliding each row sideways by its own width. Removed rows
 * and the old view of a change move left, off the screen. Added rows start one width to the right
 * and slide to 0. New views of a change start one width to the left and slide to 0. Each reset
 * hook returns translationX to 0 so the view sits in place afterwards.
 */
package com.talvavan.lingjidashi.base.lib.view.rv;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * <p>
 * 基于滑入滑出效果的动画实现
 * </p>
 *
 */
public class SlideItemAnimator extends BaseItemAnimator {

    @Override
    public void animateRemoveImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {
        // The target is minus the width. For example, a 1080 px row slides to -1080, just past the
        // left edge. A view with width 0 does not move.
        animation.translationX(-holder.itemView.getWidth());
    }


    @Override
    public void animateChangeOldImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {
        animation.translationX(-holder.itemView.getWidth());
    }


    @Override
    public void animateAddImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {
        animation.translationX(0);
    }


    @Override
    public void animateChangeNewImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {
        animation.translationX(0);
    }


    @Override
    public void resetRemoved(RecyclerView.ViewHolder holder) {
        ViewCompat.setTranslationX(holder.itemView, 0);
    }


    @Override
    public void resetChangeOld(RecyclerView.ViewHolder holder) {
        ViewCompat.setTranslationX(holder.itemView, 0);
    }


    @Override
    public void preAnimateAdd(RecyclerView.ViewHolder holder) {
        // Added rows start at +width, to the right, while new change views start at -width. The
        // two therefore enter from opposite sides.
        ViewCompat.setTranslationX(holder.itemView, holder.itemView.getWidth());
    }

    @Override
    public void resetAdded(RecyclerView.ViewHolder holder) {
        ViewCompat.setTranslationX(holder.itemView, 0);
    }


    @Override
    public void preAnimateChangeNew(RecyclerView.ViewHolder holder) {
        ViewCompat.setTranslationX(holder.itemView, -holder.itemView.getWidth());
    }

    @Override
    public void resetChangeNew(RecyclerView.ViewHolder holder) {
        ViewCompat.setTranslationX(holder.itemView, 0);
    }
}
