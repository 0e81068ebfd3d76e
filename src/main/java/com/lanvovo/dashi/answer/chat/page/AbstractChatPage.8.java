package com.lanvovo.dashi.answer.chat.page;
import android.os.Bundle;
import android.text.TextUtils;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.api.RoomInfoService;
import com.lanvovo.dashi.answer.chat.model.LimitMsgModel;
import com.lanvovo.dashi.answer.widget.ChatBottomView;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.answer.model.AutoSendMsgModel;
import com.lanvovo.dashi.service.call.CallService;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.login.LoginService;
import com.lanvovo.dashi.service.relax.RelaxService;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.lanvovo.dashi.websocket.callback.ChatTipListener;
import com.lanvovo.dashi.websocket.callback.ConnectionListener;
import com.lanvovo.dashi.websocket.model.ChatNoMoreModel;
import com.lanvovo.dashi.websocket.model.ChatTimestampModel;
import com.lanvovo.dashi.websocket.model.PayServerFailTipModel;
import com.lanvovo.dashi.websocket.model.response.CouponMsgModel;
import com.lanvovo.dashi.websocket.model.response.MsgListModel;
import com.lanvovo.dashi.websocket.model.response.RecevingVoiceModel;
import com.lanvovo.dashi.websocket.model.response.RecommendGoodsMsgModel;
import com.lanvovo.dashi.websocket.model.response.RoomInfoModel;
import com.lanvovo.dashi.websocket.model.response.RoomUserModel;
import com.lanvovo.dashi.websocket.model.response.SendMsgLimitModel;
import com.lanvovo.dashi.websocket.model.response.SendMsgModel;
import com.lanvovo.dashi.websocket.model.response.SendVoiceMsgModel;
import com.lanvovo.dashi.websocket.model.response.SendingVoiceModel;
import com.lanvovo.dashi.websocket.model.response.TeainCallingModel;
import com.lanvovo.dashi.websocket.model.response.WssResponseModel;
import com.lanvovo.dashi.websocket.model.response.msg.AutomaticResponseMsg;
import com.lanvovo.dashi.websocket.model.response.msg.Tip;
import com.lanvovo.dashi.websocket.model.response.msg.VoiceMsg;
import com.lanvovo.dashi.websocket.type.MsgType;
import com.talvavan.lingjidashi.base.lib.base.KeyValueStore;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.stat.StatAgent;
import com.talvavan.lingjidashi.base.lib.utils.ImageSaver;
import com.talvavan.lingjidashi.base.lib.utils.LifecycleUtils;
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import me.drakeet.multitype.Items;

/**
 * Chat room page driven by websocket callbacks. Every change to items is paired with an adapter
 * notify call at the same position, so the list and the adapter stay in step.
 */
public abstract class AbstractChatPage implements ChatRoomPage, ConnectionListener, ChatTipListener, ChatBottomView.ChatBottomEvent {

    private String roomId;
    private String roomId2;
    private RoomInfoService roomInfo;
    private RoomInfoModel roomInfoModel;

    private FragmentActivity activity;

    private RecyclerView listView;
    private Items items;
    private RAdapter adapter;
    private SmartRefreshLayout refreshLayout;

    private CallService callService;
    private LoginService loginService;
    private HomeService homeService;
    private AnswerService answerService;
    private UCenterService uCenterService;
    private RelaxService relaxService;

    private int msgCount = 0;
    private boolean hasMore = true;
    private ArrayList<AutoSendMsgModel> autoMsgs;

    private ChatRoomPayHelper activityResultHandler;

    private boolean isPending;
    private boolean isRoomEnded;

    private int leftMsgCount;
    private int leftPayMsgCount;

