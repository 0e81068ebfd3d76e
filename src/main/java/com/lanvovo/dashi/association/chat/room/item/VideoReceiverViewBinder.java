package com.lanvovo.dashi.association.chat.room.item;

import android.app.Activity;

import com.lanvovo.dashi.association.R;
import com.lanvovo.dashi.livestream.model.IMVideoModel;

/**
 * A video shared into the room: cover and title; a tap plays it through the room.
 */
public class VideoReceiverViewBinder extends CardReceiverViewBinder<IMVideoModel> {
    public VideoReceiverViewBinder(Activity activity, OnClickMsgItemEvent onClickMsgItemEvent) {
        super(activity, onClickMsgItemEvent, R.layout.association_room_im_item_video_receiver, IMVideoModel::getTitle, IMVideoModel::getCover);
    }

    @Override
    protected void onClickCard(OnClickMsgItemEvent event, IMVideoModel model) {
        event.onClickVideo(model);
    }
}
