/*
 * Drives one chat room screen: it turns websocket events into rows of a reversed RecyclerView and
 * sends the user's text and images through the dispatcher. The expected order is enterRoom, which
 * stores the activity, ids, services and dispatcher; then onViewCreated, which builds the views
 * and the presenters; then onStart, which registers this page as a listener and subscribes. After
 * that, onConnected requests room info, onRoomInfo requests the first history page, and onMsgList
 * appends pages while the live handlers insert single messages at index 0. The item list and its
 * adapter are shared with ChatRoomPresenter and the image binders, so every change to the list
 * must be followed by the matching adapter notification.
 */
package com.lanvovo.dashi.answer.chat.page;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.ChatConsultTracker;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.ChatRoomManager.ChatLifecycleListener;
import com.lanvovo.dashi.answer.chat.ChatRoomManager.WssMessageDispatcher;
import com.lanvovo.dashi.answer.chat.ChatRoomManager.WssMsgListener;
import com.lanvovo.dashi.answer.chat.enums.MsgTypeEnum;
import com.lanvovo.dashi.answer.chat.item.ConsultTimeTipViewBinder;
import com.lanvovo.dashi.answer.chat.item.EvaluationSuccessTipViewBinder;
import com.lanvovo.dashi.answer.chat.item.FinishConsultViewBinder;
import com.lanvovo.dashi.answer.chat.item.ImgReceiverViewBinder;
import com.lanvovo.dashi.answer.chat.item.ImgSenderViewBinder;
import com.lanvovo.dashi.answer.chat.item.PayServerFailTipViewBinder;
import com.lanvovo.dashi.answer.chat.item.PayServerSenderViewBinder;
import com.lanvovo.dashi.answer.chat.item.PayServerSuccessTipViewBinder;
import com.lanvovo.dashi.answer.chat.item.RecommendGoodsReceiverViewBinder;
import com.lanvovo.dashi.answer.chat.item.RecommendGoodsSenderViewBinder;
import com.lanvovo.dashi.answer.chat.item.RewardReceiverViewBinder;
import com.lanvovo.dashi.answer.chat.item.RewardSenderViewBinder;
import com.lanvovo.dashi.answer.chat.item.ServerCardReceiverViewBinder;
import com.lanvovo.dashi.answer.chat.item.ServerCardSenderViewBinder;
import com.lanvovo.dashi.answer.chat.item.TextReceiverViewBinder;
import com.lanvovo.dashi.answer.chat.item.TextSenderViewBinder;
import com.lanvovo.dashi.answer.chat.item.VoiceReceiverViewBinder;
import com.lanvovo.dashi.answer.chat.item.VoiceSenderViewBinder;
import com.lanvovo.dashi.answer.chat.item.ChatNoMoreViewBinder;
import com.lanvovo.dashi.answer.chat.item.ChatTimestampViewBinder;
import com.lanvovo.dashi.answer.chat.item.ChatDefaultViewBinder;
import com.lanvovo.dashi.answer.chat.model.ChatNoMoreModel;
import com.lanvovo.dashi.answer.chat.model.ChatTimestampModel;
import com.lanvovo.dashi.answer.chat.model.ConsultTimeTipModel;
import com.lanvovo.dashi.answer.chat.model.EvaluationSuccessTipModel;
import com.lanvovo.dashi.answer.chat.model.FinishConsultModel;
import com.lanvovo.dashi.answer.chat.model.PayServerFailTipModel;
import com.lanvovo.dashi.answer.chat.model.PayServerSuccessTipModel;
import com.lanvovo.dashi.answer.chat.model.RoomCloseModel;
import com.lanvovo.dashi.answer.chat.model.response.ErrorMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;
import com.lanvovo.dashi.answer.chat.model.response.PayServerOrderMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.PhraseListModel;
import com.lanvovo.dashi.answer.chat.model.response.RecommendGoodsMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.RecommendServerMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.RewardMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.RoomInfoModel;
import com.lanvovo.dashi.answer.chat.model.response.RoomUserModel;
import com.lanvovo.dashi.answer.chat.model.response.SendImgMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.SendMsgLimitModel;
import com.lanvovo.dashi.answer.chat.model.response.SendMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.SendTextMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.SendVoiceMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.ToUserOnlineModel;
import com.lanvovo.dashi.answer.chat.model.response.UnreadNumModel;
import com.lanvovo.dashi.answer.chat.model.response.WarningMsgModel;
import com.lanvovo.dashi.answer.chat.model.response.WssResponseModel;
import com.lanvovo.dashi.answer.chat.model.response.msg.TextMsg;
import com.lanvovo.dashi.answer.enums.IsMeEnum;
import com.lanvovo.dashi.answer.widget.ChatBottomView;
import com.lanvovo.dashi.answer.widget.ConsultingRoomOnlineIndicator;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.service.UploadClient;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.live.LiveService;
import com.lanvovo.dashi.service.login.Images;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.TakePhotoDelegateFragment;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.base.PreferenceUtils;
import com.talvavan.lingjidashi.base.lib.lifecycle.FragmentProvider;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.SoftKeyBoardLifecycleObserver;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.view.SoftKeyBoardObserveLayout;
import com.talvavan.lingjidashi.base.lib.view.TopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ClassLinker;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import mmc.image.ImageLoader;

