/*
 * Chat page for the advanced consult room. Each room-info message sets the toolbar title and hands
 * the remaining time to a ConsultRoomViews helper, which runs the countdown. When time is already
 * up, input is disabled and one message is sent, chosen by timeTipMode. Target-online events can
 * hide the helper's offline tip. The helper must be bound in initViews before room info arrives,
 * because starting the countdown touches its bound views.
 */
package com.lanvovo.dashi.answer.chat.page;

import android.view.View;

import com.lanvovo.dashi.answer.ChatRoomConfig;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.model.ConsultTimeTipModel;
import com.lanvovo.dashi.answer.chat.model.FinishConsultModel;
import com.lanvovo.dashi.answer.chat.model.response.RoomInfoModel;
import com.lanvovo.dashi.answer.chat.model.response.RoomUserModel;
import com.lanvovo.dashi.answer.chat.model.response.ToUserOnlineModel;
import com.lanvovo.dashi.answer.chat.model.response.WssResponseModel;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks.Listeners.OnFinishListener;

/**
 * 高级咨询室聊天页面
 */
public class AdvancedChatFragment extends BaseChatPage {

    /**
     * Chooses the message sent when a room opens already over: a time tip if true, a
     * finish-consult message if false.
     */
    private boolean timeTipMode;
    /**
     * Created here, bound to views in initViews and started on every onRoomInfo, so it is shared
     * across those callbacks.
     */
    private ConsultRoomViews countdownHelper;

    public AdvancedChatFragment(boolean timeTipMode) {
        super(true);
        this.countdownHelper = new ConsultRoomViews();
        this.timeTipMode = timeTipMode;
    }

    @Override
    public String getChatTitle() {
        return getStr(R.string.answer_ask_question_server);
    }

    @Override
    public RoomUserModel getToUser() {
        return getRoomInfo().getToUser();
    }

    @Override
    public void onRoomInfo(WssResponseModel<RoomInfoModel> message) {
        super.onRoomInfo(message);
        // Title is the service label, a bullet and the service name, e.g. label + "•" + service
        // name.
        String title = getStr(R.string.answer_ask_question_server) + "\u2022"
                + message.getData().getServiceName();
        if (getToolbar() != null) {
            getToolbar().setTitle(title);
        }
        // 服务结束
        if (message.getData().getOverTime() <= 0) {
            getChatBottomView().setInputState(false, R.string.answer_ask_room_input_disable_tip);
            if (timeTipMode) {
                sendMessage(new ConsultTimeTipModel(true));
            } else {
                sendMessage(new FinishConsultModel(getChatTargetUser(), getConsultId(), timeTipMode, message.getData().getServerInfoModel()));
            }

        }

        // Called even when overTime <= 0; the helper then shows the over text and does not tick.
        countdownHelper.startCountdown(getActivity(), getUser(), getChatTargetUser(), message.getData().getOverTime());
        // Disables input when the live countdown reaches zero or fails.
        countdownHelper.setOnFinishListener(new OnFinishListener() {
            @Override
            public void onFinish() {
                getChatBottomView().setInputState(false, R.string.answer_ask_room_input_disable_tip);
            }
        });

    }

    @Override
    public void onToUserOnline(WssResponseModel<ToUserOnlineModel> message) {
        super.onToUserOnline(message);
        // Only when the target comes online and the target is a teacher; passing true makes the
        // helper hide the offline tip.
        if (message.getData().getToUser().online() && getToUser().isTeacher()) {
            countdownHelper.updateInputVisibility(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.answer_chat_fragment;
   }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        this.countdownHelper.bindViews(rootView);
    }

    @Override
    public void onResumeView() {

    }

    @Override
    public void onPauseView() {
    }


    @Override
    public void onStopView() {
    }

    @Override
    public boolean isBackAllowed() {
        // Back navigation is always refused on this page.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
