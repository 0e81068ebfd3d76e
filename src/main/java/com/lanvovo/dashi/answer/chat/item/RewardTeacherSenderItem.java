/*
 * Sender-side version of the reward message. It inflates the sender layout into the receiver's
 * holder class. It reuses the parent's binding for avatar, amount and nickname, then adds an
 * avatar frame through setFrameImage. The avatar_wear view is fetched from the holder on each bind
 * rather than kept as a field.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;
import com.lanvovo.dashi.answer.chat.model.response.RoomUserModel;

/**
 * 打赏
 *
 */
public class RewardTeacherSenderItem extends RewardTeacherReceiverItem {

    public RewardTeacherSenderItem(Activity activity, RoomUserModel userModel, ChatEventListener event) {
        super(activity, userModel, event);
    }

    @NonNull
    @Override
    protected RewardTeacherReceiverHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.answer_chat_reward_teacher_sender_item, viewGroup, false);
        return new RewardTeacherReceiverHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull RewardTeacherReceiverHolder holder, @NonNull MsgListModel.MsgItem itemModel) {
        // Runs the shared receiver binding first; the frame on avatar_wear is the only step this
        // subclass adds.
        super.onBindViewHolder(holder, itemModel);
        setFrameImage(activity, holder.getView2(R.id.avatar_wear));

    }


}
