/*
 * Runs a consultation chat room page. It binds the room's views, opens the room's socket through a
 * ChatSession.ChatState, turns each server push delivered to its listener callbacks into a row in
 * one shared Items list, and sends text, images, voice, tools and payments through that state's
 * APIs. Calls must come in order: enterRoom stores the activity, ids, services and presenter;
 * bindView or onViewClick then builds the views and adapter through initView; onResume registers
 * the listeners and connects, once. After onAnswerConnected asks for room info, onRoomInfo enters
 * the room and loads the first page, which onMsgList appends. The list is newest-first at index 0
 * under a reversed layout, and picked images are queued in msgItems and pendingIds and sent one at
 * a time, each server echo in onSendImg starting the next.
 */
package com.lanvovo.dashi.answer.chat.page;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.lanvovo.dashi.answer.AnswerHttpApi;
import com.lanvovo.dashi.answer.AnswerRouter;
import com.lanvovo.dashi.answer.AnswerStat;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.item.BaseChatItem;
import com.lanvovo.dashi.answer.ChatRoomConfig;
import com.lanvovo.dashi.answer.chat.item.ChatNoMoreViewBinder;
import com.lanvovo.dashi.answer.chat.item.ChatTimestampViewBinder;
import com.lanvovo.dashi.answer.chat.item.ImageReceiverBinder;
import com.lanvovo.dashi.answer.chat.item.ImageSenderViewBinder;
import com.lanvovo.dashi.answer.chat.item.PayServerFailTipViewBinder;
import com.lanvovo.dashi.answer.chat.item.ReceiverEightTrayItem;
import com.lanvovo.dashi.answer.chat.item.ReceiverTextMsgItem;
import com.lanvovo.dashi.answer.chat.item.SenderEightTrayItem;
import com.lanvovo.dashi.answer.chat.item.RewardTeacherReceiverItem;
import com.lanvovo.dashi.answer.chat.item.RewardTeacherSenderItem;
import com.lanvovo.dashi.answer.chat.item.SenderTextMsgItem;
import com.lanvovo.dashi.answer.chat.item.VoiceReceiverItem;
import com.lanvovo.dashi.answer.chat.item.VoiceSenderItem;
import com.lanvovo.dashi.answer.chat.item.WarnTipViewBinder;
import com.lanvovo.dashi.answer.chat.item.AssessResultReceiverItem;
import com.lanvovo.dashi.answer.chat.item.AssessResultSenderItem;
import com.lanvovo.dashi.answer.chat.item.AssessToolsReceiverItem;
import com.lanvovo.dashi.answer.chat.item.AssessToolsSenderItem;
import com.lanvovo.dashi.answer.chat.item.CallResultReceiverItem;
import com.lanvovo.dashi.answer.chat.item.CallResultSenderItem;
import com.lanvovo.dashi.answer.chat.item.ConsultTimeTipViewBinder;
import com.lanvovo.dashi.answer.chat.item.CouponReceiverViewBinder;
import com.lanvovo.dashi.answer.chat.item.CouponSenderBinder;
import com.lanvovo.dashi.answer.chat.item.EvaluationSuccessTipViewBinder;
import com.lanvovo.dashi.answer.chat.item.FinishConsultViewBinder;
import com.lanvovo.dashi.answer.chat.item.LiveRecommendViewBinder;
import com.lanvovo.dashi.answer.chat.item.RecommendAsksItem;
import com.lanvovo.dashi.answer.chat.item.RecommendTeacherItem;
import com.lanvovo.dashi.answer.chat.item.PayServerSenderViewBinder;
import com.lanvovo.dashi.answer.chat.item.PayServerSuccessTipViewBinder;
import com.lanvovo.dashi.answer.chat.item.PlatformCouponViewBinder;
import com.lanvovo.dashi.answer.chat.item.RecommendGoodsReceiverViewBinder;
import com.lanvovo.dashi.answer.chat.item.RecommendGoodsSenderViewBinder;
import com.lanvovo.dashi.answer.chat.item.RecommendServerItem;
import com.lanvovo.dashi.answer.chat.item.RecommendServerSenderItem;
import com.lanvovo.dashi.answer.chat.item.ReportCardItem;
import com.lanvovo.dashi.answer.chat.item.SeeReportItem;
import com.lanvovo.dashi.answer.chat.item.ServiceEndItem;
import com.lanvovo.dashi.answer.chat.item.VersionTooLowMsgItem;
import com.lanvovo.dashi.answer.chat.item.VocPkgEndItem;
import com.lanvovo.dashi.answer.chat.item.VoiceReceivingViewBinder;
import com.lanvovo.dashi.answer.chat.item.VoiceSendingItem;
import com.lanvovo.dashi.answer.chat.item.WarmReportReceiverItem;
import com.lanvovo.dashi.answer.chat.item.WarmReportReceiverViewBinder;
import com.lanvovo.dashi.answer.chat.item.WarmReportSenderViewBinder;
import com.lanvovo.dashi.answer.chat.item.WarmToolsSenderViewBinder;
import com.lanvovo.dashi.answer.chat.model.ConsultTimeTipModel;
import com.lanvovo.dashi.answer.chat.model.EvaluationSuccessTipModel;
import com.lanvovo.dashi.answer.chat.model.PayServerSuccessTipModel;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.answer.enums.IsMeEnum;
import com.lanvovo.dashi.answer.chat.presenter.ChatPresenter;
import com.lanvovo.dashi.answer.report.ReportResultModel;
import com.lanvovo.dashi.answer.widget.ChatBottomView;
import com.lanvovo.dashi.answer.widget.ChatPanelToolBoxPage;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.answer.OrderSourceEnum;
import com.lanvovo.dashi.service.call.CallRouter;
import com.lanvovo.dashi.service.call.CallService;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.live.LiveService;
import com.lanvovo.dashi.service.login.LoginService;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.model.UserFrameImageModel;
import com.lanvovo.dashi.service.relax.GoRelaxSourceEnum;
import com.lanvovo.dashi.service.relax.RelaxService;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.lanvovo.dashi.share.api.Platform;
import com.lanvovo.dashi.share.listener.ShareCallback;
import com.lanvovo.dashi.websocket.callback.ConnectionListener;
import com.lanvovo.dashi.answer.chat.page.ChatListener;
import com.lanvovo.dashi.answer.chat.model.FinishConsultModel;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;
import com.lanvovo.dashi.answer.chat.model.response.RoomInfoModel;
import com.lanvovo.dashi.answer.chat.model.response.ServerInfoModel;
import com.lanvovo.dashi.answer.chat.model.response.RoomUserModel;
import com.lanvovo.dashi.websocket.model.response.msg.CouponMsg;
import com.lanvovo.dashi.websocket.model.response.msg.RecommendServerMsg;
import com.lanvovo.dashi.websocket.model.response.msg.ServiceEnd;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.lanvovo.dashi.answer.AnalyticsLogger;
import com.talvavan.lingjidashi.base.lib.config.UrlConstants;
import com.talvavan.lingjidashi.base.lib.config.ConfigManager;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.share.ShareHelper;
import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import me.drakeet.multitype.Items;
import mmc.image.ImageLoader;
import com.lanvovo.dashi.answer.AskTeacherPrefs;
import com.lanvovo.dashi.answer.chat.ChatSession;
import com.lanvovo.dashi.answer.dialog.TaroCardDrawDialog;
import com.lanvovo.dashi.consultservice.code.FreeChatLimitParams;
import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.consultservice.model.FreeChatLimitModel;
import com.lanvovo.dashi.service.answer.model.AutoSendMsgModel;
import com.lanvovo.dashi.websocket.LocalBinder;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.ErrorConsumer;
import com.talvavan.lingjidashi.base.lib.utils.HttpResultUtils;
import com.lxj.xpopup.XPopup;
import kotlin.Unit;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.google.gson.JsonElement;
import com.lanvovo.dashi.answer.widget.ConsultingRoomOnlineIndicator;
import com.lanvovo.dashi.service.answer.BindOrderTypeEnum;
import com.lanvovo.dashi.websocket.listener.RoomListener;
import com.lanvovo.dashi.websocket.model.response.GuessYouWantCardModel;
import com.lanvovo.dashi.websocket.model.response.msg.Tip;
import com.lanvovo.dashi.websocket.type.MsgType;
import com.talvavan.lingjidashi.base.lib.common.AppConfig;
import com.talvavan.lingjidashi.base.lib.common.bus.RxBus;
import com.talvavan.lingjidashi.base.lib.listener.ViewClickListener;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastRegistry;
import com.talvavan.lingjidashi.base.lib.utils.SoftKeyBoardLifecycleObserver;
import com.talvavan.lingjidashi.base.lib.view.SoftKeyBoardObserveLayout;
import com.talvavan.lingjidashi.base.lib.view.TopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import java.util.Iterator;
import android.util.Log;
import com.lanvovo.dashi.service.UploadClient;
import com.lanvovo.dashi.websocket.callback.MsgCallback;
import com.lanvovo.dashi.answer.chat.model.ChatTimestampModel;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel.MsgItem;
import com.lanvovo.dashi.answer.chat.model.response.SendImgMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.SendMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.WssResponseModel;
import com.talvavan.lingjidashi.base.lib.TakePhotoDelegateFragment;
import com.talvavan.lingjidashi.base.lib.lifecycle.DelegateFragmentManager;
import com.talvavan.lingjidashi.base.lib.list.addimg.Images;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.view.Gravity;
import com.lanvovo.dashi.answer.AnswerNavigator;
import com.lanvovo.dashi.answer.chat.item.GuessYouWantItemDelegate;
import com.lanvovo.dashi.service.relax.RelaxToolsEnum;
import com.talvavan.lingjidashi.base.lib.base.KeyValueStore;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmDialog2;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmSingleDialog;
import me.drakeet.multitype.MultiTypeAdapter;
import mmc.image.ImageLoader2;
import com.lanvovo.dashi.answer.chat.model.PayServerFailTipModel;
import com.lanvovo.dashi.answer.chat.model.RoomCloseModel;
import com.lanvovo.dashi.websocket.model.request.DeleteMsgModel;
import com.lanvovo.dashi.websocket.model.response.ContentToCardMsgModel;
import com.lanvovo.dashi.websocket.model.response.DelayTimeMsgModel;
import com.lanvovo.dashi.websocket.model.response.RecommendActivityMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.RecommendServerMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.RewardMsgModel;
import com.lanvovo.dashi.websocket.model.response.SendAssessToolsModel;
import com.lanvovo.dashi.websocket.model.response.SendWarmReportModel;
import com.lanvovo.dashi.websocket.model.response.SendWarmToolsModel;
import com.lanvovo.dashi.websocket.model.response.ServiceReportModel;
import com.lanvovo.dashi.websocket.model.response.SetmealCallEndModel;
import com.lanvovo.dashi.websocket.model.response.SystemServiceModel;
import com.lanvovo.dashi.websocket.model.response.TarotCalculateMsgModel;
import com.lanvovo.dashi.websocket.model.response.TarotCardModel;
import com.lanvovo.dashi.answer.chat.model.response.ToUserOnlineModel;
import com.lanvovo.dashi.websocket.model.response.ToolCardModel;
import com.lanvovo.dashi.websocket.model.response.WarnTipModel;
import com.lanvovo.dashi.websocket.model.response.msg.FreeConsultTip;
import com.lanvovo.dashi.websocket.model.response.msg.ShareCardMsg;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;
import com.talvavan.lingjidashi.base.lib.view.dialog.BuySuccessDialog;
import androidx.annotation.StringRes;
import com.lanvovo.dashi.websocket.callback.ApiTypes;
import com.lanvovo.dashi.websocket.model.response.AutomaticResponseModel;
import com.lanvovo.dashi.websocket.model.response.BaZiCardModel;
import com.lanvovo.dashi.websocket.model.response.ConsultantEndModel;
import com.lanvovo.dashi.answer.chat.model.response.ErrorMsgModel;
import com.lanvovo.dashi.websocket.model.response.KeywordPopupModel;
import com.lanvovo.dashi.answer.chat.model.response.PayServerOrderMsgModel;
import com.lanvovo.dashi.websocket.model.response.RecevingVoiceModel;
import com.lanvovo.dashi.websocket.model.response.ReportCardModel;
import com.lanvovo.dashi.websocket.model.response.SendAssessResultModel;
import com.lanvovo.dashi.websocket.model.response.SendMsghighServiceInfoModel;
import com.lanvovo.dashi.answer.chat.model.response.SendTextMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.SendVoiceMsgModel;
import com.lanvovo.dashi.websocket.model.response.SendingVoiceModel;
import com.lanvovo.dashi.answer.chat.model.response.WarningMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.msg.VoiceMsg;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import android.os.Bundle;
import com.lanvovo.dashi.answer.chat.model.LimitMsgModel;
import com.lanvovo.dashi.websocket.callback.ChatTipListener;
import com.lanvovo.dashi.answer.chat.model.ChatNoMoreModel;
import com.lanvovo.dashi.websocket.model.response.CouponMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.RecommendGoodsMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.SendMsgLimitModel;
import com.lanvovo.dashi.websocket.model.response.TeainCallingModel;
import com.lanvovo.dashi.websocket.model.response.msg.AutomaticResponseMsg;
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;
import java.util.Collections;
import android.app.Activity;
import com.lanvovo.dashi.answer.dialog.TaroCardQuestionDialog;
import com.lanvovo.dashi.service.relax.RelaxReportModel;
import com.lanvovo.dashi.websocket.model.request.ReadMsgModel;
import com.lanvovo.dashi.websocket.model.response.AdvisorMessageModel;
import com.lanvovo.dashi.websocket.model.response.GuideTipModel;
import com.lanvovo.dashi.answer.chat.model.response.PhraseListModel;
import com.lanvovo.dashi.websocket.model.response.RemindFreeCallTimeModel;
import com.lanvovo.dashi.answer.chat.model.response.UnreadNumModel;
import com.lanvovo.dashi.websocket.model.response.UpdateOverTimeModel;
import com.lanvovo.dashi.websocket.model.response.UserUsableCouponInfoModel;
import com.talvavan.lingjidashi.base.lib.callback.Callbacks;

