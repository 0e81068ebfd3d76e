package com.lanvovo.dashi.answer.chat.page;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.AnswerNavigator;
import com.lanvovo.dashi.answer.AskTeacherPrefs;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.presenter.ChatPresenter;
import com.lanvovo.dashi.answer.widget.ChatBottomView;
import com.lanvovo.dashi.service.call.CallService;
import com.lanvovo.dashi.answer.chat.page.ChatListener;
import com.lanvovo.dashi.websocket.callback.ConnectionListener;
import com.lanvovo.dashi.websocket.model.PayServerFailTipModel;
import com.lanvovo.dashi.websocket.model.RoomCloseModel;
import com.lanvovo.dashi.websocket.model.request.DeleteMsgModel;
import com.lanvovo.dashi.websocket.model.response.ContentToCardMsgModel;
import com.lanvovo.dashi.websocket.model.response.DelayTimeMsgModel;
import com.lanvovo.dashi.websocket.model.response.GuessYouWantCardModel;
import com.lanvovo.dashi.websocket.model.response.MsgListModel;
import com.lanvovo.dashi.websocket.model.response.RecommendActivityMsgModel;
import com.lanvovo.dashi.websocket.model.response.RecommendServerMsgModel;
import com.lanvovo.dashi.websocket.model.response.RewardMsgModel;
import com.lanvovo.dashi.websocket.model.response.RoomInfoModel;
import com.lanvovo.dashi.websocket.model.response.RoomUserModel;
import com.lanvovo.dashi.websocket.model.response.SendAssessToolsModel;
import com.lanvovo.dashi.websocket.model.response.SendImgMsgModel;
import com.lanvovo.dashi.websocket.model.response.SendWarmReportModel;
import com.lanvovo.dashi.websocket.model.response.SendWarmToolsModel;
import com.lanvovo.dashi.websocket.model.response.ServiceReportModel;
import com.lanvovo.dashi.websocket.model.response.SetmealCallEndModel;
import com.lanvovo.dashi.websocket.model.response.SystemServiceModel;
import com.lanvovo.dashi.websocket.model.response.TarotCalculateMsgModel;
import com.lanvovo.dashi.websocket.model.response.TarotCardModel;
import com.lanvovo.dashi.websocket.model.response.ToUserOnlineModel;
import com.lanvovo.dashi.websocket.model.response.ToolCardModel;
import com.lanvovo.dashi.websocket.model.response.WarnTipModel;
import com.lanvovo.dashi.websocket.model.response.WssResponseModel;
import com.lanvovo.dashi.websocket.model.response.msg.FreeConsultTip;
import com.lanvovo.dashi.websocket.model.response.msg.ShareCardMsg;
import com.lanvovo.dashi.websocket.type.MsgType;
import com.talvavan.lingjidashi.base.lib.base.KeyValueStore;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;
import com.talvavan.lingjidashi.base.lib.utils.ImageSaver;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;
import com.talvavan.lingjidashi.base.lib.view.dialog.BuySuccessDialog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import me.drakeet.multitype.Items;

/**
 * Base for chat room pages: websocket callbacks are turned into MsgListModel.MsgItem rows (usually
 * after an optional timestamp row), and room state changes are applied to the bottom input view.
 */
