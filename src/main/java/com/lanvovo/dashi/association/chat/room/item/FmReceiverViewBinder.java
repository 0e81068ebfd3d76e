package com.lanvovo.dashi.association.chat.room.item;

import android.app.Activity;

import com.lanvovo.dashi.association.R;
import com.lanvovo.dashi.livestream.model.IMFmModel;

/**
 * An FM programme shared into the room: cover and title; a tap opens it through the room.
 */
public class FmReceiverViewBinder extends CardReceiverViewBinder<IMFmModel> {
    public FmReceiverViewBinder(Activity activity, OnClickMsgItemEvent onClickMsgItemEvent) {
        super(activity, onClickMsgItemEvent, R.layout.association_room_im_item_fm_receiver, IMFmModel::getTitle, IMFmModel::getCover);
    }

    @Override
    protected void onClickCard(OnClickMsgItemEvent event, IMFmModel model) {
        event.onClickFm(model);
    }
}
