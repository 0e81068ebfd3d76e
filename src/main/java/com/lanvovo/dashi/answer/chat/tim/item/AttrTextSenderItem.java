/*
 * Renders attributed text messages sent by the local side. It reuses the inherited holder type and
 * binding, and changes only the inflated layout.
 */
package com.lanvovo.dashi.answer.chat.tim.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;

/**
 * 描述：自定义的带属性Text消息发送消息ViewBinder
 */
public class AttrTextSenderItem extends AttrTextReceiverItem {
    public AttrTextSenderItem(Activity activity) {
        super(activity);
    }

    @NonNull
    @Override
    protected AttrTextViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The row is inflated without attaching it to the parent, because the list attaches it
        // itself.
        return new AttrTextViewHolder(inflater.inflate(R.layout.answer_chat_attrtext_msg_sender_item, parent, false));

    }
}