/**
 * The page itself implements the page, connection, bottom-bar, chat-tip, room and message
 * callbacks, so this one object is what registerReceivers adds as chat and connection listener and
 * what initView gives the bottom bar as its event target.
 */
public abstract class AbstractChatPage implements ChatRoomPage, ConnectionListener, ChatListener, ChatBottomView.ChatBottomEvent, LocalBinder, RoomListener, MsgCallback, ApiTypes, ChatTipListener {

    /**
     * Request code for the eight-tray chart page that onFileClicked opens. onActivityResult treats
     * a result as a chart to send only when it carries this code, RESULT_OK and non-null data;
     * every other result goes to the pay helper.
     */
    private static final int REQUEST_CODE = 1;

    private static final String PAGE_TAG = "ChatPage";

    /**
     * Room state built in enterRoom. It owns the socket connection and exposes the api, chat api,
     * relax api, chat service and repository that each send and fetch here goes through, so the
     * methods that use it need enterRoom to have run first.
     */
    private ChatSession.ChatState presenter;

    /**
     * Unread voice messages from the other side, oldest first. onMsgList rebuilds it from all
     * rows, onReceiveSendingVoice appends new arrivals at its end, and onVoiceClick plays from a
     * tapped entry to the end of it.
     */
    private LinkedList<MsgListModel.MsgItem> historyItems;

    private CallService callService;

    private RelaxService relaxService;

    private LoginService loginService;

    private UCenterService uCenterService;

    private AnswerService answerService;

    private LiveService liveService;

    private HomeService homeService;

    private UserFrameImageModel userFrameImage;

    private RoomInfoModel roomInfo;

    private String roomId;

    private String roomId2;

    private VoiceRecordPresenter voiceRecordPresenter;

    private ChatRoomPayHelper chatRoomPayHelper;

    /**
     * Rows of the chat list, shared with the adapter and handed to the voice presenter. Index 0 is
     * the newest row and is drawn at the bottom because the layout is reversed. Each change made
     * here is followed by the matching adapter notify call, so both stay in step.
     */
    private Items items;
    private FragmentActivity activity;

    private ImageLoader imageLoader;

    private RecyclerView recyclerView;

    private TextView tipView;

    /**
     * Paging cursor: the prevId of the last page loaded, passed to loadMsgs to get the next older
     * page. It starts at 0 for the first request. A page that reports 0 means no older messages
     * remain, and onMsgList then turns pull-to-refresh off. resetMessages sets it back to 0 before
     * fetching again.
     */
    private int msgCount = 0;

    /**
     * True until the first page arrives. While it is set, onMsgList sends the auto messages and
     * follows the newest rows, then clears it. resetMessages sets it again, so a reset repeats
     * that first-page work.
     */
    private boolean hasMore = true;

    /**
     * Set by a keyword popup push or by a question sent with the tarot tool. While it is set,
     * onRestore does not reconnect the socket.
     */
    private boolean hasKeywordPopup;

    /**
     * While true, onGiftClicked refuses with a toast. showRelaxDialog clears it.
     */
    private boolean isPending;

    /**
     * Holds the same value as fromLiving. When it is set, most taps on chat rows show only a
     * no-operation toast.
     */
    private boolean isFromLiving;

    /**
     * Relax dialog title from the latest keyword popup. showRelaxDialog uses a string resource
     * when it is empty or null.
     */
    private String dialogTitle;

    private LinearLayout bottomLayout;

