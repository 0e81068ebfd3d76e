/*
 * Runs a chat screen that shows a conversation in a reversed RecyclerView, loads older history on
 * load-more, inserts live and just-sent messages at the newest end, and sends text, image, voice
 * and category messages through the inherited chat module. Every message model passes through
 * handleMessage. It filters by session type and peer, marks the sender side and user, and places
 * the model, plus any payment tip, into the items list. The items list and adapter are shared with
 * VoiceRecordPresenter. onViewCreated builds the views, list, presenters and callbacks, so it must
 * run before the others are used. onResume then subscribes to live messages and requests the first
 * history page.
 */
package com.lanvovo.dashi.answer.chat.tim;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.ConsultClickTracker;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.item.ChatNoMoreViewBinder;
import com.lanvovo.dashi.answer.chat.item.ChatTimestampViewBinder;
import com.lanvovo.dashi.answer.chat.model.ChatNoMoreModel;
import com.lanvovo.dashi.answer.chat.model.ChatTimestampModel;
import com.lanvovo.dashi.answer.chat.model.PayServerFailTipModel;
import com.lanvovo.dashi.answer.chat.model.PayServerSuccessTipModel;
import com.lanvovo.dashi.answer.chat.tim.item.AttrTextReceiverItem;
import com.lanvovo.dashi.answer.chat.tim.item.AttrTextSenderItem;
import com.lanvovo.dashi.answer.chat.tim.item.ChatTextReceiverItem;
import com.lanvovo.dashi.answer.chat.tim.item.ChatTextSenderItem;
import com.lanvovo.dashi.answer.chat.tim.item.ImageReceiverItem;
import com.lanvovo.dashi.answer.chat.tim.item.ImageSenderItem;
import com.lanvovo.dashi.answer.chat.tim.item.PayServerFailTipViewBinder;
import com.lanvovo.dashi.answer.chat.tim.item.PayServerSuccessTipViewBinder;
import com.lanvovo.dashi.answer.chat.tim.item.RecommendAskReceiverItem;
import com.lanvovo.dashi.answer.chat.tim.item.RecommendAskSenderItem;
import com.lanvovo.dashi.answer.chat.tim.item.RecommendServerReceiverItem;
import com.lanvovo.dashi.answer.chat.tim.item.RecommendServerSenderItem;
import com.lanvovo.dashi.answer.chat.tim.item.UserBuyServerViewBinder;
import com.lanvovo.dashi.answer.chat.tim.item.VoiceMessageViewBinder;
import com.lanvovo.dashi.answer.chat.tim.item.VoiceSenderViewBinder;
import com.lanvovo.dashi.answer.widget.ChatBottomView;
import com.lanvovo.dashi.livestream.AudioRoomEvent;
import com.lanvovo.dashi.livestream.model.IIMBaseModel;
import com.lanvovo.dashi.livestream.model.IMAttributeText;
import com.lanvovo.dashi.livestream.model.IMImageModel;
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;
import com.lanvovo.dashi.livestream.model.IMRecommendAsk;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.livestream.model.IMSessionInfoModel;
import com.lanvovo.dashi.livestream.model.IMSpecifyCategory;
import com.lanvovo.dashi.livestream.model.IMTextModel;
import com.lanvovo.dashi.livestream.model.IMUserBuyServerModel;
import com.lanvovo.dashi.livestream.model.IMVoiceModel;
import com.lanvovo.dashi.livestream.observer.ImEventObserver;
import com.lanvovo.dashi.livestream.thirdpush.TimOffLineModel;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.PhotoPickerHelper;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.SoftKeyBoardLifecycleObserver;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.view.SoftKeyBoardObserveLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import me.drakeet.multitype.ClassLinker;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;

/**
 * Implements ChatBottomListener, so the bottom bar's text, photo, user-center and clear callbacks
 * arrive here. The chat id, current user and chat module used throughout come from
 * BaseTimChatPresenter.
 */
public class ChatTimFragment extends BaseTimChatPresenter implements ChatBottomView.ChatBottomListener {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ChatBottomView chatBottomView;