/**
 * 聊天室Page基类
 */
public abstract class BaseChatPage implements ChatPageView, ChatLifecycleListener, WssMsgListener, ChatBottomView.ChatBottomEvent {

    /**
     * Tag passed to the upload client with each image upload.
     */
    private static final String TAG = "ChatPage";

    /**
     * Built in initViews from the dispatcher; handles the back action, sending service cards and
     * activity results.
     */
    private TeacherSelectPresenter mTeacherSelectPresenter;

    private UploadClient mUploadClient;

    private SmartRefreshLayout mRefreshLayout;

    private RecyclerView mRecyclerView;

    /**
     * mItems is the adapter's backing list, ordered newest first: index 0 is the newest row and
     * sits at the bottom of the reversed layout, and higher indexes hold older history.
     */
    private RAdapter mAdapter;
    private Items mItems;

    /**
     * History cursor for loadMsgList. It starts at 0 for the first page and is replaced by each
     * page's prevId; a page that returns 0 means no older history is left.
     */
    private int mPrevId = 0;

    /**
     * 是否是第一次加载,判断是否要滑动到底部
     */
    private boolean firstLoad = true;

    /**
     * Stays null unless showTopBar is true, which is why every use is null-checked.
     */
    private ConsultingRoomOnlineIndicator mOnlineIndicator;

    private ChatBottomView mChatBottomView;
    private FragmentActivity mActivity;

    /**
     * Room and consult ids come from enterRoom; the room id goes to ChatRoomPresenter, and both
     * ids go to subscribeConnection.
     */
    private String mRoomId;

    private String mConsultId;

    /**
     * Created in initViews after initList, since it needs the adapter and the item list that
     * initList builds.
     */
    private ChatRoomPresenter mPresenter;

    /**
     * Router-provided services; any of them may be null, and the callers below check for that
     * before use.
     */
    private HomeService homeService;
    private LiveService liveService;

    private UCenterService uCenterService;

    private ImageLoader mImageLoader;

    /**
     * Websocket dispatcher built in enterRoom. It delivers the callbacks below and exposes the
     * request observables through getViewModel().
     */
    private WssMessageDispatcher mViewModel;

    /**
     * Set on every onRoomInfo and read by getRoomInfo, getFromUser and getTeacherUser; it is null
     * until the first room info arrives.
     */
    private RoomInfoModel mRoomInfoModel;

    /**
     * 是否显示顶部信息
     */
    private boolean showTopBar;

    /**
     * Only records the flag; the views and services are set up later by enterRoom and
     * onViewCreated.
     */
    public BaseChatPage(boolean showTopBar) {
        this.showTopBar = showTopBar;
    }

