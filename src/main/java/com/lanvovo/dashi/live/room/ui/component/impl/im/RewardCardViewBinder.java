/*
 * Renders a reward-card chat item and passes taps on its action button to a listener supplied by
 * the caller. The holder is inflated from one of two layouts depending on isVideoRoom(). Binding
 * fills the title and guide text and wires the button. In video rooms it also hides the level icon
 * and the new-user symbol.
 */
package com.lanvovo.dashi.live.room.ui.component.impl.im;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.livestream.model.IMRewardCardModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;

public class RewardCardViewBinder extends BaseViewBinder<IMRewardCardModel, RewardCardViewBinder.RewardCardHolder> {
	private OnItemClickListener listener;
	
	public RewardCardViewBinder(Activity activity, OnAvatarClickListener clickAvatarListener,
			OnItemClickListener listener) {
		super(activity, clickAvatarListener);
		this.listener = listener;
	}
	
	@NonNull
	@Override
	protected RewardCardHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		View view = inflater.inflate(isVideoRoom() ? R.layout.live_room_im_video_item_reward_card : R.layout.live_room_im_item_reward_card, parent, false);
		return new RewardCardHolder(view);
	}
	
	@Override
	protected void onBindViewHolder(@NonNull final RewardCardHolder holder, @NonNull final IMRewardCardModel model) {
		super.onBindViewHolder(holder, model);
		// 标题
		if (TextUtils.isEmpty(model.getTitle())) {
			holder.rewardTitle.setText(model.getMsg());
			holder.rewardText.setVisibility(View.GONE);
		} else {
			holder.rewardTitle.setText(model.getTitle());
			holder.rewardText.setText(model.getMsg());
			holder.rewardText.setVisibility(View.VISIBLE);
		}
		
		
		// A new listener is attached on every bind and captures this model, while the position is
		// read at click time from getAdapterPosition().
		holder.goReward.setOnClickListener(new LoginClickListener() {
			@Override
			public void onClick(View view) {
				if (listener != null) {
					listener.onItemClick(holder.getAdapterPosition(), model);
				}
			}
		});
		
		if (isVideoRoom()) {
			holder.levelIcon.setVisibility(View.GONE);
			holder.newUserSymbol.setVisibility(View.GONE);
		}
	}
	
	static class RewardCardHolder extends ViewHolder {
		// 参与打赏的标题
		private TextView rewardTitle;
		// 参与打赏的引导语
		private TextView rewardText;
		// 去参与打赏的按钮
		private TextView goReward;
		
		
		RewardCardHolder(View itemView) {
			super(itemView);
			rewardTitle = getView(R.id.reward_title);
			rewardText = getView(R.id.reward_text);
			goReward = getView(R.id.go_reward);
		}
	}
	
	public interface OnItemClickListener {
		void onItemClick(int position, IMRewardCardModel model);
	}
}
