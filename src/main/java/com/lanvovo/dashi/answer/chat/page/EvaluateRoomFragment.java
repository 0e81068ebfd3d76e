/*
 * Chat page that shows a room's chat record. Its title is the chat-record string, input is
 * reported as disabled and hidden after binding, and clearing, suspending and ending are ignored.
 * When room info arrives with no evaluation time left, voice input is turned off. On the evaluate
 * tab only, a consult-time tip message is also added to the list.
 */
package com.lanvovo.dashi.answer.chat.page;

import android.view.View;

import com.lanvovo.dashi.answer.FreeChatConfig;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.widget.ConsultingRoomOnlineIndicator;
import com.lanvovo.dashi.answer.chat.model.ConsultTimeTipModel;
import com.lanvovo.dashi.websocket.model.response.DelayTimeMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.RoomInfoModel;
import com.lanvovo.dashi.answer.chat.model.response.RoomUserModel;
import com.lanvovo.dashi.answer.chat.model.response.ToUserOnlineModel;
import com.lanvovo.dashi.answer.chat.model.response.WssResponseModel;

public class EvaluateRoomFragment extends AbstractChatPage {

    /**
     * Set once from the constructor; decides whether the time-up tip is added to the message list.
     */
    private boolean isEvaluateTab;

    public EvaluateRoomFragment(boolean evaluate, boolean fromLiving) {
        super(true, fromLiving, null);
        this.isEvaluateTab = evaluate;
    }

    @Override
    public int getLayoutId() {
        return R.layout.answer_chat_fragment;
    }

    @Override
    public String getRoomTitle() {
        return getResString(R.string.answer_chat_record);
    }

    @Override
    public boolean isInputEnabled() {
        return false;
    }

    @Override
    public void clearInput() {
        // do nothing
    }

    @Override
    public void onSuspend() {
        // do nothing
    }

    @Override
    public void onRoomEnded() {
        // do nothing
    }

    @Override
    public void onRestore() {
        super.onRestore();
    }

    @Override
    public void onRoomInfo(WssResponseModel<RoomInfoModel> model) {
        super.onRoomInfo(model);
        ConsultingRoomOnlineIndicator onlineIndicator = getOnlineIndicator();
        if (onlineIndicator != null) {
            onlineIndicator.setTitle(getResString(R.string.answer_chat_record));
        }
        // Example: an overTime of 0 or below disables voice with the disable tip, while an
        // overTime of 30 leaves the input untouched.
        final boolean noEvaluationTime = model.getData().getOverTime() <= 0;
        if (noEvaluationTime) {
            getInputView().setVoiceEnabled(false, R.string.answer_ask_room_input_disable_tip);
            if (isEvaluateTab) {
                addMsg(new ConsultTimeTipModel(true));
            }
        }
    }

    @Override
    public void onToUserOnline(WssResponseModel<ToUserOnlineModel> model) {
        super.onToUserOnline(model);
    }

    @Override
    public void onDelayTime(WssResponseModel<DelayTimeMsgModel> model) {
        super.onDelayTime(model);
    }

    @Override
    public RoomUserModel getToUser2() {
        // Uses the single to-user of the room info, unlike AskRoomFragment, which takes the first
        // entry of the to-user list.
        return getRoomInfo().getToUser();
    }

    @Override
    public void bindView(View v) {
        super.bindView(v);
        // The input bar is hidden after the base class has bound the views, so this page shows no
        // text or voice input.
        getInputView().setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