    /**
     * Callbacks for taps and events raised by the chat row binders. tooSimple hands this one
     * instance to the binders, so a row action ends in one of these methods.
     */
    private BaseChatItem.ChatEventListener chatItemListener = new BaseChatItem.ChatPageEventListener() {
        @Override
        public void onReportSubmit(int position, String msgId) {
            // The report needs the other party's id. Before room info arrives there is none, and
            // the tap does nothing.
            final RoomUserModel model = getToUser();

            if (model == null) {
                return;
            }
            AnswerHttpApi.reportMsg(getActivity(), PAGE_TAG, model.getId(), roomId,
                    msgId, null)
                    .compose(SchedulerUtils.applySchedulers())
                    .as(RxLifecycle.bindLifecycle(getActivity()))
                    .subscribe(new Consumer<HttpModel<ReportResultModel>>() {
                        @Override
                        public void accept(HttpModel<ReportResultModel> reportResultModelHttpModel)
                                throws Exception {
                            // On success the reported message is deleted through the repository
                            // and the server's own message is shown. A failed response and a
                            // network error show the same network-error toast.
                            if (BaseClient.checkSuccess(reportResultModelHttpModel)) {
                                onMsgDelete(position, msgId);
                                ToastUtils.showToast(getActivity(), reportResultModelHttpModel
                                        .getData()
                                        .getMessage());
                            } else {
                                ToastUtils.showToastResId(getActivity(), R.string.base_net_error);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ToastUtils.showToastResId(getActivity(), R.string.base_net_error);
                        }
                    });
        }

        @Override
        public void onRelaxDetail(String type) {

            // Rooms opened from a live stream block this action with a toast. The audio call,
            // detail url, avatar and finish-consult actions are blocked the same way.
            if (isFromLiving) {
                ToastUtils.showToastResId(getActivity(), R.string.base_no_operate);
                return;
            }

            AnswerStat.trackRelaxDetail(getActivity(), isInputEnabled(), type);

            if (relaxService != null) {
                // The id is null before room info arrives. The source tells the relax page whether
                // it came from a free chat (input enabled) or a paid chat.
                String id = getToUser() == null ? null : getToUser().getId();
                relaxService.goRelaxDetail(type, isInputEnabled() ? GoRelaxSourceEnum.FREE_CHAT : GoRelaxSourceEnum.PAY_CHAT, id);
            }
        }

        @Override
        public void onAudioClicked() {
            // A fast second tap is dropped, so one tap opens one call page.
            if (BaseLingJiFragment.isFastClick()) {
                return;
            }

            if (isFromLiving) {
                ToastUtils.showToastResId(getActivity(), R.string.base_no_operate);
                return;
            }

            RoomUserModel model = getToUser();
            // A call opens only when the other party is known and is not living. For a null party,
            // or one who is living, the no-operation toast shows instead.
            if (model != null && !model.isLiving()) {
                String responderId = model.getId();
                AnswerStat.postIdOnly(getActivity(), responderId);
                CallRouter.routeCallPage(getActivity(), responderId,false);
            } else {
                ToastUtils.showToastResId(getActivity(), R.string.base_no_operate);
            }
        }

        @Override
        public void onEvaluateClick(String id) {
            CallService callService = (CallService) ServiceRouter.getService("/calls/main");
            if (callService != null) {
                callService.goToEvaluate(getActivity(), id, true);
            }
        }

        @Override
        public void onDetailUrlClicked(String url) {
            if (isFromLiving) {
                ToastUtils.showToastResId(getActivity(), R.string.base_no_operate);
                return;
            }
            if (homeService != null) {
                homeService.routerUrl(url);
            }
        }

        @Override
        public void onEmotionAssessClicked(String assessId, boolean isEvaluate) {

            if (answerService != null) {
                answerService.routerEmotionAssessDetail(
                        assessId,
                        getRoomId(),
                        isInputEnabled()
                );
            }
        }

        @Override
        public void onEmotionAssessResult(String assessId, String title) {
            if (answerService != null) {
                answerService.routerEmotionAssessResult(assessId, title);
            }
        }

        @Override
        public void onEventSent(String event) {
            presenter.getRepository().trackEvent(event)
                    .compose(SchedulerUtils.applySchedulers())
                    .as(RxLifecycle.bindLifecycle(activity))
                    .subscribe(RxViews.defaultConsumer());
        }

        @Override
        public void onMsgEvent(String event, String msgId) {
            sendEvent(event, msgId);
        }

        @Override
        public void onServiceEnd(ServiceEnd serviceEnd) {
            // An already evaluated service only shows a toast. Otherwise the other party's profile
            // from the room info is copied into a User for the evaluation page, which needs room
            // info to have arrived.
            if (serviceEnd.isEvaluate()) {
                ToastUtils.showToastResId(activity, R.string.answer_chat_had_evaluated_txt);
                return;
            }
            final RoomUserModel model = getToUser();
            User user = new User();
            user.setId(model.getId());
            user.setUserType(2);
            user.setAvatar(model.getAvatar());
            user.setNickname(model.getNickname());
            user.setJobTitle(model.getJobTitle());
            user.setScore(model.getScore());
            AnalyticsLogger.openEvaluate(
                    10002,
                    serviceEnd.getRoomId(),
                    null,
                    serviceEnd.getServiceName(),
                    serviceEnd.getServiceIntro(),
                    user);
        }

        @Override
        public void onCallClicked() {
            showCallingDialog();
        }

        @Override
        public void onRecommendServerSelected(IMServerCardModel server) {
            RoomUserModel model = getToUser();
            if (model != null) {
                // The card's own teacher id wins. An empty id falls back to the room's other
                // party, and payHelper then requests that teacher's price for the card.
                String teacherId = server.getTeacherId();
                if (TextUtils.isEmpty(teacherId)) {
                    teacherId = model.getId();
                }
                payHelper.requestTeacherPrice(teacherId, server);
            }
        }

        @Override
        public void onAvatarClick(boolean isDefaultAvatar, String userId) {
            if (isFromLiving) {
                ToastUtils.showToastResId(getActivity(), R.string.base_no_operate);
                return;
            }
            // A default avatar sends the user to change their own avatar. Any other avatar opens
            // that user's center, tagged with an order source that says whether the chat has input
            // enabled.
            if (isDefaultAvatar) {
                if (loginService != null) {
                    loginService.routerUserAvatarModify(getActivity(), false, true, false);
                }
            } else {
                if (uCenterService != null) {
                    OrderSourceEnum from = isInputEnabled() ?
                            OrderSourceEnum.LJDS_FC_TX : OrderSourceEnum.LJDS_PC_TX;
                    uCenterService.goUCenter(userId, from.getSource(), null);
                }
            }
        }

        @Override
        public void onFinishConsult(FinishConsultModel model) {
            if (isFromLiving) {
                ToastUtils.showToastResId(getActivity(), R.string.base_no_operate);
                return;
            }
            // After the evaluation page opens for the finished service, sendOrLogin leaves the
            // room, or shows the relax dialog when isFirstClickBack is set.
            AnswerStat.postEmptyRequest(getActivity());
            ServerInfoModel server = model.getServerInfoModel();
            RoomUserModel user = model.getTeacher();
            User jUser = new User();
            jUser.setId(user.getId());
            jUser.setUserType(2);
            jUser.setAvatar(user.getAvatar());
            jUser.setNickname(user.getNickname());
            jUser.setJobTitle(user.getJobTitle());
            jUser.setScore(user.getScore());

            AnalyticsLogger.openEvaluate(
                    10002,
                    model.getRoomId(),
                    null,
                    server.getName(),
                    server.getDetail(),
                    jUser);

            sendOrLogin();
        }

        // Binders can read the avatar frame through this getter. handleFrameImage stores it and
        // redraws the list.
        @Override
        public UserFrameImageModel getUserFrameImage() {
            return userFrameImage;
        }

        @Override
        public void onInviteShare(String shareUrl) {
            // The invite title is built from the other party's nickname and job title, so
            // getToUser() must be non-null when a share card is tapped.
            RoomUserModel model = getToUser();
            ShareHelper.share(activity, shareUrl,
                    activity.getString(R.string.answer_invite_title, model.getNickname(),
                            model.getJobTitle()),
                    model.getIntroduce(),
                    model.getAvatar(),
                    null,
                    new ShareCallback() {
                        @Override
                        public void onShareSuccess(Platform platform) {
                            // The share platform is logged.
                            HashMap<String, String> param = new HashMap<>();
                            // The platform's string form is sent as the tracking channel.
                            param.put("channel_classification", platform.toString());
                            AnalyticsLogger.trackEventWithParams("chat_room_suggest_card_go", "咨询室_推荐好友卡片_推荐给朋友", param);
                        }
                    });
        }

        @Override
        public void onOrderSetmeal(FinishConsultModel model) {
            RoomUserModel user = getToUser();
            if (callService != null && user != null) {
                callService.routerSetmeal(user.getId(), 1);
            }
        }

        @Override
        public void onMsgDeleteById(String msgId) {
            // Both delete paths go through the repository: this one by id alone, and onMsgDelete,
            // which the report path calls after a successful report.
            getChatController().getRepository().removeMsg(msgId);
        }

        @Override
        public void onMsgDelete(int position, String msgId) {
            getChatController().getRepository().deleteMsg(msgId);
        }

        @Override
        public void onCouponClick(int position, CouponMsg coupon, boolean isUsable) {

            // Fast repeat taps are dropped. Otherwise the coupon opens the other party's service
            // list when room info is known, and the use is tracked.
            if(BaseLingJiFragment.isFastClick()) {
                return;
            }

            CallService callService = (CallService) ServiceRouter.getService("/calls/main");
            if (callService != null && getToUser() != null) {
                callService.routerSetmeal(getToUser().getId(), 1);
                AnalyticsLogger.trackEvent("chat_room_discount_push_use", "咨询室_推送优惠券卡片_立即使用");
            }
        }

        @Override
        public void onRecommendUrl(String id, String type) {
            if (homeService != null) {
                // The report url comes from remote config and falls back to the built-in constant
                // when it is empty or does not start with "http". uid and ident are then appended
                // as query parameters, for example the constant followed by ?uid=<id>&ident=<type>
                // when config is empty.
                String recommendUrl = ConfigManager.getInstance().getString("heart_warm_report_detail_url", "");
                if (TextUtils.isEmpty(recommendUrl) || !recommendUrl.startsWith("http")) {
                    recommendUrl = UrlConstants.HEART_WARM_REPORT_URL;
                }
                homeService.routerUrl(recommendUrl + "?uid=" + id + "&ident=" + type);
            }
        }

        @Override
        public void onMsgRead(String id, String type) {
            // Marks a message read on the server. The result goes to the default consumer, bound
            // to the activity's lifecycle.
            presenter.getRepository().readMsg(id, type)
                    .compose(SchedulerUtils.applySchedulers())
                    .as(RxLifecycle.bindLifecycle(activity))
                    .subscribe(RxViews.defaultConsumer());
        }

        @Override
        public void onVoiceClick(String url, MsgListModel.MsgItem item) {

            // An emitter left over from an earlier play run is dropped before a new one starts.
            if (voiceRecordPresenter.getEmitter() != null) {
                voiceRecordPresenter.setEmitter(null);
            }
            if (item != null) {
                // A continuous run needs at least two unread voices with the tapped item among
                // them. In any other case only the tapped voice goes to preloadVoice.
                if (historyItems != null && historyItems.size() > 1) {
                    if (historyItems.contains(item)) {
                        // Example: with three unread voices, tapping index 0 gives 0 + 1 <= 2,
                        // which is true, so indexes 0 to 2 play in order. Tapping index 2 gives 3
                        // <= 2, which is false, so only that voice is preloaded.
                        int currentItemIndex = historyItems.indexOf(item);
                        // Not the last one: play this item and all that follow it
                        if (currentItemIndex + 1 <= historyItems.size() - 1) {
                            // subList is a view backed by the linked list, so its elements are
                            // copied into a new ArrayList before being handed to the presenter.
                            // The presenter also receives the whole unread list.
                            List<MsgListModel.MsgItem> playedItems = historyItems.subList(currentItemIndex, historyItems.size());
                            voiceRecordPresenter.setUnReadVoiceList(historyItems);
                            List<MsgListModel.MsgItem> list = new ArrayList<>();
                            list.addAll(playedItems);
                            voiceRecordPresenter.playVoiceList(list, presenter);
                        } else {
                            voiceRecordPresenter.preloadVoice(url, item, presenter);
                        }
                    } else {
                        voiceRecordPresenter.preloadVoice(url, item, presenter);
                    }
                } else {
                    voiceRecordPresenter.preloadVoice(url, item, presenter);
                }
            }
        }
    };
    /**
     * Local image rows of the current pick, in pick order. msgCursor and the indexes passed to
     * uploadImageBatch point into this list.
     */
    private List<MsgListModel.MsgItem> msgItems = new ArrayList<>();
    /**
     * Count of images whose send step has emitted. It is reset to 0 for each new pick and advanced
     * by countUploadedImage.
     */
    private int msgCursor = 0;
    /**
     * Messages sent automatically once the first page of history has arrived (see onMsgList). Null
     * or empty sends nothing.
     */
    private ArrayList<AutoSendMsgModel> autoMsgs;
    private boolean fromLiving;
    private RAdapter adapter;

    /**
     * Stores only the flags and the auto messages. enterRoom and then bindView must follow before
     * the page can be used.
     */
    public AbstractChatPage(boolean needTopBar, boolean fromLiving, ArrayList<AutoSendMsgModel> autos) {
        this.showTopBar = needTopBar;
        this.fromLiving = fromLiving;
        this.isFromLiving = fromLiving;
        this.autoMsgs = autos;
    }

    /**
     * The relax dialog's close action. Once the server answers "cancel", onSendDone calls
     * sendOrLogin.
     */
    private void cancelFreeChat() {
        presenter.getChatApi().requestAction("cancel")
                .compose(SchedulerUtils.schedulers())
                .as(AutoDisposeUtils.bindToLifecycle(activity))
                .subscribe(
                        b -> onSendDone(b),
                        ErrorConsumer.create());
    }

    /**
     * The relax dialog's confirm action. The relax home opens once the "confirm" request emits,
     * whatever value it carries. Errors go to ErrorConsumer.
     */
    private void confirmAndGoRelax() {
        presenter.getChatApi().requestAction("confirm")
                .compose(SchedulerUtils.schedulers())
                .as(AutoDisposeUtils.bindToLifecycle(activity))
                .subscribe(
                        aBoolean -> RouterHelper.open("/relax/index"),
                        ErrorConsumer.create());
    }

    /**
     * Hides the guess-you-want card, then posts a row event to the server. A successful send marks
     * that the user has sent a message. It returns null because callers expecting Kotlin's Unit
     * accept that.
     */
    private Unit sendEvent(String event, String id) {
        tooYoung();
        presenter.getChatApi().sendEvent(event, id)
                .compose(SchedulerUtils.schedulers())
                .as(AutoDisposeUtils.bindToLifecycle(activity))
                .subscribe(aBoolean -> AskTeacherPrefs.markSendMessage(), ErrorConsumer.create());
        return null;
    }

    /**
     * Opens the tarot draw dialog for an order. Back cannot dismiss it, and RoomStringAction
     * receives this page and the order id.
     */
    private Unit showTaroCardDialog(String orderId) {
        new XPopup.Builder(getActivity())
                .dismissOnBackPressed(false)
                .asCustom(new TaroCardDrawDialog(getActivity(), "", new RoomStringAction(this, orderId)))
                .show();
        return null;
    }

    private void openSetmeal() {
        RoomUserModel user = getToUser();
        if (null != callService && null != user) {
            callService.routerSetmeal(user.getId(), 1);
        }

    }

    /**
     * Binders read the frame through chatItemListener, so a successful response redraws the whole
     * list. A failed one changes nothing.
     */
    private void handleFrameImage(HttpModel<UserFrameImageModel> model) throws Exception {
        if (HttpResultUtils.isSuccess(model)) {
            userFrameImage = model.getData();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Turns a successful limit response into a payment. The order ids, amounts and pay url are
     * copied into FreeChatLimitParams, the first to-user's message price and tip are added when
     * the room lists any, and PayParams.startPay opens the payment. getToUser() is dereferenced
     * here, so room info must have arrived.
     */
    private void handleFreeChatLimit(HttpModel<FreeChatLimitModel> model) throws Exception {
        if (HttpResultUtils.isSuccess(model)) {
            FreeChatLimitModel data = model.getData();
            PayParams payParams = PayParams.genPayParams(data.getThirdOrderId(), 10);
            FreeChatLimitParams params = new FreeChatLimitParams();
            params.setAmount(data.getAmount());
            params.setFinalAmount(data.getFinalAmount());
            params.setFree(data.isFree());
            params.setOutTradeNo(data.getOutTradeNo());
            params.setPayUrl(data.getPayUrl());
            params.setThirdOrderId(data.getThirdOrderId());
            if (roomInfo != null && roomInfo.getToUsers() != null && roomInfo.getToUsers().size() > 0) {
                params.setChatMsgMoney(roomInfo.getToUsers().get(0).getChatMsgMoney());
                params.setChatMsgTip(roomInfo.getToUsers().get(0).getChatMsgTip());
            }
            payParams.setRoomId(roomId);
            payParams.setFreeChatLimitParams(params);
            payParams.setTeacherUid(getToUser().getId());
            PayParams.startPay(getActivity(), payParams);
        }
    }
    private static final int DEFAULT_VALUE = 1;
    private String targetId;
    /**
     * Set by the constructor. When true, initView adds the back button and the online indicator to
     * the top bar.
     */
    private boolean showTopBar;
    /**
     * Built in initView with the presenter. It handles teacher price requests, the reward dialog
     * and non-chart activity results.
     */
    private ChatRoomPayHelper payHelper;
    /**
     * Exists only when showTopBar is set. Each caller of getOnlineIndicator here checks it for
     * null.
     */
    private ConsultingRoomOnlineIndicator onlineIndicator;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView listView;
    private ChatBottomView bottomView;
    /**
     * The same object as voiceRecordPresenter; initView assigns both names in one statement.
     */
    private VoiceRecordPresenter voicePresenter;
    /**
     * Relax dialog text from the latest keyword popup. It falls back to a string resource when
     * empty.
     */
    private String dialogContent;
    /**
     * Image path kept by uploadIssue, so onFirstTextMsg can send the image once the question's
     * text has arrived.
     */
    private String filePath;

    private ConstraintLayout guessYouWantLayout;
    private View emptyView;
    /**
     * Latest guess-you-want card from onGuessYouWant. The tip and the tools row open it only when
     * it is non-null.
     */
    private GuessYouWantCardModel guessCard;

    /**
     * Binds the content view: pull-to-refresh for older messages, the top bar, keyboard handling,
     * the list and its adapter, the pay and voice helpers, the bottom tool box, order broadcasts
     * and the guess-you-want card. It reads presenter, roomId and liveService, so enterRoom must
     * have run before it.
     */
    private void initView(View contentView) {
        SoftKeyBoardObserveLayout observeLayout = contentView.findViewById(R.id.key_board_observe_layout);
        refreshLayout = contentView.findViewById(R.id.tea_refresh_layout);
        listView = contentView.findViewById(R.id.tea_list);
        bottomView = contentView.findViewById(R.id.tea_chat_bottom);

        // Pull-down is the only paging gesture. Each refresh asks for the page before msgCount,
        // and onMsgList ends the refresh and disables it when no older page remains.
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> loadMoreMessages(layout));

        if (showTopBar) {
            TopBar topBar = contentView.findViewById(R.id.top_bar);
            ImageButton backView;
            // Opened from a live stream, the bar gets a rounded white background with a close
            // icon; otherwise it gets a plain back button. Both leave through sendOrLogin.
            if (fromLiving) {
                topBar.setBackgroundResource(R.drawable.base_solid_white_shape_l13t13_with_divider);
                backView = topBar.addLeftImageButton(R.drawable.base_topview_close);
            } else {
                backView = topBar.addBackButton();
            }
            backView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View view) {
                    sendOrLogin();
                }
            });
            new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The indicator starts with the connecting title. The socket callbacks later switch it
            // to connected or failed.
            onlineIndicator = new ConsultingRoomOnlineIndicator(getActivity());
            onlineIndicator.setLayoutParams(layoutParams);
            onlineIndicator.setTitle(getActivity().getString(R.string.answer_ask_teacher_chat_connecting));
            topBar.setCenterView(onlineIndicator);
            topBar.setVisibility(View.VISIBLE);
        }

