/*
 * Keeps touches from reaching child views while input is forbidden, and reports a short tap on the
 * container instead. With the flag set, interception on ACTION_DOWN sends the whole gesture to
 * this view's onTouchEvent, which records where and when the gesture began and checks the release.
 * With the flag clear, both methods defer to FrameLayout.
 */
package com.lanvovo.dashi.live.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class InputInterceptContainer extends FrameLayout {

  public interface OnForbidInputClickListener {
    void onForbidInputClick();
  }

  private boolean forbidInput = false;

  private OnForbidInputClickListener forbidInputClickListener;

  /**
   * Device-scaled distance in pixels below which horizontal movement still counts as a tap. It is
   * read once, at construction.
   */
  private int touchSlop;

  private float downX;

  private long downTime;

  public InputInterceptContainer(@NonNull Context context) {
    super(context);
    initTouchSlop();
  }

  public InputInterceptContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initTouchSlop();
  }

  public InputInterceptContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initTouchSlop();
  }

  private void initTouchSlop() {
    touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (forbidInput && ev.getAction() == MotionEvent.ACTION_DOWN) {
      return true;
    }
    return super.onInterceptTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (forbidInput && event.getAction() == MotionEvent.ACTION_DOWN) {
      downX = event.getX();
      downTime = System.currentTimeMillis();
      // Returning true claims the gesture, so the move and up events that follow are delivered
      // here.
      return true;
    } else if (forbidInput && event.getAction() == MotionEvent.ACTION_UP) {
      // a short tap without horizontal movement counts as a click
      if (Math.abs(event.getX() - downX) < touchSlop && System.currentTimeMillis() - downTime <= 300) {
        if (forbidInputClickListener != null) {
          forbidInputClickListener.onForbidInputClick();
        }
      }
    }
    return super.onTouchEvent(event);
  }

  public void setForbidInput(boolean forbidInput) {
    this.forbidInput = forbidInput;
  }

  public void setOnForbidInputClick(OnForbidInputClickListener listener) {
    forbidInputClickListener = listener;
  }

}
