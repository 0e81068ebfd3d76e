package com.lanvovo.dashi.answer.chat.page;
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
import com.lanvovo.dashi.answer.chat.presenter.ChatPresenter;
import com.lanvovo.dashi.answer.report.ReportResultModel;
import com.lanvovo.dashi.answer.widget.ChatBottomView;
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
import com.lanvovo.dashi.share.callback.ShareCallback;
import com.lanvovo.dashi.websocket.callback.ConnectionListener;
import com.lanvovo.dashi.answer.chat.page.ChatListener;
import com.lanvovo.dashi.websocket.model.FinishConsultModel;
import com.lanvovo.dashi.websocket.model.response.MsgListModel;
import com.lanvovo.dashi.websocket.model.response.RoomInfoModel;
import com.lanvovo.dashi.websocket.model.response.RoomUserModel;
import com.lanvovo.dashi.websocket.model.response.msg.CouponMsg;
import com.lanvovo.dashi.websocket.model.response.msg.RecommendServerMsg;
import com.lanvovo.dashi.websocket.model.response.msg.ServiceEnd;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.lanvovo.dashi.answer.AnalyticsLogger;
import com.talvavan.lingjidashi.base.lib.common.UrlConstants;
import com.talvavan.lingjidashi.base.lib.helper.ConfigManager;
import com.talvavan.lingjidashi.base.lib.helper.FastClickUtils;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.ImageSaver;
import com.talvavan.lingjidashi.base.lib.utils.LifecycleUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.dialog.ShareDialog;

import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import me.drakeet.multitype.Items;
import mmc.image.ImageLoader;

/**
 * Base for a chat room page. It also acts as the socket connection listener, the chat listener and
 * the bottom-bar event handler. Subclasses supply the recipient, the activity and the chat
 * controller.
 */
