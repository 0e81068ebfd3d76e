/*
 * Gives FM messages their sender-side row layout. Binding and clicks come from
 * FmReceiverViewBinder.
 */
package com.lanvovo.dashi.association.chat.room.item

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanvovo.dashi.association.R

class FmSenderViewBinder(activity: Activity?, onClickMsgItemEvent: BaseViewBinder.OnClickMsgItemEvent)
    : FmReceiverViewBinder(activity, onClickMsgItemEvent) {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Not attached to parent here, because the list adds the row itself.
        val view = inflater.inflate(R.layout.association_room_im_item_fm_sender, parent, false)
        return ViewHolder(view)
    }
}
