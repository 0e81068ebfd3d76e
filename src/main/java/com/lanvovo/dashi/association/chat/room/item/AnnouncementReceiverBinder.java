/*
 * Shows announcements with a different row layout while keeping every binding step of
 * AnnouncementBinder, including link handling.
 */
package com.lanvovo.dashi.association.chat.room.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.association.R;

/**
 * 公告接收
 */
public class AnnouncementReceiverBinder extends AnnouncementBinder {
    public AnnouncementReceiverBinder(Activity context, BaseViewBinder.OnClickAvatarListener clickAvatarListener) {
        super(context, clickAvatarListener);
    }

    @NonNull
    @Override
    protected AnnouncementViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // This layout must contain announcement_content, since the inherited holder finds its text
        // view by that id.
        View view = inflater.inflate(R.layout.association_room_im_item_announcement_receiver, parent, false);
        return new AnnouncementViewHolder(view);
    }
}
