/*
 * Animates RecyclerView item changes by fading. Removed rows and the old view of a change fade to
 * alpha 0. Added rows and the new view of a change are first set to alpha 0, then fade to 1. The
 * animate hooks only set a target alpha on the animator they are handed. Every reset hook puts
 * alpha back to 1, so a view never stays transparent once its animation is done.
 */
package com.talvavan.lingjidashi.base.lib.view.rv;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * <p>
 * 基于透明度渐变的动画
 * </p>
 *
 */
public class FadeItemAnimator extends BaseItemAnimator {

    @Override
    public void animateRemoveImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {
        animation.alpha(0);
    }

    @Override
    public void animateChangeOldImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {
        animation.alpha(0);
    }

    @Override
    public void animateAddImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {
        animation.alpha(1);
    }

    @Override
    public void animateChangeNewImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {
        animation.alpha(1);
    }

    /**
     * Removed and old views end at alpha 0, so they are set back to 1 before the view can be shown
     * again.
     */
    @Override
    public void resetRemoved(RecyclerView.ViewHolder holder) {
        ViewCompat.setAlpha(holder.itemView, 1);
    }

    @Override
    public void resetChangeOld(RecyclerView.ViewHolder holder) {
        ViewCompat.setAlpha(holder.itemView, 1);
    }

    @Override
    public void preAnimateAdd(RecyclerView.ViewHolder holder) {
        ViewCompat.setAlpha(holder.itemView, 0);
    }

    @Override
    public void resetAdded(RecyclerView.ViewHolder holder) {
        ViewCompat.setAlpha(holder.itemView, 1);
    }

    @Override
    public void preAnimateChangeNew(RecyclerView.ViewHolder holder) {
        ViewCompat.setAlpha(holder.itemView, 0);
    }

    @Override
    public void resetChangeNew(RecyclerView.ViewHolder holder) {
        ViewCompat.setAlpha(holder.itemView, 1);
    }

}
