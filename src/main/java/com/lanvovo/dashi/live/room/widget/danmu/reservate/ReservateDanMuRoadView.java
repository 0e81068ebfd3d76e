/*
 * Shows one reservation item at a time in a road. addItem asks the adapter for the item's key,
 * reuses or creates the view cached under that key, attaches it as the current view and binds the
 * item. show then plays a slide-in from the left, a pause and a fade-out on that current view, and
 * reports start and end through the callback. addItem must run before show, because show uses the
 * current view directly. The slide distance is the width recorded by onSizeChanged, and detaching
 * from the window cancels a running sequence.
 */
package com.lanvovo.dashi.live.room.widget.danmu.reservate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvovo.dashi.live.room.widget.danmu.DanMuAdapter;
import com.lanvovo.dashi.live.room.widget.danmu.DanMuWidget;
import com.lanvovo.dashi.live.room.widget.danmu.DanMuActionCallback;
import com.lanvovo.dashi.livestream.model.IMServiceReservationModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：直播间预约弹幕跑道，每次展示一个
 */
public class ReservateDanMuRoadView<T> extends FrameLayout implements DanMuWidget {

	private DanMuAdapter<T> adapter;

	private DanMuActionCallback actionCallback;

	private View currentView;

	private LayoutInflater inflater;

	/**
	 * Holds one view per adapter key and reuses it for every later item with that key, so binding
	 * a new item overwrites what the shared view showed.
	 */
	private Map<Integer, View> viewCache;


	private AnimatorSet animatorSet;

	private int width;
	/**
	 * 是否处于执行弹幕进出场的动画,进场动画执行期间都不允许执行下一个弹幕的显示
	 */
	private boolean animating;

	public ReservateDanMuRoadView(@NonNull Context context) {
		super(context);
		init();
	}

	public ReservateDanMuRoadView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ReservateDanMuRoadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		inflater = LayoutInflater.from(getContext());
		viewCache = new HashMap<>();
	}

	@Override
	public void hide() {
		hideView();
	}

	/**
	 * 播放进出场动画
	 *
	 * @param reservationModel
	 */
	public void show(IMServiceReservationModel.ReservationModel reservationModel) {
		// The model gives durations in whole seconds and they are converted to milliseconds,
		// e.g. a pop duration of 2 becomes 2000 ms.
		int scrollDuration = reservationModel.getPopDuration() * 1000;
		// Stay time becomes the fade's start delay and dismiss time becomes its length: pop 1,
		// stay 3 and dismiss 1 give 1000 ms of sliding, 3000 ms still and 1000 ms of fading, 5000
		// ms in all.
		int showDuration = reservationModel.getStayDuration() * 1000;
		int dismissDuration = reservationModel.getDismissDuration() * 1000;
		// 上一组动画仍在执行时不重新开始
		if (animatorSet != null && animatorSet.isRunning()) {
			return;
		}

		// The view stays transparent until the enter animator starts, where alpha returns to 1.
		currentView.clearAnimation();
		currentView.setVisibility(VISIBLE);
		currentView.setAlpha(0);

		animatorSet = new AnimatorSet();
		// 进场动画
		ValueAnimator enterAnimator = ValueAnimator.ofFloat(-width, 0);
		enterAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float value = (float) animation.getAnimatedValue();
				currentView.setTranslationX(value);
			}
		});
		enterAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				currentView.setAlpha(1);
			}
		});
		enterAnimator.setDuration(scrollDuration);
		// 停留过渡,这里透明属性过渡，随便使用了一个属性动画，主要用来做过渡延迟
		ValueAnimator delayAnimator = ValueAnimator.ofFloat(1);
		delayAnimator.setStartDelay(showDuration);
		delayAnimator.setDuration(dismissDuration);
		delayAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float value = (float) animation.getAnimatedValue();
				currentView.setAlpha(1 - value);
			}
		});
		// Enter runs first, and the fade's start delay only counts down after it ends.
		animatorSet.play(enterAnimator).before(delayAnimator);
		animatorSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				// This end listener also runs after a cancel, such as the one on detach, so
				// onShowEnd is reported then too.
				animating = false;
				if (actionCallback != null) {
					actionCallback.onShowEnd();
				}
			}

			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				animating = true;
				if (actionCallback != null) {
					actionCallback.onShowStart();
				}
			}
		});

		animatorSet.start();
	}

	/**
	 * Only makes the current view invisible; a running sequence keeps going and still reports its
	 * end.
	 */
	public void hideView() {
		if (currentView != null) {
			currentView.setVisibility(INVISIBLE);
		}
	}

	public boolean isAnimating() {
		return animating;
	}

	public void addItem(T item) {
		int viewType = adapter.getKey(item);
		currentView = viewCache.get(viewType);
		if (currentView == null) {
			currentView = adapter.createView(inflater, this, viewType);
			viewCache.put(viewType, currentView);
		}
		// A cached view can still be a child from an earlier addItem, and addView refuses a view
		// that has a parent, so it is detached first; views under other keys stay attached.
		if (currentView.getParent() != null) {
			((ViewGroup) currentView.getParent()).removeView(currentView);
		}
		// A reused view keeps the params from its earlier attach; only a fresh view gets
		// match-parent width and wrap-content height.
		ViewGroup.LayoutParams params = currentView.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		addView(currentView, params);
		adapter.bindView(currentView, viewType, item);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (animatorSet != null && animatorSet.isRunning()) {
			animatorSet.cancel();
		}
	}

	/**
	 * 获取宽度
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.width = w;
	}

	public void setAdapter(DanMuAdapter<T> adapter) {
		this.adapter = adapter;
	}

	public void setOnDanMuActionCallback(DanMuActionCallback actionCallback) {
		this.actionCallback = actionCallback;
	}


}
