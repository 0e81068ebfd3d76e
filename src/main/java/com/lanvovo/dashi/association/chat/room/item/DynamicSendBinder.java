/*
 * Shows dynamic messages with the send-side layout while reusing every binding step of
 * DynamicReceiveBinder, including like and share handling.
 */
package com.lanvovo.dashi.association.chat.room.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.association.R;

/**
 * 动态发送
 */
public class DynamicSendBinder extends DynamicReceiveBinder{
    public DynamicSendBinder(Activity context, BaseViewBinder.OnClickAvatarListener clickAvatarListener) {
        super(context, clickAvatarListener);
    }

    @NonNull
    @Override
    protected DynamicViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The layout must contain the dynamic_content, dynamic_cover, dynamic_like and
        // dynamic_share ids that DynamicViewHolder looks up.
        return new DynamicViewHolder(inflater.inflate(R.layout.association_room_im_item_dynamic_send, parent, false));
    }
}
