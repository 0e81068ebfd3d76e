/*
 * Supplies the sender-side layout for course messages in the room chat list. Everything else,
 * including binding and click handling, comes from CourseReceiverViewBinder, which gets the
 * activity, click callback and RoomIMViewModel unchanged.
 */
package com.lanvovo.dashi.association.chat.room.item

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanvovo.dashi.association.R
import com.lanvovo.dashi.association.chat.room.viewmodel.RoomIMViewModel

class CourseSenderViewBinder(activity: Activity?, onClickMsgItemEvent: BaseViewBinder.OnClickMsgItemEvent,
                             mRoomIMViewModel: RoomIMViewModel)
    : CourseReceiverViewBinder(activity, onClickMsgItemEvent, mRoomIMViewModel) {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // The parent is passed only so the layout params resolve; false leaves attaching the row
        // to the list.
        val view = inflater.inflate(R.layout.association_room_im_item_course_sender, parent, false)
        return ViewHolder(view)
    }
}
