/*
 * Renders a fixed end-of-list row in the chat list. The layout is inflated once per holder and
 * carries no per-item data, so nothing changes when a row is bound.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.model.ChatNoMoreModel;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

public class ChatNoMoreBinder extends BaseChatItem<ChatNoMoreModel, ChatNoMoreBinder.NoMoreViewHolder> {
    public ChatNoMoreBinder(ChatEventListener event) {
        super(event);
    }

    @Override
    protected NoMoreViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new NoMoreViewHolder(inflater.inflate(R.layout.answer_chat_no_more_item, parent, false));
    }

    /**
     * Left empty because ChatNoMoreModel contributes nothing to the view, so a recycled holder
     * needs no reset.
     */
    @Override
    protected void onBindViewHolder(@NonNull NoMoreViewHolder holder, @NonNull ChatNoMoreModel item) {

    }

    static class NoMoreViewHolder extends RViewHolder {

        public NoMoreViewHolder(View itemView) {
            super(itemView);
        }
    }
}
