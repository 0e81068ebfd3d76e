/*
 * Chat page for a one-to-one ask room whose counterpart is the first entry of the room's to-user
 * list. On each room-info message it first lets AbstractChatPage handle the message. It then puts
 * that user's nickname and online state on the online indicator and locks the input when the room
 * is closed. A normal user also has voice input turned off when the teacher is not enabled and the
 * teacher status is not 2. The remaining overrides pass straight to the base class.
 */
package com.lanvovo.dashi.answer.chat.page;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.answer.FreeChatConfig;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.widget.ConsultingRoomOnlineIndicator;
import com.lanvovo.dashi.answer.chat.model.response.RoomInfoModel;
import com.lanvovo.dashi.answer.chat.model.response.RoomUserModel;
import com.lanvovo.dashi.answer.chat.model.response.WssResponseModel;

public class AskRoomFragment extends AbstractChatPage {

    public AskRoomFragment(boolean needTopBar, boolean fromLiving) {
        super(needTopBar, fromLiving, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.answer_chat_fragment;
    }

    /**
     * Gives an empty title while room info has not arrived, because getToUser2 then returns null.
     */
    @Override
    public String getRoomTitle() {
        final RoomUserModel toUser = getToUser2();
        return toUser == null ? "" : toUser.getNickname();
    }

    @Override
    public boolean isInputEnabled() {
        return true;
    }

    @Override
    public void onRoomInfo(WssResponseModel<RoomInfoModel> model) {
        super.onRoomInfo(model);

        final RoomUserModel toUser = getToUser2();
        ConsultingRoomOnlineIndicator onlineIndicator = getOnlineIndicator();
        if (onlineIndicator != null) {
            onlineIndicator.setTitle(toUser.getNickname());
            onlineIndicator.setPersonOnline(toUser.online());
        }
        // For a closed room the input view is put into its chat-limit state, carrying the room's
        // open seconds from the same message.
        if (model.getData().isClose()) {
            getInputView().showChatLimitState(2, 0, model.getData().getRoomOpenSeconds());
        }
        if (getMyUser() != null && getToUser2() != null) {
            // Example: a normal user facing a teacher with isTeacherEnable false and status 1 gets
            // voice disabled with the freeze tip; with status 2, voice input is left as it was.
            if (getMyUser().isNormal() && !getToUser2().isTeacherEnable() && getToUser2().getTeacherStatus() != 2) {
                final boolean disabled = true;
                getInputView().setVoiceEnabled(!disabled, R.string.answer_ask_room_input_teacher_freeze_tip);
            }
        }
    }

    @Override
    public RoomUserModel getToUser2() {
        final RoomInfoModel model = getRoomInfo();
        // Null until room info is loaded; after that, the first element of the to-user list.
        return model == null ? null : model.getToUsers().get(0);
    }

    @Override
    public void enterRoom(FragmentActivity activity, String roomId, String fromUid) {
        super.enterRoom(activity, roomId, fromUid);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void bindView(View v) {
        super.bindView(v);
    }
}
