/*
 * Shows outgoing image messages exactly as ImageReceiveViewBinder does, overriding only the
 * inflated layout.
 */
package com.lanvovo.dashi.association.chat.room.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.association.R;

public class ImageSendViewBinder extends ImageReceiveViewBinder {

    public ImageSendViewBinder(Activity activity, OnClickMsgItemEvent clickAvatarListener) {
        super(activity, clickAvatarListener);
    }

    @NonNull
    @Override
    protected ImageReceiveViewBinder.ImageReceiveViewHolder createViewHolder(@NonNull LayoutInflater inflater,
                                                                             @NonNull ViewGroup parent) {
        // The receiving holder binds the send layout, so that layout needs a view with id
        // user_content, which the holder looks up and bindData sizes.
        return new ImageReceiveViewBinder.ImageReceiveViewHolder(inflater.inflate(R.layout.association_room_im_item_img_send, parent, false));
    }
}
