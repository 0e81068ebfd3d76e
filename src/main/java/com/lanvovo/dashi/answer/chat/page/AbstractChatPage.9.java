package com.lanvovo.dashi.answer.chat.page;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.lanvovo.dashi.answer.AskTeacherPrefs;
import com.lanvovo.dashi.answer.MessageSendRecorder;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.presenter.ChatPresenter;
import com.lanvovo.dashi.answer.dialog.TaroCardQuestionDialog;
import com.lanvovo.dashi.answer.widget.ChatBottomView;
import com.lanvovo.dashi.answer.widget.ConsultingRoomOnlineIndicator;
import com.lanvovo.dashi.service.call.CallService;
import com.lanvovo.dashi.service.live.LiveService;
import com.lanvovo.dashi.service.login.model.UserFrameImageModel;
import com.lanvovo.dashi.service.relax.RelaxReportModel;
import com.lanvovo.dashi.service.relax.RelaxService;
import com.lanvovo.dashi.websocket.callback.ConnectionListener;
import com.lanvovo.dashi.answer.chat.page.ChatListener;
import com.lanvovo.dashi.websocket.model.request.ReadMsgModel;
import com.lanvovo.dashi.websocket.model.response.AdvisorMessageModel;
import com.lanvovo.dashi.websocket.model.response.GuideTipModel;
import com.lanvovo.dashi.websocket.model.response.MsgListModel;
import com.lanvovo.dashi.websocket.model.response.PhraseListModel;
import com.lanvovo.dashi.websocket.model.response.RemindFreeCallTimeModel;
import com.lanvovo.dashi.websocket.model.response.RoomInfoModel;
import com.lanvovo.dashi.websocket.model.response.UnreadNumModel;
import com.lanvovo.dashi.websocket.model.response.UpdateOverTimeModel;
import com.lanvovo.dashi.websocket.model.response.UserUsableCouponInfoModel;
import com.lanvovo.dashi.websocket.model.response.WssResponseModel;
import com.lanvovo.dashi.websocket.model.response.msg.RecommendServerMsg;
import com.lanvovo.dashi.answer.AnalyticsLogger;
import com.talvavan.lingjidashi.base.lib.callback.Callbacks;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastRegistry;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.lxj.xpopup.XPopup;

import io.reactivex.functions.Consumer;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import kotlin.Unit;

import me.drakeet.multitype.Items;
import mmc.image.ImageLoader2;

/**
 * 互动页面基类
 */
public abstract class AbstractChatPage implements ChatRoomPage, ChatListener, ConnectionListener, ChatBottomView.ChatBottomEvent {

    private static final String PAGE_TAG = "ChatPage";

    /**
     * 八字排盘的 requestCode
     */
    private static final int REQUEST_CODE = 1;

    /**
     * 消息列表
     */
    private RecyclerView recyclerView;

    /**
     * 加载列表布局
     */
    private ConstraintLayout guessYouWantLayout;

    /**
     * 底部布局
     */
    private LinearLayout bottomLayout;

    /**
     * 聊天消息记录
     */
    private LinkedList<MsgListModel.MsgItem> historyItems;

    private int msgCount = 0, msgCursor = 0;

    /**
     * 在线状态指示器
     */
    private ConsultingRoomOnlineIndicator onlineIndicator;

    /**
     * 底部栏
     */
    private ChatBottomView bottomView;

    /**
     * 聊天显示逻辑
     */
    private ChatPresenter presenter;

    private CallService callService;

    private RelaxService relaxService;

    private LiveService liveService;



    /**
     * 我的用户框数据
     */
    private UserFrameImageModel userFrameImage;

    /**
     * 房间数据
     */
    private RoomInfoModel roomInfo;

    /**
     * 录音表现层
     */
    private VoiceRecordPresenter voiceRecordPresenter;

    /**
     * 支付环境，用来处理支付
     */
    private ChatRoomPayHelper payHelper;

    /**
     * 消息列表的数据
     */
    private Items items;

    private FragmentActivity activity;

