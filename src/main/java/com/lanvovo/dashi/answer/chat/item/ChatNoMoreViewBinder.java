/*
 * Binds a ChatNoMoreModel list entry to a fixed row inflated from answer_chat_no_more_item. The
 * row shows no per-item data, so creating the holder is the only real work and binding leaves the
 * view as inflated.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.model.ChatNoMoreModel;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * 组件: {@link ChatNoMoreModel}
 */
public class ChatNoMoreViewBinder extends BaseChatItem<ChatNoMoreModel, ChatNoMoreViewBinder.NoMoreViewHolder> {

    @NonNull
    @Override
    protected NoMoreViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing false for attachToRoot uses the parent's layout params without attaching the
        // row, leaving placement to the list.
        return new NoMoreViewHolder(inflater.inflate(R.layout.answer_chat_no_more_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull NoMoreViewHolder holder, @NonNull ChatNoMoreModel item) {
        // do nothing
    }

    static class NoMoreViewHolder extends RViewHolder {
        public NoMoreViewHolder(View itemView) {
            super(itemView);
        }
    }
}
