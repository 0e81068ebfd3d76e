package com.lanvovo.dashi.association.chat.room.item;

import android.app.Activity;

import com.lanvovo.dashi.association.R;
import com.lanvovo.dashi.association.chat.room.viewmodel.RoomIMViewModel;
import com.lanvovo.dashi.livestream.model.IMCourseModel;

/**
 * A course shared into the room: cover and title; a tap opens it through the room, and the room's
 * view model records which group it was opened from.
 */
public class CourseReceiverViewBinder extends CardReceiverViewBinder<IMCourseModel> {
    protected final RoomIMViewModel roomIMViewModel;

    public CourseReceiverViewBinder(Activity activity, OnClickMsgItemEvent onClickMsgItemEvent, RoomIMViewModel roomIMViewModel) {
        super(activity, onClickMsgItemEvent, R.layout.association_room_im_item_course_receiver, IMCourseModel::getTitle, IMCourseModel::getCover);
        this.roomIMViewModel = roomIMViewModel;
    }

    @Override
    protected void onClickCard(OnClickMsgItemEvent event, IMCourseModel model) {
        event.onClickCourse(model);
    }
}