        // Any touch on the content hides the guess card. Returning false leaves the touch to be
        // handled by the views beneath.
        observeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tooYoung();
                return false;
            }
        });
        // On keyboard changes the bottom view adjusts only when input is enabled. The list then
        // jumps to position 0, the newest message at the bottom.
        SoftKeyBoardLifecycleObserver.observe(getActivity(), observeLayout, new SoftKeyBoardObserveLayout.SoftKeyBoardObserver() {
            @Override
            public void onKeyBoardChanged(boolean showing, int height) {
                ChatBottomView chatBottomView = getInputView();
                if (isInputEnabled()) {
                    chatBottomView.onKeyboardVisibilityChanged(showing, height);
                }
                listView.scrollToPosition(0);
            }
        });

        // tooSimple must run before the VoiceRecordPresenter below is built, because that
        // constructor receives adapter and items, and both are null until tooSimple assigns them.
        tooSimple();

        // payHelper takes the presenter, which is another reason enterRoom has to come before
        // initView.
        payHelper = new ChatRoomPayHelper(getActivity(), presenter);

        voiceRecordPresenter = voicePresenter = new VoiceRecordPresenter(getActivity(), liveService, adapter, items, roomId, isInputEnabled());
        ChatBottomView chatBottomView = getInputView();
        // A room with input disabled skips the bottom bar setup. The voice listener below is set
        // either way.
        if (isInputEnabled()) {
            chatBottomView.init(getActivity(), refreshLayout, !fromLiving);
            chatBottomView.setChatBottomEvent(this);
            chatBottomView.setButtonTouchCallback(voicePresenter);
            // the tool box's rows: a picture from the gallery or the camera, the chart, reward, relax tools and report
            chatBottomView.setToolBoxActionListener(new ChatPanelToolBoxPage.ToolBoxActionListener() {
                @Override
                public void onChooseGallery() {
                    onImageClicked();
                }

                @Override
                public void onTakePicture() {
                    onCameraClicked();
                }

                @Override
                public void onOpenMingpan() {
                    onFileClicked();
                }

                @Override
                public void onReward() {
                    onGiftClicked();
                }

                @Override
                public void onRelaxTools() {
                    onToolsClicked();
                }

                @Override
                public void onRelaxReport() {
                    onEmojiClicked();
                }
            });
        }
        // When recording finishes, the voice input shows again if input is enabled. A sent voice
        // marks the user as having sent a message and clears the input.
        voicePresenter.setVoiceListener(new VoiceRecordPresenter.VoiceListener () {
            @Override
            public void onVoiceRecorded() {
                ChatBottomView chatBottomView = AbstractChatPage.this.getInputView();
                if (isInputEnabled()) {
                    chatBottomView.showVoiceInput();
                }
            }

            @Override
            public void onVoiceSent(String voiceId) {
                AskTeacherPrefs.markSendMessage();
                clearInput();
            }
        });

        // The IM back-press bus event shows the relax dialog only when isFirstClickBack is set.
        listenImBackPressed();
        // Setmeal order broadcasts bind the new order to this chat. Both the ext_data type and the
        // appsource enum must be present, and the bind result is ignored.
        new BroadcastRegistry(getActivity()).register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String type =intent.getStringExtra("ext_data");
                BindOrderTypeEnum bindOrderTypeEnum = (BindOrderTypeEnum) intent.getSerializableExtra("appsource");
                if (!TextUtils.isEmpty(type) && bindOrderTypeEnum != null) {
                    presenter.getApi().bindOrder(type, bindOrderTypeEnum)
                            .compose(SchedulerUtils.ioToMain())
                            .subscribe(RxViews.emptyConsumer());
                }
            }
        }, "action_setmeal_order_call", "action_setmeal_order_service");


        guessYouWantLayout = contentView.findViewById(R.id.cl_guess_you_want);
        tipView = contentView.findViewById(R.id.tv_guess_your_like);
        bottomLayout =contentView.findViewById(R.id.ll_tools_container);
        recyclerView = contentView.findViewById(R.id.rv_guess_you_want);
        emptyView = contentView.findViewById(R.id.mask);
        emptyView.setOnClickListener(clickListener);
        bottomLayout.setOnClickListener(clickListener);
        // In restricted mode the tools row that opens the guess card stays hidden.
        if (AppConfig.isRestrictedMode()){
            bottomLayout.setVisibility(View.GONE);
        }
        // The tip works as a toggle: a visible card is closed, and a hidden one opens if a card
        // has arrived.
        tipView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (guessYouWantLayout.getVisibility() == View.VISIBLE){
                    tooYoung();
                    return;
                }
                if (guessCard != null){
                    sometimesNaive();
                }
            }
        });

        // Requests the avatar frame images; handleFrameImage redraws the list when they arrive.
        subscribeMessages();
    }

    private void listenImBackPressed() {
        RxBus.getDefault()
                .toObservable("action_on_im_back_pressed", String.class)
                .as(RxLifecycle.bindLifecycle(activity))
                .subscribe(s -> onAutoSendTriggered(s), RxViews.errorConsumer());
    }

    private void subscribeMessages() {
        // The request is tied to the activity's lifecycle, and errors go to the shared error
        // consumer.
        AnswerHttpApi.getUserFrameImages(activity, getClass().getName())
                .compose(SchedulerUtils.ioToMain())
                .as(RxLifecycle.bindLifecycle(activity))
                .subscribe(model -> handleFrameImage(model), RxViews.errorConsumer());

    }

    /**
     * Keeps the image path, then submits the question text. The image itself is sent later in
     * onFirstTextMsg, because sendTarotToTeacher set hasPendingImage first.
     */
    private void uploadIssue(String question, String filePath) {
        this.filePath = filePath;
        presenter.getApi().submitIssue(question)
                .compose(SchedulerUtils.ioToMain())
                .as(RxLifecycle.bindLifecycle(getActivity()))
                .subscribe(b -> onAskSent(b), e -> onAskSendError(e));
    }

    /**
     * Asks for the session again after connecting. The result is passed to an empty consumer.
     */
    private void refreshSession() {
        presenter.getApi().requestSession()
                .compose(SchedulerUtils.ioToMain())
                .as(RxLifecycle.bindLifecycle(getActivity()))
                .subscribe(RxViews.emptyConsumer());

    }

    /**
     * The reversed layout shows position 0 at the bottom, so this follows new rows only while the
     * reader is near them. Example: a first fully visible row of 1 scrolls to 0, while row 10
     * keeps the reader's place. -1, meaning no row is fully visible, is also below 3 and scrolls.
     */
    private void scrollToTopIfNeeded() {
        RecyclerView.LayoutManager manager = listView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) manager;
            int pos = linearManager.findFirstCompletelyVisibleItemPosition();
            if (pos < 3) {
                listView.scrollToPosition(0);
            }
        }
    }

    // 移除列表中问答室付费的跳转提示
    private void removeAskRoomPayTip() {
        // Only the first matching tip is removed, because of the break. Every entry advances
        // index, so it holds the tip's zero-based position in items.
        Iterator<Object> iterator = items.iterator();
        int index = -1;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            index++;
            if (!(item instanceof MsgListModel.MsgItem)) {
                continue;
            }
            MsgListModel.MsgItem msgItem = (MsgListModel.MsgItem) item;
            if (msgItem.getMsgType() != MsgType.PAGE_JUMP_TIP.getCode()) {
                continue;
            }
            Tip tip = msgItem.getTip();
            if (tip == null || tip.getActions() == null || tip.getActions().size() <= 0) {
                continue;
            }
            Tip.ActionModel action = tip.getActions().get(0);
            JsonElement jsonObject = action.getActionContent();
            if (jsonObject == null || !jsonObject.isJsonObject()) {
                continue;
            }
            // The first action's content must be a JSON object whose global_type is ask_question
            // and whose func_type is askroom_pay for the tip to be removed.
            String type = jsonObject.getAsJsonObject().get("global_type").getAsString();
            String func = jsonObject.getAsJsonObject().get("func_type").getAsString();
            if (!"ask_question".equals(type) || !"askroom_pay".equals(func)) {
                continue;
            }
            iterator.remove();
            adapter.notifyItemRemoved(index);
            break;
        }
    }

    /**
     * Pages from msgCount, the prevId of the last page loaded.
     */
    private void loadMoreMessages(RefreshLayout layout) {
        loadMoreMsgs(msgCount);
    }
    private UploadClient uploadClient;
    /**
     * Set by a high-service push. The gallery picker then allows 9 images whatever the counts say.
     */
    private boolean isImageLimitUnlimited;
    /**
     * The paid and the plain message counts left, from the latest limit push. getImageQuota and
     * the picker limit read them.
     */
    private int imgChatPageSizeSpecific;
    private int imgChatPageSize;
    private boolean tarotToolShowing;
    private boolean isFirstClickBack;
    /**
     * Paths of the picked images. Its size minus one is the end index used when the batch
     * continues from a send result or from onSendImg.
     */
    private LinkedList<String> pendingIds;

    private boolean needHistory = true;
    /**
     * True while an image batch runs. onSelected starts a new batch only when it is false, and
     * uploadImageBatch clears it when the batch ends.
     */
    private boolean hasLoadedHistory;

    /**
     * Handles one image's send result from uploadImage. A success waits for the server echo in
     * onSendImg to move the batch on, while a failure continues right here from msgCursor.
     */
    private void onSendMsgResult(ObservableEmitter<Boolean> emitter, Boolean result) throws Exception {
        if (result){
            AskTeacherPrefs.markSendMessage();
        } else {
            ToastUtils.showShortRes(getActivity(), R.string.answer_ask_teacher_chat_room_send_msg_fail);
        }
        // True is emitted whether or not sending succeeded, so the downstream chain always
        // continues. A failure is reported by the toast, and the batch moves on to the next image.
        emitter.onNext(true);
        if (!result) {
            uploadImageBatch(msgCursor, pendingIds.size() - 1, msgItems);
        }
    }

    /**
     * Sends the uploaded image's urls, tag and thumb size as an image message on the io scheduler.
     * The tag is what lets onSendImg match the echo to the local row.
     */
    private ObservableSource<Boolean> createImageUpload(String imageTag, Images images) throws Exception {
        return presenter.getApi().sendImageMsg(images.getImageUrl(), images.getThumbUrl(), imageTag, images.getThumbWidth(), images.getThumbHeight()).subscribeOn(
                Schedulers.io());
    }

    /**
     * Sends the image at imgChatPageNum while it is not past the last index. Past it, the batch
     * ends: uploads are cancelled, hasLoadedHistory is cleared so a new pick may start a batch,
     * and pendingIds is emptied. Example: three picked images give last index 2, and the call with
     * index 3 after the third echo ends the batch. A null or empty list does nothing.
     */
    private void uploadImageBatch(int imgChatPageNum, int imgChatPageSizeSpecific, List<MsgItem> msgItemList) {
        String s = "当前位置 " + imgChatPageNum + " 集合末尾位置 " + imgChatPageSizeSpecific;
        if (msgItemList != null && msgItemList.size()>0){
            if (imgChatPageNum > imgChatPageSizeSpecific){
                uploadClient.cancel();
                hasLoadedHistory = false;
                pendingIds.clear();
                return;
            }
            // Each emission from the image's send step moves msgCursor on by one. This observable
            // is not bound to a lifecycle.
            Observable.<Boolean>create((it)-> uploadMsgImage(msgItemList,imgChatPageNum,it)).subscribe((it)-> countUploadedImage(it));
        }

    }


    /**
     * Requests the page before prevId. The page itself arrives through onMsgList, so the result
     * here is ignored.
     */
    private void loadMoreMsgs(int prevId) {
        presenter.getApi().loadMsgs(prevId)
                .observeOn(SchedulerUtils.mainThread())
                .as(AutoDisposeUtils.bind(getActivity()))
                .subscribe(RxViews.ignoreResult());
    }

    /**
     * Shows the relax dialog only when isFirstClickBack is set; otherwise the back press does
     * nothing here.
     */
    private void onAutoSendTriggered(String it) throws Exception {
        if (isFirstClickBack) {
            showRelaxDialog();
        }
    }


    private void countUploadedImage(Boolean it) throws Exception {
        msgCursor++;
    }


    /**
     * Uploads the local file of the row at imgChatPageNum together with its image tag.
     */
    private void uploadMsgImage(List<MsgItem> msgItemList,int imgChatPageNum,ObservableEmitter<Boolean> emitter) throws Exception {
            uploadImage(msgItemList.get(imgChatPageNum).getLocalImageUrl(),msgItemList.get(imgChatPageNum).getImageTag(),emitter);
    }

    /**
     * Adds an image that matched no local upload row. Its timestamp goes in first, so the
     * timestamp ends up above the image.
     */
    private void onImageMsgReceived(WssResponseModel<SendImgMsgModel> model) {
        addTimestampIfNeeded(model);
        MsgItem item = buildMsgItem(model);
        item.setImg(model.getData().getImg());
        addMsgItemToFirst(item);
    }

    /**
     * Adds a timestamp row at index 0 for pushes that carry a date time. With no data or an empty
     * date time nothing is added. It is called before the message row is inserted at 0, so the
     * timestamp ends above the message in the reversed list.
     */
    private void addTimestampIfNeeded(WssResponseModel<? extends SendMsgModel> model) {
        SendMsgModel modelVal = model.getData();
        if (modelVal == null || TextUtils.isEmpty(modelVal.getDateTime())) {
            return;
        }
        addMsg(new ChatTimestampModel(modelVal.getDateTime()));
    }

    /**
     * Copies the common fields (id, side, type, times and sender) from a push. Callers then add
     * the type-specific payload. The push's data must be non-null.
     */
    private MsgItem buildMsgItem(WssResponseModel<? extends SendMsgModel> model) {
        SendMsgModel modelVal = model.getData();
        MsgItem item = new MsgItem();
        item.setId(modelVal.getId());
        item.setIsMe(modelVal.getIsMe());
        item.setMsgType(modelVal.getMsgType());
        item.setCreateTime(modelVal.getCreateTime());
        item.setDateTime(modelVal.getDateTime());
        item.setFromUser(modelVal.getFromUser());
        return item;
    }

    /**
     * Guard used by most push handlers: a null response or null data drops the push.
     */
    private boolean isResponseEmpty(WssResponseModel<? extends SendMsgModel> model) {
        return model == null || model.getData() == null;
    }

    /**
     * A warn tip carries only the response's message text and no id, so onDeleteMsg cannot match
     * it.
     */
    private MsgItem addWarnTip(WssResponseModel<?> model) {
        MsgItem item = new MsgItem();
        item.setMsgType(MsgType.WARN_TIP.getCode());
        Tip tip = new Tip();
        tip.setContent(model.getMsg());
        item.setTip(tip);
        addMsgItemToFirst(item);
        return item;
    }

    private void addMsgItemToFirst(MsgItem msgItem) {
        addMsgItemAt(0, msgItem);
    }

    /**
     * Single-row inserts of messages go through here. The row is added to items, that one position
     * is notified, and the view then follows the newest rows if the reader is near them. Rows with
     * a tip are also logged as JSON.
     */
    private void addMsgItemAt(int position, MsgItem msgItem) {
        if (msgItem.getTip() != null) {
            Log.e("addMsgItemToFirst", GsonUtils.toJson(msgItem.getTip()));
        }
        items.add(position, msgItem);
        adapter.notifyItemInserted(position);
        scrollToTopIfNeeded();
    }

    /**
     * Fetches the free-chat limit for this room and passes it to handleFreeChatLimit, which starts
     * payment on success. The warn tip row's callback and onCallEnd call it.
     */
    private void requestRoomInfo() {
        AnswerHttpApi.getFreeChatLimit(
                activity,
                getClass().getName(),
                roomId,
                5
        ).observeOn(SchedulerUtils.mainThread())
                .as(AutoDisposeUtils.bind(activity))
                .subscribe((response) -> {
                    handleFreeChatLimit(response);
                }, RxViews.errorConsumer());
    }

    /**
     * retry(5L) resubscribes up to five times on error before the error consumer sees the failure.
     * A true result marks that the user has sent a message.
     */
    private void sendAutoMessages(ArrayList<AutoSendMsgModel> models) {
        if (models == null || models.isEmpty()) {
            return;
        }
        getChatController().getApi().sendAutoMsgs(models)
                .retry(5L)
                .observeOn(SchedulerUtils.mainThread())
                .as(AutoDisposeUtils.bind(getActivity()))
                .subscribe((success) -> {
                    if (success) {
                        AskTeacherPrefs.markSendMessage();
                    }
                }, RxViews.errorConsumer());
    }


    /**
     * Shared exit path for back, close and finish actions. It shows the relax dialog when
     * isFirstClickBack is set; otherwise it releases the socket and finishes the activity.
     */
    private void sendOrLogin() {
        if (isFirstClickBack) {
            showRelaxDialog();
        } else {
            onLeaveRoom();
            getActivity().finish();
        }
    }

    /**
     * Tracks the send, then uploads the drawn card's image and posts it to the tarot order.
     */
    private Unit sendTarotOrderCard(String orderId, String imagePath, String tarotId) {
        EventTracker.track("chat_room_order_tarot_send",
                "咨询室_塔罗订单抽牌卡片发送"
        );
        sendImageFile(imagePath, tarotId, orderId);
        return null;
    }

    private Unit sendTarotToTeacher(String cardName,String imagePath) {
        // With a question, two messages go out (the text, then the image), so the quota must be at
        // least 2; without one it must be at least 1. Example: a quota of 1 with a question is
        // refused, while a quota of 1 without one is sent.
        if ((!TextUtils.isEmpty(cardName) && getImageQuota()<=1 || getImageQuota()<=0)){
            ToastUtils.showShortRes(activity, R.string.answer_limit_msg_count);
            return null;
        }
        EventTracker.track("tarot_tools_windows_send",
                "塔罗抽牌工具_浮窗_发给老师"
        );
        tarotToolShowing = false;
        // hasPendingImage makes onFirstTextMsg send the image once the question's text arrives, so
        // the text and the image reach the list in that order.
        if (!TextUtils.isEmpty(cardName)) {
            hasPendingImage = true;
            uploadIssue(cardName, imagePath);
        } else {
            addImageMessage(imagePath);
        }
        return null;
    }

    /**
     * Uploads the file, then posts its url and thumb size to the tarot order. The follow-up
     * request runs on io, and success needs no further step here.
     */
    private void sendImageFile(String imagePath, String tarotId, String orderId) {
        HashMap<String, String> param = new HashMap<>();
        uploadClient.upload(PAGE_TAG, imagePath, param)
                .flatMap(new Function<Images, ObservableSource<HttpModel<Object>>>() {
                    @Override
                    public ObservableSource<HttpModel<Object>> apply(@NonNull Images it) {
                        return AnswerHttpApi.postTarotImage(
                                AbstractChatPage.this.getActivity(),
                                getClass().getName(),
                                orderId,
                                tarotId,
                                it.getImageUrl(),
                                it.getThumbWidth(),
                                it.getThumbHeight()
                        ).subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(SchedulerUtils.mainThread())
                .as(AutoDisposeUtils.bind(getActivity()))
                .subscribe(s -> {
                }, RxViews.errorConsumer());
    }

    /**
     * The larger of the two counts left from the latest limit push. Example: 0 plain and 3 paid
     * left gives 3.
     */
    private int getImageQuota() {
        return Math.max(imgChatPageSizeSpecific,imgChatPageSize);
    }

    /**
     * Opens the camera or the gallery through a delegate fragment. The selected images become
     * local rows and start an upload batch.
     */
    private void openImagePicker(boolean takePhoto) {
        TakePhotoDelegateFragment fragment = DelegateFragmentManager.getInstance()
                .getFragment(getActivity(), TakePhotoDelegateFragment.class);
        TakePhotoDelegateFragment.TakePhotoCallback callback = new TakePhotoDelegateFragment.TakePhotoCallback() {
            @Override
            public void onSelected(ArrayList<String> imgPaths) {
                if (imgPaths != null && imgPaths.size() > 0) {
                    msgCursor = 0;//每次重置
                    msgItems.clear();

                    // The new paths extend pendingIds, whose size minus one is the last index the
                    // batch continues to.
                    pendingIds.addAll(imgPaths);

                    //添加一条时间信息
                    addMsg(new ChatTimestampModel(new SimpleDateFormat("HH:mm").format(new Date())));
                    for (int i = 0; i < imgPaths.size(); i++) {
                        MsgItem msgItem = new MsgItem();
                        RoomUserModel fromUser = new RoomUserModel();
                        fromUser.setAvatar(UserLoginStore.getAvatar());
                        fromUser.setId(UserLoginStore.getUid());
                        msgItem.setFromUser(fromUser);
                        msgItem.setMsgType(MsgType.IMAGE.getCode());
                        msgItem.setIsMe(1);
                        // The nano-time tag is how onSendImg and onWarning find this row again
                        // when the server answers.
                        msgItem.setImageTag("image_" + System.nanoTime());
                        msgItem.setLocalImageUrl(imgPaths.get(i));
                        msgItem.setUpload(true);
                        addMsgItemToFirst(msgItem);
                        msgItems.add(msgItem);
                    }
                    adapter.notifyDataSetChanged();
                    // A batch that is already running is not restarted. Otherwise a batch starts
                    // at index 0 and ends at the last picked index.
                    if (!hasLoadedHistory) {
                        hasLoadedHistory = true;
                        uploadImageBatch(msgCursor,imgPaths.size()-1,msgItems);
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        };
        // Example for the gallery limit with the unlimited flag unset: imgChatPageSize 0 and
        // imgChatPageSizeSpecific 4 give min(9, 4) = 4, and imgChatPageSize 12 gives 9.
        if (takePhoto) {
            fragment.takePhoto(callback);
        } else {
            // at most 9 images, otherwise limited by the remaining quota
            fragment.pickImages(callback, isImageLimitUnlimited ? 9 : Math.min(9, imgChatPageSize <= 0 ? imgChatPageSizeSpecific : imgChatPageSize));
        }
    }
    private ChatBottomView chatBottomView;
    private boolean hasMore2;

    /**
     * Clears the pending relax flag and isPending before showing. The title and content come from
     * the last keyword popup or from string resources. Confirm goes through confirmAndGoRelax and
     * close through cancelFreeChat, and each of them makes a server request first.
     */
    private void showRelaxDialog() {
        KeyValueStore.setPendingRelax(false);
        isPending = false;
        ConfirmSingleDialog relaxDialog = new ConfirmSingleDialog(activity, activity);
        relaxDialog.setGravity(Gravity.CENTER);
        relaxDialog.setTitle(TextUtils.isEmpty(dialogTitle)?getActivity().getString(R.string.answer_relax_dialog_title):dialogTitle);
        relaxDialog.setContent(TextUtils.isEmpty(dialogContent)?getActivity().getString(R.string.answer_relax_dialog_content):dialogContent);
        relaxDialog.setConfirmText(getActivity().getString(R.string.answer_relax_dialog_confirm));
        relaxDialog.setCancelable(true);
        relaxDialog.setCanceledOnTouchOutside(false);
        relaxDialog.setOnConfirmListener(this::confirmAndGoRelax);
        relaxDialog.setOnCloseListener(this::cancelFreeChat);
        relaxDialog.show();
    }

    /**
     * Confirming posts a request naming the other party and shows the server's message. Without
     * room info the confirm does nothing, and the left button only dismisses.
     */
    private void showCallingDialog() {
        new ConfirmDialog2(getActivity(),getActivity())
                .setTitleText(getActivity().getString(R.string.answer_chat_calling_title))
                .setContent(getActivity().getString(R.string.answer_chat_calling_text))
                .setLeftText(getActivity().getString(R.string.answer_chat_calling_noneed))
                .setContentGravity(Gravity.START)
                .showForResult()
                .as(AutoDisposeUtils.bindLifecycle(getActivity()))
                .subscribe(new Consumer<ConfirmDialog2.ActionModel>() {
                    @Override
                    public void accept(ConfirmDialog2.ActionModel model) throws Exception {
                        if (model.isConfirm()){
                            RoomUserModel userModel = getToUser();
                            if (userModel != null) {
                                AnswerHttpApi.postRoomIdOnly(getActivity(), PAGE_TAG, userModel.getId())
                                        .observeOn(SchedulerUtils.mainThread())
                                        .as(AutoDisposeUtils.bindLifecycle(getActivity()))
                                        .subscribe(new Consumer<HttpModel>() {
                                            @Override
                                            public void accept(HttpModel httpModel) throws Exception {
                                                HttpResultUtils.showMessage(httpModel.getMsg());
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable)  throws Exception{
                                                HttpResultUtils.showNetError();
                                            }
                                        });
                            }
                        }
                    }
                }, RxViews.errorConsumer());
    }

    /**
     * Uploads the file with its tag, then sends the image message, and the send result goes to
     * onSendMsgResult. On an upload or send error the failure toast shows, an emission advances
     * the cursor, and the batch continues with the next image.
     */
    private void uploadImage(String filePath,String tag, ObservableEmitter<Boolean> emitter){
        HashMap<String,String> parames = new HashMap<>();
        parames.put("image_tag", tag);
        uploadClient.uploadFile(PAGE_TAG,filePath,parames)
                .flatMap(images -> createImageUpload(tag,images))
                .observeOn(SchedulerUtils.mainThread())
                .as(AutoDisposeUtils.bindLifecycle(getActivity()))
                .subscribe((Consumer<Boolean>) aBoolean -> onSendMsgResult(emitter, aBoolean), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showToast(getActivity(),R.string.answer_ask_send_fail);
                        emitter.onNext(Boolean.TRUE);
                        uploadImageBatch(msgCursor, pendingIds.size() - 1, msgItems);
                    }
                });
    }

    /**
     * Single-image path, used for a tarot draw without a question or after the question's text has
     * arrived. It replaces msgItems with this one row, marks a batch as running and starts it at
     * index 0. The end index passed is the list size, 1, so the first image is sent.
     */
    private void addImageMessage(String filePath){
        msgItems.clear();
        msgCursor = 0;
        MsgListModel.MsgItem item = new MsgListModel.MsgItem();
        RoomUserModel roomUser = new RoomUserModel();
        roomUser.setAvatar(UserLoginStore.getAvatar());
        roomUser.setId(UserLoginStore.getUid());
        item.setFromUser(roomUser);
        item.setMsgType(MsgType.IMAGE.getCode());
        item.setIsMe(1);
        item.setImageTag("image_"+ System.nanoTime());
        item.setLocalImageUrl(filePath);
        item.setUpload(true);
        addMsgItemToFirst(item);
        msgItems.add(item);
        adapter.notifyDataSetChanged();
        hasLoadedHistory = true;
        uploadImageBatch(msgCursor,msgItems.size(),msgItems);
    }


    /**
     * A user seated in a live room must leave it first. Otherwise the entry is recorded and the
     * call page opens for the other party.
     */
    private Unit enterCallRoom() {
        if (homeService.getCurrentLive() != null && homeService.getCurrentLive().isSeatUpUser()){
            ToastUtils.showTextToast(getActivity(),getActivity().getString(R.string.base_exit_room_first));
            return null;
        }
        // Assumes getToUser() is non-null here, unlike routeToSetmeal, which checks it.
        AnswerNavigator.markEnterRoom(getToUser().getId());
        CallRouter.routeCallPageIfLoggedIn(getActivity(), getToUser().getId());
        return null;
    }

    /**
     * After a call the end is recorded and the free-chat limit is fetched again.
     */
    private void onCallEnd(Object o) {
        AnswerNavigator.markCallEnd(getToUser().getId());
        requestRoomInfo();
    }

    /** The limit notice's 查看更多: the master's services, as the room's order button opens them. */
    private void onServerRecommendClick() {
        routeToSetmeal();
    }

    /**
     * Opens the other party's service list. Nothing happens without the call service or without
     * room info.
     */
    private void routeToSetmeal() {
        RoomUserModel roomUser = getToUser();

        if (callService == null) return;
        if (roomUser == null) return;
        callService.routerSetmeal(roomUser.getId(), 1);
    }

    private void onCallError(Throwable throwable) throws Exception {
        ToastUtils.showToast(getActivity(), R.string.answer_ask_send_fail);
    }

    private void onSendDone(Boolean aBoolean) throws Exception{
        sendOrLogin();
    }
    /**
     * The three known tool types open their local page. The tool message is sent in every case,
     * and its result either toasts a failure or marks a send.
     */
    private void sendRelaxTool(String type){
        if (TextUtils.equals(type, RelaxToolsEnum.CONCENTRATION.getType())){
            AnswerNavigator.startConcentration(getActivity(),getRoomId());
        }else if (TextUtils.equals(type, RelaxToolsEnum.SLEEP_HELP.getType())){
            AnswerNavigator.startSleepHelp(getActivity(),getRoomId());
        }else if (TextUtils.equals(type, RelaxToolsEnum.DECOMPRESSION.getType())){
            AnswerNavigator.startDecompression(getActivity(),getRoomId());
        }
        this.presenter.getRelaxApi().sendRelaxTool(type).observeOn(SchedulerUtils.mainThread()).as(AutoDisposeUtils.bindLifecycle(getActivity())).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (!aBoolean){
                    ToastUtils.showToast(getActivity(), R.string.answer_ask_send_fail);
                }else {
                    AskTeacherPrefs.markSendMessage();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtils.showToast(getActivity(), R.string.answer_ask_send_fail);
            }
        });
    }



    private void onAskSendError(Throwable throwable) throws Exception {
        ToastUtils.showToast(getActivity(), R.string.answer_ask_send_fail);
    }

    /**
     * A sent question sets hasKeywordPopup, which stops onRestore from reconnecting.
     */
    private void onAskSent(Boolean aBoolean) throws Exception{
        if (aBoolean) {
            AskTeacherPrefs.markSendMessage();
            hasKeywordPopup = true;
        } else {
            ToastUtils.showToast(getActivity(), R.string.answer_ask_send_fail);
        }
    }

    private void onSendResult(Boolean aBoolean) throws Exception{
        if (!aBoolean) {
            ToastUtils.showToast(getActivity(), R.string.answer_ask_send_fail);
        } else {
            AskTeacherPrefs.markSendMessage();
        }
    }

    /**
     * Shows the mask and the card and records that it was shown. Each time it opens, it builds a
     * fresh one-item list for the card with its own adapter and layout manager.
     */
    private void sometimesNaive(){
        AnswerNavigator.markGuessShown();
        AskTeacherPrefs.setFirstShowGuessYouWant(false);
        emptyView.setVisibility(View.VISIBLE);
        guessYouWantLayout.setVisibility(View.VISIBLE);
        // the guess card list uses its own adapter, not the chat adapter
        ArrayList<Object> guessItems = new Items();
        guessItems.add(guessCard);
        MultiTypeAdapter guessAdapter = new RAdapter(guessItems);

        GuessYouWantItemDelegate binder = new GuessYouWantItemDelegate(activity, new RecommendServerMsgAdapter(this));

        guessAdapter.register(GuessYouWantCardModel.class, binder);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(guessAdapter);
    }

    private BuySuccessDialog loadingDialog;
    private String userId;
    private VoiceRecordPresenter chatItemView;

    /**
     * Hides the guess card and its mask. Most tool and panel actions call it before doing their
     * own work.
     */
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
        // Reads the push data directly, so it requires non-null data.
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
        // Records that the room ended, then lets subclasses react through onChatFinished.
        KeyValueStore.setRoomEnded(true);
        onChatFinished();
    }

    @Override
    public void onRoomClose(WssResponseModel<RoomCloseModel> responseModel) {
        if (isResponseEmpty(responseModel)) {
            return;
        }
        ChatBottomView inputView = getInputView();
        if (isInputEnabled()) {
            // With input enabled, the bottom bar enters state 2 with the reopen seconds.
            // onCountdownFinished later sets state 0.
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

    @Override
    public void resetMessages() {
        // Clears every row, then asks the chat service for the messages again. hasMore and
        // msgCount return to their first-load values, so the first page's auto messages and scroll
        // run again.
        items.clear();
        adapter.notifyDataSetChanged();
        hasMore = true;
        msgCount = 0;
        presenter.getChatService()
                .fetchMsgs(fromUid, roomId)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.autoDispose(getActivity())).subscribe(RxViews.emptyConsumer());
        onChatReset();
    }

    @Override
    public void onSetmealCallEnd(WssResponseModel<SetmealCallEndModel> responseModel) {
        if (isResponseEmpty(responseModel)) {
            return;
        }
        addTimestampIfNeeded(responseModel);
        MsgListModel.MsgItem msgItem = buildMsgItem(responseModel);
        // The call-end payload is stored with setVocpkgEnd; the class linker draws
        // SETMEAL_CALL_END rows with VocPkgEndItem.
        msgItem.setVocpkgEnd(responseModel.getData().getCallEnd());
        addMsgItemToFirst(msgItem);
    }

    @Override
    public void onCollapseRequested() {
        // Opens the other party's service list when both the service and room info exist, and
        // refreshes the consult room either way.
        RoomUserModel userModel = getToUser();
        CallService service = callService;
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

        // Keeps the card. The tip shows only for a non-null card when the user is not verified.
        guessCard = responseModel.getData();
        tipView.setVisibility(null != guessCard && !UserLoginStore.isVerified() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRoomInfo(WssResponseModel<RoomInfoModel> responseModel) {
        // Drives the room's start. After storing the info it sets the chat service's room, enters
        // the room and loads the first page from msgCount. getMyUser() is dereferenced, so the
        // info must include a from_user. A normal user's voice input is hidden, and the tool panel
        // shows the chart and tarot entries by that user's permission.
        roomInfo = responseModel.getData();
        String c = "onReceiveRoomInfo roomId = " + GsonUtils.toJson(roomInfo);
        if (getMyUser().isNormal()) {
            getInputView().hideVoiceInput();
        }
        getChatController().getChatService().setRoomInfo(roomId, fromUid);
        presenter.getChatService().enterRoom()
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.autoDispose(getActivity()))
                .subscribe(RxViews.emptyConsumer());
        loadMoreMsgs(msgCount);
        //工具面板权限控制
        RoomUserModel userModel = roomInfo.getFromUser();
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
        // Warn tips get no timestamp row.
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

    /**
     * The other party of the room (the room info's to_user); null until room info has arrived.
     */
    public RoomUserModel getToUser() {
        RoomInfoModel roomInfo = getRoomInfo();
        return null == roomInfo ? null : roomInfo.getToUser();
    }

    @Override
    public RoomUserModel getMyUser() {
        // The room's own side (from_user). It is null until room info arrives.
        RoomInfoModel roomInfo = getRoomInfo();
        return null == roomInfo ? null : roomInfo.getFromUser();
    }

    @Override
    public void onReward(WssResponseModel<RewardMsgModel> responseModel) {
        if (isResponseEmpty(responseModel)) {
            return;
        }
        // A reward counts as a sent message and updates the free consult dialog count before its
        // row is added.
        AskTeacherPrefs.markSendMessage();
        AnswerNavigator.setFreeConsultDialogCount(getActivity());
        addTimestampIfNeeded(responseModel);
        MsgListModel.MsgItem msgItem = buildMsgItem(responseModel);
        msgItem.setRewardAmount(responseModel.getData().getRewardAmount());
        addMsgItemToFirst(msgItem);

    }

    @Override
    public void onSendImg(WssResponseModel<SendImgMsgModel> responseModel) {
        if (isResponseEmpty(responseModel)) {
            return;
        }
        // The echo's image tag is compared with the tags of rows still uploading. A match turns
        // the local row into the sent message in place.
        String imageTag = responseModel.getData().getImg().getImageTag();
        boolean matched = false;
        if (null != items && items.size() > 0) {
            for (Object o : items) {
                if (o instanceof MsgListModel.MsgItem) {
                    MsgListModel.MsgItem msgItem = (MsgListModel.MsgItem) o;
                    String tag = msgItem.getImageTag();
                    if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(imageTag) && tag.equals(imageTag) && msgItem.isUpload()) {
                        msgItem.setUpload(false);
                        msgItem.setId(responseModel.getData().getId());
                        msgItem.setIsMe(responseModel.getData().getIsMe());
                        msgItem.setMsgType(responseModel.getData().getMsgType());
                        msgItem.setCreateTime(responseModel.getData().getCreateTime());
                        msgItem.setDateTime(responseModel.getData().getDateTime());
                        msgItem.setFromUser(responseModel.getData().getFromUser());
                        msgItem.setImg(responseModel.getData().getImg());
                        adapter.notifyDataSetChanged();
                        // Each matched confirmation calls uploadImageBatch again from the image after
                        // the confirmed one (its send result, which moves msgCursor, may come after
                        // this echo), so the queued images are continued from here.
                        uploadImageBatch(msgItems.indexOf(msgItem) + 1, pendingIds.size() - 1, msgItems);
                        matched = true;
                        break;
                    }
                }
            }
        }
        // A picture that matches no uploading row (one from the other side, or any in an empty
        // room) is added as a new message, once and after the walk over items.
        if (!matched) {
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
        // A recommendation from a normal user gets a pay-failure tip inserted after it at index 0,
        // so the tip sits below the card, just as onMsgList places it for history.
        if (msgItem.getFromUser() != null && msgItem.getFromUser().isNormal()) {
            addMsg(new PayServerFailTipModel());
        }
    }

    @Override
    public void onToUserOnline(WssResponseModel<ToUserOnlineModel> responseModel) {
        // The other party's online flag from the push drives the indicator. Nothing happens when
        // no indicator exists.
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
        // Removes the first row whose id matches, skipping warn tips, and a removed voice row
        // stops its playback. With no data or an empty list nothing happens.
        if (items.size() > 0 && responseModel.getData() != null) {
            for (int i = 0; i < items.size(); i++) {
                Object o = items.get(i);
                if (o instanceof MsgListModel.MsgItem) {
                    MsgListModel.MsgItem msgItem = (MsgListModel.MsgItem) o;
                    if (msgItem.getId() != null && msgItem.getId().equals(responseModel.getData().getId()) && msgItem.getMsgType() != MsgType.WARN_TIP.getCode()) {
                        items.remove(i);
                        adapter.notifyItemRemoved(i);
                        if (msgItem.getMsgType() == MsgType.VOICE.getCode()) {
                            voicePresenter.stopIfPlaying(msgItem.getMedia().getMediaSrc());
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
        // The end time arrives in seconds and is multiplied by 1000 for milliseconds, so
        // 1700000000 becomes 1700000000000. It is then formatted as month, day, hour and minute
        // for the input hint.
        String endAt = "MM月dd日HH:mm";
        long timestamp = responseModel.getData().getDelaytime().getEndTime() * 1000L;
        String date = TimeFormatUtils.formatDate(endAt, timestamp);
        ChatBottomView bottomView = getInputView();
        if (isInputEnabled()) {
            bottomView.showChatLimitState(0, 0, 0L);
            bottomView.setInputHint(
                    getFormattedString(R.string.answer_chat_end_at, date));
        }
    }
    /**
     * The user's own id in this room. The socket url, room info, chat service and first-click-back
     * mark all use it.
     */
    private String fromUid;
    private int chatImageLimit;
    // 开始图片但文字信息还没有发完成
    private boolean hasPendingImage;

    @Override
    public void enterRoom(FragmentActivity activity, String roomId, String fromUid) {
        // The ids must be stored before the presenter is built, because getConnectConfig reads
        // fromUid and roomId. Each service comes from the router by path and may be null, and most
        // callers check it before use.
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
        presenter = new ChatSession.ChatState(activity, getConnectConfig(), activity);
        historyItems = new LinkedList<>();
        pendingIds = new LinkedList<>();
    }

    // -------------------------------------- websocket connect -------------------------------------
    @Override
    public void onKeywordPopup(WssResponseModel<KeywordPopupModel> model) {
        // Keeps the popup's title and text for the relax dialog, and sets hasKeywordPopup, which
        // keeps onRestore from reconnecting.
        KeywordPopupModel data = model.getData();
        if (data == null) {
            return;
        }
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
        // Report cards get no timestamp row.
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
        // After the question's text row, a pending tarot image is sent through addImageMessage
        // using the path kept by uploadIssue.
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
        // For a normal user the purchase success dialog is created once and shown again on each
        // later order.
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

        // Both sides follow one rule. With no media source yet, a placeholder keyed by the message
        // id is added (a sending one for the own side, a receiving one for the other side), and
        // onReceiveSendingVoice later replaces it. With a source, the voice row is added directly.
        // The placeholder reads the sender's avatar, so the push must carry a from user.
        if (model.getData().isMe()) {
            MsgListModel.MsgItem item = buildMsgItem(model);
            item.setMedia(model.getData().getMedia());
            VoiceMsg media = item.getMedia();
            if (media == null || TextUtils.isEmpty(media.getMediaSrc())) {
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
                addMsg(new RecevingVoiceModel(model.getData().getId(), model.getData().getFromUser().getAvatar()));
            } else {
                addTimestampIfNeeded(model);
                addMsgItemToFirst(item);
            }
        }
    }


    @Override
    public void onSuspend() {
        // Records the suspension and redraws every row.
        KeyValueStore.setSuspended(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onServiceInfo(WssResponseModel<SendMsghighServiceInfoModel> model) {
        if (isResponseEmpty(model)) {
            return;
        }
        // A high-service push lifts the image limit, so the picker allows 9. It also hides the
        // tools row and shows the service end time in the input hint.
        isImageLimitUnlimited = true;
        bottomLayout.setVisibility(View.GONE);
        String timeStr = TimeFormatUtils.formatDate("MM月dd日HH:mm",
                model.getData().getServiceEndAt() * 1000L);
        ChatBottomView view = getInputView();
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
            // Every uploading row with the warning's tag is removed, not only the first. The list
            // is redrawn once afterwards, and the warning is then added as a tip.
            Iterator<Object> iterator = items.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                if (next instanceof MsgListModel.MsgItem) {
                    MsgListModel.MsgItem msgItem = (MsgListModel.MsgItem) next;
                    msgItem.getImageTag();
                    if (msgItem.isUpload() && TextUtils.equals(model.getMsgTag(), msgItem.getImageTag())) {
                        iterator.remove();
                    }
                }
            }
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
        addWarnTip(model);
    }

    @Override
    public void onRestore() {
        // Skipped after a keyword popup or a sent question. Otherwise the socket reconnects.
        if (hasKeywordPopup) {
            return;
        }

        try {
            getChatController().reconnect();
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

    /**
     * The cast needs the activity passed to enterRoom to be a BaseLingJiActivity. Before enterRoom
     * this returns null.
     */
    public BaseLingJiActivity getActivity() {
        return (BaseLingJiActivity) activity;
    }

    protected void addMsg(Object msgModel) {
        // Inserts a non-message row (a timestamp, placeholder or tip) at index 0, the same way
        // addMsgItemAt does for messages.
        items.add(0, msgModel);
        adapter.notifyItemInserted(0);
        scrollToTopIfNeeded();
    }
    private RoomInfoModel roomInfoModel;

    private ChatRoomPayHelper activityResultHandler;
    private boolean isRoomEnded;

    private int leftMsgCount;
    private int leftPayMsgCount;

    @Override
    public void onReceiveSendMsgLimitMsg(WssResponseModel<SendMsgLimitModel> systemModelWssResponseModel) {
        if (isResponseEmpty(systemModelWssResponseModel)) {
            return;
        }
        // Stores the counts left, the plain one into imgChatPageSize and the paid one into
        // imgChatPageSizeSpecific, which decide the image quota and the picker limit. The limit
        // flag becomes 1 or 0 for the bottom bar.
        int limit = systemModelWssResponseModel.getData().limit() ? 1 : 0;
        leftMsgCount = systemModelWssResponseModel.getData().getLeftMsgCount();
        leftPayMsgCount = systemModelWssResponseModel.getData().getLeftPayMsgCount();
        imgChatPageSize = leftMsgCount;
        imgChatPageSizeSpecific = leftPayMsgCount;
        String debugMsg = "onReceiveSendMsgLimitMsg leftCount = " + leftMsgCount + " leftPayMsgCount = " + leftPayMsgCount + " limit = " + (limit != 0);

        final ChatBottomView chatBottomView = getInputView();
        if (isInputEnabled()) {
            chatBottomView.setLimitMsgHint(systemModelWssResponseModel.getData().getText());
            chatBottomView.setLeftPayMsgCount(leftPayMsgCount);
            chatBottomView.showChatLimitState(limit, leftMsgCount, 0L);

            // A voice-package recommendation goes out on the bus with "1". Otherwise the text and
            // services become a server_recommend automatic-reply row.
            if (systemModelWssResponseModel.getData().isVocRecommend()) {
                LimitMsgModel limitMsgModel = new LimitMsgModel("1", systemModelWssResponseModel.getData().getText());
                RxBus.getInstance().post("chat_free_finish", limitMsgModel);
            } else {
                // Returning here also skips the bubble tips below, so such a push adds no rows at
                // all.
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
        // Each bubble tip becomes a page-jump tip row with the push's id and times. Inserted one
        // by one at 0, the last tip ends at the bottom. removeAskRoomPayTip later removes the pay
        // tip among them.
        if (!ListStringUtils.isListEmpty(bubbleTipsModel)) {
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
        // For a teacher or sales user this returns the own user; for anyone else it returns the
        // room's other party. It returns null without own user info, and the reward dialog and
        // report list use it.
        RoomUserModel myUser = getMyUser();
        RoomUserModel currentUser;
        if (getMyUser() == null) {
            return null;
        }
        currentUser = getToUser();
        if (myUser.isTeacher() || myUser.isSales()) {
            return myUser;
        } else {
            return currentUser;
        }
    }

    @Override
    public void onReceiveSendMsgRemoveLimitMsg(WssResponseModel<SendMsgLimitModel> systemModelWssResponseModel) {
        if (isResponseEmpty(systemModelWssResponseModel)) {
            return;
        }
        // Updates the counts the same way as the limit push, but the bus gets "0" and the ask-room
        // pay tip is taken out of the list.
        int limit = systemModelWssResponseModel.getData().limit() ? 1 : 0;
        this.leftMsgCount = systemModelWssResponseModel.getData().getLeftMsgCount();
        this.leftPayMsgCount = systemModelWssResponseModel.getData().getLeftPayMsgCount();
        imgChatPageSize = leftMsgCount;
        imgChatPageSizeSpecific = leftPayMsgCount;
        String debugMsg = "onReceiveSendMsgRemoveLimitMsg leftCount = " + leftMsgCount + " leftPayMsgCount = " + leftPayMsgCount + " limit = " + (limit != 0);

        final ChatBottomView chatBottomView = getInputView();
        if (isInputEnabled()) {
            chatBottomView.setLimitMsgHint(systemModelWssResponseModel.getData().getText());
            chatBottomView.setLeftPayMsgCount(leftPayMsgCount);
            chatBottomView.showChatLimitState(limit, leftMsgCount, 0L);

            LimitMsgModel limitMsgModel = new LimitMsgModel("0", systemModelWssResponseModel.getData().getText());
            RxBus.getInstance().post("chat_free_finish", limitMsgModel);
        }

        removeAskRoomPayTip();
    }

    @Override
    public void onReceiveSendingVoice(WssResponseModel<SendVoiceMsgModel> systemModelWssResponseModel) {
        if (isResponseEmpty(systemModelWssResponseModel)) {
            return;
        }

        // Looks for the placeholder with the voice's id. A RecevingVoiceModel is stored in a
        // SendingVoiceModel variable, which the language allows only because it is a subtype.
        // Without a placeholder the row is added at index 0.
        String voiceId = systemModelWssResponseModel.getData().getId();
        SendingVoiceModel childObj = null;
        int pos = -1;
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
        if (pos != -1) {        // 替换列表中占位的语音
            items.remove(childObj);
            adapter.notifyItemRemoved(pos);
            // A timestamp, if any, goes to index 0 first. The real row is then put at the index
            // the placeholder held.
            addTimestampIfNeeded(systemModelWssResponseModel);
            addMsgItemAt(pos, item);
        } else {
            addTimestampIfNeeded(systemModelWssResponseModel);
            addMsgItemToFirst(item);
        }

        // A new unread voice from the other side joins the end of the play list, after the older
        // ones.
        VoiceMsg mediaBeen = item.getMedia();
        if ( (null != mediaBeen) && item.isShowRedDot() && !item.isMe() && !TextUtils.isEmpty(mediaBeen.getMediaSrc())) {
            historyItems.add(item);
        }
    }

    @Override
    public void onMsgList(WssResponseModel<MsgListModel> data) {
        refreshLayout.finishRefresh();

        // prevId is the cursor for the next older page, and 0 means this page was the last. Rows
        // are appended after the existing ones, because higher indexes are older and drawn higher.
        msgCount = data.getData().getPrevId();
        List<MsgListModel.MsgItem> list = data.getData().getList();
        int insertStart = items.size();
        int insertCount = list.size();

        // For each message, a pay-failure tip goes before it (below it on screen) when it is a
        // normal user's recommendation, and its timestamp goes after it (above it on screen).
        // Example: two messages, the first such a recommendation with a date time and the second
        // without one, give tip, message, timestamp, message, so insertCount is 4.
        for(MsgListModel.MsgItem item : list) {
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

        // The end-of-history row takes the last index, so it shows at the top.
        if (0 == msgCount) {
            refreshLayout.setEnableRefresh(false);
            items.add(new ChatNoMoreModel());
            adapter.notifyItemInserted(items.size() - 1);
        }

        // First page only: the auto messages are sent and the view follows the newest rows.
        if (hasMore) {
            sendAutoMessages(autoMsgs);
            scrollToTopIfNeeded();
            hasMore = false;
        }
        /**
         * 将所有的语音消息存放在待读列表中
         */
        if (null != items && items.size() > 0) {
            // The play list is rebuilt from all rows, newest first as items holds them, then
            // reversed so the oldest unread voice plays first.
            historyItems.clear();
            for (Object item1 : items) {
                if (item1 instanceof MsgListModel.MsgItem) {
                    MsgListModel.MsgItem item = (MsgListModel.MsgItem) item1;
                    VoiceMsg mediaBeen = item.getMedia();
                    if (item.isShowRedDot() && !item.isMe() && null != mediaBeen && !TextUtils.isEmpty(mediaBeen.getMediaSrc())) {
                        historyItems.add(item);
                    }
                }
            }
        }
        if (historyItems.size() > 0) {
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
        if (getOnlineIndicator() != null) {
            // Only the indicator title changes on a failure; the cause is not shown.
            getOnlineIndicator().setTitle(getActivity().getString(R.string.answer_ask_teacher_connect_chat_room_fail_tip));
        }
    }

    @Override
    public void onConnected() {
        KeyValueStore.setChatConnected(true);
    }

    @Override
    public void onGiftClicked() {
        if (isPending) {
            ToastUtils.show(activity, activity.getString(R.string.answer_can_not_operat));
            return;
        }

        // The reward dialog receives getToUser2's user.
        payHelper.showRewardDialog(getToUser2());
        EventTracker.trackEvent("chat_room_bottom_gift", "咨询室_底部栏_打赏");
    }

    @Override
    public void onCameraClicked() {
        openImagePicker(true);
        new HashMap<>(1).put("name", "拍照");
        EventTracker.trackEvent("chat_room_bottom_other", "咨询室_底部栏_其他");
    }

    @Override
    public void onReportClick() {
        new HashMap<>(1).put("name", "咨询报告");
        EventTracker.trackEvent("chat_room_bottom_other", "咨询室_底部栏_其他");

        Bundle bundle = new Bundle();
        // getToUser2() returns null when there is no own user, and then no report list opens.
        RoomUserModel reportUser = getToUser2();
        if (reportUser == null) {
            return;
        }
        bundle.putString("ext_data", reportUser.getId());
        ServiceRouter.navigate("/answer/report_list", bundle);
    }

    @Override
    public void onAnswerConnected() {
        if (getOnlineIndicator() != null) {
            getOnlineIndicator().setTitle(getActivity().getString(R.string.answer_ask_teacher_chat_connected));
        }

        // Marks the indicator connected, asks for room info, which onRoomInfo handles, and then
        // refreshes the session.
        presenter.getApi().getRoomInfo(roomId, fromUid)
                .compose(SchedulerUtils.io())
                .as(RxLifecycle
                        .bindLifecycle(getActivity()))
                .subscribe(RxViews.empty());

        refreshSession();

    }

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
        // Binds the views the same way bindView does.
        initView(v);
    }



    @Override
    public void onFileClicked() {
        tooYoung();
        AnalyticsLogger.trackEvent("horoscope_tools_click", "八字排盘工具_点击");
        // Opens the chart page for a result, which onActivityResult sends.
        ServiceRouter.startActivity(activity, "/answer/eight_tray", REQUEST_CODE, new Bundle());
    }

    @Override
    public void onPhraseList(WssResponseModel<PhraseListModel> answerMsgModel) {

    }

    @Override
    public void onImageClicked() {
        // Opens the gallery picker, whose limit comes from the counts left.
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
        AskTeacherPrefs.getShowRetainDialogCount();
        // Opens the relax report picker. A chosen report is sent with its ident, duration, score
        // and count turned into strings, and a successful send marks a message sent.
        if (relaxService != null) {
            relaxService.showRelaxReportDialog(getActivity(), getActivity(),
                    new Callbacks.ICallback<RelaxReportModel>() {
                        @Override
                        public void onReceive(RelaxReportModel model) {
                            AskTeacherPrefs.setGoAssess(true);
                            String doneIdents = model.getIdent();
                            String tips = model.getDuration();
                            String score = String.valueOf(model.getScore());
                            String getTypeNum = String.valueOf(model.getNum());
                            presenter.getApi().sendRelaxReport(doneIdents, tips, score, getTypeNum).
                                    compose(SchedulerUtils.ioToMain()).
                                    as(AutoDisposeUtils.bindLifecycle(getActivity())).
                                    subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean isSend) throws Exception {
                                            if (!isSend) {
                                                ToastUtils.showToast(getActivity(), R.string.answer_ask_send_fail);
                                            } else {
                                                AskTeacherPrefs.markSendMessage();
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
        if (getOnlineIndicator() != null) {
            getOnlineIndicator().setTitle(getActivity().getString(R.string.answer_ask_teacher_chat_connecting));
        }
    }

    @Override
    public void onToolsClicked() {
        // Clears the first-click-back mark for this user, then opens the tools picker. A chosen
        // type goes to sendRelaxTool.
        AskTeacherPrefs.clearFirstClickBack(getFromUid());
        if (relaxService != null) {
            relaxService.showRelaxToolsDialog(getActivity(), getActivity(),
                    relaxTypeName -> sendRelaxTool(relaxTypeName));
        }
    }

    @Override
    public void onVideoClicked() {
        // Hides the guess card and opens the tarot question dialog, which back cannot close.
        // TarotQuestionListener receives this page.
        tooYoung();
        AnalyticsLogger.trackEvent("tarot_tools_click", "塔罗抽牌工具_点击");
        new XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .asCustom(new TaroCardQuestionDialog(activity, new TarotQuestionListener(this)))
                .show();
    }

    @Override
    public void onTextSent(String text) {
        // Empty text only shows a toast. A sent text clears the input and follows the newest rows.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast(getActivity(), R.string.answer_ask_send_not_content_tip);
            return;
        }
        presenter.getApi().sendText(text).compose(SchedulerUtils.ioToMain()).
                as(AutoDisposeUtils.bindLifecycle(getActivity())).subscribe(new
                             Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean isSend) throws Exception {
                            if (isSend) {
                                //进行发送消息埋点
                                AskTeacherPrefs.markSendMessage();
                                bottomView.clearFooterInput();
                                scrollToTopIfNeeded();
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
    public void registerReceivers() {
        // SVIP 信息刷新后重新加载消息
        new BroadcastRegistry(activity).
                register(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        loadMoreMsgs(msgCount);
                    }
                }, "SVIP_INFO_REFRESH");

        // The listeners are added before connect, so callbacks from the new connection reach this
        // page.
        presenter.addChatListener(this);
        presenter.addConnectionListener(this);
        presenter.connect();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            if (getImageQuota() <= 0) {
                ToastUtils.showToast(activity, R.string.answer_limit_msg_count);
                return;
            }
            // 八字排盘
            long birthdayTime = data.getLongExtra("extra_birthday", -1);
            int gender = data.getIntExtra("extra_gender", -1);
            presenter.getApi().sendHoroscope(birthdayTime, gender).
                    compose(SchedulerUtils.ioToMain()).as(AutoDisposeUtils.bindLifecycle(getActivity())).
                    subscribe(b -> onSendResult(b), e -> onAskSendError(e));
            return;
        }

        if (payHelper != null) {
            payHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Public wrappers for the helper classes that receive this page. Each one returns null as
     * Kotlin's Unit.
     */
    public Unit invokeSendEvent(String event, String messageId) {
        sendEvent(event, messageId);
        return null;
    }

    public Unit invokeProcessOrder(String orderId) {
        showTaroCardDialog(orderId);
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


    // ------------------------------------ page contract ------------------------------------

    private boolean receiversRegistered;

    /**
     * Taps on the guess-you-want mask close the card; taps on the tools row open it when a card
     * has arrived.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == emptyView) {
                tooYoung();
            } else if (guessCard != null) {
                sometimesNaive();
            }
        }
    };

    /**
     * The room's socket url: the consult room roomId, joined as fromUid.
     */
    protected String getConnectConfig() {
        return ChatRoomConfig.buildPayChatRoomUrl(fromUid, roomId);
    }

    /**
     * The message list: the newest message at position 0, drawn at the bottom; one row type per
     * message kind and side.
     */
    private void tooSimple() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Reverse layout with stack-from-end puts index 0 at the bottom and keeps a short list
        // against the bottom edge.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        listView.setLayoutManager(layoutManager);
        // With no item animator, inserts at 0 and removals appear without animation.
        listView.setItemAnimator(null);
        items = new Items();
        adapter = new RAdapter(items);
        adapter.register(ChatTimestampModel.class, new ChatTimestampViewBinder());
        adapter.register(ChatNoMoreModel.class, new ChatNoMoreViewBinder());
        adapter.register(FinishConsultModel.class, new FinishConsultViewBinder(chatItemListener));
        adapter.register(ConsultTimeTipModel.class, new ConsultTimeTipViewBinder(chatItemListener));
        adapter.register(PayServerSuccessTipModel.class, new PayServerSuccessTipViewBinder(chatItemListener));
        adapter.register(PayServerFailTipModel.class, new PayServerFailTipViewBinder(chatItemListener));
        adapter.register(EvaluationSuccessTipModel.class, new EvaluationSuccessTipViewBinder(chatItemListener));
        adapter.register(SendingVoiceModel.class, new VoiceSendingItem(getActivity(), chatItemListener));
        adapter.register(RecevingVoiceModel.class, new VoiceReceivingViewBinder(getActivity(), chatItemListener));
        // one row type per kind and side, as ChatPage registers them; a kind without a row here shows the version row
        adapter.register(MsgListModel.MsgItem.class).to(
                new ReceiverTextMsgItem(getActivity(), chatItemListener),
                new SenderTextMsgItem(getActivity(), chatItemListener),
                new ImageReceiverBinder(getActivity(), items, chatItemListener),
                new ImageSenderViewBinder(getActivity(), items, chatItemListener),
                new VoiceReceiverItem(getActivity(), chatItemListener),
                new VoiceSenderItem(getActivity(), chatItemListener),
                new com.lanvovo.dashi.answer.chat.item.RecommendServerMsgAdapter(getActivity(), chatItemListener),
                new RecommendServerSenderItem(getActivity(), chatItemListener),
                new RecommendGoodsReceiverViewBinder(getActivity(), chatItemListener),
                new RecommendGoodsSenderViewBinder(getActivity(), chatItemListener),
                new PayServerSenderViewBinder(getActivity()),
                new RewardTeacherReceiverItem(getActivity(), null, chatItemListener),
                new RewardTeacherSenderItem(getActivity(), null, chatItemListener),
                new CallResultReceiverItem(getActivity(), chatItemListener),
                new CallResultSenderItem(getActivity(), chatItemListener),
                new CouponReceiverViewBinder(getActivity(), chatItemListener),
                new PlatformCouponViewBinder(getActivity(), chatItemListener),
                new CouponSenderBinder(getActivity(), chatItemListener),
                new WarmReportReceiverViewBinder(getActivity(), chatItemListener),
                new WarmToolsSenderViewBinder(getActivity(), chatItemListener),
                new WarmReportReceiverItem(getActivity(), chatItemListener),
                new WarmReportSenderViewBinder(getActivity(), chatItemListener),
                new AssessToolsReceiverItem(getActivity(), chatItemListener),
                new AssessToolsSenderItem(getActivity(), chatItemListener),
                new AssessResultReceiverItem(getActivity(), chatItemListener),
                new AssessResultSenderItem(getActivity(), chatItemListener),
                new ServiceEndItem(chatItemListener),
                new VocPkgEndItem(chatItemListener),
                new WarnTipViewBinder(chatItemListener, data -> requestRoomInfo()),
                new ReportCardItem(chatItemListener),
                new VersionTooLowMsgItem(chatItemListener),
                new RecommendServerItem(getActivity(), chatItemListener, this::onServerRecommendClick),
                new SeeReportItem(getActivity(), chatItemListener),
                new LiveRecommendViewBinder(getActivity(), chatItemListener, isFromLiving),
                new RecommendTeacherItem(getActivity(), chatItemListener),
                new RecommendAsksItem(getActivity(), chatItemListener),
                new ReceiverEightTrayItem(chatItemListener),
                new SenderEightTrayItem(chatItemListener)
        ).withClassLinker((position, msgItem) -> {
            // Picks the binder by message type, and by side for most types. Each class returned is
            // one of the binders listed in to(...), so a new row type needs both.
            boolean isMe = IsMeEnum.IS_ME.getCode() == msgItem.getIsMe();
            int msgType = msgItem.getMsgType();
            if (msgType == MsgType.IMAGE.getCode()) {
                return isMe ? ImageSenderViewBinder.class : ImageReceiverBinder.class;
            }
            if (msgType == MsgType.TEXT.getCode()) {
                return isMe ? SenderTextMsgItem.class : ReceiverTextMsgItem.class;
            } else if (msgType == MsgType.VOICE.getCode()) {
                return isMe ? VoiceSenderItem.class : VoiceReceiverItem.class;
            } else if (msgType == MsgType.RECOMMEND_SERVER.getCode()) {
                return isMe ? RecommendServerSenderItem.class : com.lanvovo.dashi.answer.chat.item.RecommendServerMsgAdapter.class;
            } else if (msgType == MsgType.RECOMMEND_GOODS.getCode()) {
                return isMe ? RecommendGoodsSenderViewBinder.class : RecommendGoodsReceiverViewBinder.class;
            } else if (msgType == MsgType.PAY_SERVER.getCode()) {
                return PayServerSenderViewBinder.class;
            } else if (msgType == MsgType.REWARD.getCode()) {
                return isMe ? RewardTeacherSenderItem.class : RewardTeacherReceiverItem.class;
            } else if (msgType == MsgType.CALL_RESULT.getCode()) {
                return isMe ? CallResultSenderItem.class : CallResultReceiverItem.class;
            } else if (msgType == MsgType.COUPON.getCode()) {
                // Coupons sent by a teacher use the side-specific rows. Any other coupon uses the
                // platform row whatever the side.
                if (msgItem.getCoupon().isTeacherSend()) {
                    return isMe ? CouponSenderBinder.class : CouponReceiverViewBinder.class;
                }
                return PlatformCouponViewBinder.class;
            } else if (msgType == MsgType.WARN_TIP.getCode() || msgType == MsgType.PAGE_JUMP_TIP.getCode()) {
                return WarnTipViewBinder.class;
            } else if (msgType == MsgType.REPORT_CARD.getCode()) {
                return ReportCardItem.class;
            } else if (msgType == MsgType.WARM_HEART_TOOLS.getCode()) {
                return isMe ? WarmToolsSenderViewBinder.class : WarmReportReceiverViewBinder.class;
            } else if (msgType == MsgType.WARM_HEART_REPORT.getCode()) {
                return isMe ? WarmReportSenderViewBinder.class : WarmReportReceiverItem.class;
            } else if (msgType == MsgType.ASSESS_TOOLS.getCode()) {
                return isMe ? AssessToolsSenderItem.class : AssessToolsReceiverItem.class;
            } else if (msgType == MsgType.ASSESS_RESULT.getCode()) {
                return isMe ? AssessResultSenderItem.class : AssessResultReceiverItem.class;
            } else if (msgType == MsgType.CONSULTANT_END.getCode()) {
                return ServiceEndItem.class;
            } else if (msgType == MsgType.SETMEAL_CALL_END.getCode()) {
                return VocPkgEndItem.class;
            } else if (msgType == MsgType.SEE_REPORT.getCode()) {
                return SeeReportItem.class;
            } else if (msgType == MsgType.AUTOMATIC_RESPONSE.getCode() && msgItem.getAutomaticResponseMsg() != null) {
                // by the reply's step, as ChatPage.2 does; the steps it has no item for fall through to the version row
                AutomaticResponseMsg reply = msgItem.getAutomaticResponseMsg();
                // The live and teacher steps need their payload. Without it, as with an unknown
                // step, the row falls through to the version row.
                if ("live_recommend".equals(reply.getStep()) && reply.getLiveInfoBean() != null) {
                    return LiveRecommendViewBinder.class;
                } else if ("teacher_recommend".equals(reply.getStep()) && reply.getTeacher() != null) {
                    return RecommendTeacherItem.class;
                } else if ("server_recommend".equals(reply.getStep())) {
                    return RecommendServerItem.class;
                } else if ("ask_tags".equals(reply.getStep())) {
                    return RecommendAsksItem.class;
                }
            } else if (msgType == MsgType.EIGHT_TRAY.getCode()) {
                return isMe ? SenderEightTrayItem.class : ReceiverEightTrayItem.class;
            }
            // Fallback for any other type, including automatic replies with no message or with an
            // unhandled step.
            return VersionTooLowMsgItem.class;
        });
        listView.setAdapter(adapter);
    }

    @Override
    public void bindView(View rootView) {
        initView(rootView);
    }

    /**
     * The room's listeners are added and its socket opened once, after the views are bound.
     */
    @Override
    public void onResume() {
        // The flag keeps a second resume from adding listeners or connecting again.
        if (!receiversRegistered) {
            receiversRegistered = true;
            registerReceivers();
        }
    }

    @Override
    public void clearInput() {
        bottomView.clearFooterInput();
    }

    @Override
    public RoomUserModel getOtherUser() {
        return getToUser();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return listView;
    }

    /**
     * The other side of the room, as the room info names it.
     */
    public RoomUserModel getChatUser() {
        return getToUser();
    }

    /**
     * Leaving the room closes its socket.
     */
    private void onLeaveRoom() {
        getChatController().release();
    }

    /**
     * The consultation has ended; subclasses pass it on.
     */
    public void onChatFinished() {
    }

    /**
     * The messages were cleared and are being fetched again; subclasses pass it on.
     */
    public void onChatReset() {
    }

    // ------------------------------------ ConnectionListener ------------------------------------

    @Override
    public void onOpen() {
        if (getOnlineIndicator() != null) {
            getOnlineIndicator().setTitle(getActivity().getString(R.string.answer_ask_teacher_chat_connected));
        }
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onReconnect() {
        // A reconnect shows the connecting title again.
        onConnecting();
    }

    @Override
    public void onError(Throwable throwable) {
        onConnectFailed(throwable);
    }

    @Override
    public void onDisconnected() {
        // The stored connection flag follows the socket: onConnected sets it and this clears it.
        KeyValueStore.setChatConnected(false);
    }

    // ------------------------------------ ChatBottomEvent ------------------------------------

    /**
     * The bottom panel opening closes the guess-you-want card.
     */
    @Override
    public void onOpenPanel() {
        tooYoung();
    }

    @Override
    public void onCloseConsult() {
        sendOrLogin();
    }

    /**
     * The teacher closed the room: the user leaves it to consult elsewhere.
     */
    @Override
    public void onOtherAnswerClick() {
        sendOrLogin();
    }

    @Override
    public void onRewardClick() {
        onGiftClicked();
    }

    @Override
    public void onBaziAnalysisClick() {
        onFileClicked();
    }

    @Override
    public void onTarotCardClick() {
        onVideoClicked();
    }

    /**
     * The room's tool box offers no coupon, fortune, zodiac or almanac entry, so these never come.
     */
    @Override
    public void onNewUserCouponClick() {
    }

    @Override
    public void onYearFortuneClick() {
    }

    @Override
    public void onMonthFortuneClick() {
    }

    @Override
    public void onZodiacClick() {
    }

    @Override
    public void onAlmanacClick() {
    }
}
