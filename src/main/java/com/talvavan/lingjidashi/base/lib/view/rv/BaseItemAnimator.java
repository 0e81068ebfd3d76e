/*
 * Queues RecyclerView item animations and starts them together when RecyclerView asks. The
 * animate* calls end any earlier animation on the holder, set its start state and add it to one of
 * the four pending lists. runPendingAnimations starts every queued removal, move, change and
 * addition at once, with no delays between the groups, and each goes through run, which tracks the
 * holder in running until its animation ends or is cancelled. Moves are animated here through
 * translation, while removals, additions and changes get their target values from the subclass
 * hooks. dispatchAnimationsFinished fires once all five lists are empty.
 */
package com.talvavan.lingjidashi.base.lib.view.rv;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Item animator whose add, remove and change animations are given by the subclass: it sets the
 * start state (pre...), adds to the running animation (...Impl) and puts the view back when the
 * animation ends or is cancelled (reset...). Moves slide the row from its old place.
 * </p>
 */
public abstract class BaseItemAnimator extends SimpleItemAnimator {

    /**
     * Holders queued by the animate* calls and not yet started; runPendingAnimations empties them
     * and endAnimation drops single entries.
     */
    private final List<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<>();
    private final List<MoveInfo> pendingMoves = new ArrayList<>();
    private final List<ChangeInfo> pendingChanges = new ArrayList<>();
    /**
     * Holders whose animation has started and whose end or cancel has not yet been handled by
     * run's listener.
     */
    private final List<RecyclerView.ViewHolder> running = new ArrayList<>();

    /**
     * A queued move; animateMove has already put the start offset on the view as translation, so
     * startMove only animates that translation back to zero.
     */
    private static class MoveInfo {
        final RecyclerView.ViewHolder holder;
        final int fromX, fromY, toX, toY;

        MoveInfo(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
            this.holder = holder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    /**
     * Either holder may be null; startChange and endAnimation skip a null side.
     */
    private static class ChangeInfo {
        final RecyclerView.ViewHolder oldHolder;
        final RecyclerView.ViewHolder newHolder;

        ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder) {
            this.oldHolder = oldHolder;
            this.newHolder = newHolder;
        }
    }

    /**
     * Each ...Impl hook gets an animator already bound to the holder's item view with its duration
     * set, and only needs to add target values. run then sets its own listener and starts it, so a
     * listener set in the hook is replaced.
     */
    public abstract void animateRemoveImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation);