    @Override
    public void onReceiveSendMsgLimitMsg(WssResponseModel<SendMsgLimitModel> systemModelWssResponseModel) {
        if (isResponseEmpty(systemModelWssResponseModel)) {
            return;
        }
        // The limit flag becomes 1 or 0 for showChatLimitState. The third argument is always 0
        // here.
        int limit = systemModelWssResponseModel.getData().limit() ? 1 : 0;
        leftMsgCount = systemModelWssResponseModel.getData().getLeftMsgCount();
        leftPayMsgCount = systemModelWssResponseModel.getData().getLeftPayMsgCount();
        String debugMsg = "onReceiveSendMsgLimitMsg leftCount = " + leftMsgCount + " leftPayMsgCount = " + leftPayMsgCount + " limit = " + (limit != 0);

        final ChatBottomView chatBottomView = getInputView();
        // Hint, counts and recommendation rows are shown only while input is enabled. The
        // remaining counts are stored either way.
        if (isInputEnabled()) {
            chatBottomView.setLimitMsgHint(systemModelWssResponseModel.getData().getText());
            chatBottomView.setLeftPayMsgCount(leftPayMsgCount);
            chatBottomView.showChatLimitState(limit, leftMsgCount, 0L);

            // With a voice recommendation, only the tracking event with "1" is sent and no chat
            // row is added.
            if (systemModelWssResponseModel.getData().isVocRecommend()) {
                LimitMsgModel limitMsgModel = new LimitMsgModel("1", systemModelWssResponseModel.getData().getText());
                EventTracker.Dispatcher.getInstance().sendEventNoParams("chat_free_finish", limitMsgModel);
            } else {
                // No text and no service list leaves nothing to show. This return also skips the
                // bubble tips below.
                if (TextUtils.isEmpty(systemModelWssResponseModel.getData().getText()) && systemModelWssResponseModel.getData().getServiceBeanList() == null) {
                    return;
                }
                MsgListModel.MsgItem item = buildMsgItem(systemModelWssResponseModel);
                AutomaticResponseMsg automaticResponseMsg = new AutomaticResponseMsg();
                automaticResponseMsg.setStep("server_recommend");
                automaticResponseMsg.setText(systemModelWssResponseModel.getData().getText());
                automaticResponseMsg.setServiceBeanList(systemModelWssResponseModel.getData().getServiceBeanList());
                item.setAutomaticResponseMsg(automaticResponseMsg);
                item.setMsgType(MsgType.AUTOMATIC_RESPONSE.getCode());
                addMsgItemToFirst(item);
            }
        }

        // 气泡提示
        List<Tip> bubbleTipsModel = systemModelWssResponseModel.getData().getBubbleTipsModel();
        if (!ListStringUtils.isListEmpty(bubbleTipsModel)) {
            // Each tip becomes its own jump-tip row. All of them reuse the response's id and
            // times.
            for (Tip bubbleTipsModel2 : bubbleTipsModel) {
                MsgListModel.MsgItem item = new MsgListModel.MsgItem();
                item.setId(systemModelWssResponseModel.getData().getId());
                item.setMsgType(MsgType.PAGE_JUMP_TIP.getCode());
                item.setCreateTime(systemModelWssResponseModel.getData().getCreateTime());
                item.setDateTime(systemModelWssResponseModel.getData().getDateTime());
                item.setTip(bubbleTipsModel2);
                addMsgItemToFirst(item);
            }
        }
    }
    @Override
    public RoomUserModel getToUser2() {
        RoomUserModel myUser = getMyUser();
        RoomUserModel currentUser;
        // Returns null when there is no own user. Teacher and sales accounts get their own user;
        // everyone else gets the current user.
        if (getMyUser() == null) {
            return null;
        }
        currentUser = getCurrentUser();
        if (myUser.isTeacher() || myUser.isSales()) {
            return myUser;
        } else {
            return currentUser;
        }
    }

    private LinkedList<MsgListModel.MsgItem> historyItems;

    @Override
    public void onReceiveSendMsgRemoveLimitMsg(WssResponseModel<SendMsgLimitModel> systemModelWssResponseModel) {
        if (isResponseEmpty(systemModelWssResponseModel)) {
            return;
        }
        int limit = systemModelWssResponseModel.getData().limit() ? 1 : 0;
        this.leftMsgCount = systemModelWssResponseModel.getData().getLeftMsgCount();
        this.leftPayMsgCount = systemModelWssResponseModel.getData().getLeftPayMsgCount();
        String debugMsg = "onReceiveSendMsgRemoveLimitMsg leftCount = " + leftMsgCount + " leftPayMsgCount = " + leftPayMsgCount + " limit = " + (limit != 0);

        final ChatBottomView chatBottomView = getInputView();
        if (isInputEnabled()) {
            chatBottomView.setLimitMsgHint(systemModelWssResponseModel.getData().getText());
            chatBottomView.setLeftPayMsgCount(leftPayMsgCount);
            chatBottomView.showChatLimitState(limit, leftMsgCount, 0L);

            // "0" marks the limit being lifted, against "1" in the limit path. Both are sent under
            // the same event name.
            LimitMsgModel limitMsgModel = new LimitMsgModel("0", systemModelWssResponseModel.getData().getText());
            EventTracker.Dispatcher.getInstance().sendEventNoParams("chat_free_finish", limitMsgModel);
        }

        // The pay tip is removed even when input is disabled.
        removeAskRoomPayTip();
    }