    /**
     * 图片加载器
     */
    private ImageLoader2 imageLoader;

    /**
     * Left empty here, so these events are ignored unless a subclass overrides them.
     */
    @Override
    public void onRecommendServers(WssResponseModel<List<RecommendServerMsg>> advisorMsgModel) {

    }

    @Override
    public void onGuideTip(WssResponseModel<GuideTipModel> response) {

    }

    @Override
    public void onCouponInfo(WssResponseModel<UserUsableCouponInfoModel> response) {

    }

    @Override
    public void onUnreadNum(WssResponseModel<UnreadNumModel> response) {

    }

    @Override
    public void onViewClick(View v) {
        initView(v);
    }



    @Override
    public void onFileClicked() {
        tooYoung();
        AnalyticsLogger.trackEvent("horoscope_tools_click", "八字排盘工具_点击");
        // The result returns to onActivityResult under REQUEST_CODE.
        ServiceRouter.startActivity(activity, "/answer/eight_tray", REQUEST_CODE, new Bundle());
    }

    @Override
    public void onPhraseList(WssResponseModel<PhraseListModel> answerMsgModel) {

    }

    @Override
    public void onImageClicked() {
        openImagePicker(false);
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("name", "照片");
        AnalyticsLogger.trackEvent("chat_room_bottom_other", "咨询室_底部栏_其他");
    }