    /**
     * Builds the reversed list and the adapter, and maps each row model to its view binder. It
     * reads getActivity(), so enterRoom must already have run.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initList() {

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // With reverse layout and stack-from-end together, position 0 is drawn at the bottom, so
        // newest-first data reads top to bottom from oldest to newest.
        manager.setReverseLayout(true);
        manager.setStackFromEnd(true);
        mRecyclerView.setLayoutManager(manager);
        // With no item animator, single inserts and the range inserts from history paging appear
        // without animation.
        mRecyclerView.setItemAnimator(null);


        mItems = new Items();
        mAdapter = new RAdapter(mItems);

        mAdapter.register(ChatTimestampModel.class, new ChatTimestampViewBinder());

        // Every MsgItem binder is listed here; the class linker below must return one of these
        // classes for each item.
        mAdapter.register(MsgListModel.MsgItem.class)
                .to(new TextReceiverViewBinder(getActivity()),
                        new TextSenderViewBinder(getActivity()),
                        new ImgReceiverViewBinder(getActivity(), mItems),
                        new ImgSenderViewBinder(getActivity(), mItems),
                        new VoiceReceiverViewBinder(getActivity(), this::playVoice),
                        new VoiceSenderViewBinder(getActivity(), this::playVoice),
                        new ServerCardReceiverViewBinder(getActivity(), this::sendServerCard),
                        new ServerCardSenderViewBinder(getActivity(), this::sendServerCard),
                        new RecommendGoodsReceiverViewBinder(getActivity(), s -> {
                            // Goods cards send their URL through the home service's router, and
                            // only when that service was found.
                            if (homeService != null) {
                                homeService.routerUrl(s);
                            }
                        }),
                        new RecommendGoodsSenderViewBinder(getActivity(), s -> {
                            if (homeService != null) {
                                homeService.routerUrl(s);
                            }
                        }),
                        new PayServerSenderViewBinder((BaseLingJiActivity) getActivity()),
                        new RewardReceiverViewBinder(getActivity(), getImageLoader()),
                        new RewardSenderViewBinder(getActivity(), getImageLoader()),
                        new ChatDefaultViewBinder())
                .withClassLinker(new ClassLinker<MsgListModel.MsgItem>() {
                    @NonNull
                    @Override
                    public Class<? extends ItemViewBinder<MsgListModel.MsgItem, ?>> index(int position, @NonNull MsgListModel.MsgItem item) {
                        // Whether the item is the current user's message decides between the
                        // sender and receiver binder. For example, type IMAGE with isMe not equal
                        // to IS_ME's code returns ImgReceiverViewBinder.
                        boolean isMe = IsMeEnum.IS_ME.getCode() == item.getIsMe();

                        final int type = item.getMsgType();
                        //文本
                        if (type == MsgTypeEnum.TEXT.getCode()) {
                            return isMe ? TextSenderViewBinder.class : TextReceiverViewBinder.class;
                        }
                        //图片
                        if (type == MsgTypeEnum.IMAGE.getCode()) {
                            return isMe ? ImgSenderViewBinder.class : ImgReceiverViewBinder.class;
                        }
                        //语音
                        if (type == MsgTypeEnum.VOICE.getCode()) {
                            return isMe ? VoiceSenderViewBinder.class : VoiceReceiverViewBinder.class;
                        }
                        //发送咨询卡
                        if (type == MsgTypeEnum.RECOMMEND_SERVER.getCode()) {
                            return isMe ? ServerCardSenderViewBinder.class : ServerCardReceiverViewBinder.class;
                        }
                        //商品推荐
                        if (type == MsgTypeEnum.RECOMMEND_GOODS.getCode()) {
                            return isMe ? RecommendGoodsSenderViewBinder.class : RecommendGoodsReceiverViewBinder.class;
                        }
                        //付款咨询卡
                        if (type == MsgTypeEnum.PAY_SERVER.getCode()) {
                            // Payment cards use the sender binder whatever the value of isMe.
                            return PayServerSenderViewBinder.class;
                        }
                        //打赏
                        if (type == MsgTypeEnum.REWARD.getCode()) {
                            return isMe ? RewardSenderViewBinder.class : RewardReceiverViewBinder.class;
                        }
                        // Any type not matched above, including new server types, falls back to
                        // the default binder.
                        return ChatDefaultViewBinder.class;
                    }
                });

        // Non-message rows: the end-of-history marker, the consult-finished row and the
        // consult-time tip.
        mAdapter.register(ChatNoMoreModel.class, new ChatNoMoreViewBinder());
        mAdapter.register(FinishConsultModel.class, new FinishConsultViewBinder(getActivity(), getActivity()));
        mAdapter.register(ConsultTimeTipModel.class, new ConsultTimeTipViewBinder());

        // 注册小贴士
        mAdapter.register(PayServerSuccessTipModel.class, new PayServerSuccessTipViewBinder());
        mAdapter.register(PayServerFailTipModel.class, new PayServerFailTipViewBinder());
        mAdapter.register(EvaluationSuccessTipModel.class, new EvaluationSuccessTipViewBinder());


        mRecyclerView.setAdapter(mAdapter);

        // A touch on the list closes the keyboard and the attachment panels, and collapses the
        // chat panel if it is expanded.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //点击列表，收起键盘和附加栏
                mChatBottomView.hideAllPanel();
                if (mChatBottomView.isChatPanelExpand()) {
                    mChatBottomView.setChatPanelExpand(false);
                }
                // Returning false leaves the touch unconsumed, so the list still scrolls and its
                // rows still get clicks.
                return false;
            }
        });

    }


    /**
     * Requests room info over the websocket. The reply comes back through onRoomInfo, and the
     * subscription is tied to the activity lifecycle.
     */
    private void loadRoomInfo() {
        mViewModel.getViewModel().subscribeRoomInfo()
                .compose(SchedulerUtils.getMainScheduler())
                .as(RxLifecycle.bindActivity(getActivity()))
                .subscribe(RxViews.getConsumer());

    }