    @Override
    public void onReceiveSendingVoice(WssResponseModel<SendVoiceMsgModel> systemModelWssResponseModel) {
        if (isResponseEmpty(systemModelWssResponseModel)) {
            return;
        }

        String voiceId = systemModelWssResponseModel.getData().getId();
        SendingVoiceModel childObj = null;
        int pos = -1;
        // Looks for the placeholder voice row with the same id. The first match wins.
        // RecevingVoiceModel is assigned to a SendingVoiceModel variable, so it must be a subtype
        // of it.
        int count = items.size();
        for (int i = 0; i < count; i++) {
            Object o1 = items.get(i);
            if (o1 instanceof RecevingVoiceModel) {
                RecevingVoiceModel o = (RecevingVoiceModel) o1;
                if (o.getVoiceId().equals(voiceId)) {
                    childObj = o;
                    pos = i;
                    break;
                }
            } else if (o1 instanceof SendingVoiceModel) {
                SendingVoiceModel o = (SendingVoiceModel) o1;
                if (o.getVoiceId().equals(voiceId)) {
                    childObj = o;
                    pos = i;
                    break;
                }
            }
        }
        MsgListModel.MsgItem item = buildMsgItem(systemModelWssResponseModel);
        item.setMedia(systemModelWssResponseModel.getData().getMedia());
        item.setShowRedDot(true);
        // The placeholder is removed and notified before the real item is inserted at the same
        // index. This keeps the adapter positions consistent.
        if (pos != -1) {        // 替换列表中占位的语音
            items.remove(childObj);
            adapter.notifyItemRemoved(pos);
            addTimestampIfNeeded(systemModelWssResponseModel);
            addMsgItemAt(pos, item);
        } else {
            addTimestampIfNeeded(systemModelWssResponseModel);
            addMsgItemToFirst(item);
        }

        VoiceMsg mediaBeen = item.getMedia();
        // Same queue rule as in onMsgList. A newly received voice is appended at the end of the
        // queue.
        if ( (null != mediaBeen) && item.isShowRedDot() && !item.isMe() && !TextUtils.isEmpty(mediaBeen.getMediaSrc())) {
            historyItems.add(item);
        }
    }

    @Override
    public void onMsgList(WssResponseModel<MsgListModel> data) {
        refreshLayout.finishRefresh();

        // prevId is stored as msgCount. A value of 0 means there is no earlier page, so a "no
        // more" row is appended after the page.
        msgCount = data.getData().getPrevId();
        List<MsgListModel.MsgItem> list = data.getData().getList();
        // One range notify covers the whole page. insertCount starts at the page size and grows
        // with each extra row. For example, 3 messages, one of them a recommendation from a normal
        // user and two carrying a dateTime, give 3 + 1 + 2 = 6 rows from insertStart.
        int insertStart = items.size();
        int insertCount = list.size();

        // Per message the rows go in this order: optional fail tip, the message, optional
        // timestamp. All of them are appended after the existing rows.
        for(SendMsgModel item : list) {
            int msgType = item.getMsgType();
            if (msgType == MsgType.RECOMMEND_SERVER.getCode()
                    && item.getFromUser() != null
                    && item.getFromUser().isNormal()
                    ) {
                insertCount++;
                items.add(new PayServerFailTipModel());
            }

            items.add(item);
            if (!TextUtils.isEmpty(item.getDateTime())) {
                insertCount++;
                items.add(new ChatTimestampModel(item.getDateTime()));
            }
        }
        adapter.notifyItemRangeInserted(insertStart, insertCount);

        if (0 == msgCount) {
            com.lanvovo.dashi.answer.chat.item.Kkkkkkkk(false);
            items.add(new ChatNoMoreModel());
            adapter.notifyItemInserted(items.size() - 1);
        }

        // hasMore serves as a first-page flag. Auto messages are sent and the list scrolled only
        // once, then the flag is cleared.
        if (hasMore) {
            sendAutoMessages(autoMsgs);
            scrollToTopIfNeeded();
            hasMore = false;
        }
        /**
         * 将所有的语音消息存放在待读列表中
         */
        if (null != items && items.size() > 0) {
            // The pending voice queue is rebuilt from the whole list on every page, so entries
            // from earlier pages are not added twice.
            historyItems.clear();
            for (Object item1 : items) {
                if (item1 instanceof MsgListModel.MsgItem) {
                    MsgListModel.MsgItem item = (MsgListModel.MsgItem) item1;
                    VoiceMsg mediaBeen = item.getMedia();
                    // Only voice messages from the other side that still show a red dot and have a
                    // media source are queued.
                    if (item.isShowRedDot() && !item.isMe() && null != mediaBeen && !TextUtils.isEmpty(mediaBeen.getMediaSrc())) {
                        historyItems.add(item);
                    }
                }
            }
        }
        if (historyItems.size() > 0) {
            // Rows are gathered in list order and then reversed.
            Collections.reverse(historyItems);
        }
    }

