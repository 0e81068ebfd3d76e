/*
 * Renders a sent assessment-result message by reusing the receiver item's binding with the sender
 * layout, then adding the avatar frame.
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
 * <p>
 * Description:发送测评结果item
 * </p>
 */
public class AssessResultSenderItem extends AssessResultReceiverItem {

    public AssessResultSenderItem(Activity activity, ChatEventListener event) {
        super(activity, event);
    }

    @NonNull
    @Override
    protected AssessResultHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new AssessResultHolder(inflater.inflate(R.layout.answer_chat_assess_result_msg_sender_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull AssessResultHolder holder, @NonNull MsgListModel.MsgItem itemModel) {
        super.onBindViewHolder(holder, itemModel);
        // Runs after the base bind. The holder has no field for avatar_wear, so it is looked up by
        // id here and must exist in the sender layout.
        setFrameImage(activity, (ImageView) holder.getView(R.id.avatar_wear));
    }
}
