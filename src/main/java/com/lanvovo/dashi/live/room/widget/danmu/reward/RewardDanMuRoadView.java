/*
 * Runs one gift item through enter, stay and exit. bindModel resets the flags, inflates a child
 * row, gives the model to its inner view and plays the enter: an 800 ms slide from the left, then
 * the inner view's show animator. A stay timer then runs for the model's duration in seconds; when
 * it ends with fadeOutPending set, the row rises a quarter of the road height while fading, is
 * removed, and onShowEnd fires. RefreshCountAnim restarts that timer, startStop shortens it to one
 * second and cancelAnimation cuts it short. The callback must be set before bindModel, since it is
 * called without a null check.
 */
package com.lanvovo.dashi.live.room.widget.danmu.reward;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.interpolators.TensionInterpolator;
import com.lanvovo.dashi.live.room.widget.danmu.DanMuActionCallback;
import com.lanvovo.dashi.live.room.widget.danmu.DanMuWidget;

/**
 * 描述：送礼弹幕跑道
 */
public class RewardDanMuRoadView extends FrameLayout implements DanMuWidget {
	/**
	 * 当前正在展示的送礼弹幕数据对象
	 */
	private RewardDanMuModel model;

	/**
	 * 送礼弹幕的视图，控制入场、停留、以及退场的动画
	 */
	private View childView;

	/**
	 * 送礼弹幕逻辑核心视图控制
	 */
	private RewardDanMuView danMuView;

	/**
	 * 控制子view，停留到一定进度就控制子View渐隐退场的动画
	 */
	private Animator currentAnimator;

	/**
	 * width & height 获取
	 */
	private int width, height;

	/**
	 * 子view退场时向上移动的距离
	 */
	private int slideDistance;

	/**
	 * 送礼弹幕出入场弹幕事件的回调
	 */
	private DanMuActionCallback actionCallback;

	/**
	 * 是否已请求提前结束停留
	 */
	private boolean stopRequested;

	/**
	 * 弹幕的显示状态，入场动画开始后为true，开始退场时为false
	 */
	private boolean isShown;

	/**
	 * 入场动画开始后为true，退场动画结束后为false
	 */
	private boolean isActive;

	/**
	 * 停留时间达到2秒后为true
	 */
	private boolean reachedThreshold;

	/**
	 * 停留动画结束时是否执行退场动画
	 */
	private boolean fadeOutPending;

	/**
	 * 用来标记当前播放的进度已经执行了多长时间了。用来判断 {@link #reachedThreshold}
	 */
	private int elapsed;

	public RewardDanMuRoadView(@NonNull Context context) {
		super(context);
		init();
	}

