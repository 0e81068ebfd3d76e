/*
 * Shows a reward message in the chat with an avatar, the amount and a description naming the room
 * user. The avatar is loaded through the base class's setAvatar for the bound message. The amount
 * goes into a coin or a yuan format string, chosen by the app's coin mode. The description takes
 * the room user's nickname. The activity and room user come from the constructor and are shared by
 * every row this item binds; the protected activity field is reused by RewardTeacherSenderItem.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;
import com.lanvovo.dashi.answer.chat.model.response.RoomUserModel;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * 打赏
 *
 */
public class RewardTeacherReceiverItem extends BaseChatItem<MsgListModel.MsgItem, RewardTeacherReceiverItem.RewardTeacherReceiverHolder> {

    protected Activity activity;

    /**
     * Supplies the nickname for the description; may be null.
     */
    private RoomUserModel roomUser;

    public RewardTeacherReceiverItem(Activity activity, RoomUserModel userModel, ChatEventListener event) {
        super(event);
        this.activity = activity;
        this.roomUser = userModel;
    }

    @NonNull
    @Override
    protected RewardTeacherReceiverHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.answer_chat_reward_teacher_receiver_item, viewGroup, false);
        return new RewardTeacherReceiverHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull RewardTeacherReceiverHolder holder, @NonNull MsgListModel.MsgItem itemModel) {
        setAvatar(activity, holder.avatar, itemModel);
        // The room's message keeps the amount as reward_amount.
        String amount = itemModel.getRewardAmount();

        // The coin mode is read on every bind, so a mode change shows up the next time a row is
        // rebound; the amount string is passed into the chosen format unchanged.
        if (AppConfig.getInstance().isCoinMode()) {
            holder.money.setText(holder.getString4(R.string.answer_ask_reward_coin, amount));
        } else {
            holder.money.setText(holder.getString4(R.string.answer_ask_reward_yuan, amount));
        }

        // Without a room user the description is not set here and keeps whatever the layout or an
        // earlier bind left in it.
        if (roomUser != null) {
            String name = roomUser.getNickname();
            holder.desc.setText(holder.getString4(R.string.answer_ask_reward_desc, name));
        }

    }


    /**
     * The same holder class also wraps the sender layout, so these ids are looked up in whichever
     * layout was inflated into it.
     */
    static class RewardTeacherReceiverHolder extends RViewHolder {

        private final ImageView avatar = getView2(R.id.avatar);
        private final TextView money = getView2(R.id.money);
        private final TextView desc = getView2(R.id.desc);

        public RewardTeacherReceiverHolder(View itemView) {
            super(itemView);
        }
    }


}
