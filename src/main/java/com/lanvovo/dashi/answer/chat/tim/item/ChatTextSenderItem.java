/*
 * Shows an outgoing text message with the sender layout and a different highlight color for the
 * "<#"…"#>" markers. The override copies the parent's steps instead of calling super, so a change
 * to one binding has to be made in the other too.
 */
package com.lanvovo.dashi.answer.chat.tim.item;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMTextModel;

/**
 * 文本消息类型-视图处理滴
 *
 */
public class ChatTextSenderItem extends ChatTextReceiverItem {

    public ChatTextSenderItem(Activity activity) {
        super(activity);
    }

    @NonNull
    @Override
    protected ChatTextReceiverHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        // Reuses the receiver's holder, so this layout needs the same avatar and content ids.
        return new ChatTextReceiverHolder(inflater.inflate(R.layout.answer_chat_text_msg_sender_item, root, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ChatTextReceiverHolder holder, @NonNull IMTextModel item) {
        IMSendUserModel sender = item.getSendUser();
        getImageLoader().loadAvatar(activity, sender.getAvatar(), holder.avatarView, -1);
        bindUserInfo(holder.avatarView, item);
        // Same marker-to-font-tag conversion as the receiver, with only the color value changed.
        String text = item.getText().replaceAll("<#", "<font color='#FFFB57'>").replaceAll("#>", "</font>");
        holder.contentView.setText(Html.fromHtml(text));
        holder.contentView.setTextIsSelectable(true);
    }

}