	public RewardDanMuRoadView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RewardDanMuRoadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
	}

	@Override
	public void hide() {
		cancelAnimation();
	}

	/**
	 * 进入的加速动画
	 */
	private void playEnter() {
		// Places the row one road width to the left before the set starts, so it is not drawn at 0
		// before the first update.
		childView.setTranslationX(-width);
		AnimatorSet enter = new AnimatorSet();
		ValueAnimator slideValue = ValueAnimator.ofFloat(-width, 0);
		slideValue.setInterpolator(new TensionInterpolator(1.8f));
		slideValue.setDuration(800);
		slideValue.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float value = (float) animation.getAnimatedValue();
				childView.setTranslationX(value);
			}
		});
		slideValue.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				isActive = true;
				isShown = true;
				actionCallback.onShowStart();
			}
		});
		// The stay timer is kept in currentAnimator so RefreshCountAnim, startStop and
		// cancelAnimation can cancel or replace it. Timers are started alone, outside the set; a
		// replacement made before the set ends is started when the set ends.
		currentAnimator = getStopAnimator();
		// The stay timer starts only after both the slide and the inner show animation are done.
		enter.playSequentially(slideValue, danMuView.getShowAnimator());
		enter.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				currentAnimator.start();
			}
		});
		enter.start();
	}

	/**
	 * 执行送礼人离场的动画，可以回收了
	 *
	 * @return ValueAnimator 送礼人离场的集合动画
	 */
	private ValueAnimator getAlphaAnimator() {
		ValueAnimator animator = ValueAnimator.ofFloat(0, -slideDistance);
		animator.setInterpolator(new AccelerateInterpolator());
		animator.setDuration(500);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				float v = (float) valueAnimator.getAnimatedValue();
				if (childView != null) {
					childView.setTranslationY(v);
					// Alpha falls with the distance risen: with height 400, slideDistance is 100,
					// and at -50 the alpha is 0.5.
					float alpha = 1f - Math.abs(v) / slideDistance;
					childView.setAlpha(alpha);
				}
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				if (childView != null) {
					removeView(childView);
				}
			}
		});
		// Listeners run in the order added, so the row is removed before isActive is cleared and
		// onShowEnd is sent.
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				isActive = false;
				actionCallback.onShowEnd();
			}
		});
		return animator;
	}

	/**
	 * 停留计时动画，结束时根据 {@link #fadeOutPending} 执行退场动画
	 *
	 * @return ValueAnimator 停留计时动画
	 */
	private ValueAnimator getStopAnimator() {
		// Counts whole seconds from the model's duration down to 0 over duration × 1000 ms; with
		// duration 5 the values run 5 to 0 over 5000 ms and elapsed is 5 minus the value.
		ValueAnimator animator = ValueAnimator.ofInt(model.getDuration(), 0);
		animator.setInterpolator(new LinearInterpolator());
		animator.setDuration(model.getDuration() * 1000);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				int value = (int) valueAnimator.getAnimatedValue();
				elapsed = model.getDuration() - value;
				reachedThreshold = elapsed >= 2;
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// A cancel of a started timer also reaches this listener, so fadeOutPending
				// decides whether a cancel starts the exit.
				if (fadeOutPending) {
					isShown = false;
					stopRequested = false;
					getAlphaAnimator().start();
				}
			}
		});
		return animator;
	}

	/**
	 * 更新礼物数字的展示，并重新开始停留计时
	 */
	public void RefreshCountAnim(RewardDanMuModel danMuModel) {
		// Needs a prior bindModel, since model is used directly.
		model.setCount(danMuModel.getCount());
		if (currentAnimator != null) {
			boolean started = currentAnimator.isStarted();
			// Cleared before the cancel so the old timer's end listener does not start the exit,
			// then set again so the fresh full-length timer exits when it finishes.
			fadeOutPending = false;
			currentAnimator.cancel();
			if (danMuView != null) {
				danMuView.setCount(danMuModel.getCount());
			}
			currentAnimator = getStopAnimator();
			fadeOutPending = true;
			if (started) {
				currentAnimator.start();
			}
		}
	}

	/**
	 * 提前结束停留，1秒后执行退场，只执行一次
	 */
	public void startStop() {
		// Only the first call per stay acts; the flag is cleared when the exit starts.
		if (stopRequested) {
			return;
		}
		if (currentAnimator != null) {
			boolean started = currentAnimator.isStarted();
			fadeOutPending = false;
			stopRequested = true;
			currentAnimator.cancel();
			currentAnimator = getStopAnimator();
			// Shortens the replacement to 1000 ms but keeps its value range, so elapsed sweeps the
			// whole duration within one second.
			currentAnimator.setDuration(1000);
			fadeOutPending = true;
			if (started) {
				currentAnimator.start();
			}
		}
	}

	public boolean isActive() {
		return isActive;
	}

	public boolean isShowing() {
		return isShown;
	}

	public boolean isOverThreshold() {
		return reachedThreshold;
	}

	/**
	 * 取消停止动画
	 */
	public void cancelAnimation() {
		if (currentAnimator != null) {
			// Setting the flag first makes the cancelled timer's end listener start the exit, so
			// hide() leads to the slide-up fade rather than an instant removal.
			fadeOutPending = true;
			currentAnimator.cancel();
		}
	}

	/**
	 * 设置数据，并且开始播动画
	 *
	 * @param model
	 */
	public void bindModel(RewardDanMuModel model) {
		// Every per-item flag is reset here, because a new row is inflated and added on each call.
		this.elapsed = 0;
		this.reachedThreshold = false;
		this.fadeOutPending = true;
		this.isActive = false;
		this.isShown = false;
		this.model = model;
		this.childView = LayoutInflater.from(getContext()).inflate(R.layout.live_room_reward_dan_mu_road_child, this, false);
		ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The row's top sits at half the road height: with height 400 its top margin is 200.
		lp.setMargins(0, height / 2, 0, 0);
		addView(childView, lp);
		danMuView = childView.findViewById(R.id.reward_dan_mu_view);
		danMuView.setDataModel(model);
		playEnter();
	}

	public RewardDanMuModel getRewardDanMu() {
		return model;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.width = w;
		this.height = h;
		// A quarter of the height is how far the row rises on exit, for example 100 for a height
		// of 400.
		this.slideDistance = h / 4;
	}

	public void setOnDanMuActionCallback(DanMuActionCallback actionCallback) {
		this.actionCallback = actionCallback;
	}
}