    @Override
    public void onTeachingCalling(WssResponseModel<TeainCallingModel> model) {
        if (isResponseEmpty(model)) {
            return;
        }
        addTimestampIfNeeded(model);
        MsgListModel.MsgItem item = buildMsgItem(model);
        item.setTeacherCalling(model.getData().getTeacherCalling());
        addMsgItemToFirst(item);
    }

    @Override
    public void onReceiveCoupon(WssResponseModel<CouponMsgModel> model) {
        if (isResponseEmpty(model)) {
            return;
        }
        addTimestampIfNeeded(model);
        MsgListModel.MsgItem item = buildMsgItem(model);
        item.setCoupon(model.getData().getCoupon());
        addMsgItemToFirst(item);
    }

    @Override
    public void onReceiveRecommendGoods(WssResponseModel<RecommendGoodsMsgModel> model) {
        if (isResponseEmpty(model)) {
            return;
        }
        addTimestampIfNeeded(model);
        MsgListModel.MsgItem item = buildMsgItem(model);
        item.setGoods(model.getData().getGoods());
        addMsgItemToFirst(item);
    }

    @Override
    public RecyclerView getListView() {
        return listView;
    }

    @Override
    public void onConnectFailed(Throwable cause) {
        // The indicator may be absent, so the title is set only when it exists.
        if (getOnlineIndicator() != null) {
            getOnlineIndicator().setTitle(getString(R.string.answer_ask_teacher_connect_chat_room_fail_tip));
        }
    }

    @Override
    public void onConnected() {
        KeyValueStore.setChatConnected(true);
    }

    @Override
    public void onGiftClicked() {
        // While pending, gifting is refused with a toast and the pay listener is left unset.
        if (isPending) {
            ToastUtils.show(activity, activity.getString(R.string.answer_can_not_operat));
            return;
        }

        activityResultHandler.setPaySuccessListener(getToUser2());
        StatAgent.trackEvent("chat_room_bottom_gift", "咨询室_底部栏_打赏");
    }

    @Override
    public void onCameraClicked() {
        openImagePicker(true);
        new HashMap<>(1).put("name", "拍照");
        StatAgent.trackEvent("chat_room_bottom_other", "咨询室_底部栏_其他");
    }

    @Override
    public void onReportClick() {
        new HashMap<>(1).put("name", "咨询报告");
        StatAgent.trackEvent("chat_room_bottom_other", "咨询室_底部栏_其他");

        Bundle bundle = new Bundle();
        // getToUser2() returns null when there is no own user, and getId() is called on it
        // directly here.
        bundle.putString("ext_data", getToUser2().getId());
        ServiceRouter.navigate("/answer/report_list", bundle);
    }

    @Override
    public void onAnswerConnected() {
        if (getOnlineIndicator() != null) {
            getOnlineIndicator().setTitle(getString(R.string.answer_ask_teacher_chat_connected));
        }

        // The room info request runs through the io scheduler and is bound to the activity's
        // lifecycle.
        roomInfo.getApi().getRoomInfo(roomId, roomId2)
                .compose(SchedulerUtils.io())
                .as(LifecycleUtils
                        .bindLifecycle(getActivity()))
                .subscribe(ImageSaver.empty());

        // The session refresh starts right after the request is made and does not wait for the
        // room info to arrive.
        refreshSession();

    }

}
