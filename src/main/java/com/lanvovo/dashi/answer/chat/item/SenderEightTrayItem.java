/*
 * Uses the parent's card binding unchanged and inflates the user-side layout instead.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;

/**
 * 八字排盘卡片 (msg_type 30) the user sent: the same card on the user's side.
 */
public class SenderEightTrayItem extends ReceiverEightTrayItem {

    public SenderEightTrayItem(ChatEventListener event) {
        super(event);
    }

    @NonNull
    @Override
    protected EightTrayHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The sender layout must keep the title and content ids that EightTrayHolder looks up.
        return new EightTrayHolder(inflater.inflate(R.layout.answer_chat_eight_tray_sender_item, parent, false));
    }
}
