/*
 * Renders a placeholder row for MsgItem entries routed to this binder. The message fields are
 * never read, so every such row shows only what the layout itself holds.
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

public class VersionTooLowBinder extends BaseChatItem<MsgListModel.MsgItem, VersionTooLowBinder.VersionTooLowViewHolder> {
    public VersionTooLowBinder(ChatEventListener event) {
        super(event);
    }

    @Override
    protected VersionTooLowViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new VersionTooLowViewHolder(inflater.inflate(R.layout.answer_chat_version_too_low_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull VersionTooLowViewHolder holder, @NonNull MsgListModel.MsgItem itemModel) {
        // Hidden on every bind rather than once, so the content TextView stays gone whichever
        // holder is reused; its text is never set here.
        holder.contentView.setVisibility(View.GONE);
    }

    static class VersionTooLowViewHolder extends RViewHolder {
        private final TextView contentView = (TextView) getView2(R.id.content);

        public VersionTooLowViewHolder(View itemView) {
            super(itemView);
        }
    }
}
