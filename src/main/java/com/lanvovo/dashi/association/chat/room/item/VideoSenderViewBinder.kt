/*
 * Reuses VideoReceiverViewBinder for binding and clicks but inflates the sender-side video row
 * layout.
 */
package com.lanvovo.dashi.association.chat.room.item

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanvovo.dashi.association.R

class VideoSenderViewBinder(activity: Activity?, onClickMsgItemEvent: BaseViewBinder.OnClickMsgItemEvent)
    : VideoReceiverViewBinder(activity, onClickMsgItemEvent) {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Inflated without attaching; the list places the returned holder's view.
        val viewRoot = inflater.inflate(R.layout.association_room_im_item_video_sender, parent, false)
        return ViewHolder(viewRoot)
    }
}
