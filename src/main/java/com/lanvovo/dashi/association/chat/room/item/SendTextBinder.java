/*
 * Binds the user's own text messages with exactly the logic of ReceiveTextBinder, changing only
 * the inflated layout.
 */
package com.lanvovo.dashi.association.chat.room.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.association.R;

public class SendTextBinder extends ReceiveTextBinder {
    public SendTextBinder(Activity context, OnClickAvatarListener clickAvatarListener) {
        super(context, clickAvatarListener);
    }

    @NonNull
    @Override
    protected ReceiveTextViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The send layout must provide a TextView with id user_content, since the shared holder
        // casts it; the bubble frame view is optional.
        View view = inflater.inflate(R.layout.association_room_im_item_text_send, parent, false);
        return new ReceiveTextViewHolder(view);
    }
}