    @Override
    public void onEmojiClicked() {

        HashMap<String, Object> params = new HashMap<>(1);
        params.put("name", "工具记录");
        AnalyticsLogger.trackEvent("chat_room_bottom_other", "咨询室_底部栏_其他");
        AskTeacherPrefs.getShowRetainDialogCount(getActivity(), getFromUid());
        // Without a relax service no dialog opens, but the analytics event and the prefs read
        // above still run.
        if (relaxService != null) {
            relaxService.showRelaxReportDialog(getActivity(), getActivity(),
                    new Callbacks.ICallback<RelaxReportModel>() {
                        @Override
                        public void onReceive(RelaxReportModel model) {
                            // The assess flag is set as soon as a report is picked, before the
                            // send result is known.
                            AskTeacherPrefs.setGoAssess(getActivity(), getFromUid());
                            String doneIdents = model.getIdent();
                            String tips = model.getDuration();
                            String score = String.valueOf(model.getScore());
                            String getTypeNum = String.valueOf(model.getNum());
                            // Score and num are sent as strings via String.valueOf, so a score of
                            // 3 goes out as "3". A false result and an error both show the
                            // send-fail toast.
                            presenter.getApi().sendRelaxReport(doneIdents, tips, score, getTypeNum).
                                    compose(RxSchedulers.ioToMain()).
                                    as(AutoDisposeUtils.bindLifecycle(getActivity())).
                                    subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean isSend) throws Exception {
                                            if (!isSend) {
                                                ToastUtils.showToast(getActivity(), R.string.answer_ask_send_fail);
                                            } else {
                                                // The send is recorded only when the API reports
                                                // success.
                                                MessageSendRecorder.markSendMessage();
                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            ToastUtils.showToast(getActivity(), R.string.answer_ask_send_fail);
                                        }
                                    });
                        }
                    });
        }
    }

    @Override
    public void onConnecting() {
        // The indicator may be null; the connecting title is set only when it exists.
        if (getOnlineIndicator() != null) {
            getOnlineIndicator().setTitle(getString(R.string.answer_ask_teacher_chat_connecting));
        }
    }

    @Override
    public void onToolsClicked() {
        AskTeacherPrefs.recordToolsClick(getActivity(), getFromUid());
        // Without a relax service the tool click is still recorded, but no dialog opens.
        if (relaxService != null) {
            relaxService.showRelaxToolsDialog(getActivity(), getActivity(),
                    relaxTypeName -> sendRelaxTool(relaxTypeName));
        }
    }

    @Override
    public void onVideoClicked() {
        tooYoung();
        AnalyticsLogger.trackEvent("tarot_tools_click", "塔罗抽牌工具_点击");
        // Popup with a tarot question dialog; its listener holds this page.
        new XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .asCustom(new TaroCardQuestionDialog(activity, new TarotQuestionListener(this)))
                .show();
    }

    @Override
    public void onTextSent(String text) {
        // TextUtils.isEmpty treats null and "" alike, so neither reaches the API. Whitespace-only
        // text is not empty and is sent.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast(getActivity(), R.string.answer_ask_send_not_content_tip);
            return;
        }
        presenter.getApi().sendText(text).compose(RxSchedulers.ioToMain()).
                as(AutoDisposeUtils.bindLifecycle(getActivity())).subscribe(new
                             Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean isSend) throws Exception {
                            // The input is cleared only on success, so text from a failed send
                            // stays in the box. An error and a false result show the same toast.
                            if (isSend) {
                                //进行发送消息埋点
                                MessageSendRecorder.markSendMessage();
                                bottomView.clearInput();
                                onMessageSent();
                            } else {
                                ToastUtils.showToast(getActivity(), R.string.answer_ask_send_fail);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ToastUtils.showToast(getActivity(), R.string.answer_ask_send_fail);
                        }
                    });
    }

    /**
     * Advisor messages, free-call reminders, read receipts, overtime updates and room end are
     * likewise ignored here.
     */
    @Override
    public void onAdvisorMessage(WssResponseModel<AdvisorMessageModel> advisorMsgModel) {}

    @Override
    public void onEmptyEvent() {

    }

    @Override
    public void onRemindFreeCallTime(WssResponseModel<RemindFreeCallTimeModel> model) {}

    @Override
    public void onReadMsg(WssResponseModel<ReadMsgModel> model) {}

    @Override
    public void onOverTimeUpdate(WssResponseModel<UpdateOverTimeModel> model) {}

    @Override
    public void onRoomEnded() {}

    @Override
    public void registerReceivers() {
        // SVIP 信息刷新后重新加载消息
        new BroadcastRegistry(activity).
                register(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // Reloads from the current msgCount each time the SVIP refresh broadcast
                        // arrives. msgCount starts at 0.
                        loadMoreMsgs(msgCount);
                    }
                }, "SVIP_INFO_REFRESH");

        // Listeners are added before connect() so that events raised as soon as the connection
        // opens reach this page.
        presenter.addChatListener(this);
        presenter.addConnectionListener(this);
        presenter.connect();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for REQUEST_CODE that carries data is handled here. Any other
        // result falls through to payHelper, so pay flows must not use request code 1.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // When the image quota is zero or negative, the horoscope is not sent and the result
            // is consumed without reaching payHelper.
            if (getImageQuota() <= 0) {
                ToastUtils.showToast(activity, R.string.answer_limit_msg_count);
                return;
            }
            // 八字排盘
            long birthdayTime = data.getLongExtra("extra_birthday", -1);
            int gender = data.getIntExtra("extra_gender", -1);
            presenter.getApi().sendHoroscope(birthdayTime, gender).
                    compose(RxSchedulers.ioToMain()).as(AutoDisposeUtils.bindLifecycle(getActivity())).
                    subscribe(b -> onSendResult(b), e -> onSendError(e));
            // Returning here keeps a handled horoscope result from also reaching payHelper.
            return;
        }

        // payHelper may be null, in which case other activity results are dropped.
        if (payHelper != null) {
            payHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns Unit so a Kotlin function type can call it. The value returned is always null.
     */
    public Unit invokeSendEvent(String event, String messageId) {
        sendEvent(event, messageId);
        return null;
    }

    public Unit invokeProcessOrder(String orderId) {
        processOrder(orderId);
        return null;
    }

    public Unit invokeSendTarotOrderCard(String orderId, String filePath, String tarotId) {
        sendTarotOrderCard(orderId, filePath, tarotId);
        return null;
    }

    public Unit invokeSendTarotToTeacher(String issue, String filePath) {
        sendTarotToTeacher(issue, filePath);
        return null;
    }

    public Unit invokeEnterCallRoom() {
        enterCallRoom();
        return null;
    }
}
