/*
 * Binds images the current user sent by inheriting every behaviour of the receiver binder,
 * including avatar and image loading, tap-to-preview over all chat images, and click-subscription
 * cleanup. It swaps only the inflated layout, which must supply the same avatar and image view ids
 * that the inherited holder looks up.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;

import me.drakeet.multitype.Items;

/**
 * 发送聊天图片类型
 */
public class ImgSenderViewBinder extends ImgReceiverViewBinder {

    public ImgSenderViewBinder(Activity activity, Items items) {
        super(activity, items);
    }

    @NonNull
    @Override
    protected ImgReceiverViewBinder.ImgReceiverViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                                             @NonNull ViewGroup parent) {
        // The sender layout must contain R.id.avatar and R.id.image, or getView in the inherited
        // holder finds no view.
        return new ImgReceiverViewBinder.ImgReceiverViewHolder(inflater.inflate(R.layout.answer_chat_img_msg_sender_item, parent,
                false));
    }
}
