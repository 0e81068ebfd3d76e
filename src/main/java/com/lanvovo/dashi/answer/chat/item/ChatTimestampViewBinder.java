/*
 * Renders a timestamp row in the chat list by reusing the system-tip layout and writing the
 * model's formatted date text into its single TextView. onCreateViewHolder inflates the row, the
 * holder looks up the view once, and onBindViewHolder only sets the text, so recycled rows need no
 * other reset.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.model.ChatTimestampModel;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * 聊天时间戳
 */

public class ChatTimestampViewBinder extends BaseChatItem<ChatTimestampModel, ChatTimestampViewBinder.ChatTimestampViewHolder> {

    @NonNull
    @Override
    protected ChatTimestampViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                         @NonNull ViewGroup parent) {
        return new ChatTimestampViewHolder(inflater.inflate(R.layout.answer_chat_consult_system_tip_item, parent,
                false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ChatTimestampViewHolder holder,
                                    @NonNull ChatTimestampModel item) {
        // The string is shown exactly as getDateTime() returns it; no formatting happens here.
        holder.tipView.setText(item.getDateTime());
    }

    static class ChatTimestampViewHolder extends RViewHolder {

        private final TextView tipView;

        public ChatTimestampViewHolder(View itemView) {
            super(itemView);
            // The id must exist in the system-tip layout inflated above, since both share that
            // layout.
            tipView = getView(R.id.tip);
        }
    }
}
