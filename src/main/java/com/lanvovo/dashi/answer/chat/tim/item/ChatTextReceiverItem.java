/*
 * Shows an incoming text chat message in a list row. The row loads the sender's avatar, hands the
 * avatar view and message to bindUserInfo, then renders the text as HTML after turning the
 * message's own highlight markers into font tags. The sender subclass reuses the activity field,
 * the holder and this same binding sequence with another layout and color.
 */
package com.lanvovo.dashi.answer.chat.tim.item;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMTextModel;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * 文本消息类型-视图处理
 *
 */
public class ChatTextReceiverItem extends BaseItemViewBinder<IMTextModel, ChatTextReceiverItem.ChatTextReceiverHolder> {

    /**
     * Protected so that the sender subclass can use it as the context for avatar loading.
     */
    protected Activity activity;

    public ChatTextReceiverItem(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ChatTextReceiverHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        return new ChatTextReceiverHolder(inflater.inflate(R.layout.answer_chat_text_msg_receiver_item, root, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ChatTextReceiverHolder holder, @NonNull IMTextModel item) {
        IMSendUserModel sender = item.getSendUser();
        getImageLoader().loadAvatar(activity, sender.getAvatar(), holder.avatarView, -1);
        bindUserInfo(holder.avatarView, item);
        String text = item.getText();
        // Marker pairs become a colored span, for example "a<#b#>c" becomes "a<font
        // color='#DC9B2B'>b</font>c", so only "b" is highlighted once Html.fromHtml parses it.
        text = text.replaceAll("<#", "<font color='#DC9B2B'>");
        text = text.replaceAll("#>", "</font>");
        holder.contentView.setText(Html.fromHtml(text));
        // Lets the reader select the message text.
        holder.contentView.setTextIsSelectable(true);
    }

    /**
     * Looks up both views by id when it is built, so any layout passed to it, the sender layout
     * included, needs views with the ids avatar and content.
     */
    static class ChatTextReceiverHolder extends RViewHolder {

        final ImageView avatarView = getView(R.id.avatar);
        final TextView contentView = getView(R.id.content);

        ChatTextReceiverHolder(View root) {
            super(root);
        }
    }
}
