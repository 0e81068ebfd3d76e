/*
 * Renders a fixed notice telling the user their app version is too low for this chat message.
 * Every bind shows the same string resource.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * 版本过低的消息项
 */
public class VersionTooLowMsgItem extends BaseChatItem<MsgListModel.MsgItem, VersionTooLowMsgItem.VersionTooLowViewHolder> {

    /**
     * 聊天界面的消息项
     *
     * @param event 事件监听回调
     */
    public VersionTooLowMsgItem(ChatEventListener event) {
        // No state beyond what BaseChatItem keeps for the event listener.
        super(event);
    }

    @Override
    protected VersionTooLowViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new VersionTooLowViewHolder(inflater.inflate(R.layout.answer_chat_version_too_low_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull VersionTooLowViewHolder holder, @NonNull MsgListModel.MsgItem itemModel) {
        // The item model is not read; the text comes only from the string resource.
        holder.contentView.setText(R.string.answer_ask_teacher_chat_version_too_low_tip);
    }

    static class VersionTooLowViewHolder extends RViewHolder {

        /**
         * Looked up once per holder, after super(itemView) sets the item view.
         */
        private final TextView contentView = getView(R.id.content);

        public VersionTooLowViewHolder(View itemView) {
            super(itemView);
        }
    }
}