    /**
     * 向最新的一条消息滚动
     */
    private void scrollToBottom() {
        // Position 0 holds the newest row, which the reversed layout shows at the bottom.
        mRecyclerView.scrollToPosition(0);
    }


    /**
     * Copies the fields shared by all live messages: id, sender flag, type, both times and sender.
     * Each caller then adds its type-specific payload.
     */
    private MsgListModel.MsgItem buildMsgItem(WssResponseModel<? extends SendMsgModel> model) {
        MsgListModel.MsgItem item = new MsgListModel.MsgItem();
        item.setId(model.getData().getId());
        item.setIsMe(model.getData().getIsMe());
        item.setMsgType(model.getData().getMsgType());
        item.setCreateTime(model.getTime());
        item.setDateTime(model.getDateTime());
        item.setFromUser(model.getData().getFromUser());
        return item;
    }

    /**
     * A live event is dropped when the model, its data or the data's id is null or empty. Only the
     * handlers that call this check it; onRoomInfo, onToUserOnline and onMsgList read their data
     * directly.
     */
    private boolean isInvalid(WssResponseModel<? extends SendMsgModel> model) {
        return model == null
                || model.getData() == null
                || TextUtils.isEmpty(model.getData().getId());
    }


    public ChatBottomView getChatBottomView() {
        return mChatBottomView;
    }

    public RoomInfoModel getRoomInfo() {
        return mRoomInfoModel;
    }

    public String getRoomId() {
        return mRoomId;
    }

    public ConsultingRoomOnlineIndicator getOnlineIndicator() {
        return mOnlineIndicator;
    }

    /**
     * Returns the websocket dispatcher, not one of the presenter objects.
     */
    public WssMessageDispatcher getPresenter() {
        return mViewModel;
    }

    /**
     * 获取ImageLoader
     *
     * @return 返回ImageLoader
     */
    public ImageLoader getImageLoader() {
        return mImageLoader;
    }


    public String getConsultId() {
        return mConsultId;
    }

    /**
     * 获取Activity
     *
     * @return 返回Activity
     */
    public FragmentActivity getActivity() {
        return mActivity;
    }


    /**
     * Puts the input into state 2 and passes the reopen delay in seconds from the event.
     */
    @Override
    public void onRoomClose(WssResponseModel<RoomCloseModel> model) {
        if (isInvalid(model)) {
            return;
        }
        mChatBottomView.updateInputState(2, model.getData().getRoomCloseReOpenSeconds());
    }

    /**
     * The limit flag maps to input state 1 when set and 0 otherwise, with no delay.
     */
    @Override
    public void onSendMsgLimit(WssResponseModel<SendMsgLimitModel> model) {
        if (isInvalid(model)) {
            return;
        }
        int limit = model.getData().limit() ? 1 : 0;
        mChatBottomView.updateInputState(limit, 0L);

    }

    @Override
    public void onSendVoice(WssResponseModel<SendVoiceMsgModel> model) {

        if (isInvalid(model)) {
            return;
        }

        MsgListModel.MsgItem item = buildMsgItem(model);
        item.setMedia(model.getData().getMedia());
        addMsgItem(item);
    }

    /**
     * The tip is inserted before the message, so the message ends up at index 0 and the tip at
     * index 1, directly behind it.
     */
    @Override
    public void onPayServer(WssResponseModel<PayServerOrderMsgModel> model) {
        if (isInvalid(model)) {
            return;
        }

        // Saves status 5 through PreferenceUtils before showing the tip.
        PreferenceUtils.setStatus(5);

        addItem(new PayServerSuccessTipModel());

        MsgListModel.MsgItem item = buildMsgItem(model);
        item.setOrder(model.getData().getOrder());
        addMsgItem(item);

    }

