/*
 * Shows the detail screen of one asked question as a list of row models that a subclass builds
 * from the loaded detail. The subclass supplies the question key and type through
 * setQuestionSource before onBindView, because that type is read there when the row binders are
 * created. onClientInit creates the AskTeacherClient and starts the first load. onDetailLoaded
 * then replaces the shared item list and may append a bottom bar, and a broadcast can trigger a
 * reload later. Playback events from the shared audio player are mapped back to the row whose
 * answer URL matches, and the live audio module is paused or resumed around playback.
 */
package com.lanvovo.dashi.answer.mine.orderdetail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.answer.AskTeacherClient;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.enums.EvaluateStatusEnum;
import com.lanvovo.dashi.answer.enums.QuestionTypeEnum;
import com.lanvovo.dashi.answer.mine.MineListeners;
import com.lanvovo.dashi.answer.mine.item.AskPressItem;
import com.lanvovo.dashi.answer.mine.item.AskQuestionInfoItem;
import com.lanvovo.dashi.answer.mine.item.RecommendTeacherItem;
import com.lanvovo.dashi.answer.mine.item.PressQuestionTipItem;
import com.lanvovo.dashi.answer.mine.item.MineReserveTipItem;
import com.lanvovo.dashi.answer.mine.item.QuestionBottomItem;
import com.lanvovo.dashi.answer.mine.item.MineItemCallbacks;
import com.lanvovo.dashi.answer.mine.model.AskModel;
import com.lanvovo.dashi.answer.mine.model.AskQuestionInfoModel;
import com.lanvovo.dashi.answer.mine.model.AskReserveTipModel;
import com.lanvovo.dashi.answer.mine.model.PressQuestionTipModel;
import com.lanvovo.dashi.answer.mine.model.QuestionDetailBottomModel;
import com.lanvovo.dashi.answer.mine.model.QuestionDetailModel;
import com.lanvovo.dashi.mediaplayer.AudioPlayer;
import com.lanvovo.dashi.mediaplayer.AudioPlayerManager;
import com.lanvovo.dashi.mediaplayer.PlayerStateObserver;
import com.lanvovo.dashi.mediaplayer.PlayerState;
import com.lanvovo.dashi.mediaplayer.VoiceEvent;
import com.lanvovo.dashi.mediaplayer.VoicePlayHelper;
import com.lanvovo.dashi.service.IndexedValue;
import com.lanvovo.dashi.service.live.LiveService;
import com.talvavan.lingjidashi.base.lib.config.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextHolder;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.view.DividerItemDecoration;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.talvavan.lingjidashi.base.lib.view.TopBar;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import me.drakeet.multitype.ClassLinker;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.ItemViewBinder;

/**
 * 问题详情基类
 *
 */
public abstract class BaseMineAskQuestionDetailActivity extends BaseLingJiActivity implements AskTeacherClient.Callback, MineItemCallbacks.ItemListener<AskModel> {
    /**
     * Passed as the request tag to every AskTeacherClient call made from this screen.
     */
    private static final String tag = BaseMineAskQuestionDetailActivity.class.getName();

    private StatusView statusView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Single list backing the adapter; onDetailLoaded rewrites it, and the class linker, the
     * divider decoration and findItemByAnswer all read its current size or contents.
     */
    private Items items;
    private RAdapter adapter;

    private String questionKey;
    private QuestionTypeEnum questionType;

    private AskTeacherClient askTeacherClient;
    /**
     * Created inside createVoiceObservable during onBindView; the play listeners and both voice
     * update methods dereference it.
     */
    private VoicePlayHelper voicePlayer;

    private LiveService liveService;
    /**
     * Last non-null detail delivered to onDetailLoaded; the default delete action reads the ask id
     * from it, so deleting needs a completed load.
     */
    private QuestionDetailModel detailModel;

