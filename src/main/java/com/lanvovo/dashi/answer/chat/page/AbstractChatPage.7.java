package com.lanvovo.dashi.answer.chat.page;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.ChatSession;
import com.lanvovo.dashi.answer.widget.ChatBottomView;
import com.lanvovo.dashi.answer.widget.ConsultingRoomOnlineIndicator;
import com.lanvovo.dashi.service.UploadClient;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.call.CallService;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.live.LiveService;
import com.lanvovo.dashi.service.login.LoginService;
import com.lanvovo.dashi.service.relax.RelaxService;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.lanvovo.dashi.websocket.callback.ConnectionListener;
import com.lanvovo.dashi.websocket.callback.ApiTypes;
import com.lanvovo.dashi.websocket.model.response.AutomaticResponseModel;
import com.lanvovo.dashi.websocket.model.response.BaZiCardModel;
import com.lanvovo.dashi.websocket.model.response.ConsultantEndModel;
import com.lanvovo.dashi.websocket.model.response.ErrorMsgModel;
import com.lanvovo.dashi.websocket.model.response.GuessYouWantCardModel;
import com.lanvovo.dashi.websocket.model.response.KeywordPopupModel;
import com.lanvovo.dashi.websocket.model.response.MsgListModel;
import com.lanvovo.dashi.websocket.model.response.PayServerOrderMsgModel;
import com.lanvovo.dashi.websocket.model.response.RecevingVoiceModel;
import com.lanvovo.dashi.websocket.model.response.ReportCardModel;
import com.lanvovo.dashi.websocket.model.response.RoomInfoModel;
import com.lanvovo.dashi.websocket.model.response.SendAssessResultModel;
import com.lanvovo.dashi.websocket.model.response.SendMsghighServiceInfoModel;
import com.lanvovo.dashi.websocket.model.response.SendTextMsgModel;
import com.lanvovo.dashi.websocket.model.response.SendVoiceMsgModel;
import com.lanvovo.dashi.websocket.model.response.SendingVoiceModel;
import com.lanvovo.dashi.websocket.model.response.WarningMsgModel;
import com.lanvovo.dashi.websocket.model.response.WssResponseModel;
import com.lanvovo.dashi.websocket.model.response.msg.VoiceMsg;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.base.KeyValueStore;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;
import com.talvavan.lingjidashi.base.lib.view.dialog.BuySuccessDialog;

import java.util.Iterator;
import java.util.LinkedList;

import me.drakeet.multitype.Items;
import mmc.image.ImageLoader;

/**
 * <p>
 * 聊天室页面抽象类
 */