    /**
     * Handled the same way as onSendMsgLimit.
     */
    @Override
    public void onSendMsgLimitChanged(WssResponseModel<SendMsgLimitModel> model) {
        if (isInvalid(model)) {
            return;
        }
        int limit = model.getData().limit() ? 1 : 0;
        mChatBottomView.updateInputState(limit, 0L);
    }

    /**
     * Returns null until room info has arrived. After that it returns the sender when the sender
     * is a teacher, and otherwise the other user from getToUserModel.
     */
    @Override
    public RoomUserModel getTeacherUser() {
        RoomUserModel fromUser = getFromUser();
        if (getFromUser() == null) {
            return null;
        }
        RoomUserModel toUser = getToUserModel();
        return fromUser.isTeacher() ? fromUser : toUser;
    }

    @Override
    public void onRecommendServer(WssResponseModel<RecommendServerMsgModel> model) {
        if (isInvalid(model)) {
            return;
        }
        MsgListModel.MsgItem item = buildMsgItem(model);
        item.setService(model.getData().getService());


        // When a normal user sends a service card, a payment-failed tip is inserted first, so the
        // card lands at index 0 with the tip behind it.
        if (item.getFromUser() != null && item.getFromUser().isNormalUser()) {
            addItem(new PayServerFailTipModel());
        }

        addMsgItem(item);
    }

    /**
     * Any send failure or network error puts the input back into state 0 with no delay.
     */
    @Override
    public void onSendFail(WssResponseModel<String> model) {
        mChatBottomView.updateInputState(0, 0L);
    }

    @Override
    public void onReward(WssResponseModel<RewardMsgModel> model) {
        if (isInvalid(model)) {
            return;
        }

        // Reports the reward to the tracker before the message row is added.
        ChatConsultTracker.trackRewardSuccess(getActivity());

        MsgListModel.MsgItem item = buildMsgItem(model);
        item.setRewardAmount(model.getData().getRewardAmount());
        addMsgItem(item);
    }

    /**
     * Once the socket connects, it shows the connected title, subscribes the connection with the
     * room and consult ids, and then asks for room info, which leads to onRoomInfo.
     */
    @Override
    public void onConnected() {

        if (getOnlineIndicator() != null) {
            getOnlineIndicator().setTitle(getStr(R.string.answer_ask_teacher_chat_connected));
        }
        mViewModel.getViewModel().subscribeConnection(mRoomId, mConsultId)
                .compose(SchedulerUtils.getMainScheduler())
                .as(RxLifecycle.bindActivity(getActivity()))
                .subscribe(RxViews.getConsumer());

        loadRoomInfo();
    }

    @Override
    public void onConnecting() {
        if (getOnlineIndicator() != null) {
            getOnlineIndicator().setTitle(getStr(R.string.answer_ask_teacher_chat_connecting));
        }
    }

    /**
     * Stores the room info first, because getToUserModel, getFromUser and isBackAllowed may read
     * it. It then updates the title and online state from the other user and starts the first
     * history load with the current cursor.
     */
    @Override
    public void onRoomInfo(WssResponseModel<RoomInfoModel> model) {
        mRoomInfoModel = model.getData();

        RoomUserModel chatUser = getToUserModel();

        ConsultingRoomOnlineIndicator onlineIndicator = getOnlineIndicator();
        if (onlineIndicator != null) {
            onlineIndicator.setTitle(chatUser.getNickname());
            onlineIndicator.setPersonOnline(chatUser.online());
        }

        // 不允许返回且自己不是大神时，显示咨询结束
        if (!isBackAllowed() && !getFromUser().isTeacher()) {
            mChatBottomView.showConsultOver();
        }

        // On the first room info mPrevId is still 0, so this loads the newest page. A later room
        // info reloads from whatever cursor the last page left.
        loadMoreMsg(mPrevId);

    }

    @Override
    public void onSendImg(WssResponseModel<SendImgMsgModel> model) {

        if (isInvalid(model)) {
            return;
        }

        MsgListModel.MsgItem item = buildMsgItem(model);
        item.setImg(model.getData().getImg());
        addMsgItem(item);

    }

    /**
     * Only updates the online dot; the title is left unchanged.
     */
    @Override
    public void onToUserOnline(WssResponseModel<ToUserOnlineModel> model) {
        if (getOnlineIndicator() != null) {
            getOnlineIndicator().setPersonOnline(model.getData().getToUser().online());
        }
    }