    private RAdapter adapter;
    private Items items;

    /**
     * The most recent history message handled, which is the oldest one loaded so far. It is passed
     * to loadMessages so the next page continues from it. It is set for every history message with
     * a body, even one later dropped for missing user info or another peer.
     */
    private IMMessageInfoModel lastMessage;
    /**
     * True until the first supported message is added to the list. That first addition scrolls to
     * index 0 even when it comes from history; later history pages never scroll.
     */
    private boolean scrollToTopPending = true;
    /**
     * Ensures the end-of-history timestamp is appended at most once, however often the history
     * source reports no more data.
     */
    private boolean hasSevenDayTip = false;

    private VoiceRecordPresenter voiceRecordPresenter;
    private PayConsultRoomPresenter payConsultRoomPresenter;

    public ChatTimFragment(boolean isExpert) {
        super(isExpert);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // With reverse layout, items index 0 is drawn at the bottom. So index 0 is the newest
        // message, and appending to items adds older ones.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);

        items = new Items();
        adapter = new RAdapter(items);
        adapter.register(ChatTimestampModel.class, new ChatTimestampViewBinder());
        adapter.register(ChatNoMoreModel.class, new ChatNoMoreViewBinder());
        // Each message type gets a receiver binder and a sender binder. The ClassLinker picks the
        // sender binder when isSelf() is true, and handleMessage sets that flag from the message
        // before inserting it.
        adapter.register(IMTextModel.class)
                .to(new ChatTextReceiverItem(getActivity()), new ChatTextSenderItem(getActivity()))
                .withClassLinker(new ClassLinker<IMTextModel>() {
                    @NonNull
                    @Override
                    public Class<? extends ItemViewBinder<IMTextModel, ?>> index(int position, @NonNull IMTextModel model) {
                        return model.isSelf() ? ChatTextSenderItem.class : ChatTextReceiverItem.class;
                    }
                });

        adapter.register(IMAttributeText.class)
                .to(new AttrTextReceiverItem(getActivity()), new AttrTextSenderItem(getActivity()))
                .withClassLinker(new ClassLinker<IMAttributeText>() {
                    @NonNull
                    @Override
                    public Class<? extends ItemViewBinder<IMAttributeText, ?>> index(int position, @NonNull IMAttributeText model) {
                        return model.isSelf() ? AttrTextSenderItem.class : AttrTextReceiverItem.class;
                    }
                });

        adapter.register(IMImageModel.class)
                .to(new ImageReceiverItem(getActivity()), new ImageSenderItem(getActivity()))
                .withClassLinker(new ClassLinker<IMImageModel>() {
                    @NonNull
                    @Override
                    public Class<? extends ItemViewBinder<IMImageModel, ?>> index(int position, @NonNull IMImageModel model) {
                        return model.isSelf() ? ImageSenderItem.class : ImageReceiverItem.class;
                    }
                });

        // Both voice binders route clicks to onVoiceItemClick, whichever side the message is on.
        adapter.register(IMVoiceModel.class)
                .to(new VoiceMessageViewBinder(getActivity(), (position, model) -> ChatTimFragment.this.onVoiceItemClick(position, model)),
                        new VoiceSenderViewBinder(getActivity(), (position, model) -> ChatTimFragment.this.onVoiceItemClick(position, model)))
                .withClassLinker(new ClassLinker<IMVoiceModel>() {
                    @NonNull
                    @Override
                    public Class<? extends ItemViewBinder<IMVoiceModel, ?>> index(int position, @NonNull IMVoiceModel model) {
                        return model.isSelf() ? VoiceSenderViewBinder.class : VoiceMessageViewBinder.class;
                    }
                });

        // Server-card clicks from either side go to onServerCardClick, which decides whether an
        // order may start.
        adapter.register(IMServerCardModel.class)
                .to(new RecommendServerReceiverItem(getActivity(), (position, model) -> ChatTimFragment.this.onServerCardClick(position, model)),
                        new RecommendServerSenderItem(getActivity(), (position, model) -> ChatTimFragment.this.onServerCardClick(position, model)))
                .withClassLinker(new ClassLinker<IMServerCardModel>() {
                    @NonNull
                    @Override
                    public Class<? extends ItemViewBinder<IMServerCardModel, ?>> index(int position, @NonNull IMServerCardModel model) {
                        return model.isSelf() ? RecommendServerSenderItem.class : RecommendServerReceiverItem.class;
                    }
                });

        // Recommended-ask clicks from either side go to onCategoryClick, which sends the clicked
        // category as a new message.
        adapter.register(IMRecommendAsk.class)
                .to(new RecommendAskReceiverItem(getActivity(), (position, model) -> ChatTimFragment.this.onCategoryClick(position, model)),
                        new RecommendAskSenderItem(getActivity(), (position, model) -> ChatTimFragment.this.onCategoryClick(position, model)))
                .withClassLinker(new ClassLinker<IMRecommendAsk>() {
                    @NonNull
                    @Override
                    public Class<? extends ItemViewBinder<IMRecommendAsk, ?>> index(int position, @NonNull IMRecommendAsk model) {
                        return model.isSelf() ? RecommendAskSenderItem.class : RecommendAskReceiverItem.class;
                    }
                });

        // Tip models and the purchase model have a single binder each, so they look the same
        // whoever sent them.
        adapter.register(PayServerSuccessTipModel.class, new PayServerSuccessTipViewBinder());
        adapter.register(PayServerFailTipModel.class, new PayServerFailTipViewBinder());
        adapter.register(IMUserBuyServerModel.class, new UserBuyServerViewBinder());

        recyclerView.setAdapter(adapter);

        // Touching the list hides the keyboard and collapses an expanded bottom panel.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                chatBottomView.hideKeyboard();
                if (chatBottomView.isChatPanelExpand()) {
                    chatBottomView.setChatPanelExpand(false);
                }
                // Returning false leaves the event unconsumed, so the RecyclerView still scrolls.
                return false;
            }
        });
    }

    @NonNull
    private TimOffLineModel buildOffLineModel() {
        TimOffLineModel model = new TimOffLineModel();
        TimOffLineModel.ActioncontentModel actioncontentModel = new TimOffLineModel.ActioncontentModel();
        TimOffLineModel.ActioncontentModel.DataModel dataModel = new TimOffLineModel.ActioncontentModel.DataModel();
        dataModel.setUid(getCurrentUser().getUid());
        actioncontentModel.setData(dataModel);
        model.setActioncontent(actioncontentModel);

        return model;
    }

    /**
     * Requests history with a null reference and discards each emitted value. It runs on every
     * resume and after every live message.
     */
    private void loadHistory() {
        getChatModule().getHistory(false, getChatId(), null)
                .compose(RxLifecycle.bindLifecycle(getActivity()))
                .subscribe(RxViews.emptyConsumer());
    }

    /**
     * Index 0 is the newest message because the layout is reversed.
     */
    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void clearInput() {
        chatBottomView.resetPanel(0, 0L);
    }

    @Override
    public void onUCenterClick() {
        // The user center opens only if a service is registered under this route; otherwise the
        // click does nothing.
        UCenterService service = (UCenterService) RouterHelper.Services.getService("/ucenters/main");
        if (service != null) {
            service.goUCenter(getPageContext());
        }
    }

    @Override
    public void onLoadMore() {
        // The bottom bar's load-more callback opens the album picker, while onRefresh opens the
        // camera. List paging is handled separately by onLoadMoreRequested.
        pickImage(true);
    }

    @Override
    public void onRefresh() {
        pickImage(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.answer_chat_fragment;
    }

    @Override
    public void init(FragmentActivity activity, Fragment fragment, String chatId, String strategy, String followDetail, String question, boolean showAudioButton) {
        // Adds nothing to the parent's setup.
        super.init(activity, fragment, chatId, strategy, followDetail, question, showAudioButton);

    }

    @Override
    public void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        // These lookups must come first, because setupRecyclerView and the listeners below use
        // these fields.
        refreshLayout = rootView.findViewById(R.id.tea_refresh_layout);
        recyclerView = rootView.findViewById(R.id.tea_list);
        chatBottomView = rootView.findViewById(R.id.tea_chat_bottom);

        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setEnableLoadMore(true);
        // Only load-more is enabled. It triggers onLoadMoreRequested, which pages older history.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this::onLoadMoreRequested);

        SoftKeyBoardObserveLayout observeLayout = rootView.findViewById(R.id.key_board_observe_layout);
        // Keyboard show and hide events, with the keyboard height, are forwarded so the bottom bar
        // can adjust its panel.
        SoftKeyBoardLifecycleObserver.observe(getActivity(), observeLayout,
                new SoftKeyBoardObserveLayout.OnKeyBoardChangeListener() {
                    @Override
                    public void onKeyBoardChanged(boolean keyboardShown, int height) {
                        chatBottomView.onKeyBoardChanged(keyboardShown, height);
                    }
                });

        // Must come before VoiceRecordPresenter is created, because that presenter receives
        // adapter and items, which stay null until this call.
        setupRecyclerView();

        payConsultRoomPresenter = new PayConsultRoomPresenter(getActivity());
        voiceRecordPresenter = new VoiceRecordPresenter(getActivity(), adapter, items);

        chatBottomView.bindRefreshLayout(getActivity(), refreshLayout);
        chatBottomView.setChatBottomEvent(this);
        // The voice presenter receives the record-button touches and reports finished recordings
        // through the listener set below.
        chatBottomView.setButtonTouchCallback(voiceRecordPresenter);

        voiceRecordPresenter.setListener(new VoiceRecordPresenter.VoiceSendListener() {
            @Override
            public void onVoiceSend(IMVoiceModel voiceModel) {
                // Ends voice input mode, then sends the recording the same way as any other
                // message.
                chatBottomView.finishVoiceInput();
                sendMessage(voiceModel);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume adds a subscription bound to the activity lifecycle. Each live message is
        // inserted at the newest end and then triggers loadHistory.
        getChatModule().getMessages()
                .compose(RxLifecycle.bindLifecycle(getActivity()))
                .subscribe(new ImEventObserver() {
                    @Override
                    protected void onMessage(IMMessageInfoModel model) {
                        handleMessage(model, true);
                        loadHistory();
                    }
                });

        // A null reference starts the history page from the newest message; it is loaded only
        // until a history message has been shown.
        if (lastMessage == null) {
            loadMessages(null);
        }
        loadHistory();
    }

    // The list is laid out in reverse, so index 0 holds the newest message.
    private void handleMessage(IMMessageInfoModel model, boolean top) {
        // A message without a body returns here before lastMessage is updated, so it never moves
        // the paging reference.
        IIMBaseModel baseModel = model.getMsgInfo();
        if (baseModel == null) {
            return;
        }

        // Only history messages advance the paging reference; live and sent messages do not.
        if (!top) {
            lastMessage = model;
        }

        IMSendUserModel userInfo = model.getUserInfo();
        if (userInfo == null) {
            return;
        }
        IMSessionInfoModel sessionInfo = model.getSessionInfo();
        // Only session type 1 whose peer equals the current chat id is shown; every other type is
        // ignored.
        switch (sessionInfo.getType()) {
            case 1: {
                if (!sessionInfo.getPeer().equals(getChatId())) {
                    return;
                }

                // A category message is shown as a plain text bubble carrying the category's name.
                if (baseModel instanceof IMSpecifyCategory) {
                    IMSpecifyCategory specifyCategory = (IMSpecifyCategory) baseModel;
                    IMTextModel textModel = new IMTextModel();
                    textModel.setText(specifyCategory.getName());
                    baseModel = textModel;
                }

                // Unsupported body types leave the list unchanged and cause no scroll.
                boolean supportItem = (baseModel instanceof IMTextModel)
                        || (baseModel instanceof IMImageModel)
                        || (baseModel instanceof IMVoiceModel)
                        || (baseModel instanceof IMServerCardModel)
                        || (baseModel instanceof IMUserBuyServerModel)
                        || (baseModel instanceof IMAttributeText)
                        || (baseModel instanceof IMRecommendAsk);

                if (supportItem) {
                    // Sets the self flag that the adapter's ClassLinkers read, choosing the sender
                    // or receiver binder.
                    baseModel.setSelf(model.isSelf());
                    baseModel.setSendUser(userInfo);
                    // New messages go to index 0. A purchase inserts the success tip at 0 and then
                    // the message at 0, giving [purchase, tip, ...]. A server card from a
                    // non-teacher sender inserts the card at 0 and then the fail tip at 0, giving
                    // [failTip, card, ...].
                    if (top) {
                        if (baseModel instanceof IMUserBuyServerModel) {
                            items.add(0, new PayServerSuccessTipModel());
                        }

                        items.add(0, baseModel);

                        if (baseModel instanceof IMServerCardModel && !userInfo.teacher()) {
                            items.add(0, new PayServerFailTipModel());
                        }
                    } else {
                        // History is appended, so the order is mirrored to keep each tip on the
                        // same side. Fail tip then card gives [..., failTip, card], and purchase
                        // then tip gives [..., purchase, tip].
                        if (baseModel instanceof IMServerCardModel && !userInfo.teacher()) {
                            items.add(new PayServerFailTipModel());
                        }
                        items.add(baseModel);
                        if (baseModel instanceof IMUserBuyServerModel) {
                            items.add(new PayServerSuccessTipModel());
                        }
                    }
                    // Refreshes the whole adapter, since an insertion may add one to three items
                    // at either end.
                    adapter.notifyDataSetChanged();

                    // New and sent messages always scroll to the newest item; history scrolls only
                    // for the first message ever added.
                    if (scrollToTopPending || top) {
                        scrollToTopPending = false;
                        scrollToTop();
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    private void onLoadMoreRequested(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Continues from the oldest history message seen. If none has been seen yet, the reference
        // is null and paging starts from the newest message.
        loadMessages(lastMessage);
    }

    private void loadMessages(IMMessageInfoModel reference) {
        // Runs through the shared schedulers. Each page message is appended to the older end as
        // history.
        getChatModule().getHistory(false, false, false, getChatId(), reference)
                .compose(SchedulerUtils.applySchedulers())
                .compose(RxLifecycle.bindLifecycle(getActivity()))
                .subscribe(new ImEventObserver() {
                    @Override
                    protected void onNoMoreData() {
                        if (hasSevenDayTip) {
                            return;
                        }

                        // The timestamp is appended at the end of items, which is the oldest side
                        // of the reversed list.
                        String describe = getString(R.string.answer_chat_7_day);
                        ChatTimestampModel model = new ChatTimestampModel(describe);

                        items.add(model);
                        adapter.notifyDataSetChanged();

                        hasSevenDayTip = true;
                    }

                    @Override
                    protected void onMessage(IMMessageInfoModel model) {
                        handleMessage(model, false);
                    }

                    @Override
                    public void onComplete() {
                        // Stops the load-more indicator once the page stream completes.
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    protected void onMessageError(int code, String message) {
                        // Error 6014: log in to the IM service again with the current user.
                        if (code == 6014) {
                            // Logs in again only when a logged-in user exists; all other error
                            // codes are ignored here.
                            User user = getLoginUser();
                            if (user != null) {
                                loginAudioRoom(user);
                            }
                        }
                    }
                });
    }

    private void loginAudioRoom(User user) {
        // Passes the user's cloud id, signature and profile fields to the AudioRoomEvent singleton
        // to log in.
        AudioRoomEvent.getInstance().login(user.getCloudId(), user.getCloudSign()
                , user.getNickname(), user.getAvatar()
                , user.getSex(), user.getBirthday());
    }

    private void onVoiceItemClick(int position, IMVoiceModel voiceModel) {
        // Hands the clicked voice model to the presenter's uploadVoice.
        voiceRecordPresenter.uploadVoice(voiceModel);
    }

    private void onServerCardClick(int position, IMServerCardModel serverCardModel) {
        // Does nothing without a current user. A teacher gets a toast and no order; any other
        // user's card click goes to the pay presenter.
        if (getCurrentUser() == null) {
            return;
        }
        if ((getCurrentUser().teacher())) {
            ToastUtils.showRes(getActivity(), R.string.base_teacher_no_order);
            return;
        }
        payConsultRoomPresenter.handleServerCard(getPageContext(), serverCardModel, false);
    }

    private void onCategoryClick(int position, IMSpecifyCategory specifyCategory) {
        // Tracks the click with the category name, then sends the category model itself. When it
        // returns through handleMessage it is shown as text.
        ConsultClickTracker.trackOrderDetailOtherConsultClick(getActivity(), specifyCategory.getName());
        sendMessage(specifyCategory);
    }

    @Override
    public void onSendText(String text) {
        // Tracks every send, then wraps the raw text in a text model.
        ConsultClickTracker.trackPrivateChatSendClick(getActivity());

        IMTextModel textModel = new IMTextModel(text);
        sendMessage(textModel);
    }

    public void pickImage(boolean album) {
        PhotoPickerHelper helper = new PhotoPickerHelper();
        // Wraps the flag in a stream so it can pick the album or the camera. Cancelled results and
        // null or empty photo lists are filtered out, so nothing is sent.
        Observable.just(album)
                .flatMap(new Function<Boolean, ObservableSource<PhotoPickerHelper.PhotoResult>>() {
                    @Override
                    public ObservableSource<PhotoPickerHelper.PhotoResult> apply(Boolean album) throws Exception {
                        FragmentActivity activity = getActivity();
                        return album ? helper.pickOnePhoto(activity)
                                : helper.takePhoto(activity);
                    }
                }).filter(new Predicate<PhotoPickerHelper.PhotoResult>() {
                    @Override
                    public boolean test(PhotoPickerHelper.PhotoResult result) throws Exception {
                        return !result.isCancel()
                                && result.getPhotoList() != null
                                && result.getPhotoList().size() > 0;
                    }
                }).compose(RxLifecycle.bindLifecycle(getActivity()))
                .subscribe(new Consumer<PhotoPickerHelper.PhotoResult>() {
                    @Override
                    public void accept(PhotoPickerHelper.PhotoResult result) throws Exception {
                        // Only the first picked photo is sent, even if several are returned.
                        String url = result.getPhotoList().get(0);
                        IMImageModel model = new IMImageModel(url);
                        sendMessage(model);
                    }
                });
    }

    @Override
    public void onRefreshComplete() {

    }

    private void sendMessage(IIMBaseModel baseModel) {
        // Without a current user the message is dropped silently. This also guarantees
        // buildOffLineModel has a user to read.
        if (getCurrentUser() == null) {
            return;
        }

        // Every outgoing message carries the offline payload with the sender's uid.
        baseModel.setTimOffLineModel(buildOffLineModel());
        getChatModule().sendMessage(false, getChatId(), getCurrentUser(), baseModel)
                .compose(RxLifecycle.bindLifecycle(getActivity()))
                .subscribe(new ImEventObserver() {
                    @Override
                    protected void onMessage(IMMessageInfoModel model) {

                        // The echoed message is inserted at the newest end. The input is cleared
                        // only after this success echo, not on error.
                        handleMessage(model, true);
                        chatBottomView.clearInput();
                    }

                    @Override
                    protected void onMessageError(int code, String message) {
                        // The error toast shows the text reported by the chat module; the error
                        // code is not used.
                        ToastUtils.show(getActivity(), message);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards payment results to the pay presenter. That presenter is created in
        // onViewCreated, so a result before that point would find it null.
        payConsultRoomPresenter.handlePayResult(requestCode, resultCode, data);
    }
}