    public abstract void animateChangeOldImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation);

    public abstract void animateAddImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation);

    public abstract void animateChangeNewImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation);

    /**
     * Each reset... hook runs on normal end, on cancel, and when endAnimation drops a
     * still-pending entry, so it must put the view back in its resting state for reuse.
     */
    public abstract void resetRemoved(RecyclerView.ViewHolder holder);

    public abstract void resetChangeOld(RecyclerView.ViewHolder holder);

    /**
     * preAnimateAdd and preAnimateChangeNew run when the item is queued, so the view shows its
     * start state until runPendingAnimations starts it.
     */
    public abstract void preAnimateAdd(RecyclerView.ViewHolder holder);

    public abstract void resetAdded(RecyclerView.ViewHolder holder);

    public abstract void preAnimateChangeNew(RecyclerView.ViewHolder holder);

    public abstract void resetChangeNew(RecyclerView.ViewHolder holder);

    /**
     * Returning true tells RecyclerView that runPendingAnimations has work to do.
     */
    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        pendingRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        preAnimateAdd(holder);
        pendingAdditions.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // The current translation is added so that a row caught mid-move starts from where it is
        // drawn, not from its layout position. It is read before endAnimation, because cancelling
        // a running move resets the translation to zero.
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        endAnimation(holder);
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        // Nothing to animate, so the move is reported finished at once and false means no pending
        // work was added.
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinished(holder);
            return false;
        }
        // The view is already laid out at its target. For example, with fromY 80 and toY 200,
        // deltaY is 120 and translationY -120 draws the row at 80 until startMove slides it to 0.
        view.setTranslationX(-deltaX);
        view.setTranslationY(-deltaY);
        pendingMoves.add(new MoveInfo(holder, fromX, fromY, toX, toY));
        return true;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromLeft, int fromTop, int toLeft, int toTop) {
        // The same holder on both sides means the view was only rebound in place, so the change is
        // run as a move.
        if (oldHolder == newHolder) {
            return animateMove(oldHolder, fromLeft, fromTop, toLeft, toTop);
        }
        endAnimation(oldHolder);
        if (newHolder != null) {
            endAnimation(newHolder);
            preAnimateChangeNew(newHolder);
        }
        // Queued even when newHolder is null, so the old view still gets its fade-out part.
        pendingChanges.add(new ChangeInfo(oldHolder, newHolder));
        return true;
    }

    @Override
    public void runPendingAnimations() {
        // Each list is walked as a copy because a hook that calls endAnimation removes entries
        // from these lists.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingRemovals)) {
            startRemove(holder);
        }
        pendingRemovals.clear();
        for (MoveInfo move : new ArrayList<>(pendingMoves)) {
            startMove(move.holder);
        }
        pendingMoves.clear();
        for (ChangeInfo change : new ArrayList<>(pendingChanges)) {
            startChange(change);
        }
        pendingChanges.clear();
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingAdditions)) {
            startAdd(holder);
        }
        pendingAdditions.clear();
    }

    private void startRemove(final RecyclerView.ViewHolder holder) {
        ViewPropertyAnimatorCompat animation = ViewCompat.animate(holder.itemView).setDuration(getRemoveDuration());
        animateRemoveImpl(holder, animation);
        run(holder, animation, () -> {
            resetRemoved(holder);
            dispatchRemoveFinished(holder);
        });
    }

    private void startAdd(final RecyclerView.ViewHolder holder) {
        ViewPropertyAnimatorCompat animation = ViewCompat.animate(holder.itemView).setDuration(getAddDuration());
        animateAddImpl(holder, animation);
        run(holder, animation, () -> {
            resetAdded(holder);
            dispatchAddFinished(holder);
        });
    }

    private void startMove(final RecyclerView.ViewHolder holder) {
        ViewPropertyAnimatorCompat animation = ViewCompat.animate(holder.itemView)
                .translationX(0).translationY(0).setDuration(getMoveDuration());
        run(holder, animation, () -> {
            holder.itemView.setTranslationX(0);
            holder.itemView.setTranslationY(0);
            dispatchMoveFinished(holder);
        });
    }

    /**
     * Both halves run in parallel with the change duration. dispatchChangeFinished takes true for
     * the old holder and false for the new one.
     */
    private void startChange(ChangeInfo change) {
        final RecyclerView.ViewHolder oldHolder = change.oldHolder;
        final RecyclerView.ViewHolder newHolder = change.newHolder;
        if (oldHolder != null) {
            ViewPropertyAnimatorCompat animation = ViewCompat.animate(oldHolder.itemView).setDuration(getChangeDuration());
            animateChangeOldImpl(oldHolder, animation);
            run(oldHolder, animation, () -> {
                resetChangeOld(oldHolder);
                dispatchChangeFinished(oldHolder, true);
            });
        }
        if (newHolder != null) {
            ViewPropertyAnimatorCompat animation = ViewCompat.animate(newHolder.itemView).setDuration(getChangeDuration());
            animateChangeNewImpl(newHolder, animation);
            run(newHolder, animation, () -> {
                resetChangeNew(newHolder);
                dispatchChangeFinished(newHolder, false);
            });
        }
    }

    /** Starts the animation; onEnd runs once, when it ends or is cancelled. */
    private void run(final RecyclerView.ViewHolder holder, final ViewPropertyAnimatorCompat animation, final Runnable onEnd) {
        // Added before the animation starts, so isRunning stays true for its whole length.
        running.add(holder);
        animation.setListener(new ViewPropertyAnimatorListenerAdapter() {
            // Cancel can be followed by end for the same animation, and this flag keeps onEnd from
            // running twice.
            private boolean done;

            @Override
            public void onAnimationCancel(View view) {
                finish();
            }

            @Override
            public void onAnimationEnd(View view) {
                finish();
            }

            private void finish() {
                if (done) {
                    return;
                }
                done = true;
                // ViewCompat.animate returns the same animator for a view each time, so the
                // listener is cleared to keep it from hearing a later animation on the same view.
                animation.setListener(null);
                running.remove(holder);
                onEnd.run();
                // Only the last animation to finish reports that the whole batch is done.
                if (!isRunning()) {
                    dispatchAnimationsFinished();
                }
            }
        }).start();
    }

    @Override
    public void endAnimation(@NonNull RecyclerView.ViewHolder holder) {
        // Cancelling a started animation triggers run's listener, which resets the view and
        // dispatches its finish. The steps below do the same for entries that were only queued.
        ViewCompat.animate(holder.itemView).cancel();
        if (pendingRemovals.remove(holder)) {
            resetRemoved(holder);
            dispatchRemoveFinished(holder);
        }
        if (pendingAdditions.remove(holder)) {
            resetAdded(holder);
            dispatchAddFinished(holder);
        }
        for (MoveInfo move : new ArrayList<>(pendingMoves)) {
            if (move.holder == holder) {
                pendingMoves.remove(move);
                holder.itemView.setTranslationX(0);
                holder.itemView.setTranslationY(0);
                dispatchMoveFinished(holder);
            }
        }
        for (ChangeInfo change : new ArrayList<>(pendingChanges)) {
            // Ending either side of a change finishes both, since the pair was queued as one
            // entry.
            if (change.oldHolder == holder || change.newHolder == holder) {
                pendingChanges.remove(change);
                if (change.oldHolder != null) {
                    resetChangeOld(change.oldHolder);
                    dispatchChangeFinished(change.oldHolder, true);
                }
                if (change.newHolder != null) {
                    resetChangeNew(change.newHolder);
                    dispatchChangeFinished(change.newHolder, false);
                }
            }
        }
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void endAnimations() {
        // Holders are gathered into a separate list first because endAnimation removes entries
        // from every list, including running through the cancel callback.
        List<RecyclerView.ViewHolder> holders = new ArrayList<>(pendingRemovals);
        holders.addAll(pendingAdditions);
        for (MoveInfo move : pendingMoves) {
            holders.add(move.holder);
        }
        for (ChangeInfo change : pendingChanges) {
            if (change.oldHolder != null) {
                holders.add(change.oldHolder);
            }
            if (change.newHolder != null) {
                holders.add(change.newHolder);
            }
        }
        holders.addAll(running);
        for (RecyclerView.ViewHolder holder : holders) {
            endAnimation(holder);
        }
    }

    @Override
    public boolean isRunning() {
        // True while anything is queued or still animating.
        return !pendingRemovals.isEmpty() || !pendingAdditions.isEmpty() || !pendingMoves.isEmpty()
                || !pendingChanges.isEmpty() || !running.isEmpty();
    }
}