public abstract class AbstractChatPage implements ChatRoomPage, ChatListener, ConnectionListener,
        ChatBottomView.ChatBottomEvent {

    private BuySuccessDialog loadingDialog;
    private View emptyView;
    private GuessYouWantCardModel guessCard;
    private ConstraintLayout guessYouWantLayout;
    private TextView tipView;
    private LinkedList<String> pendingIds;
    private ChatBottomView bottomView;
    private RecyclerView recyclerView;
    private ChatPresenter presenter;
    private CallService callService;
    private RoomInfoModel roomInfo;
    private String roomId;
    private String userId;
    private VoiceRecordPresenter chatItemView;
    private RAdapter adapter;
    /**
     * Rows are removed from items by the same index passed to notifyItemRemoved, so items must
     * stay in step with the adapter's positions.
     */
    private Items items;
    /**
     * msgCount and hasMore are the paging state; resetMessages puts both back to their starting
     * values.
     */
    private int msgCount = 0;
    private boolean hasMore = true;
    /**
     * msgItems and msgCursor drive the batched image uploads continued from onSendImg.
     */
    private List<MsgListModel.MsgItem> msgItems = new ArrayList<>();
    private int msgCursor = 0;

    private void tooYoung() {
        guessYouWantLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onServiceReport(WssResponseModel<ServiceReportModel> responseModel) {
        if (isResponseEmpty(responseModel)) {
            return;
        }
        addTimestampIfNeeded(responseModel);
        MsgListModel.MsgItem msgItem = buildMsgItem(responseModel);
        msgItem.setServiceReportMsg(responseModel.getData().getServiceReportMsg());
        addMsgItemToFirst(msgItem);

    }

    @Override
    public void onTarotCard(WssResponseModel<TarotCardModel> responseModel) {
        // This handler has no empty check, so the response must carry data.
        addTimestampIfNeeded(responseModel);
        MsgListModel.MsgItem msgItem = buildMsgItem(responseModel);
        msgItem.setTarotCardMsg(responseModel.getData().getTarotCardMsg());
        addMsgItemToFirst(msgItem);
    }

    @Override
    public void onWarmTools(WssResponseModel<SendWarmToolsModel> responseModel) {
        if (isResponseEmpty(responseModel)) {
            return;
        }
        addTimestampIfNeeded(responseModel);
        MsgListModel.MsgItem msgItem = buildMsgItem(responseModel);
        msgItem.setWarmTools(responseModel.getData().getWarmTools());
        addMsgItemToFirst(msgItem);
    }

    @Override
    public void onRoomEnded() {
        KeyValueStore.setRoomEnded(true);
    }

    @Override
    public void onRoomClose(WssResponseModel<RoomCloseModel> responseModel) {
        if (isResponseEmpty(responseModel)) {
            return;
        }
        ChatBottomView inputView = getInputView();
        if (isInputEnabled()) {
            // The room-close reopen seconds are shown only while input is enabled.
            inputView.showChatLimitState(2, 0, responseModel.getData().getRoomCloseReOpenSeconds());
        }
    }

    @Override
    public void onAssessTools(WssResponseModel<SendAssessToolsModel> responseModel) {
        if (isResponseEmpty(responseModel)) {
            return;
        }
        addTimestampIfNeeded(responseModel);
        MsgListModel.MsgItem msgItem = buildMsgItem(responseModel);
        msgItem.setAssessTools(responseModel.getData().getAssessTools());
        addMsgItemToFirst(msgItem);
    }

    @Override
    public void onExpandRequested() {
        recyclerView.scrollToPosition(0);
    }

    /**
     * Paging state goes back to the start (hasMore true, msgCount 0) before the refetch, so later
     * page requests begin from the first page.
     */
    @Override
    public void resetMessages() {
        items.clear();
        adapter.notifyDataSetChanged();
        hasMore = true;
        msgCount = 0;
        // The fetch result is dropped by the empty consumer, and the subscription is scoped to the
        // activity through AutoDisposeUtils.
        presenter.getChatService()
                .fetchMsgs(userId, roomId)
                .Illllllllllllllllll(SchedulerUtils.ioToMain())
                .Wwwwwwwwwwwwwwwwwwwwwwwwwwww(AutoDisposeUtils.autoDispose(getActivity())).subscribe(ImageSaver.emptyConsumer());
    }

    @Override
    public void onSetmealCallEnd(WssResponseModel<SetmealCallEndModel> responseModel) {
        if (isResponseEmpty(responseModel)) {
            return;
        }
        addTimestampIfNeeded(responseModel);
        MsgListModel.MsgItem msgItem = buildMsgItem(responseModel);
        msgItem.setVocpkgEnd(responseModel.getData().getCallEnd());
        addMsgItemToFirst(msgItem);
    }

    @Override
    public void onCollapseRequested() {
        RoomUserModel userModel = getRoomUser();
        CallService service = callService;
        // Routing needs both a call service and a room user, but the consult room is refreshed in
        // every case.
        if (null != service && null != userModel) {
            service.routerSetmeal(userModel.getId(), 1);
        }
        AnswerNavigator.refreshConsultRoom();
    }

    @Override
    public void onGuessYouWant(WssResponseModel<GuessYouWantCardModel> responseModel) {
        if (isResponseEmpty(responseModel)) {
            return;
        }

        guessCard = responseModel.getData();
        // The tip shows only when a card arrived and the user is not verified.
        tipView.setVisibility(null != guessCard && !UserLoginStore.isVerified() ? View.VISIBLE : View.GONE);
    }

    /**
     * Order matters: roomInfo is stored first, the chat service gets the room and user ids before
     * entering the room, then messages are requested from msgCount.
     */
    @Override
    public void onRoomInfo(WssResponseModel<RoomInfoModel> responseModel) {
        roomInfo = responseModel.getData();
        String c = "onReceiveRoomInfo roomId = " + GsonUtils.toJson(roomInfo);
        if (getMyUser().isNormal()) {
            getInputView().updateTeacher();
        }
        getPresenter().getChatService().setRoomInfo(roomId, userId);
        presenter.getChatService().enterRoom()
                .Illllllllllllllllll(SchedulerUtils.ioToMain())
                .Wwwwwwwwwwwwwwwwwwwwwwwwwwww(AutoDisposeUtils.autoDispose(getActivity()))
                .subscribe(ImageSaver.emptyConsumer());
        // After a reset msgCount is 0, so this loads the first page.
        requestMsgList(msgCount);
        //工具面板权限控制
        RoomUserModel userModel = roomInfo.getFromUser();
        // The tool trays change only when the room user carries permissions; otherwise their
        // current visibility stays.
        if (userModel != null && userModel.getRoomPermission() != null) {
            RoomUserModel.RoomPerModel model = userModel.getRoomPermission();
            bottomView.setPanelTrayVisible(model.isBaziTool(), model.isTarotTool());
        }
    }

    @Override
    public void onFreeConsultTip(WssResponseModel<FreeConsultTip> responseModel) {
        if (isResponseEmpty(responseModel)) {
            return;
        }
        addTimestampIfNeeded(responseModel);
        MsgListModel.MsgItem msgItem = buildMsgItem(responseModel);
        msgItem.setGiftTip(responseModel.getData());
        addMsgItemToFirst(msgItem);
    }

    @Override
    public void onWarmReport(WssResponseModel<SendWarmReportModel> responseModel) {
        if (isResponseEmpty(responseModel)) {
            return;
        }
        addTimestampIfNeeded(responseModel);
        MsgListModel.MsgItem msgItem = buildMsgItem(responseModel);
        msgItem.setWarmReport(responseModel.getData().getWarmReport());
        addMsgItemToFirst(msgItem);
    }

    @Override
    public void onWarnTip(WssResponseModel<WarnTipModel> responseModel) {
        if (isResponseEmpty(responseModel)) {
            return;
        }
        // Warn tips are inserted without a timestamp row, unlike the other message handlers.
        MsgListModel.MsgItem msgItem = buildMsgItem(responseModel);
        msgItem.setTip(responseModel.getData().getTip());
        addMsgItemToFirst(msgItem);
    }

    @Override
    public void onSystemService(WssResponseModel<SystemServiceModel> responseModel) {
        if (isResponseEmpty(responseModel)) {
            return;
        }
        addTimestampIfNeeded(responseModel);
        MsgListModel.MsgItem msgItem = buildMsgItem(responseModel);
        msgItem.setSystemServiceMsg(responseModel.getData().getSystemServiceMsg());
        addMsgItemToFirst(msgItem);
    }

    @Override
    public RoomUserModel getMyUser() {
        RoomInfoModel roomInfo = getRoomInfo();
        // Null until room info has arrived.
        return null == roomInfo ? null : roomInfo.getFromUser();
    }

    @Override
    public void onReward(WssResponseModel<RewardMsgModel> responseModel) {
        if (isResponseEmpty(responseModel)) {
            return;
        }
        // Sending a reward counts as sending a message and updates the free-consult dialog count
        // before the item is shown.
        AskTeacherPrefs.markSendMessage();
        AnswerNavigator.setFreeConsultDialogCount(getActivity());
        addTimestampIfNeeded(responseModel);
        MsgListModel.MsgItem msgItem = buildMsgItem(responseModel);
        msgItem.setReward(responseModel.getData().getReward());
        addMsgItemToFirst(msgItem);

    }

    @Override
    public void onSendImg(WssResponseModel<SendImgMsgModel> responseModel) {
        if (isResponseEmpty(responseModel)) {
            return;
        }
        String imageTag = responseModel.getData().getImg().getImageTag();
        if (null != items && items.size() > 0) {
            for (Object o : items) {
                if (o instanceof MsgListModel.MsgItem) {
                    MsgListModel.MsgItem msgItem = (MsgListModel.MsgItem) o;
                    String tag = msgItem.getImageTag();
                    // Both tags must be non-empty and the item must still be uploading, so a
                    // placeholder already confirmed with the same tag is never overwritten.
                    if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(imageTag) && tag.equals(imageTag) && msgItem.isUpload()) {
                        msgItem.setUpload(false);
                        msgItem.setId(responseModel.getData().getId());
                        msgItem.setIsMe(responseModel.getData().getIsMe());
                        msgItem.setMsgType(responseModel.getData().getMsgType());
                        msgItem.setCreateTime(responseModel.getData().getCreateTime());
                        msgItem.setDateTime(responseModel.getData().getDateTime());
                        msgItem.setFromUser(responseModel.getData().getFromUser());
                        msgItem.setImg(responseModel.getData().getImg());
                        // The matched item is updated in place and its index isn't tracked, so the
                        // whole list is refreshed.
                        adapter.notifyDataSetChanged();
                        // Each matched confirmation calls uploadImageBatch again from msgCursor,
                        // so the queued images are continued from here.
                        uploadImageBatch(msgCursor, pendingIds.size() - 1, msgItems);
                    } else if (null == msgItems || msgItems.size() == 0) {
                        onImageMsgReceived(responseModel);
                    }
                }
            }
        } else {
            // With no rows yet there is no placeholder to match, so the image is added as a new
            // message.
            onImageMsgReceived(responseModel);
        }
    }

    @Override
    public void onRecommendServer(WssResponseModel<RecommendServerMsgModel> responseModel) {
        if (isResponseEmpty(responseModel)) {
            return;
        }

        addTimestampIfNeeded(responseModel);
        MsgListModel.MsgItem msgItem = buildMsgItem(responseModel);
        msgItem.setService(responseModel.getData().getService());
        addMsgItemToFirst(msgItem);
        // A pay-failure tip row follows the recommendation only when its sender is a normal user.
        if (msgItem.getFromUser() != null && msgItem.getFromUser().isNormal()) {
            addMsg(new PayServerFailTipModel());
        }
    }

    @Override
    public void onToUserOnline(WssResponseModel<ToUserOnlineModel> responseModel) {
        // The online indicator may be absent, in which case the status is ignored.
        if (null != getOnlineIndicator()) {
            boolean online = responseModel.getData().getToUser().online();
            getOnlineIndicator().setPersonOnline(online);
        }
    }

    @Override
    public void onTarotCalculate(WssResponseModel<TarotCalculateMsgModel> responseModel) {
        addTimestampIfNeeded(responseModel);
        MsgListModel.MsgItem msgItem = buildMsgItem(responseModel);
        msgItem.setTarotCalculateMsg(responseModel.getData().getTarotCalculateMsg());
        addMsgItemToFirst(msgItem);

    }

    @Override
    public void onShareCard(WssResponseModel<ShareCardMsg> responseModel) {
        addTimestampIfNeeded(responseModel);
        MsgListModel.MsgItem msgItem = buildMsgItem(responseModel);
        msgItem.setShareCard(responseModel.getData());
        addMsgItemToFirst(msgItem);
    }

    @Override
    public void onCountdownFinished() {
        bottomView.showChatLimitState(0, 0, 0L);
    }

    @Override
    public void onToolCard(WssResponseModel<ToolCardModel> responseModel) {
        addTimestampIfNeeded(responseModel);
        MsgListModel.MsgItem msgItem = buildMsgItem(responseModel);
        msgItem.setToolCardMsg(responseModel.getData().getToolCardMsg());
        addMsgItemToFirst(msgItem);
    }

    @Override
    public void onDeleteMsg(WssResponseModel<DeleteMsgModel> responseModel) {
        if (items.size() > 0 && responseModel.getData() != null) {
            for (int i = 0; i < items.size(); i++) {
                Object o = items.get(i);
                if (o instanceof MsgListModel.MsgItem) {
                    MsgListModel.MsgItem msgItem = (MsgListModel.MsgItem) o;
                    // Warn-tip rows are never removed by id, even when their id matches the
                    // deleted message.
                    if (msgItem.getId().equals(responseModel.getData().getId()) && msgItem.getMsgType() != MsgType.WARN_TIP.getCode()) {
                        // The method returns right after this removal, so the index loop never
                        // runs on a shifted list, and only the first match is removed.
                        items.remove(i);
                        adapter.notifyItemRemoved(i);
                        // Voice playback of the removed message is stopped so audio doesn't
                        // outlive its row.
                        if (msgItem.getMsgType() == MsgType.VOICE.getCode()) {
                            chatItemView.stopIfPlaying(msgItem.getMedia().getMediaSrc());
                        }
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onRecommendActivity(WssResponseModel<RecommendActivityMsgModel> responseModel) {
        addTimestampIfNeeded(responseModel);
        MsgListModel.MsgItem msgItem = buildMsgItem(responseModel);
        msgItem.setRecommendActivityMsg(responseModel.getData().getRecommendActivityMsg());
        addMsgItemToFirst(msgItem);
    }

    @Override
    public void onContentToCard(WssResponseModel<ContentToCardMsgModel> responseModel) {
        addTimestampIfNeeded(responseModel);
        MsgListModel.MsgItem msgItem = buildMsgItem(responseModel);
        msgItem.setContentToCardMsg(responseModel.getData().getContentToCardMsg());
        addMsgItemToFirst(msgItem);
    }

    /**
     * 续期
     */
    @Override
    public void onDelayTime(WssResponseModel<DelayTimeMsgModel> responseModel) {
        if (isResponseEmpty(responseModel)) {
            return;
        }
        // The pattern has no year, so the hint shows only month, day, hour and minute in the local
        // format.
        String endAt = "MM月dd日HH:mm";
        // The 1000L operand makes the product long even if getEndTime returns an int, so
        // second-based times don't overflow: 3,000,000,000 s becomes 3,000,000,000,000 ms, far
        // beyond int range.
        long timestamp = responseModel.getData().getDelaytime().getEndTime() * 1000L;
        String date = TimeFormatUtils.formatDate(endAt, timestamp);
        ChatBottomView bottomView = getInputView();
        // The limit state and the end-time hint change only while input is enabled; otherwise the
        // renewal is ignored here.
        if (isInputEnabled()) {
            bottomView.showChatLimitState(0, 0, 0L);
            bottomView.setInputHint(
                    getFormattedString(R.string.answer_chat_end_at, date));
        }
    }
}
