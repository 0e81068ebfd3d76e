/*
 * Builds the chat page's message list: initRecyclerView creates a bottom-anchored RecyclerView
 * over a fresh Items list and registers one view binder per model class. For MsgListModel.MsgItem
 * it registers many binders and chooses one per row through a ClassLinker, using the message type,
 * the isMe flag and, for some types, a nested payload. The same Items instance backs the adapter
 * and is also handed to both image binders. Touching the list hides the keyboard and collapses the
 * expanded bottom panel while input is enabled. initRecyclerView needs recyclerView,
 * chatItemListener and fromLiving to be set before it runs.
 */
package com.lanvovo.dashi.answer.chat.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.lanvovo.dashi.answer.chat.ChatSession;
import com.lanvovo.dashi.answer.widget.ChatBottomView;
import com.lanvovo.dashi.answer.widget.ConsultingRoomOnlineIndicator;
import com.lanvovo.dashi.service.UploadClient;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.call.CallService;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.live.LiveService;
import com.lanvovo.dashi.service.login.LoginService;
import com.lanvovo.dashi.service.login.model.UserFrameImageModel;
import com.lanvovo.dashi.service.relax.RelaxService;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.lanvovo.dashi.websocket.callback.ConnectionListener;
import com.lanvovo.dashi.websocket.callback.SocketListener;
import com.lanvovo.dashi.websocket.model.response.GuessYouWantCardModel;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;
import com.lanvovo.dashi.answer.chat.model.response.RoomInfoModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.view.dialog.BuySuccessDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.util.LinkedList;
import me.drakeet.multitype.Items;
import android.annotation.SuppressLint;
import android.view.MotionEvent;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.lanvovo.dashi.answer.chat.item.AskTagsItem;
import com.lanvovo.dashi.answer.chat.item.ChatNoMoreItem;
import com.lanvovo.dashi.answer.chat.item.ChatTimestampItem;
import com.lanvovo.dashi.answer.chat.item.ConsultTimeTipViewBinder;
import com.lanvovo.dashi.answer.chat.item.ContentToCardViewBinder;
import com.lanvovo.dashi.answer.chat.item.CouponReceiverViewBinder;
import com.lanvovo.dashi.answer.chat.item.CouponSenderViewBinder;
import com.lanvovo.dashi.answer.chat.item.CsRecommendItem;
import com.lanvovo.dashi.answer.chat.item.DefaultMsgItem;
import com.lanvovo.dashi.answer.chat.item.DelayTimeItem;
import com.lanvovo.dashi.answer.chat.item.EvaluationSuccessTipViewBinder;
import com.lanvovo.dashi.answer.chat.item.FinishConsultViewBinder;
import com.lanvovo.dashi.answer.chat.item.InCallingItem;
import com.lanvovo.dashi.answer.chat.item.IntegralShopItem;
import com.lanvovo.dashi.answer.chat.item.InviteReceiverViewBinder;
import com.lanvovo.dashi.answer.chat.item.InviteSenderViewBinder;
import com.lanvovo.dashi.answer.chat.item.LiveRecommendViewBinder;
import com.lanvovo.dashi.answer.chat.item.NewComerGiftViewBinder;
import com.lanvovo.dashi.answer.chat.item.OtherRecommendItem;
import com.lanvovo.dashi.answer.chat.item.PayServerFailTipViewBinder;
import com.lanvovo.dashi.answer.chat.item.PayServerMsgItem;
import com.lanvovo.dashi.answer.chat.item.PayServerSuccessTipViewBinder;
import com.lanvovo.dashi.answer.chat.item.PlatformCouponViewBinder;
import com.lanvovo.dashi.answer.chat.item.ReceiverAssessResultItem;
import com.lanvovo.dashi.answer.chat.item.ReceiverAssessToolItem;
import com.lanvovo.dashi.answer.chat.item.ReceiverCallResultItem;
import com.lanvovo.dashi.answer.chat.item.ReceiverEightTrayItem;
import com.lanvovo.dashi.answer.chat.item.ReceiverImageMsgItem;
import com.lanvovo.dashi.answer.chat.item.ReceiverRewardMsgItem;
import com.lanvovo.dashi.answer.chat.item.ReceiverTextMsgItem;
import com.lanvovo.dashi.answer.chat.item.ReceiverVoiceMsgItem;
import com.lanvovo.dashi.answer.chat.item.ReceiverWarmHeartReportItem;
import com.lanvovo.dashi.answer.chat.item.ReceiverWarmHeartToolItem;
import com.lanvovo.dashi.answer.chat.item.RecommendActivityReceiverViewBinder;
import com.lanvovo.dashi.answer.chat.item.RecommendGoodsReceiverViewBinder;
import com.lanvovo.dashi.answer.chat.item.RecommendGoodsSenderViewBinder;
import com.lanvovo.dashi.answer.chat.item.RecommendServerItem;
import com.lanvovo.dashi.answer.chat.item.RecommendServerMsgAdapter;
import com.lanvovo.dashi.answer.chat.item.RecommendServerMsgItem;
import com.lanvovo.dashi.answer.chat.item.RecommendServerSenderItem;
import com.lanvovo.dashi.answer.chat.item.RecommendTeacherItem;
import com.lanvovo.dashi.answer.chat.item.ReportCardItem;
import com.lanvovo.dashi.answer.chat.item.SeeReportItem;
import com.lanvovo.dashi.answer.chat.item.SenderAssessResultItem;
import com.lanvovo.dashi.answer.chat.item.SenderAssessToolItem;
import com.lanvovo.dashi.answer.chat.item.SenderCallResultItem;
import com.lanvovo.dashi.answer.chat.item.SenderEightTrayItem;
import com.lanvovo.dashi.answer.chat.item.SenderImageMsgItem;
import com.lanvovo.dashi.answer.chat.item.SenderRewardMsgItem;
import com.lanvovo.dashi.answer.chat.item.SenderTextMsgItem;
import com.lanvovo.dashi.answer.chat.item.SenderVoiceMsgItem;
import com.lanvovo.dashi.answer.chat.item.SenderWarmHeartReportItem;
import com.lanvovo.dashi.answer.chat.item.SenderWarmHeartToolItem;
import com.lanvovo.dashi.answer.chat.item.ServiceEndItem;
import com.lanvovo.dashi.answer.chat.item.SetmealCallEndItem;
import com.lanvovo.dashi.answer.chat.item.TarotCalculateViewBinder;
import com.lanvovo.dashi.answer.chat.item.TarotInfoCardItem;
import com.lanvovo.dashi.answer.chat.item.TipMsgItem;
import com.lanvovo.dashi.answer.chat.item.ToolCardReceiverViewBinder;
import com.lanvovo.dashi.answer.chat.item.ToolCardSenderViewBinder;
import com.lanvovo.dashi.answer.chat.item.VocCardItem;
import com.lanvovo.dashi.answer.chat.item.VoiceReceivingItem;
import com.lanvovo.dashi.answer.chat.item.VoiceSendingItem;
import com.lanvovo.dashi.answer.enums.IsMeEnum;
import com.lanvovo.dashi.websocket.callback.MessageReceiveListener;
import com.lanvovo.dashi.answer.chat.model.ChatNoMoreModel;
import com.lanvovo.dashi.answer.chat.model.ChatTimestampModel;
import com.lanvovo.dashi.answer.chat.model.ConsultTimeTipModel;
import com.lanvovo.dashi.answer.chat.model.EvaluationSuccessTipModel;
import com.lanvovo.dashi.answer.chat.model.FinishConsultModel;
import com.lanvovo.dashi.answer.chat.model.PayServerFailTipModel;
import com.lanvovo.dashi.answer.chat.model.PayServerSuccessTipModel;
import com.lanvovo.dashi.websocket.model.response.RecevingVoiceModel;
import com.lanvovo.dashi.websocket.model.response.SendingVoiceModel;
import com.lanvovo.dashi.websocket.model.response.msg.AutomaticResponseMsg;
import com.lanvovo.dashi.websocket.type.MsgType;
import java.util.ArrayList;
import java.util.List;
import me.drakeet.multitype.ClassLinker;
import me.drakeet.multitype.ItemViewBinder;

