/*
 * Renders the bazi card message as a title and a body. Both are read from the message's JSON card,
 * and an absent card or a missing key shows an empty string. The sender variant subclasses this
 * and only swaps the layout, keeping the holder and the binding.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * 八字排盘卡片 (msg_type 30) of the other side: the card's title and its lines, as the room's message carries them
 * (bazi_card {title, content}).
 */
public class ReceiverEightTrayItem extends BaseChatItem<MsgListModel.MsgItem, ReceiverEightTrayItem.EightTrayHolder> {

    public ReceiverEightTrayItem(ChatEventListener event) {
        super(event);
    }

    @NonNull
    @Override
    protected EightTrayHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new EightTrayHolder(inflater.inflate(R.layout.answer_chat_eight_tray_receiver_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull EightTrayHolder holder, @NonNull MsgListModel.MsgItem itemModel) {
        JsonObject card = itemModel.getBaZiCardMsg();
        // Setting an empty string when a key is absent also clears text left by an earlier message
        // in a recycled holder.
        holder.title.setText(card != null && card.has("title") ? card.get("title").getAsString() : "");
        holder.content.setText(card != null && card.has("content") ? card.get("content").getAsString() : "");
    }

    static class EightTrayHolder extends RViewHolder {
        /**
         * Field initializers run after super(itemView), so getView2 already has the item view to
         * search.
         */
        private final TextView title = getView2(R.id.title);
        private final TextView content = getView2(R.id.content);

        EightTrayHolder(View itemView) {
            super(itemView);
        }
    }
}
