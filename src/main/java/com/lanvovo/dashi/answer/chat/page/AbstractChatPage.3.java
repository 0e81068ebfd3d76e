package com.lanvovo.dashi.answer.chat.page;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.lanvovo.dashi.answer.AnswerApi;
import com.lanvovo.dashi.answer.AskTeacherPrefs;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.room.ChatRoomPresenter;
import com.lanvovo.dashi.answer.widget.ChatBottomView;
import com.lanvovo.dashi.answer.widget.ConsultingRoomOnlineIndicator;
import com.lanvovo.dashi.service.answer.BindOrderTypeEnum;
import com.lanvovo.dashi.service.live.LiveService;
import com.lanvovo.dashi.service.login.model.UserFrameImageModel;
import com.lanvovo.dashi.answer.chat.page.ChatListener;
import com.lanvovo.dashi.websocket.listener.RoomListener;
import com.lanvovo.dashi.websocket.model.response.GuessYouWantCardModel;
import com.lanvovo.dashi.websocket.model.response.MsgListModel;
import com.lanvovo.dashi.websocket.model.response.RoomInfoModel;
import com.lanvovo.dashi.websocket.model.response.msg.Tip;
import com.lanvovo.dashi.websocket.type.MsgType;
import com.talvavan.lingjidashi.base.lib.common.AppConfig;
import com.talvavan.lingjidashi.base.lib.common.bus.RxBus;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.listener.ViewClickListener;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastRegistry;
import com.talvavan.lingjidashi.base.lib.utils.ImageSaver;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycleUtil;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.SoftKeyBoardLifecycleObserver;
import com.talvavan.lingjidashi.base.lib.view.SoftKeyBoardObserveLayout;
import com.talvavan.lingjidashi.base.lib.view.TopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.drakeet.multitype.Items;

/**
 * Base page for a chat room. It receives chat, room and bottom-bar events itself, and initView
 * wires every view, helper and subscription once.
 */
public abstract class AbstractChatPage implements ChatRoomPage, ChatListener, RoomListener, ChatBottomView.ChatBottomEvent {

    private static final String PAGE_TAG = "ChatPage";
    private static final int DEFAULT_VALUE = 1;

    private FragmentActivity activity;
    private String roomId;
    private String targetId;
    private List<MsgListModel.MsgItem> msgItems = new ArrayList<>();
    private RAdapter adapter;
    private Items items;
    private boolean showTopBar;
    private boolean fromLiving;
    private RoomInfoModel roomInfo;
    private ChatRoomPayHelper payHelper;
    private ConsultingRoomOnlineIndicator onlineIndicator;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView listView;
    private ChatBottomView bottomView;
    private VoiceRecordPresenter voicePresenter;
    private UserFrameImageModel userFrameImage;
    private int msgCount = 0;
    private String dialogContent;
    private LiveService liveService;
    private String filePath;
    private ChatRoomPresenter presenter;

    private ConstraintLayout guessYouWantLayout;
    private LinearLayout bottomLayout;
    private RecyclerView recyclerView;
    private TextView tipView;
    private View emptyView;
    private GuessYouWantCardModel guessCard;

