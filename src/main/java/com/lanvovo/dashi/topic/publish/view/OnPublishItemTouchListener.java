/*
 * Turns raw RecyclerView touches into item-level long-press and tap callbacks. Every event from
 * both the intercept and touch callbacks goes to one gesture detector. Its inner listener maps the
 * gesture's coordinates to the child view under them and passes that child's ViewHolder to
 * onItemLongPress, which subclasses must implement, or to onItemClick, which does nothing unless
 * overridden.
 */
package com.lanvovo.dashi.topic.publish.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OnPublishItemTouchListener implements RecyclerView.OnItemTouchListener {
    private final GestureDetectorCompat gestureDetector;
    private RecyclerView recyclerView;

    public OnPublishItemTouchListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false leaves the events with the children and the list's own scrolling; the
        // detector only observes them.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    abstract public void onItemLongPress(RecyclerView.ViewHolder vh);

    public void onItemClick(RecyclerView.ViewHolder vh) {

    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public void onLongPress(MotionEvent e) {
            // findChildViewUnder returns null over gaps or padding between rows, and then no
            // callback fires.
            View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (view != null) {
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(view);
                onItemLongPress(vh);
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (view != null) {
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(view);
                onItemClick(vh);
            }
            // Returns true whether or not a child was hit, which reports the tap to the detector
            // as handled.
            return true;
        }
    }
}
