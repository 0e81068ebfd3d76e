/*
 * Renders a follow-card chat item with a title, a message and a follow button whose background and
 * label come from the model's follow flag. Button taps go to the listener supplied at
 * construction, along with the holder's position and the bound model. The binder never changes the
 * follow flag itself, so the button only changes when the item is bound again with an updated
 * model.
 */
package com.lanvovo.dashi.live.room.ui.component.impl.im;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.livestream.model.IMFollowCardModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;

public class ImFollowCardBinder extends BaseViewBinder<IMFollowCardModel, ImFollowCardBinder.FollowCardViewHolder> {

    /**
     * May be null, in which case taps on the follow button do nothing.
     */
    private OnFollowCardClickListener listener;

    public ImFollowCardBinder(Activity activity, OnAvatarClickListener clickAvatarListener, OnFollowCardClickListener listener) {
        super(activity, clickAvatarListener);
        this.listener = listener;
    }

    @Override
    @NonNull
    protected FollowCardViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.live_room_im_item_follow_card, parent, false);
        return new FollowCardViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull FollowCardViewHolder holder, @NonNull IMFollowCardModel model) {
        super.onBindViewHolder(holder, model);
        // 标题
        holder.titleText.setText(model.getTitle());
        // 文本
        holder.msgText.setText(model.getMsg());
        // Background and label both come from the same isFollow() value, so they always agree: a
        // followed card shows the grey background with the "following" string, any other card
        // shows the other background with the "follow" string.
        holder.followButton.setBackgroundResource(model.isFollow() ? R.drawable.base_common_btn_grey : R.drawable.base_common_btn_bg6);
        String followStr = holder.getString3(R.string.live_room_follow);
        String followedStr = holder.getString3(R.string.live_room_following);
        holder.followButton.setText(model.isFollow() ? followedStr : followStr);
        // 关注事件
        holder.followButton.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                if (listener != null) {
                    // The position is read when the tap happens rather than captured at bind time,
                    // so it matches the item's current place in the list.
                    listener.onFollowClick(holder.getAdapterPosition(), model);
                }
            }
        });
    }

    /**
     * Looks up its three views once, when it is constructed, so binds do no view lookups.
     */
    static class FollowCardViewHolder extends ViewHolder {

        private TextView titleText;

        private TextView msgText;

        private TextView followButton;

        FollowCardViewHolder(View itemView) {
            super(itemView);
            titleText = getView2(R.id.follow_title);
            msgText = getView2(R.id.follow_text);
            followButton = getView2(R.id.go_follow);
        }
    }

    public interface OnFollowCardClickListener {
        void onFollowClick(int position, IMFollowCardModel model);
    }
}