    /**
     * Reloads on any extra_question_id other than the -1 default; the id is not compared with this
     * screen's questionKey.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getExtras() != null) {
                int qid = intent.getExtras().getInt("extra_question_id", -1);
                if (qid != -1) {
                    reloadDetail();
                }
            }
        }
    };

    /**
     * Register the receiver and obtain the live service.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so broadcast reloads happen only between
        // these two callbacks.
        BroadcastHelper.register(receiver, "action_publish_press_question_success");

        // Looked up by route path; each voice callback null-checks it, so playback works without
        // the live module.
        liveService = (LiveService) ARouter.getInstance().build("/lives/main").navigation();
    }

    /**
     * Unregister the receiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadcastHelper.unregister(receiver);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_refresh_layout_with_top_bar;
    }

    /**
     * Bind view.
     */
    @Override
    public void onBindView(View view) {
        // The TopBar overload is the subclass hook for the header; the View overload below looks
        // up the status, refresh and list views that the rest of this method uses.
        bindViews((TopBar) view.findViewById(R.id.top_bar));

        bindViews(view);

        // Retry shows the spinner again and repeats the same request; the result still arrives
        // through onDetailLoaded or onRequestError.
        statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusView.showLoading();
                requestDetail();
            }
        });

        // Pull-to-refresh and load-more are both off, so reloads come only from retry, the
        // broadcast or the client's first load.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        items = new Items();

        adapter = new RAdapter(items);
        BaseLingJiActivity activity = (BaseLingJiActivity) getActivity();
        // Both callbacks start audio at the given path through the shared controller:
        // onPathSelected plays from the start inside a lifecycle-bound stream, and onImageSelected
        // starts from the given position.
        MineListeners.ImageSelectListener imageSelectListener = new MineListeners.ImageSelectListener() {
            @Override
            public void onPathSelected(String path) {
                voicePlayer.getController()
                        .play(BaseMineAskQuestionDetailActivity.this, path)
                        .as(RxLifecycle.bind(BaseMineAskQuestionDetailActivity.this))
                        .subscribe(RxViews.emptyConsumer());
            }

            @Override
            public void onImageSelected(String path, int position) {
                voicePlayer.getController()
                        .playFrom(BaseMineAskQuestionDetailActivity.this, path, position);
            }
        };
        // One listener instance is shared by the question row and the press rows, so playback from
        // either goes through the same controller.
        adapter.register(AskQuestionInfoModel.class, new AskQuestionInfoItem(activity, this, questionType, imageSelectListener));
        adapter.register(QuestionDetailModel.AskPressModel.class, new AskPressItem(activity, this, imageSelectListener));
        adapter.register(PressQuestionTipModel.class, new PressQuestionTipItem((BaseLingJiActivity) getActivity()));
        adapter.register(AskReserveTipModel.class, new MineReserveTipItem((BaseLingJiActivity) getActivity(), questionType));

        // QuestionDetailModel rows resolve their binder per position: only the second-to-last row
        // gets RecommendTeacherItem. With 5 items that is index 3, and any other position returns
        // null.
        adapter.register(QuestionDetailModel.class)
                .to(new RecommendTeacherItem(activity, this, items, questionType))
                .withClassLinker(new ClassLinker<QuestionDetailModel>() {
                    @NonNull
                    @Override
                    public Class<? extends ItemViewBinder<QuestionDetailModel, ?>> index(int position, @NonNull QuestionDetailModel detailModel) {
                        // 倒数第二项
                        if (position == items.size() - 2) {
                            return RecommendTeacherItem.class;
                        }
                        return null;
                    }
                });
        // Subclass hook that runs after the built-in binders are registered but before the bottom
        // binder and before the adapter is attached to the list.
        onAdapterReady(adapter);

        adapter.register(QuestionDetailBottomModel.class, new QuestionBottomItem(activity, this, this, questionType));
        recyclerView.setAdapter(adapter);

        // Keeps the divider under every row except the last; with 4 items, position 3 gets a zero
        // bottom offset.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1, R.drawable.base_list_divider_shape) {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                if (itemPosition == items.size() - 1) {
                    outRect.bottom = 0;
                }
            }
        });
        // 去掉动画
        recyclerView.setItemAnimator(null);

        // The spinner stays until onDetailLoaded or onRequestError switches the status view.
        statusView.showLoading();

        // Must run after items and adapter exist, because its callbacks look up rows and notify
        // the adapter; it also creates voicePlayer.
        observeVoiceEvents();
    }

    /**
     * Stores the key used by every detail request and the type passed to the row binders; call
     * this before onBindView.
     */
    protected void setQuestionSource(String key, QuestionTypeEnum type) {
        questionKey = key;
        questionType = type;
    }

    /**
     * 配置顶部栏
     */
    abstract protected void bindViews(TopBar topBar);

    /**
     * 客户端创建完成后回调
     */
    protected void onClientInit(AskTeacherClient client) {
    }

    @Override
    public void onClientInit() {
        // Order matters: the callback must be set before reloadDetail so the result reaches
        // onDetailLoaded, and the subclass hook runs after the request has been issued.
        askTeacherClient = new AskTeacherClient(this);
        askTeacherClient.setCallback(this);
        reloadDetail();
        onClientInit(askTeacherClient);
    }

    protected void onAdapterReady(RAdapter adapter) {
    }

    protected RAdapter getAdapter() {
        return adapter;
    }

    protected Items getItems() {
        return items;
    }

    /**
     * Returns false for a null detail or a null ask. Otherwise it returns true for every evaluate
     * status except WAIT_EVALUATE.
     */
    protected boolean hasEvaluated(QuestionDetailModel detail) {
        if (null == detail) {
            return false;
        }

        if (null == detail.getAsk()) {
            return false;
        }

        // 当前状态为待评价的情况才显示为false
        return EvaluateStatusEnum.WAIT_EVALUATE.getCode() != detail.getAsk().getIsEvaluate();
    }

    private void reloadDetail() {
        requestDetail();
    }

    private void requestDetail() {
        // Needs askTeacherClient from onClientInit; results come back through onDetailLoaded or
        // onRequestError.
        askTeacherClient.loadDetail(tag, questionKey, this);
    }

    /**
     * items构建方法，在onDetailLoaded中调用
     */
    protected abstract List<Object> buildItems(QuestionDetailModel detail);


    @Override
    public void onDetailLoaded(QuestionDetailModel detail) {
        // A null detail shows the empty view but leaves any earlier rows and detailModel
        // untouched.
        if (detail == null) {
            statusView.showEmpty();
        } else {
            this.detailModel = detail;
            List<Object> newItems = buildItems(this.detailModel);
            // Clearing first makes each reload replace the rows instead of appending to them.
            items.clear();
            if (newItems == null || newItems.isEmpty()) {
                statusView.showEmpty();
            } else {
                // The bottom bar is appended when no one is logged in or the answerer uid differs
                // from the current user; this reads detail.getAsk().getAnswerUid() without a null
                // check.
                items.addAll(newItems);
                // 当前用户为回答者时不显示底部栏
                if (!LoginPrefs.isLogin() || !detail.getAsk().getAnswerUid().equals(LoginPrefs.getUserId())) {
                    items.add(new QuestionDetailBottomModel(this.detailModel));
                }
            }
            // A full refresh is used because the whole list was replaced.
            adapter.notifyDataSetChanged();

            // When no rows were built, the empty view set above stays visible.
            if (!items.isEmpty()) {
                statusView.showContent();
            }
        }
    }

    @Override
    public void onItemClick(View view, int position, AskModel item) {
        // Every row click opens the same menu, whatever the position or model.
        showOperationMenu();
    }

    @Override
    public void onItemSelected(int position, AskModel item) {

    }

    /**
     * Show operation menu.
     */
    protected void showOperationMenu() {
        String deleteAnswer = getResources().getString(R.string.answer_mine_order_delete);

        // The dialog has one entry, delete, and picking it goes straight to the confirm dialog.
        new AlertDialog.Builder(this)
                .setItems(new String[]{deleteAnswer}, (dialog, which) ->
                        showDeleteConfirm()
                )
                .create()
                .show();
    }

    /**
     * Do when the item menu has been clicked
     */
    private boolean onMenuItemClick(MenuItem item) {
        // Only the order_delete id triggers the confirm dialog, but true is returned for every
        // item, so every click counts as handled.
        if (item.getItemId() == R.id.order_delete) {
            showDeleteConfirm();
        }
        return true;
    }

    /**
     * Show delete confirm dialog.
     */
    private void showDeleteConfirm() {
        // The activity serves as both context and lifecycle owner of the dialog; confirming runs
        // whatever getDeleteAction returns, which subclasses can override.
        BaseDialog baseDialog = new BaseDialog(getActivity(), (LifecycleOwner) getActivity());
        baseDialog.setContent(getString(R.string.answer_mine_order_delete_tip));
        baseDialog.setOnConfirmListener(getDeleteAction());
        baseDialog.show();
    }

    /**
     * Get the dialog action of "delete".
     * @return the dialog action
     */
    protected BaseDialog.OnConfirmListener getDeleteAction() {
        // Sends the ask id as a string; detailModel must already be set by a successful load.
        return () -> askTeacherClient.deleteOrder(tag, String.valueOf(detailModel.getAsk().getId()));
    }

    @Override
    public void onRequestError(Throwable throwable) {
        // The error view replaces the screen only when nothing is shown yet; with rows present,
        // the old content stays and only the toast appears.
        if (items.size() == 0) {
            statusView.showError();
        }

        String msg = "请求出错" + throwable.getMessage();
        ToastUtils.show(AppContextHolder.getInstance().getContext(), R.string.base_request_error_tip_msg);
    }

    @Override
    public void onKeywordSelected(String content) {
        // Sends a reminder with the selected text; success shows a toast, errors go to the shared
        // error consumer, and the subscription ends with this activity's lifecycle.
        askTeacherClient.remindAnswer(this, tag, content)
                .as(RxLifecycle.bind(BaseMineAskQuestionDetailActivity.this))
                .subscribe(new io.reactivex.functions.Consumer<HttpModel>() {
                    @Override
                    public void accept(HttpModel httpModel) throws Exception {
                        ToastUtils.show(BaseMineAskQuestionDetailActivity.this, R.string.answer_remind_answer_tips);
                    }
                }, RxViews.errorConsumer());
    }

    private void bindViews(View parent) {
        statusView = parent.findViewById(R.id.base_state_container);
        refreshLayout = parent.findViewById(R.id.base_refresh_layout);
        recyclerView = parent.findViewById(R.id.base_refresh_list);
    }

    private void observeVoiceEvents() {
        // Progress ticks from the activity's shared player feed updateVoiceProgress, which marks
        // the matching row as playing and sets its progress.
        AudioPlayerManager.getPlayer(getActivity())
                .setOnProgressListener((voiceEvent, progress) -> {
                    updateVoiceProgress(voiceEvent, progress);
                });
        createVoiceObservable(this)
                .as(RxLifecycle.bind(this))
                .subscribe(new PlayerStateObserver() {
                    @Override
                    public void onPlayCompleted(VoiceEvent voiceEvent) {
                        super.onPlayCompleted(voiceEvent);
                        // The live audio module is paused while a voice clip is preparing or
                        // playing, and resumed when it completes, pauses or stops, so the two do
                        // not play at once.
                        if (liveService != null) {
                            liveService.resumeAudioModule();
                        }
                        updatePlayingState(voiceEvent, false);
                    }

                    @Override
                    public void onPreparing(VoiceEvent voiceEvent) {
                        super.onPreparing(voiceEvent);
                        if (liveService != null) {
                            liveService.pauseAudioModule();
                        }
                    }

                    @Override
                    public void onPlaying(VoiceEvent voiceEvent) {
                        super.onPlaying(voiceEvent);
                        if (liveService != null) {
                            liveService.pauseAudioModule();
                        }
                        updatePlayingState(voiceEvent, true);
                    }

                    @Override
                    public void onPaused(VoiceEvent voiceEvent) {
                        super.onPaused(voiceEvent);
                        if (liveService != null) {
                            liveService.resumeAudioModule();
                        }
                        updatePlayingState(voiceEvent, false);
                    }

                    @Override
                    public void onStopped(VoiceEvent voiceEvent) {
                        super.onStopped(voiceEvent);
                        if (liveService != null) {
                            liveService.resumeAudioModule();
                        }
                        updatePlayingState(voiceEvent, false);
                    }

                    @Override
                    public void onStateChanged(PlayerState playerState) {
                        super.onStateChanged(playerState);

                    }
                });
    }

    /**
     * Resolves the event to its URL, finds the first row whose answer equals it, sets the playing
     * flag on whichever model type that row holds, and redraws only that position; events with no
     * matching row are ignored.
     */
    private void updatePlayingState(VoiceEvent voiceEvent, boolean isPlaying) {
        String playingAnswer = voicePlayer.getController()
                .getUrl(voiceEvent);
        IndexedValue<Object> pair = findItemByAnswer(playingAnswer);
        if (pair != null) {
            int position = pair.index();
            Object model = pair.value();
            if (model instanceof AskQuestionInfoModel) {
                ((AskQuestionInfoModel) model).getDetailModel().setPlayingVoice(isPlaying);
            }
            if (model instanceof QuestionDetailModel.AskPressModel) {
                ((QuestionDetailModel.AskPressModel) model).setPlayingVoice(isPlaying);
            }
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Same lookup as updatePlayingState, but a progress tick also forces the playing flag to true,
     * so a row shows as playing even if no onPlaying event reached it.
     */
    private void updateVoiceProgress(VoiceEvent voiceEvent, int i) {
        String answer = voicePlayer.getController()
                .getUrl(voiceEvent);
        IndexedValue<Object> pair = findItemByAnswer(answer);
        if (pair != null) {
            int position = pair.index();
            Object model = pair.value();
            if (model instanceof AskQuestionInfoModel) {
                QuestionDetailModel detailModel = ((AskQuestionInfoModel) model).getDetailModel();
                detailModel.setProgress(i);
                detailModel.setPlayingVoice(true);
            }
            if (model instanceof QuestionDetailModel.AskPressModel) {
                ((QuestionDetailModel.AskPressModel) model).setPlayingVoice(true);
                ((QuestionDetailModel.AskPressModel) model).setProgress(i);
            }
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Besides returning the state stream, this builds voicePlayer over the same player, so
     * playback control and state observation share one instance.
     */
    private io.reactivex.Observable<PlayerState> createVoiceObservable(Context context) {
        AudioPlayer audioPlayer = AudioPlayerManager.getPlayer(context);
        voicePlayer = new VoicePlayHelper(audioPlayer);
        return audioPlayer.observeState();
    }

    /**
     * Linear scan in list order that skips rows with an empty answer and returns the first exact
     * match, or null when none matches. If row 0 and row 2 both hold answer "a", only index 0 is
     * returned and updated.
     */
    private IndexedValue<Object> findItemByAnswer(String answer) {
        for (int position = 0; position < items.size(); position++) {
            Object item = items.get(position);
            if (item instanceof AskQuestionInfoModel) {
                AskQuestionInfoModel askItem = ((AskQuestionInfoModel) item);
                String answer2 = askItem.getDetailModel().getAsk().getAnswer();
                if (!TextUtils.isEmpty(answer2)) {
                    if (answer2.equals(answer)) {
                        return new IndexedValue<>(askItem, position);
                    }
                }
            }
            if (item instanceof QuestionDetailModel.AskPressModel) {
                QuestionDetailModel.AskPressModel askPressModel = (QuestionDetailModel.AskPressModel) item;

                String answer2 = askPressModel.getAnswer();
                if (!TextUtils.isEmpty(answer2)) {
                    if (answer2.equals(answer)) {
                        return new IndexedValue<>(askPressModel, position);
                    }
                }
            }
        }
        return null;
    }
}
