/*
 * Chat page built on AbstractChatPage that sets the layout, reports input as always enabled, and
 * narrows the input bar when room information arrives. The other party is taken from the first
 * entry of the room's to-user list. Both the room title and the voice check depend on that lookup,
 * so they give empty or null results until room information is known.
 */
package com.lanvovo.dashi.answer.chat.page;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.answer.FreeChatConfig;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.service.answer.model.AutoSendMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.RoomInfoModel;
import com.lanvovo.dashi.answer.chat.model.response.RoomUserModel;
import com.lanvovo.dashi.answer.chat.model.response.WssResponseModel;

import java.util.ArrayList;

public class ConsultChatFragment extends AbstractChatPage{

    public ConsultChatFragment(boolean needTopBar, boolean fromLiving, ArrayList<AutoSendMsgModel> autos) {
        super(needTopBar, fromLiving, autos);
    }

    @Override
    public int getLayoutId() {
        return R.layout.answer_chat_fragment;
    }

    @Override
    public void enterRoom(FragmentActivity activity, String roomId, String fromUid) {
        super.enterRoom(activity, roomId, fromUid);
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean isInputEnabled() {
        return true;
    }

    @Override
    public void onRoomInfo(WssResponseModel<RoomInfoModel> data) {
        super.onRoomInfo(data);
        //房间已关闭
        if (data.getData().isClose()) {
            // The room's open seconds from this same push are passed to the limit display.
            getInputView().showChatLimitState(2,0,data.getData().getRoomOpenSeconds());
        }

        // Both users must be present because the condition below dereferences each of them.
        if (getMyUser() != null && getToUser2() != null) {
            // Voice is turned off only when the current user is normal, the other party's teacher
            // flag is off and their teacher status is not 2; any other combination leaves the
            // voice setting as it was.
            if(getMyUser().isNormal() && !getToUser2().isTeacherEnable() && getToUser2().getTeacherStatus() != 2){
                getInputView().setVoiceEnabled(false, R.string.answer_ask_room_input_teacher_freeze_tip);
            }
        }
    }

    @Override
    public String getRoomTitle() {
        final RoomUserModel toUser = getToUser2();
        // Returns an empty title, not null, before room information exists.
        return toUser == null ? "" : toUser.getNickname();
    }

    @Override
    public RoomUserModel getToUser2() {
        RoomInfoModel model = getRoomInfo();
        // Returns null until room information is known; after that it expects at least one
        // to-user, since only index 0 is read.
        return model == null ? null : model.getToUsers().get(0);
    }
}