    /**
     * Order matters: presenter must be set before payHelper is built. adapter, items, roomId and
     * the current isInputEnabled() result are handed to VoiceRecordPresenter as they stand at that
     * point.
     */
    private void initView(View contentView) {
        SoftKeyBoardObserveLayout observeLayout = contentView.findViewById(R.id.key_board_observe_layout);
        refreshLayout = contentView.findViewById(R.id.tea_refresh_layout);
        listView = contentView.findViewById(R.id.tea_list);
        bottomView = contentView.findViewById(R.id.tea_chat_bottom);

        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        com.lanvovo.dashi.answer.chat.item.Kkkkkkkk(true);
        com.lanvovo.dashi.answer.chat.item.Kkkkkkkkkkkkkkkkkkkkkkkk(false);
        // Pulling the refresh header loads more messages through loadMoreMessages.
        refreshLayout.setOnRefreshListener(layout -> loadMoreMessages(layout));

        // The top bar is shown only when showTopBar is set. Coming from a live room, it gets a
        // close icon on a white rounded background; otherwise it gets a plain back button.
        if (showTopBar) {
            TopBar topBar = contentView.findViewById(R.id.top_bar);
            ImageButton backView;
            if (fromLiving) {
                topBar.setBackgroundResource(R.drawable.base_solid_white_shape_l13t13_with_divider);
                backView = topBar.addLeftImageButton(R.drawable.base_topview_close);
            } else {
                backView = topBar.addBackButton();
            }
            // Back and close both go through sendOrLogin rather than closing the page directly.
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
            onlineIndicator = new ConsultingRoomOnlineIndicator(getActivity());
            onlineIndicator.setLayoutParams(layoutParams);
            // The indicator starts with the connecting text as its title.
            onlineIndicator.setTitle(getString(R.string.answer_ask_teacher_chat_connecting));
            topBar.setCenterView(onlineIndicator);
            topBar.setVisibility(View.VISIBLE);
        }

        // Returning false leaves the touch unconsumed, so the list still scrolls and children
        // still get clicks after tooYoung runs.
        observeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tooYoung();
                return false;
            }
        });
        // Keyboard height is passed on only when input is enabled. The list jumps to position 0 on
        // every change, whether the keyboard is shown or hidden.
        SoftKeyBoardLifecycleObserver.observe(getActivity(), observeLayout, new SoftKeyBoardObserveLayout.SoftKeyBoardObserver() {
            @Override
            public void onKeyBoardChanged(boolean showing, int height) {
                ChatBottomView chatBottomView = getChatBottomView();
                if (isInputEnabled()) {
                    chatBottomView.onKeyBoardStateChanged(showing, height);
                }
                listView.scrollToPosition(0);
            }
        });

        tooSimple();

        payHelper = new ChatRoomPayHelper(getActivity(), presenter);

        voicePresenter = new VoiceRecordPresenter(getActivity(), liveService, adapter, items, roomId, isInputEnabled());
        ChatBottomView chatBottomView = getChatBottomView();
        // Without input enabled, the bottom view gets no setup, event sink or voice touch
        // callback.
        if (isInputEnabled()) {
            chatBottomView.initBottom(getActivity(), refreshLayout, !fromLiving);
            chatBottomView.setChatBottomEvent(this);
            chatBottomView.setButtonTouchCallback(voicePresenter);
        }
        // This listener is set even when input is disabled, so each callback checks
        // isInputEnabled() again before touching the bottom view.
        voicePresenter.setVoiceListener(new VoiceRecordPresenter.VoiceListener () {
            @Override
            public void onRecordEnd() {
                ChatBottomView chatBottomView = AbstractChatPage.this.getChatBottomView();
                if (isInputEnabled()) {
                    chatBottomView.resetVoiceState();
                }
            }

            @Override
            public void onVoiceSent(String voiceId) {
                AskTeacherPrefs.markSendMessage();
                clearInput();
            }
        });

        listenImBackPressed();
        // Either order action binds an order only when "ext_data" is non-empty and "appsource"
        // holds a BindOrderTypeEnum; otherwise the broadcast does nothing. The bind result itself
        // is not used.
        new BroadcastRegistry(getActivity()).registerLocalBroadcast(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String type =intent.getStringExtra("ext_data");
                BindOrderTypeEnum bindOrderTypeEnum = (BindOrderTypeEnum) intent.getSerializableExtra("appsource");
                if (!TextUtils.isEmpty(type) && bindOrderTypeEnum != null) {
                    getRoomContext().getOrderRepository().bindOrder(type, bindOrderTypeEnum)
                            .Illllllllllllllllll(SchedulerUtils.ioToMain())
                            .subscribe(ImageSaver.emptyConsumer());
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
        // Restricted mode hides the tools container even though its click listener is already set.
        if (AppConfig.isRestrictedMode()){
            bottomLayout.setVisibility(View.GONE);
        }
        // If the guess panel is already open, a tap goes to tooYoung. Otherwise sometimesNaive
        // runs only once a guess card is present, and the tap does nothing before that.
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

        // Runs only after every view above has been bound.
        subscribeMessages();
    }

    /**
     * Back presses posted on RxBus arrive here as strings. The subscription is bound to the
     * activity lifecycle.
     */
    private void listenImBackPressed() {
        RxBus.getDefault()
                .toObservable("action_on_im_back_pressed", String.class)
                .Wwwwwwwwwwwwwwwwwwwwwwwwwwww(RxLifecycleUtil.bindLifecycle(activity))
                .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(s -> onAutoSendTriggered(s), ImageSaver.errorConsumer());
    }

    private void subscribeMessages() {
        // The frame image request is tagged with this page's runtime class name.
        AnswerApi.requestFrameImage(activity, getClass().getName())
                .Illllllllllllllllll(SchedulerUtils.ioToMain())
                .Wwwwwwwwwwwwwwwwwwwwwwwwwwww(RxLifecycleUtil.bindLifecycle(activity))
                .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(model -> handleFrameImage(model), ImageSaver.errorConsumer());

    }

    private void uploadIssue(String question, String filePath) {
        // Stored before the request starts, so it is already set when either callback runs.
        this.filePath = filePath;
        presenter.getApi().submitIssue(question)
                .Illllllllllllllllll(SchedulerUtils.ioToMain())
                .Wwwwwwwwwwwwwwwwwwwwwwwwwwww(RxLifecycleUtil.bindLifecycle(getActivity()))
                .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(b -> onIssueUploaded(b), e -> onIssueUploadFailed(e));
    }

    private void refreshSession() {
        presenter.getApi().requestSession()
                .Illllllllllllllllll(SchedulerUtils.ioToMain())
                .Wwwwwwwwwwwwwwwwwwwwwwwwwwww(RxLifecycleUtil.bindLifecycle(getActivity()))
                .subscribe(ImageSaver.emptyConsumer());

    }

    /**
     * Only a LinearLayoutManager is handled. It jumps to 0 when the first fully visible position
     * is below 3, including -1 when no item is fully visible.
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
        // Only the first matching tip is removed, because of the break. Only MsgItem entries
        // advance index, so a tip that is the third MsgItem gives index 3, whatever other items
        // come before it.
        Iterator<Object> iterator = items.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (!(item instanceof MsgListModel.MsgItem)) {
                continue;
            }
            index++;
            MsgListModel.MsgItem msgItem = (MsgListModel.MsgItem) item;
            if (msgItem.getMsgType() != MsgType.PAGE_JUMP_TIP.getCode()) {
                continue;
            }
            Tip tip = msgItem.getTip();
            if (tip == null || tip.getActions() == null || tip.getActions().size() <= 0) {
                continue;
            }
            // Only the first action is checked. Its content must be a JSON object with global_type
            // "ask_question" and func_type "askroom_pay".
            Tip.ActionModel action = tip.getActions().get(0);
            JsonElement jsonObject = action.getActionContent();
            if (jsonObject == null || !jsonObject.isJsonObject()) {
                continue;
            }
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
     * The layout argument is not used. Loading starts from msgCount, which begins at 0.
     */
    private void loadMoreMessages(RefreshLayout layout) {
        loadMoreMsgs(msgCount);
    }
}
