/*
 * Draws an integer amount as a bottom-aligned horizontal row of images: a multiply sign, one
 * drawable per decimal digit, then a yuan sign when enabled. Each setter stores its values and
 * rebuilds every child from scratch through updateDisplay.
 */
package com.lanvovo.dashi.live.room.widget.danmu.reward;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.lanvovo.dashi.live.R;

import java.util.HashMap;

/**
 * 描述：支付金额展示
 */
public class RewardAmountView extends LinearLayout {

	/**
	 * Static and shared by all instances; it maps only the characters '0' to '9' to their digit
	 * drawables.
	 */
	private static HashMap<Character, Integer> digitResIds = new HashMap<>(16);

	static {
		digitResIds.put('0', R.drawable.live_room_reward_dan_mu_amount_0);
		digitResIds.put('1', R.drawable.live_room_reward_dan_mu_amount_1);
		digitResIds.put('2', R.drawable.live_room_reward_dan_mu_amount_2);
		digitResIds.put('3', R.drawable.live_room_reward_dan_mu_amount_3);
		digitResIds.put('4', R.drawable.live_room_reward_dan_mu_amount_4);
		digitResIds.put('5', R.drawable.live_room_reward_dan_mu_amount_5);
		digitResIds.put('6', R.drawable.live_room_reward_dan_mu_amount_6);
		digitResIds.put('7', R.drawable.live_room_reward_dan_mu_amount_7);
		digitResIds.put('8', R.drawable.live_room_reward_dan_mu_amount_8);
		digitResIds.put('9', R.drawable.live_room_reward_dan_mu_amount_9);
	}

	private int amount;

	/**
	 * Defaults to true; only setAmountAndYuan changes it, so setAmount keeps the last choice.
	 */
	private boolean showYuan = true;

	public RewardAmountView(Context context) {
		super(context);
		setupLayout();
	}

	public RewardAmountView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		setupLayout();
	}

	public RewardAmountView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setupLayout();
	}

	/**
	 * 更新展示
	 */
	private void updateDisplay() {
		// Zero or negative amounts are stored and shown as 1, so setAmount(-5) draws ×1, and the
		// digit string below never holds a minus sign.
		if (amount <= 0) {
			amount = 1;
		}
		// 将之前的view删除
		removeAllViews();
		addMultiplySign();
		// Digits are drawn most significant first: 25 gives multiply, 2, 5, then yuan if shown.
		char[] image = String.valueOf(amount).toCharArray();
		for (char c : image) {
			Integer resId = digitResIds.get(c);
			if (resId != null) {
				addImage(resId);
			}
		}
		addYuanSign();
	}

	/**
	 * 设置金额展示view的自身属性
	 */
	private void setupLayout() {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.BOTTOM);
	}

	/**
	 * 设置‘元’图标，是否显示元，由外部去控制
	 */
	private void addYuanSign() {
		if (showYuan) {
			addImage(R.drawable.live_room_reward_dan_mu_amount_yuan);
		}
	}

	/**
	 * 设置‘乘以’图标
	 */
	private void addMultiplySign() {
		addImage(R.drawable.live_room_reward_dan_mu_amount_multiply);
	}

	/**
	 * 添加图片
	 *
	 * @param resId
	 */
	private void addImage(@DrawableRes int resId) {
		// A new ImageView is made for every sign and digit on each update, since the old ones were
		// all removed.
		ImageView imageView = new ImageView(getContext());
		imageView.setImageResource(resId);
		addView(imageView);
	}

	/**
	 * 设置金额以及是否展示‘元’
	 *
	 * @param amount 金额，展示跟随改变
	 * @param yuan   元，标记是否展示
	 */
	public void setAmountAndYuan(int amount, boolean yuan) {
		this.amount = amount;
		this.showYuan = yuan;
		updateDisplay();
	}

	/**
	 * 设置金额，展示跟随改变
	 *
	 * @param amount 金额
	 */
	public void setAmount(int amount) {
		this.amount = amount;
		updateDisplay();
	}
}