/**
 * Abstract page that also serves as its own connection, socket and bottom-bar callback. It passes
 * itself, wrapped in VocCardCallback and TarotCardCallback, and its method references
 * onTipJumpClick, onServerRecommendClick and onSystemServiceRecommendClick into the row binders.
 * Those binders can therefore call back into the page from list rows.
 */
public abstract class ChatPage implements ChatRoomPage, ConnectionListener, SocketListener, ChatBottomView.ChatBottomEvent {
    private static final int REQUEST_CODE = 0x01;
    private static final String PAGE_TAG = "ChatPage";
    private BuySuccessDialog loadingDialog;
    private boolean isFirstLoad;
    private View guessYouWantView;
    private GuessYouWantCardModel guessYouWantCard;
    private int chatImageLimit;
    private int lastPosition;
    private String filePath;
    private boolean hasMore;
    private RecyclerView guessYouWantListView;
    private ConstraintLayout guessYouWantLayout;
    private TextView guessYouWantTitle;
    private LinearLayout bottomLayout;
    private String dialogContent;
    private String dialogTitle;
    private boolean hasLoadedHistory;
    private boolean hasKeywordPopup;
    private LinkedList<String> pendingIds;
    private LinkedList<MsgListModel.MsgItem> pendingMsgs;
    private ConsultingRoomOnlineIndicator onlineIndicator;
    private ChatBottomView bottomView;
    private RecyclerView listView;
    private SmartRefreshLayout refreshLayout;
    private ChatSession.ChatState chatState;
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
    private String roomName;
    private VoiceRecordPresenter voicePresenter;
    private ChatRoomPayHelper payHelper;
    private UploadClient uploadClient;
    private RAdapter adapter;
    /**
     * Replaced with a new empty list on each initRecyclerView call. The image binders get this
     * same instance, so any change made to it through the adapter is also seen by them.
     */
    private Items items;
    private FragmentActivity activity;
    private mmc.image.ImageLoader2 imageLoader;
    private int msgCount = 0;
    // Every click on a view bound to this listener is forwarded to tooYoung().
    private LoginClickListener clickListener = new LoginClickListener() {
        @Override
        public void onClick(View view) {
            tooYoung();
        }
    };