    /**
     * Finds the views, sets up pull-to-refresh, the optional top bar and the keyboard tracking,
     * and then builds the list and the presenters. It depends on enterRoom having set the
     * activity, services and dispatcher.
     */
    private void initViews(View view) {
        SoftKeyBoardObserveLayout keyBoardObserveLayout = view.findViewById(R.id.key_board_observe_layout);
        mRefreshLayout = view.findViewById(R.id.tea_refresh_layout);
        mRecyclerView = view.findViewById(R.id.tea_list);
        mChatBottomView = view.findViewById(R.id.tea_chat_bottom);

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        // A pull-down loads older history through loadMore. Load-more at the list end is off
        // because new messages arrive live.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) -> loadMore(refreshlayout));

        // Without the top bar, mOnlineIndicator is never created and all indicator updates are
        // skipped.
        if (showTopBar) {
            TopBar topBar = view.findViewById(R.id.top_bar);

            topBar.getLeftView().setOnClickListener(new OnClickCallback() {
                @Override
                public void onViewClick(View v) {
                    getActivity().finish();
                }
            });

            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            mOnlineIndicator = new ConsultingRoomOnlineIndicator(getActivity());
            mOnlineIndicator.setLayoutParams(params);

            mOnlineIndicator.setTitle(getStr(R.string.answer_ask_teacher_chat_connecting));
            topBar.setCenterView(mOnlineIndicator);

            topBar.setVisibility(View.VISIBLE);
        }

        // Keyboard show and hide events, with their height, go straight to the bottom bar so it
        // can move its panels.
        SoftKeyBoardLifecycleObserver.bind(getActivity(), keyBoardObserveLayout, new SoftKeyBoardObserveLayout.OnKeyBoardChangeListener() {
            @Override
            public void onKeyBoardChange(boolean isShow, int keyboardHeight) {
                mChatBottomView.onKeyBoardChange(isShow, keyboardHeight);
            }
        });

        // initList must run before ChatRoomPresenter is constructed, because mAdapter and mItems
        // are still null until it runs.
        initList();

        mTeacherSelectPresenter = new TeacherSelectPresenter(getActivity(), mViewModel);

        mPresenter = new ChatRoomPresenter(getActivity(),
                liveService,
                mAdapter,
                mItems,
                mRoomId,
                isBackAllowed());
        // The bottom bar gets this page for its send and photo events and the room presenter for
        // button touches; when the presenter reports close, the bar resets.
        mChatBottomView.setChatBottomView(getActivity(), mRefreshLayout);
        mChatBottomView.setChatBottomEvent(this);
        mChatBottomView.setButtonTouchCallback(mPresenter);
        mPresenter.setOnFinishListener(new ChatRoomPresenter.OnCloseListener() {
            @Override
            public void onClose() {
                mChatBottomView.reset();
            }
        });

    }

    /**
     * 拍照发送图片
     */
    @Override
    public void onInputShow() {
        updateInputVisibility(true);
    }


    /**
     * 从相册选择图片发送
     */
    @Override
    public void onInputHide() {
        updateInputVisibility(false);
    }


    protected String getStr(int strId) {
        return getActivity().getString(strId);
    }


