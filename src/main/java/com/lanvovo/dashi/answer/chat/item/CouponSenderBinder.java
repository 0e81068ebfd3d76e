/*
 * Presents coupon messages from the sending side by reusing all binding done by
 * CouponReceiverViewBinder. It swaps in the sender layout and adds an avatar frame.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;

public class CouponSenderBinder extends CouponReceiverViewBinder {

    public CouponSenderBinder(Activity activity, ChatEventListener event) {
        super(activity, event);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.answer_chat_coupon_msg_sender_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MsgListModel.MsgItem itemModel) {
        super.onBindViewHolder(holder, itemModel);
        // Runs after the parent bind, so the frame is applied on top of it. The sender layout must
        // contain avatar_wear as an ImageView or the cast fails.
        setFrameImage(activity, (ImageView) holder.getView2(R.id.avatar_wear));
    }
}