public abstract class AbstractChatPage implements ChatRoomPage, ConnectionListener,
        ChatListener, ChatBottomView.ChatBottomEvent {

    private static final int REQUEST_CODE = 1;

    private static final String PAGE_TAG = "ChatPage";

    private ChatPresenter presenter;

    /**
     * Ordered message list that voice playback reads, so a clicked voice message can play on
     * through the ones after it.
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

    private Items items;
    private FragmentActivity activity;

    private ImageLoader imageLoader;

    private RecyclerView recyclerView;

    private TextView tipView;

    /**
     * Starts at zero for each new page instance.
     */
    private int msgCount = 0;

    /**
     * True until a load shows there is nothing older to fetch.
     */
    private boolean hasMore = true;

    private boolean hasKeywordPopup;

    private boolean isPending;

    /**
     * When set, most navigation actions from chat items are refused with a "no operate" toast
     * instead of leaving the page.
     */
    private boolean isFromLiving;

    private String dialogTitle;

    private LinearLayout bottomLayout;

    /**
     * Handles clicks and actions raised by chat items. Handlers that need the recipient mostly do
     * nothing when getToUser() is null.
     */
    private BaseChatItem.ChatEventListener chatItemListener = new BaseChatItem.ChatEventListener() {
        @Override
        public void onReportSubmit(int position, String msgId) {
            final RoomUserModel model = getToUser();

            // There is no recipient to report against, so the report is silently skipped.
            if (model == null) {
                return;
            }
            AnswerHttpApi.reportMsg(getActivity(), PAGE_TAG, model.getId(), roomId2,
                    roomId2, null)
                    .Illllllllllllllllll(SchedulerUtils.applySchedulers())
                    .Wwwwwwwwwwwwwwwwwwwwwwwwwwww(LifecycleUtils.bindLifecycle(getActivity()))
                    .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(new Consumer<HttpModel<ReportResultModel>>() {
                        @Override
                        public void accept(HttpModel<ReportResultModel> reportResultModelHttpModel)
                                throws Exception {
                            // The message is removed locally only after the server confirms. A
                            // rejected response and a request error both show the same
                            // network-error toast.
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

            // Checked before tracking, so visits blocked from a live room are never counted.
            if (isFromLiving) {
                ToastUtils.showToastResId(getActivity(), R.string.base_no_operate);
                return;
            }

            AnswerStat.trackRelaxDetail(getActivity(), isInputEnabled(), type);

            if (relaxService != null) {
                // The recipient id may be null here; the route is still taken without it.
                String id = getToUser() == null ? null : getToUser().getId();
                // The source depends on whether input is enabled: FREE_CHAT when it is, PAY_CHAT
                // when it is not.
                relaxService.goRelaxDetail(type, isInputEnabled() ? GoRelaxSourceEnum.FREE_CHAT : GoRelaxSourceEnum.PAY_CHAT, id);
            }
        }

        @Override
        public void onAudioClicked() {
            // Runs before any other check, so a rapid double tap cannot open the call page twice.
            if (FastClickUtils.isFastClick()) {
                return;
            }

            if (isFromLiving) {
                ToastUtils.showToastResId(getActivity(), R.string.base_no_operate);
                return;
            }

            RoomUserModel model = getToUser();
            // A call needs a recipient who is not currently live. A missing recipient and a live
            // one get the same toast.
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
                    .Illllllllllllllllll(SchedulerUtils.applySchedulers())
                    .Wwwwwwwwwwwwwwwwwwwwwwwwwwww(LifecycleUtils.bindLifecycle(activity))
                    .subscribe(ImageSaver.defaultConsumer());
        }

        @Override
        public void onServiceEnd(ServiceEnd serviceEnd) {
            // An already evaluated service stops here with a toast and never reaches the
            // pay-consult route.
            if (serviceEnd.isEvaluate()) {
                ToastUtils.showToastResId(activity, R.string.answer_chat_had_evaluated_txt);
                return;
            }
            final RoomUserModel model = getToUser();
            // Builds a User from the room recipient so the pay-consult page can show the
            // consultant.
            User user = new User();
            user.setId(model.getId());
            user.setUserType(2);
            user.setAvatar(model.getAvatar());
            user.setNickname(model.getNickname());
            user.setJobTitle(model.getJobTitle());
            user.setScore(model.getScore());
            AnswerRouter.routerPayConsult(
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
        public void onRecommendServerSelected(RecommendServerMsg server) {
            RoomUserModel model = getToUser();
            if (model != null) {
                String teacherId = server.getTeacherId();
                // Cards without their own teacher id fall back to the current recipient's id.
                if (TextUtils.isEmpty(teacherId)) {
                    teacherId = model.getId();
                }
                chatRoomPayHelper.requestTeacherPrice(teacherId, server);
            }
        }

        @Override
        public void onAvatarClick(boolean isDefaultAvatar, String userId) {
            if (isFromLiving) {
                ToastUtils.showToastResId(getActivity(), R.string.base_no_operate);
                return;
            }
            // A default avatar opens the avatar editor. Any other avatar opens that user's center,
            // tagged by chat type.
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
            // The empty request is posted before the live-room check can no longer stop the flow.
            AnswerStat.postEmptyRequest(getActivity());
            RecommendServerMsg server = model.getServerInfoModel();
            RoomUserModel user = model.getTeacher();
            // Built from the teacher carried by the finish model, not from getToUser().
            User jUser = new User();
            jUser.setId(user.getId());
            jUser.setUserType(2);
            jUser.setAvatar(user.getAvatar());
            jUser.setNickname(user.getNickname());
            jUser.setJobTitle(user.getJobTitle());
            jUser.setScore(user.getScore());

            AnswerRouter.routerPayConsult(
                    10002,
                    model.getRoomId(),
                    null,
                    server.getName(),
                    server.getIntro(),
                    jUser);

            // Runs after the pay-consult route has been started.
            sendOrLogin();
        }

        @Override
        public UserFrameImageModel getUserFrameImage() {
            return userFrameImage;
        }

        @Override
        public void onInviteShare(String shareUrl) {
            RoomUserModel model = getToUser();
            ShareDialog.show(activity, shareUrl,
                    activity.getString(R.string.answer_invite_title, model.getNickname(),
                            model.getJobTitle()),
                    model.getIntroduce(),
                    model.getAvatar(),
                    "",
                    null,
                    new ShareCallback() {
                        @Override
                        public void onShareSuccess(Platform platform) {
                            // The share platform is logged before super.onShareSuccess runs.
                            HashMap<String, String> param = new HashMap<>();
                            param.put("channel_classification", platform.toString());
                            AnalyticsLogger.trackEventWithParams("chat_room_suggest_card_go", "咨询室_推荐好友卡片_推荐给朋友", param);
                            super.onShareSuccess(platform);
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
            getChatController().getRepository().removeMsg(msgId);
        }

        @Override
        public void onMsgDelete(int position, String msgId) {
            // Deletes through the repository by id. The adapter position is not used to remove the
            // row.
            getChatController().getRepository().deleteMsg(msgId);
        }

        @Override
        public void onCouponClick(int position, CouponMsg coupon, boolean isUsable) {

            // Same guard as audio clicks, so repeated taps don't open the package page more than
            // once.
            if(FastClickUtils.isFastClick()) {
                return;
            }

            CallService callService = (CallService) ServiceRouter.getService("/calls/main");
            if (callService != null && getToUser() != null) {
                callService.routerSetmeal(getToUser().getId(), 1);
                // Tracked only when the package page is actually opened, that is, when the service
                // and recipient both exist.
                AnalyticsLogger.trackEvent("chat_room_discount_push_use", "咨询室_推送优惠券卡片_立即使用");
            }
        }

        @Override
        public void onRecommendUrl(String id, String type) {
            if (homeService != null) {
                String recommendUrl = ConfigManager.getInstance().getString("heart_warm_report_detail_url", "");
                if (TextUtils.isEmpty(recommendUrl) || !recommendUrl.startsWith("http")) {
                    recommendUrl = UrlConstants.HEART_WARM_REPORT_URL;
                }
                // Assumes the base URL has no query string of its own, since "?" is appended
                // directly.
                homeService.routerUrl(recommendUrl + "?uid=" + id + "&ident=" + type);
            }
        }

        @Override
        public void onMsgRead(String id, String type) {
            presenter.getRepository().readMsg(id, type)
                    .Illllllllllllllllll(SchedulerUtils.applySchedulers())
                    .Wwwwwwwwwwwwwwwwwwwwwwwwwwww(LifecycleUtils.bindLifecycle(activity))
                    .subscribe(ImageSaver.defaultConsumer());
        }

        @Override
        public void onVoiceClick(String url, MsgListModel.MsgItem item) {

            // Drops any previous emitter so the new playback does not report to an old listener.
            if (voiceRecordPresenter.getEmitter() != null) {
                voiceRecordPresenter.setEmitter(null);
            }
            if (item != null) {
                // Sequential playback needs at least two known messages, and the clicked one must
                // be among them. Every other case plays just the clicked item.
                if (historyItems != null && historyItems.size() > 1) {
                    if (historyItems.contains(item)) {
                        // Example: with 5 messages and a click on index 2, indexes 2 to 4 are
                        // played, which is 3 items. A click on index 4 plays only that one.
                        int currentItemIndex = historyItems.indexOf(item);
                        // Not the last one: play this item and all that follow it
                        if (currentItemIndex + 1 <= historyItems.size() - 1) {
                            List<MsgListModel.MsgItem> playedItems = historyItems.subList(currentItemIndex, historyItems.size());
                            voiceRecordPresenter.setUnReadVoiceList(historyItems);
                            // subList is a live view of historyItems, and a structural change to
                            // the backing list would break it. Copying gives the player a separate
                            // list.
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

}