    /**
     * Uploads the local file, then sends its URL as an image message on the io scheduler and
     * handles the result on the main thread. The loading indicator shows when the upload
     * subscribes and hides when the chain finishes or fails.
     */
    private void sendImage(String path) {

        mUploadClient
                .uploadImage(TAG, path)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mUploadClient.showLoading();
                    }
                })
                .doFinally(() -> mUploadClient.hideLoading())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mUploadClient.hideLoading();
                    }
                })
                .flatMap(new Function<Images, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Images images) throws Exception {
                        return mViewModel.getViewModel()
                                .sendImageMsg(images.getImageUrl())
                                .subscribeOn(Schedulers.io());
                    }
                }).compose(SchedulerUtils.getMainScheduler())
                .as(RxLifecycle.bindActivity(getActivity()))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean sent) throws Exception {
                        // A false result means the server did not accept the message; it gets a
                        // different toast from a thrown error.
                        if (sent) {
                            sendImageSuccess();
                        } else {
                            ToastUtils.show(getActivity(), R.string.answer_ask_teacher_chat_room_send_msg_fail);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.show(getActivity(), R.string.answer_ask_send_fail);
                    }
                });
    }


    /**
     * Returns null until onRoomInfo has stored room info.
     */
    @Override
    public RoomUserModel getFromUser() {
        RoomInfoModel roomInfo = getRoomInfo();
        return roomInfo == null ? null : roomInfo.getFromUser();
    }


    /**
     * Must be the first call, since every later step reads the activity, the ids, the services or
     * the dispatcher. Each service lookup returns null when the router path is not registered.
     */
    @Override
    public void enterRoom(FragmentActivity activity, String roomId, String consultId) {

        mActivity = activity;
        mRoomId = roomId;
        mConsultId = consultId;

        mImageLoader = ImageLoader.getInstance();
        mUploadClient = new UploadClient(getActivity());

        homeService = (HomeService) RouterHelper.getService("/homes/main");

        liveService = (LiveService) RouterHelper.getService("/lives/main");

        uCenterService = (UCenterService) RouterHelper.getService("/ucenters/main");

        mViewModel = new WssMessageDispatcher(activity, getWssConfig(), activity);
    }


    /**
     * 打开大神的个人主页
     */
    @Override
    public void goUCenter() {
        // Reads the teacher's id from getTeacherUser; the navigation itself only happens when the
        // user center service was found.
        String userId = getTeacherUser().getId();
        if (uCenterService != null) {
            uCenterService.goUCenter(userId);
        }
    }


    @Override
    public void onNetworkError() {
        mChatBottomView.updateInputState(0, 0L);
    }


    @Override
    public void onText(WssResponseModel<SendTextMsgModel<TextMsg>> model) {
        if (isInvalid(model)) {
            return;
        }
        MsgListModel.MsgItem item = buildMsgItem(model);
        item.setText(model.getData().getText());
        addMsgItem(item);
    }


    /**
     * Passes the current teacher, or null before room info arrives, to the teacher select
     * presenter.
     */
    @Override
    public void onBack() {
        mTeacherSelectPresenter.onBack(getTeacherUser());
    }


    @Override
    public void onViewCreated(View rootView) {
        initViews(rootView);
    }


    /**
     * The position from the voice binders is ignored; the presenter plays the audio by URL.
     */
    private void playVoice(int position, final String audioUrl) {
        mPresenter.playVoice(audioUrl);
    }

    /**
     * 发送咨询卡片
     */
    private void sendServerCard(int position, final IMServerCardModel model) {
        // The last argument passes false for every card sent from a card row.
        mTeacherSelectPresenter.sendServerCard(getTeacherUser().getId(), model, false);
    }


    /**
     * Both listener roles are registered before subscribe, so no connection or message callback is
     * missed. The casts register this page once under each of its two listener types.
     */
    @Override
    public void onStart() {
        mViewModel.addListener((ChatLifecycleListener) this);
        mViewModel.addListener((WssMsgListener) this);
        mViewModel.subscribe();
    }

    /**
     * 加载更多
     */
    private void loadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        loadMoreMsg(mPrevId);
    }


    /**
     * Connection errors only change the title; the input state is left as it is.
     */
    @Override
    public void onError(Throwable e) {
        if (getOnlineIndicator() != null) {
            getOnlineIndicator().setTitle(getStr(R.string.answer_ask_teacher_connect_chat_room_fail_tip));
        }
    }

    @Override
    public void onUnreadNum(WssResponseModel<UnreadNumModel> model) {
        // nothing
    }

    @Override
    public void onRecommendGoods(WssResponseModel<RecommendGoodsMsgModel> model) {
        if (isInvalid(model)) {
            return;
        }

        MsgListModel.MsgItem item = buildMsgItem(model);
        item.setGoods(model.getData().getGoods());
        addMsgItem(item);
    }

    @Override
    public void onVoiceStart() {


    }

    @Override
    public void onVoiceStop() {


    }

    @Override
    public void onVoiceCancel() {

    }

    /**
     * New live messages go to index 0, the bottom of the reversed list, and the list then scrolls
     * there so the newest row is visible.
     */
    private void addMsgItem(MsgListModel.MsgItem t) {
        mItems.add(0, t);
        mAdapter.notifyItemInserted(0);
        scrollToBottom();
    }

    /**
     * Same as addMsgItem for non-message rows such as tips; subclasses can use it too.
     */
    protected void addItem(Object t) {
        mItems.add(0, t);
        mAdapter.notifyItemInserted(0);
        scrollToBottom();
    }

    /**
     * Appends one history page after the existing rows, which puts it above them on screen, and
     * stops the refresh spinner first. Tips are added next to some messages, so the notified count
     * is the page size plus the tips. For example, with 3 rows present and a page of 2 that holds
     * one card sent by a normal user, position is 3 and size grows from 2 to 3, so rows 3 to 5 are
     * notified.
     */
    @Override
    public void onMsgList(WssResponseModel<MsgListModel> model) {
        mRefreshLayout.finishRefresh();
        mPrevId = model.getData().getPrevId();
        List<MsgListModel.MsgItem> list = model.getData().getList();
        int position = mItems.size();
        int size = list.size();
        for (MsgListModel.MsgItem item : list) {
            // 如果是发送咨询次消息，文字提醒付款
            if (item.getMsgType() == MsgTypeEnum.RECOMMEND_SERVER.getCode()
                    && item.getFromUser() != null
                    && item.getFromUser().isNormalUser()) {
                // The failed-payment tip is appended before the card, so it takes the smaller
                // index, one step nearer the bottom.
                size++;
                mItems.add(new PayServerFailTipModel());
            }

            mItems.add(item);

            // 如果是付款成功数据，文字提醒付款成功
            if (item.getMsgType() == MsgTypeEnum.PAY_SERVER.getCode()) {
                // The success tip is appended after the payment card, so it sits one step further
                // from the bottom.
                size++;
                mItems.add(new PayServerSuccessTipModel());

            }

        }

        mAdapter.notifyItemRangeInserted(position, size);

        // A cursor of 0 after a page means the oldest message is loaded. Pull-to-refresh is turned
        // off and the end marker becomes the last row, shown at the top.
        if (mPrevId == 0) {
            mRefreshLayout.setEnableRefresh(false);
            //关闭加载更多
            mItems.add(new ChatNoMoreModel());
            mAdapter.notifyItemInserted(mItems.size() - 1);
        }

        // Only the first page scrolls to the newest row; later pages keep the user's place while
        // they read older history.
        if (firstLoad) {
            scrollToBottom();
            this.firstLoad = false;
        }

    }

    /**
     * 发送文本
     *
     * @param content 发送文本内容
     */
    @Override
    public void onSendText(String content) {
        // TextUtils.isEmpty treats both null and "" as empty, so neither is sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(getActivity(), R.string.answer_ask_send_not_content_tip);
        } else {
            mViewModel.getViewModel()
                    .sendText(content)
                    .compose(SchedulerUtils.getMainScheduler())
                    .as(RxLifecycle.bindActivity(getActivity()))
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean result) throws Exception {
                            // The input is cleared only after the server accepts the text, so a
                            // failed send keeps what the user typed.
                            if (result) {
                                mChatBottomView.clearInput();
                                sendSuccess();
                            } else {
                                ToastUtils.show(getActivity(), R.string.answer_ask_send_fail);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ToastUtils.show(getActivity(), R.string.answer_ask_send_fail);
                        }
                    });


        }
    }

    /**
     * 拍照或从相册选择图片并发送
     *
     * @param takePhoto 是否拍照
     */
    private void updateInputVisibility(boolean takePhoto) {
        // Takes the delegate fragment from the FragmentProvider and starts the camera or the
        // picker, limited to one image. Only the first returned path is uploaded, and a cancel
        // does nothing.
        TakePhotoDelegateFragment takePhotoFragment = FragmentProvider.getInstance()
                .getFragment(getActivity(), TakePhotoDelegateFragment.class);

        TakePhotoDelegateFragment.PhotoPickCallback callback = new TakePhotoDelegateFragment.PhotoPickCallback() {
            @Override
            public void onPicked(ArrayList<String> paths) {
                //拿的是本地路径
                String path = paths.get(0);
                sendImage(path);
            }

            @Override
            public void onCancel() {

            }
        };

        if (takePhoto) {
            takePhotoFragment.takePhoto(callback);
        } else {
            takePhotoFragment.pickPhoto(callback, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results go only to the teacher select presenter.
        mTeacherSelectPresenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 加载历史消息
     *
     * @param prevId 上一页的消息id
     */
    private void loadMoreMsg(int prevId) {
        // The reply comes back through onMsgList, which advances mPrevId; a pull before that reply
        // arrives sends the same cursor again.
        mViewModel.getViewModel().loadMsgList(prevId)
                .compose(SchedulerUtils.getMainScheduler())
                .as(RxLifecycle.bindActivity(getActivity()))
                .subscribe(RxViews.getConsumer());
    }

    @Override
    public void onErrorMsg(WssResponseModel<ErrorMsgModel> model) {
        // nothing
    }

    @Override
    public void onWarningMsg(WssResponseModel<WarningMsgModel> model) {
        // nothing
    }

    @Override
    public void onPhraseList(WssResponseModel<PhraseListModel> model) {

    }
}