public abstract class AbstractChatPage implements ChatRoomPage,
        ConnectionListener, ApiTypes, ChatBottomView.ChatBottomEvent {

    private RAdapter adapter;
    private Items items;
    private FragmentActivity activity;
    private String roomId;
    private String fromUid;
    private RoomInfoModel roomInfo;
    private CallService callService;
    private RelaxService relaxService;
    private HomeService homeService;
    private LiveService liveService;
    private AnswerService answerService;
    private UCenterService uCenterService;
    private LoginService loginService;
    private ChatSession.ChatState presenter;
    private boolean hasKeywordPopup;
    private String dialogTitle;
    private String dialogContent;
    private BuySuccessDialog loadingDialog;
    private LinkedList<MsgListModel.MsgItem> historyItems;
    private boolean hasLoadedHistory;
    private LinkedList<String> pendingIds;
    private UploadClient uploadClient;
    private ImageLoader imageLoader;
    private int chatImageLimit;
    // 开始图片但文字信息还没有发完成
    private boolean hasPendingImage;
    private GuessYouWantCardModel guessCard;
    private ChatBottomView bottomView;
    private boolean isImageLimitUnlimited;
    private String filePath;
    private ConsultingRoomOnlineIndicator onlineIndicator;
    private LinearLayout bottomLayout;
    private TextView tipView;

    @Override
    public void enterRoom(FragmentActivity activity, String roomId, String fromUid) {
        // Everything the page uses is set up here, so the handlers and getters depend on this call
        // running first.
        this.activity = activity;
        this.roomId = roomId;
        this.fromUid = fromUid;
        imageLoader = ImageLoader.getInstance();
        uploadClient = new UploadClient(getActivity());
        homeService = (HomeService) ServiceRouter.getService("/homes/main");
        liveService = (LiveService) ServiceRouter.getService("/lives/main");
        answerService = (AnswerService) ServiceRouter.getService("/answers/main");
        uCenterService = (UCenterService) ServiceRouter.getService("/ucenters/main");
        loginService = (LoginService) ServiceRouter.getService("/logins/main");
        relaxService = (RelaxService) ServiceRouter.getService("/relaxs/main");
        callService = (CallService) ServiceRouter.getService("/calls/main");
        // The activity is passed both as the context and as the second constructor argument.
        presenter = new ChatSession.ChatState(activity, getConnectConfig(), activity);
        historyItems = new LinkedList<>();
        pendingIds = new LinkedList<>();
    }

    // -------------------------------------- websocket connect -------------------------------------
    @Override
    public void onKeywordPopup(WssResponseModel<KeywordPopupModel> model) {
        KeywordPopupModel data = model.getData();
        // A popup with no data changes no state.
        if (data == null) {
            return;
        }
        // The flag is saved both in the store and in the field. onRestore reads the field and will
        // not reconnect once a popup has been received.
        KeyValueStore.setKeywordPopupReceived(true);
        hasKeywordPopup = true;
        dialogTitle = data.getTitle();
        dialogContent = data.getPopupText();

    }

    @Override
    public void onReportCard(WssResponseModel<ReportCardModel> model) {
        if (isResponseEmpty(model)) {
            return;
        }
        MsgListModel.MsgItem item = buildMsgItem(model);
        item.setReportCard(model.getData().getReportCard());
        addMsgItemToFirst(item);
    }

    @Override
    public void onAssessResult(WssResponseModel<SendAssessResultModel> model) {
        if (isResponseEmpty(model)) {
            return;
        }
        addTimestampIfNeeded(model);
        MsgListModel.MsgItem item = buildMsgItem(model);
        item.setAssessResult(model.getData().getAssessResult());
        addMsgItemToFirst(item);
    }

    @Override
    public void onFirstTextMsg(WssResponseModel<SendTextMsgModel> model) {
        if (isResponseEmpty(model)) {
            return;
        }
        addTimestampIfNeeded(model);
        MsgListModel.MsgItem item = buildMsgItem(model);
        item.setText(model.getData().getText());
        addMsgItemToFirst(item);
        // The image chosen before the first text message went out waits for that text's echo. The
        // flag is cleared before sending so the image is sent only once.
        if (hasPendingImage) {
            hasPendingImage = false;
            addImageMessage(filePath);
        }
    }

    @Override
    public void onTextMsg(WssResponseModel<SendTextMsgModel> model) {
        if (isResponseEmpty(model)) {
            return;
        }
        addTimestampIfNeeded(model);
        MsgListModel.MsgItem item = buildMsgItem(model);
        item.setText(model.getData().getText());
        addMsgItemToFirst(item);
    }

    @Override
    public void onOrder(WssResponseModel<PayServerOrderMsgModel> model) {
        if (isResponseEmpty(model)) {
            return;
        }
        addTimestampIfNeeded(model);
        MsgListModel.MsgItem item = buildMsgItem(model);
        item.setOrder(model.getData().getOrder());
        addMsgItemToFirst(item);
        // Only a normal user sees the purchase dialog. It is created once and reused for later
        // orders.
        if (getMyUser().isNormal()) {
            if (loadingDialog == null) {
                loadingDialog = new BuySuccessDialog(getActivity(), getActivity());
            }
            loadingDialog.show();
        }
    }

    @Override
    public void onBaZiCard(WssResponseModel<BaZiCardModel> model) {
        addTimestampIfNeeded(model);
        MsgListModel.MsgItem item = buildMsgItem(model);
        item.setBaZiCardMsg(model.getData().getBaZiCardMsg());
        addMsgItemToFirst(item);
    }

    @Override
    public void onVoice(WssResponseModel<SendVoiceMsgModel> model) {
        if (isResponseEmpty(model)) {
            return;
        }

        if (model.getData().isMe()) {
            MsgListModel.MsgItem item = buildMsgItem(model);
            item.setMedia(model.getData().getMedia());
            VoiceMsg media = item.getMedia();
            if (media == null || TextUtils.isEmpty(media.getMediaSrc())) {
                // Without a media source the voice clip is not ready yet, so a sending placeholder
                // with the sender's avatar is shown instead of the full item. The timestamp still
                // goes in first in both branches.
                addTimestampIfNeeded(model);
                addMsg(new SendingVoiceModel(model.getData().getId(), model.getData().getFromUser().getAvatar()));
            } else {
                addTimestampIfNeeded(model);
                addMsgItemToFirst(item);
            }
        } else {
            MsgListModel.MsgItem item = buildMsgItem(model);
            item.setMedia(model.getData().getMedia());
            VoiceMsg media = item.getMedia();
            if (media == null || TextUtils.isEmpty(media.getMediaSrc())) {
                addTimestampIfNeeded(model);
                // A received clip without a media source gets a receiving placeholder in the same
                // way.
                addMsg(new RecevingVoiceModel(model.getData().getId(), model.getData().getFromUser().getAvatar()));
            } else {
                addTimestampIfNeeded(model);
                addMsgItemToFirst(item);
            }
        }
    }


    @Override
    public void onSuspend() {
        // The suspended flag is stored first, so the full refresh lets every row re-render with
        // it.
        KeyValueStore.setSuspended(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onServiceInfo(WssResponseModel<SendMsghighServiceInfoModel> model) {
        if (isResponseEmpty(model)) {
            return;
        }
        // Once service info arrives, images are no longer counted against the limit and the bottom
        // layout is hidden.
        isImageLimitUnlimited = true;
        bottomLayout.setVisibility(View.GONE);
        String timeStr = TimeFormatUtils.formatDate("MM月dd日HH:mm",
                model.getData().getServiceEndAt() * 1000L);
        ChatBottomView view = getInputView();
        // The limit counters are reset and the end-time hint is shown only while input is enabled.
        if (isInputEnabled()) {
            view.showChatLimitState(0, 0, 0L);
            String format = getFormattedString(R.string.answer_chat_end_at, timeStr);
            view.setInputHint(format);
        }
    }

    @Override
    public void onWarning(WssResponseModel<WarningMsgModel> model) {
        // 收到带标签的警告消息时 移除正在上传的消息
        if (!TextUtils.isEmpty(model.getMsgTag())) {
            Iterator<Object> iterator = items.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                if (next instanceof MsgListModel.MsgItem) {
                    MsgListModel.MsgItem msgItem = (MsgListModel.MsgItem) next;
                    msgItem.getImageTag();
                    if (msgItem.isUpload()) {
                        iterator.remove();
                    }
                }
            }
            // Several rows may have gone at scattered positions, so the whole list is refreshed.
            adapter.notifyDataSetChanged();
        }
        addWarnTip(model);
    }


    /**
     * 咨询结束消息
     *
     * @param model 服务端推送的结束消息
     */
    @Override
    public void onConsultantEnd(WssResponseModel<ConsultantEndModel> model) {
        if (isResponseEmpty(model)) {
            return;
        }
        addTimestampIfNeeded(model);
        MsgListModel.MsgItem item = buildMsgItem(model);
        item.setServiceEnd(model.getData().getServiceEnd());
        addMsgItemToFirst(item);
    }

    @Override
    public void onStatusText(WssResponseModel<String> model) {
        // The text in the model is not used. It only resets the limit state while input is
        // enabled.
        ChatBottomView view = getInputView();
        if (isInputEnabled()) {
            view.showChatLimitState(0, 0, 0L);
        }
    }

    @Override
    public void onAutomaticResponse(WssResponseModel<AutomaticResponseModel> model) {
        if (isResponseEmpty(model)) {
            return;
        }
        // An automatic reply with no message body adds nothing, not even a timestamp.
        if (model.getData().getAutomaticResponseMsg() == null) {
            return;
        }
        addTimestampIfNeeded(model);
        MsgListModel.MsgItem item = buildMsgItem(model);
        item.setAutomaticResponseMsg(model.getData().getAutomaticResponseMsg());
        addMsgItemToFirst(item);
    }

    @Override
    public void onError(WssResponseModel<ErrorMsgModel> model) {
        // Errors only add a warning tip and never touch uploading items.
        addWarnTip(model);
    }

    @Override
    public void onRestore() {
        if (hasKeywordPopup) {
            return;
        }

        // A failed reconnect is swallowed, so nothing reports it here.
        try {
            getChatController().getSocketManager().getSocket().
                    reconnect(getConnectConfig());
        } catch (Exception e) {
            // 忽略异常
        }
    }

    // ------------------------------------ interface function --------------------------------------
    public ChatBottomView getInputView() {
        return bottomView;
    }

    protected String getFormattedString(@StringRes int resId, Object... formatArgs) {
        return getActivity().getString(resId, formatArgs);
    }

    protected String getResString(@StringRes int resId) {
        return getActivity().getString(resId);
    }

    public RoomInfoModel getRoomInfo() {
        return roomInfo;
    }

    public String getRoomId() {
        return roomId;
    }

    public ConsultingRoomOnlineIndicator getOnlineIndicator() {
        return onlineIndicator;
    }

    public ChatSession.ChatState getChatController() {
        return presenter;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public String getFromUid() {
        return fromUid;
    }

    public BaseLingJiActivity getActivity() {
        // This throws ClassCastException if the activity given to enterRoom is not a
        // BaseLingJiActivity.
        return (BaseLingJiActivity) activity;
    }

    protected void addMsg(Object msgModel) {
        // New messages go in at index 0, so the list keeps the newest message first. The adapter
        // is told about the insert after the item is added, so the two stay in step.
        items.add(0, msgModel);
        adapter.notifyItemInserted(0);
        scrollToTopIfNeeded();
    }

}
