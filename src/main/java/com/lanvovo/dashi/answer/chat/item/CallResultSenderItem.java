/*
 * Shows a call result sent by the current side. It binds exactly like CallResultReceiverItem but
 * inflates the sender layout, which also holds the avatar_wear frame view.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;

/**
 * 来电结果 (自己发出)
 *
 */
public class CallResultSenderItem extends CallResultReceiverItem {

    public CallResultSenderItem(Activity activity, ChatEventListener event) {
        super(activity, event);
    }

    @NonNull
    @Override
    protected ReceiverViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new ReceiverViewHolder(layoutInflater.inflate(R.layout.answer_chat_callresult_msg_sender_item, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ReceiverViewHolder holder, @NonNull MsgListModel.MsgItem itemModel) {
        super.onBindViewHolder(holder, itemModel);
        // Frame styling comes after the shared bind; without a listener frame URL the overlay is
        // hidden.
        setFrameImage(activity, (ImageView) holder.getView2(R.id.avatar_wear));
    }
}