    private BuySuccessDialog buySuccessDialog;
    private RecyclerView cardRecyclerView;
    private ConstraintLayout cardLayout;
    private TextView tipView;
    private boolean hasInitSubmitted;
    /**
     * Must be assigned before initRecyclerView, which dereferences it at once to install the
     * layout manager and adapter.
     */
    private RecyclerView recyclerView;
    private ChatController chatController;
    private List<MsgListModel.MsgItem> msgItems = new ArrayList<>();
    private int msgCursor = 0;
    /**
     * Read only when initRecyclerView constructs LiveRecommendViewBinder. Because a boolean is
     * passed by value, setting it after that call does not reach the binder that already exists.
     */
    private boolean fromLiving;

    /**
     * Builds the list and its adapter in a fixed order: layout manager, then binder registrations,
     * then setAdapter, then the touch handler. Every model class must be registered before
     * setAdapter, so the first bind can find a binder for each row. Calling it again discards the
     * previous Items and RAdapter and builds new ones, so anything holding the old references
     * stops affecting the screen. ClickableViewAccessibility is suppressed because the touch
     * listener below never calls performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initRecyclerView() {
        //逆向列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // In a vertical LinearLayoutManager, reverseLayout draws adapter position 0 at the bottom
        // edge and later positions above it. A row inserted at index 0 therefore appears at the
        // bottom of the list.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        //消除更新
        recyclerView.setItemAnimator(null);

        // A new Items list is created here and shared with the adapter and the image binders. Rows
        // must be added to this instance for them to render.
        items = new Items();
        adapter = new RAdapter(items);
        // Timestamps map one-to-one to their binder. The linker below is used only for
        // MsgListModel.MsgItem.
        adapter.register(ChatTimestampModel.class, new ChatTimestampItem(chatItemListener));
        // One-to-many registration: every class the linker's index method can return must have an
        // instance in this to() list. The linker names a binder by its class, not by position, so
        // the order of this list does not decide the choice.
        adapter.register(MsgListModel.MsgItem.class)
                .to(
                        new ReceiverTextMsgItem(getActivity(), chatItemListener),
                        new SenderTextMsgItem(getActivity(), chatItemListener),
                        new ReceiverImageMsgItem(getActivity(), items, chatItemListener),
                        new SenderImageMsgItem(getActivity(), items, chatItemListener),
                        new ReceiverVoiceMsgItem(getActivity(), chatItemListener),
                        new SenderVoiceMsgItem(getActivity(), chatItemListener),
                        new RecommendServerMsgAdapter(getActivity(), chatItemListener),
                        new RecommendServerSenderItem(getActivity(), chatItemListener),
                        new RecommendGoodsReceiverViewBinder(getActivity(), chatItemListener),
                        new RecommendGoodsSenderViewBinder(getActivity(), chatItemListener),
                        new PayServerMsgItem(chatItemListener),
                        new ReceiverRewardMsgItem(getActivity(), isPending(), chatItemListener),
                        new SenderRewardMsgItem(getActivity(), isPending(), chatItemListener),
                        new ReceiverCallResultItem(getActivity(), chatItemListener),
                        new SenderCallResultItem(getActivity(), chatItemListener),
                        new CouponReceiverViewBinder(getActivity(), chatItemListener),
                        new PlatformCouponViewBinder(getActivity(), chatItemListener),
                        new CouponSenderViewBinder(getActivity(), chatItemListener),
                        new ReceiverWarmHeartToolItem(getActivity(), chatItemListener),
                        new SenderWarmHeartToolItem(getActivity(), chatItemListener),
                        new ReceiverWarmHeartReportItem(getActivity(), chatItemListener),
                        new SenderWarmHeartReportItem(getActivity(), chatItemListener),
                        new ReceiverAssessToolItem(getActivity(), chatItemListener),
                        new SenderAssessToolItem(getActivity(), chatItemListener),
                        new ReceiverAssessResultItem(getActivity(), chatItemListener),
                        new SenderAssessResultItem(getActivity(), chatItemListener),
                        new ServiceEndItem(chatItemListener),
                        new SetmealCallEndItem(chatItemListener),
                        new InCallingItem(chatItemListener),
                        new TipMsgItem(chatItemListener, this::onTipJumpClick),
                        new ReportCardItem(chatItemListener),
                        new DefaultMsgItem(chatItemListener),
                        new SeeReportItem(getActivity(), chatItemListener),
                        new LiveRecommendViewBinder(getActivity(), chatItemListener, fromLiving),
                        new RecommendTeacherItem(getActivity(), chatItemListener),
                        new IntegralShopItem(getActivity(), chatItemListener),
                        new OtherRecommendItem(getActivity(), chatItemListener),
                        new CsRecommendItem(getActivity(), chatItemListener),
                        new RecommendServerItem(getActivity(), chatItemListener, this::onServerRecommendClick),
                        new AskTagsItem(getActivity(), chatItemListener),
                        new VocCardItem(new VocCardCallback(this), chatItemListener),
                        new RecommendServerMsgItem(getActivity(), chatItemListener, this::onSystemServiceRecommendClick),
                        new NewComerGiftViewBinder(),
                        new ReceiverEightTrayItem(chatItemListener),
                        new SenderEightTrayItem(chatItemListener),
                        new ToolCardReceiverViewBinder(chatItemListener),
                        new ToolCardSenderViewBinder(chatItemListener),
                        new RecommendActivityReceiverViewBinder(chatItemListener),
                        new TarotCalculateViewBinder(chatItemListener),
                        new TarotInfoCardItem(chatItemListener, new TarotCardCallback(this)),
                        new DelayTimeItem(chatItemListener),
                        new InviteReceiverViewBinder(chatItemListener),
                        new InviteSenderViewBinder(chatItemListener),
                        new ContentToCardViewBinder(chatItemListener)

                ).withClassLinker(new ClassLinker<MsgListModel.MsgItem>() {
            //按消息类型及是否本人发送选择条目样式
            @NonNull
            @Override
            public Class<? extends ItemViewBinder<MsgListModel.MsgItem, ?>> index(int position, @NonNull MsgListModel.MsgItem msgItem) {
                // A row counts as sent by the current user only when getIsMe equals the IS_ME
                // code. Any other value, including an unknown one, selects the receiver variant.
                boolean isMe = IsMeEnum.IS_ME.getCode() == msgItem.getIsMe();
                int msgType = msgItem.getMsgType();
                // The branches are tested top to bottom and the first matching msgType wins. A
                // type matching none of them falls through to DefaultMsgItem at the end.
                if (msgType == MsgType.TEXT.getCode()) {
                    return isMe ? SenderTextMsgItem.class : ReceiverTextMsgItem.class;
                } else if (msgType == MsgType.IMAGE.getCode()) {
                    return isMe ? SenderImageMsgItem.class : ReceiverImageMsgItem.class;
                } else if (msgType == MsgType.VOICE.getCode()) {
                    return isMe ? SenderVoiceMsgItem.class : ReceiverVoiceMsgItem.class;
                } else if (msgType == MsgType.RECOMMEND_SERVER.getCode()) {
                    return isMe ? RecommendServerSenderItem.class : RecommendServerMsgAdapter.class;
                } else if (msgType == MsgType.RECOMMEND_GOODS.getCode()) {
                    return isMe ? RecommendGoodsSenderViewBinder.class : RecommendGoodsReceiverViewBinder.class;
                } else if (msgType == MsgType.PAY_SERVER.getCode()) {
                    return PayServerMsgItem.class;
                } else if (msgType == MsgType.REWARD.getCode()) {
                    return isMe ? SenderRewardMsgItem.class : ReceiverRewardMsgItem.class;
                } else if (msgType == MsgType.CALL_RESULT.getCode()) {
                    return isMe ? SenderCallResultItem.class : ReceiverCallResultItem.class;
                } else if (msgType == MsgType.COUPON.getCode()) {
                    // getCoupon() is dereferenced without a null check, so a COUPON message must
                    // carry a coupon payload. Teacher-sent coupons split by sender; platform
                    // coupons use one binder whoever sent them.
                    if (msgItem.getCoupon().isTeacherSend()) {
                        return isMe ? CouponSenderViewBinder.class : CouponReceiverViewBinder.class;
                    } else {
                        return PlatformCouponViewBinder.class;
                    }
                } else if (msgType == MsgType.WARN_TIP.getCode() || msgType == MsgType.PAGE_JUMP_TIP.getCode()) {
                    return TipMsgItem.class;
                } else if (msgType == MsgType.REPORT_CARD.getCode()) {
                    return ReportCardItem.class;
                } else if (msgType == MsgType.WARM_HEART_TOOLS.getCode()) {
                    return isMe ? SenderWarmHeartToolItem.class : ReceiverWarmHeartToolItem.class;
                } else if (msgType == MsgType.WARM_HEART_REPORT.getCode()) {
                    return isMe ? SenderWarmHeartReportItem.class : ReceiverWarmHeartReportItem.class;
                } else if (msgType == MsgType.ASSESS_TOOLS.getCode()) {
                    return isMe ? SenderAssessToolItem.class : ReceiverAssessToolItem.class;
                } else if (msgType == MsgType.ASSESS_RESULT.getCode()) {
                    return isMe ? SenderAssessResultItem.class : ReceiverAssessResultItem.class;
                } else if (msgType == MsgType.GIFT_TIP.getCode()) {
                    return NewComerGiftViewBinder.class;
                } else if (msgType == MsgType.CONSULTANT_END.getCode()) {
                    return ServiceEndItem.class;
                } else if (msgType == MsgType.SETMEAL_CALL_END.getCode()) {
                    return SetmealCallEndItem.class;
                } else if (msgType == MsgType.IN_CALLING.getCode()) {
                    return InCallingItem.class;
                } else if (msgType == MsgType.DELAY_TIME.getCode()) {
                    return DelayTimeItem.class;
                }else if (msgType == MsgType.SEE_REPORT.getCode()) {
                    return SeeReportItem.class;
                }else if (msgType == MsgType.AUTOMATIC_RESPONSE.getCode()) {
                    // For automatic responses the binder depends on the payload's step string, not
                    // on isMe, so both sides render the same way.
                    AutomaticResponseMsg automaticResponseMsg = msgItem.getAutomaticResponseMsg();
                    // A missing payload gets the same binder as an unknown step, DelayTimeItem.
                    if(automaticResponseMsg == null){
                        return DelayTimeItem.class;
                    }else if ("live_recommend".equals(automaticResponseMsg.getStep()) && automaticResponseMsg.getLiveInfoBean()!=null) {
                        return LiveRecommendViewBinder.class;
                    }else if ("teacher_recommend".equals(automaticResponseMsg.getStep()) && automaticResponseMsg.getTeacher()!=null) {
                        return RecommendTeacherItem.class;
                    }else if("integral_shop".equals(automaticResponseMsg.getStep())){
                        return IntegralShopItem.class;
                    }else if("other_recommend".equals(automaticResponseMsg.getStep())){
                        return OtherRecommendItem.class;
                    }else if("cs_recommend".equals(automaticResponseMsg.getStep())){
                        return CsRecommendItem.class;
                    }else if("server_recommend".equals(automaticResponseMsg.getStep())){
                        return RecommendServerItem.class;
                    }else if("ask_tags".equals(automaticResponseMsg.getStep())){
                        return AskTagsItem.class;
                    }else if("voc_card".equals(automaticResponseMsg.getStep())){
                        return VocCardItem.class;
                    }else{
                        return DelayTimeItem.class;
                    }
                }else if (msgType == MsgType.SYSTEM_SERVICE_RECOMMEND.getCode()) {
                    // The binder for this type was built with onSystemServiceRecommendClick, so
                    // clicks on these rows reach the page.
                    return RecommendServerMsgItem.class;
                }else if(msgType == MsgType.EIGHT_TRAY.getCode()){
                    return isMe ? SenderEightTrayItem.class : ReceiverEightTrayItem.class;
                }else if(msgType == MsgType.TAROT_INFO_CARD.getCode()){
                    // Tarot info cards use one binder for both sides, and that binder holds a
                    // TarotCardCallback on this page.
                    return TarotInfoCardItem.class;
                }else if(msgType == MsgType.TOOL_INFO_CARD.getCode()){
                    // TOOL_INFO_CARD picks the sender or receiver binder by isMe.
                    return isMe ? ToolCardSenderViewBinder.class : ToolCardReceiverViewBinder.class;
                }else if(msgType == MsgType.SHARE_CARD.getCode()){
                    // Share cards use the invite sender or receiver binder, chosen by isMe.
                    return isMe ? InviteSenderViewBinder.class : InviteReceiverViewBinder.class;
                } else if (msgType == MsgType.RECOMMEND_ACTIVITY.getCode()) {
                    return RecommendActivityReceiverViewBinder.class;
                } else if (msgType == MsgType.TAROT_CALCULATE.getCode()) {
                    return TarotCalculateViewBinder.class;
                }else if(msgType == MsgType.CONTENT_JUMP_TO_CARD.getCode()) {
                    return ContentToCardViewBinder.class;
                }else {
                    // The catch-all for any msgType not tested above, so every MsgItem is given
                    // some binder.
                    return DefaultMsgItem.class;
                }
            }
        });


        // The remaining model classes map one-to-one. Each class added to items needs a
        // registration here or in the linker before it can be shown.
        adapter.register(ChatNoMoreModel.class, new ChatNoMoreItem(chatItemListener));
        adapter.register(FinishConsultModel.class, new FinishConsultViewBinder(chatItemListener));
        adapter.register(ConsultTimeTipModel.class, new ConsultTimeTipViewBinder(chatItemListener));
        adapter.register(PayServerSuccessTipModel.class, new PayServerSuccessTipViewBinder(chatItemListener));
        adapter.register(PayServerFailTipModel.class, new PayServerFailTipViewBinder(chatItemListener));
        adapter.register(EvaluationSuccessTipModel.class, new EvaluationSuccessTipViewBinder(chatItemListener));
        // Voice sending and receiving states use their own model classes, so they are bound here
        // and never go through the MsgItem linker.
        adapter.register(SendingVoiceModel.class, new VoiceSendingItem(getActivity(), chatItemListener));
        adapter.register(RecevingVoiceModel.class, new VoiceReceivingItem(getActivity(), chatItemListener));

        // Set only after all registrations, so the adapter can resolve every registered class on
        // its first layout pass.
        recyclerView.setAdapter(adapter);
        // The listener runs for every touch event on the list, such as down, move and up, not only
        // for the first press.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Called before the input checks, so it runs even when input is disabled.
                onMsgListTouch();
                //滑动列表
                ChatBottomView inputView = getInputView();
                // Keyboard and panel handling happen only while input is enabled. With input
                // disabled, touching the list leaves the bottom view untouched.
                if (isInputEnabled()) {
                    inputView.hideKeyboard();
                    //如果更多展开
                    if (inputView.isChatPanelExpand()) {
                        inputView.setChatPanelExpand(false);
                    }
                }
                // Returning false leaves the event unconsumed, so the RecyclerView still scrolls
                // and its rows still get their touches.
                return false;
            }
        });
    }
}
