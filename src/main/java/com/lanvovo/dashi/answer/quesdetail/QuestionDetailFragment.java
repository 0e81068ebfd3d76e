/*
 * Shows one asked question as a RecyclerView list plus a bottom action bar. loadData fetches the
 * question by the id read from the fragment arguments, and bindQuestionData rebuilds the shared
 * items list from scratch, then starts follow-up requests whose handlers append banner,
 * recommended teacher, live or FM sections to the end of that list as results arrive. Status
 * banner and teacher results are cached in fields and reused on later binds instead of being
 * fetched again. bindBottomOperations re-inflates the bottom bar on every bind and wires its
 * buttons by ask state. The refresh broadcast, the RxBus end events and successful public or
 * remind requests all call loadData again.
 */
package com.lanvovo.dashi.answer.quesdetail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvovo.dashi.answer.AnalyticsLogger;
import com.lanvovo.dashi.answer.AnswerHttpApi;
import com.lanvovo.dashi.answer.AnswerNavigator;
import com.lanvovo.dashi.answer.AskTeacherPrefs;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.enums.QuestionPublicStatusEnum;
import com.lanvovo.dashi.answer.enums.QuestionTypeEnum;
import com.lanvovo.dashi.answer.fortunetelling.dialog.InputAskBaziInfoDialog;
import com.lanvovo.dashi.answer.mine.dialog.PublicOption;
import com.lanvovo.dashi.answer.mine.dialog.QuestionPublicOptionsDialog;
import com.lanvovo.dashi.answer.quesdetail.dialog.FanliDialog;
import com.lanvovo.dashi.answer.quesdetail.reward.QuesDetailStateUtils;
import com.lanvovo.dashi.answer.quesdetail.reward.TeacherComingFactory;
import com.lanvovo.dashi.answer.quesdetail.item.AskPressAdapter;
import com.lanvovo.dashi.answer.quesdetail.item.BannerItem;
import com.lanvovo.dashi.answer.quesdetail.item.EvaluateItem;
import com.lanvovo.dashi.answer.quesdetail.item.FlashTestAdvViewBinder;
import com.lanvovo.dashi.answer.quesdetail.item.FooterItem;
import com.lanvovo.dashi.answer.quesdetail.item.GoodTeacherAdapter;
import com.lanvovo.dashi.answer.quesdetail.item.BannerAdapter;
import com.lanvovo.dashi.answer.quesdetail.item.QuestionInfoItem;
import com.lanvovo.dashi.answer.quesdetail.item.RecommFmAdapter;
import com.lanvovo.dashi.answer.quesdetail.item.RecommLiveAdapter;
import com.lanvovo.dashi.answer.quesdetail.item.RecommTitleItem;
import com.lanvovo.dashi.answer.quesdetail.item.RecommendTeacherModel;
import com.lanvovo.dashi.answer.quesdetail.item.SpacerItem;
import com.lanvovo.dashi.answer.quesdetail.item.TeacherComingItem;
import com.lanvovo.dashi.answer.quesdetail.model.AskInfoModel;
import com.lanvovo.dashi.answer.quesdetail.model.AskInfoModelWraper;
import com.lanvovo.dashi.answer.quesdetail.model.AskPressInfoModel;
import com.lanvovo.dashi.answer.quesdetail.model.EvaluateInfoModel;
import com.lanvovo.dashi.answer.quesdetail.model.FooterModel;
import com.lanvovo.dashi.answer.quesdetail.model.GoodTeacheInfoModelWraper;
import com.lanvovo.dashi.answer.quesdetail.model.NewPeopleActModel;
import com.lanvovo.dashi.answer.quesdetail.model.QuesInfoModel;
import com.lanvovo.dashi.answer.quesdetail.model.RecommFmModel;
import com.lanvovo.dashi.answer.quesdetail.model.RecommLiveModel;
import com.lanvovo.dashi.answer.quesdetail.model.RecommTeaTitleModel;
import com.lanvovo.dashi.answer.quesdetail.model.RecommendBannerModel;
import com.lanvovo.dashi.answer.quesdetail.model.SpacerModel;
import com.lanvovo.dashi.answer.quesdetail.model.TeacherComingModel;
import com.lanvovo.dashi.service.AdvStartTeacherView;
import com.lanvovo.dashi.service.answer.OrderSourceEnum;
import com.lanvovo.dashi.service.base.AdSourceEnum;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.live.LiveService;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.base.AppSettings;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvFragment;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpObserver;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.empty.Space;
import com.talvavan.lingjidashi.base.lib.list.empty.SpaceDividerViewBinder;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.manager.AuditManager;
import com.talvavan.lingjidashi.base.lib.common.bus.RxBus;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastRegistry;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.DeviceFeedbackUtils;
import com.talvavan.lingjidashi.base.lib.view.LoadingView;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;
import com.talvavan.lingjidashi.base.lib.view.dialog.CommonDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

import oms.mmc.listener.OnSingleClickListener;

/**
 * Desc: 问题详情 fragment
 */
public class QuestionDetailFragment extends BaseRvFragment {

    /**
     * Also used as the request tag for every AnswerHttpApi call and as the fragment-manager tag
     * for the dialogs shown here.
     */
    private static final String TAG = "QuestionDetailFragment";

    /**
     * Last successfully loaded question; replaced on each bind and read by the item listener, the
     * state checks and the bottom bar.
     */
    private QuesInfoModel quesInfo;

    private List<BannerModel.Banner> banners;
    /**
     * Cached teacher recommendations; once non-empty, later binds add them directly instead of
     * requesting them again.
     */
    private List<RecommendTeacherModel> recommendTeachers;
    /**
     * Set only by handleRecommendLiveList; hasLivingRecommend iterates it.
     */
    private List<RecommLiveModel> recommLives;
    private List<RecommFmModel> recommFms;

    /**
     * The ask part of quesInfo, held separately because most state checks and click handlers read
     * it.
     */
    private AskInfoModel ask;

    private String questionId;
    /**
     * Read from the arguments in initData; selects order sources and the chat type, and is passed
     * to the item binders.
     */
    private QuestionTypeEnum questionType;
    /**
     * Keeps onTarotShow from opening the chat more than once for this fragment instance, even
     * though the question item is shown again after each reload.
     */
    private boolean tarotPopupShown;
    private LinearLayout bottomContainer;
    private UCenterService uCenterService;
    private LayoutInflater inflater;

    private ConstraintLayout topRefreshContainer;
    private View topRefresh;

    private LoadingView loadingView;
    private ImageView orderMore;
    private TextView operationLeft;
    private TextView operationRight;
    // 是否是返利用户
    private boolean isFanli = false;
    private QuestionDetailCallback listener;
    /**
     * Copied from the question info on each bind; gates the tarot auto-open in onTarotShow.
     */
    private boolean userIsFirstEvaluate;
    private boolean pressEndListening;
    private boolean commentEndListening;

    /**
     * 语音播放
     */
    private QuestionAudioHelper voicePlayer;
    private BannerModel.Banner banner;

    /**
     * Rebuilt by TeacherComingFactory on each bind whose state is waiting for acceptance.
     */
    private TeacherComingModel teacherComing;
    /**
     * Cached model from the first non-empty status banner result; the flash-test pending branch
     * reuses it on later binds.
     */
    private RecommendBannerModel recommendBanner;
    private AdvStartTeacherView advTeacherView;
    private NewPeopleActModel newPeopleAct;

    /**
     * Each refresh broadcast triggers a full reload through loadData.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadData();
        }
    };

    /**
     * Ignores failed, null or empty results, leaving recommendTeachers as it was. Otherwise caches
     * the list, appends the teacher section at the current end of items and, when
     * QuesDetailStateUtils.hasNoAskPress holds, chains an FM request whose section lands after the
     * teachers.
     */
    private void handleRecommendTeachers(HttpModel<List<RecommendTeacherModel>> result) throws Exception {
        if (!(result != null && result.success() && result.getData() != null) || result.getData().size() <= 0) {
            return;
        }
        recommendTeachers = result.getData();
        // 添加推荐老师列表
        addGoodTeacherItems();

        adapter.notifyDataSetChanged();

        if (QuesDetailStateUtils.hasNoAskPress(quesInfo, questionType)) {
            // 拉取推荐的FM数据
            loadRecommendFm();
        }


    }

    /**
     * Passes a successful single live result to showLiveDialog, which still checks
     * shouldShowLiveDialog before anything is shown.
     */
    private void handleRecommendLiveResult(HttpModel<RecommLiveModel> result) throws Exception {
        if (!(result != null && result.success() && result.getData() != null)) {
            return;
        }

        RecommLiveModel de = result.getData();
        showLiveDialog(de);

    }

    /**
     * 点击前往
     */
    Unit enterLive(final RecommLiveModel live) {

        // Tracks this entry with 1, where the dialog confirmation in onLiveRemindClick tracks 2.
        AnswerNavigator.trackLiveClick(getHostActivity(), 1);

        // Both services are looked up by route; the jump only happens when the live service
        // resolves.
        final LiveService liveService = (LiveService) ServiceRouter.get("/lives/main");
        final HomeService homeService = (HomeService) ServiceRouter.get("/homes/main");
        if (null != liveService) {

            // Copies the identifying fields of the recommendation into the model the live service
            // takes.
            LiveInfoModel liveInfoModel = new LiveInfoModel();
            liveInfoModel.setId(live.getId());
            liveInfoModel.setLiveId(live.getLiveId());
            liveInfoModel.setImGroupId(live.getImGroupId());
            liveInfoModel.setStatus(live.getStatus());
            liveInfoModel.setUid(live.getUid());
            liveInfoModel.setIsVideo(live.getIsVideo());

            liveService.pareToLive(getHostActivity(), liveInfoModel);

            homeService.pickConsultCard(getHostActivity(), "0");
        }

        // The Unit return type fits Kotlin function types; the value returned is null.
        return null;
    }

    /**
     * Public wrapper so callers outside this package can reach the package-private enterLive.
     */
    public Unit onEnterLive(RecommLiveModel model) {
        enterLive(model);
        return null;
    }

    /**
     * Requests status banners with type 1 for a pending flash test or 0 for a pending normal
     * question, as bindQuestionData passes them. Errors are swallowed, so after a failure neither
     * the banner nor the live/FM chain that handleRecommendBanner starts will run.
     */
    private void loadStatusData(int type) {

        AnswerHttpApi.getBannersByAnswerStatus(getHostActivity(), TAG, type)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bind(getLifecycleOwner()))
                .subscribe(result -> handleRecommendBanner(result), throwable -> {

                });
    }

    /**
     * 加载广告
     */
    private void loadAdvertisement() {
        AnswerHttpApi.getBannersBySource(getHostActivity(), TAG, AdSourceEnum.ORDER_DETAIL)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bind(getLifecycleOwner()))
                .subscribe(result -> handleBannerList(result), RxViews.errorConsumer());
    }

    /**
     * Reached from handleRecommendTeachers when there is no ask press, and from
     * handleRecommendLiveList when no live is recommended.
     */
    private void loadRecommendFm() {
        AnswerHttpApi.getRecommFms(getHostActivity(), TAG)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.<HttpModel<List<RecommFmModel>>>bind(getLifecycleOwner()))
                .subscribe(result -> handleRecommendFmResult(result), RxViews.errorConsumer());
    }

    /**
     * Started only from handleRecommendBanner; its handler falls back to FM when nothing comes
     * back.
     */
    private void loadRecommendLive() {
        AnswerHttpApi.getRecommLives(getHostActivity(), TAG)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.<HttpModel<com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel<RecommLiveModel>>>bind(getLifecycleOwner()))
                .subscribe(result -> handleRecommendLiveList(result), RxViews.errorConsumer());
    }

    /**
     * Failures are only printed, leaving the list without a teacher section for this bind.
     */
    private void loadRecommendTeachers(String answerUid, String askId) {
        AnswerHttpApi.getRecommendTeachers(getHostActivity(), TAG, answerUid, askId)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.<HttpModel<List<RecommendTeacherModel>>>bind(getLifecycleOwner()))
                .subscribe(result -> handleRecommendTeachers(result), Throwable::printStackTrace);
    }

    private void loadAnswerUser() {
        AnswerHttpApi.getRecommLive(getHostActivity(), TAG, ask.getAnswerUid())
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.<HttpModel<RecommLiveModel>>bind(getLifecycleOwner()))
                .subscribe(result -> handleRecommendLiveResult(result), RxViews.errorConsumer());
    }

    /**
     * Picks the order source by question type: flash test, normal and TOUTING each map to their
     * own OrderSourceEnum entry, and any other type, null included, passes a null source. Returns
     * silently when the user-center service did not resolve in onBindView.
     */
    private void goToUCenter(String uid) {
        if (null == uCenterService) {
            return;
        }

        String source = null;
        if (questionType == QuestionTypeEnum.FLASH_TEST) {
            source = OrderSourceEnum.LJDS_DDXQ_SC_ZCZX.getSource();
        } else if (questionType == QuestionTypeEnum.NORMAL) {
            source = OrderSourceEnum.LJDS_DDXQ_TW_ZCZX.getSource();
        } else if (questionType == QuestionTypeEnum.TOUTING) {
            source = OrderSourceEnum.LJDS_DDXQ_TT_ZCZX.getSource();
        }
        uCenterService.goUCenter(uid, source, null);
    }

    /**
     * True as soon as one cached recommended live reports isLiving; reads recommLives, which only
     * handleRecommendLiveList sets.
     */
    private boolean hasLivingRecommend() {
        for (RecommLiveModel model : recommLives) {
            if (model.isLiving()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The bundle is expected to carry the extra_question_id, extra_question_fanli and
     * extra_ask_type keys that initData reads.
     */
    public static QuestionDetailFragment newInstance(Bundle bundle) {
        QuestionDetailFragment fragment = new QuestionDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * getArguments must be non-null here. A missing question id leaves questionId null for
     * loadData, and a missing type leaves questionType null, which the == comparisons in this
     * class treat as no match.
     */
    @Override
    public void initData() {
        super.initData();
        Bundle args = getArguments();
        questionId = args.getString("extra_question_id");
        isFanli = args.getBoolean("extra_question_fanli", false);
        questionType = (QuestionTypeEnum) args.getSerializable("extra_ask_type");
    }

    @Override
    public int getLayoutId() {
        return R.layout.answer_quesdetail_layout;
    }

    /**
     * Shows the top refresh bar and clears the list's top margin; the cast requires the
     * RecyclerView's layout params to be SmartRefreshLayout.LayoutParams.
     */
    protected void showTopRefresh() {
        topRefreshContainer.setVisibility(View.VISIBLE);
        ((SmartRefreshLayout.LayoutParams) recyclerView.getLayoutParams()).topMargin = 0;
    }

    @Override
    public void initViews() {
        super.initViews();

        // Registered before any data arrives, so a refresh broadcast can trigger loadData from now
        // on.
        registerRefreshReceiver();

        // The helper gets the adapter and the same items list, so it works on whatever
        // bindQuestionData puts there.
        voicePlayer = new QuestionAudioHelper(getHostActivity(), adapter, items);
        // The host activity must implement QuestionDetailCallback, or this cast throws
        // ClassCastException.
        listener = (QuestionDetailCallback) getHostActivity();

        // Shown only when initData read extra_question_fanli as true.
        showFanliDialog();
    }

    @Override
    public void onBindView(View root) {
        super.onBindView(root);
        // Pull-to-refresh is off; reloads come from broadcasts, bus events and completed actions
        // instead.
        refreshLayout.setEnableRefresh(false);
        // With no item animator, the full notifyDataSetChanged calls swap content without change
        // animations.
        recyclerView.setItemAnimator(null);
        bottomContainer = root.findViewById(R.id.bottom_container);

        topRefresh = root.findViewById(R.id.top_refresh);
        topRefreshContainer = root.findViewById(R.id.top_refresh_container);

        inflater = LayoutInflater.from(getHostActivity());

        advTeacherView = root.findViewById(R.id.adv_teacher_rank);

        // May resolve to null; goToUCenter then does nothing.
        uCenterService = (UCenterService) ServiceRouter.get("/ucenters/main");

        // Shows the success toast and releases voice playback; it does not call loadData itself.
        topRefresh.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                showToast(R.string.answer_ask_refresh_success);
                if (voicePlayer != null) {
                    voicePlayer.release();
                }
            }
        });

        AskTeacherPrefs.clearNewUserFlag();

    }

    /**
     * Stops the refresh indicator on success and failure alike. A failed or empty response shows
     * the empty state only when nothing is listed yet, so content from an earlier bind stays
     * visible after a failed reload.
     */
    @Override
    protected void loadData() {
        AnswerHttpApi.getQuesInfo(getHostActivity(), TAG, questionId)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.<HttpModel<QuesInfoModel>>bind(getLifecycleOwner()))
                .subscribe(new Consumer<HttpModel<QuesInfoModel>>() {
                    @Override
                    public void accept(HttpModel<QuesInfoModel> result) throws Exception {
                        refreshLayout.finishRefresh();
                        if (result != null && result.success() && result.getData() != null) {
                            bindQuestionData(result.getData());
                        } else if (items.size() <= 0) {
                            statusView.showEmpty();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        refreshLayout.finishRefresh();
                        if (items.size() <= 0) {
                            statusView.showEmpty();
                        }
                    }
                });
    }

    /**
     * Rebuilds items in a fixed order: question info, optionally the cached status banner, ask
     * press entries, the teacher-coming card and the cached teacher section. Sections that must be
     * fetched are requested here and appended later by their handlers, so they follow everything
     * added synchronously. Example: a pending flash test with no cached banner shows the question
     * and press entries now, and the banner plus a live or FM section only after the responses
     * arrive.
     */
    private void bindQuestionData(QuesInfoModel qirm) {

        // Requires getAsk to be non-null, since the answerer uid is read from it before anything
        // else.
        advTeacherView.loadRanking(qirm.getAsk().getAnswerUid(), this.getHostActivity(), null);
        advTeacherView.setType(3);

        // The host callback runs before items are cleared, so it receives the new info while the
        // old list is still shown.
        if (null != listener) {
            listener.onQuesInfoReady(qirm);
        }

        // Clearing first drops every section, including ones appended asynchronously by the
        // previous bind, before the list is rebuilt.
        items.clear();
        quesInfo = qirm;
        ask = qirm.getAsk();
        userIsFirstEvaluate = qirm.isUserIsFirstEvaluate();
        // Any non-empty evaluation list marks the ask evaluated; a null or empty list marks it not
        // evaluated.
        ask.setEvaluate(qirm.getEvaluates() != null && qirm.getEvaluates().size() > 0);

        // Any status other than 1 shows the top refresh bar; nothing in this class hides it again.
        if (ask.getStatus() != 1) {
            // 刷新
            showTopRefresh();
        }
        // 问题信息
        items.add(new AskInfoModelWraper(quesInfo));

        // At most one of these three branches runs. With a cached banner the flash-test case
        // inserts it right after the question item and skips the request, so the live/FM chain in
        // handleRecommendBanner is not started from here.
        if (QuesDetailStateUtils.isFlashTestPending(quesInfo, questionType)) {
            if (null == recommendBanner) {
                loadStatusData(1);
            } else {
                items.add(recommendBanner);
            }
        } else if (QuesDetailStateUtils.isNormalQuestionPending(quesInfo, questionType)) {
            loadStatusData(0);
        } else if (!quesInfo.getAsk().isTarotNewComer() && QuesDetailStateUtils.isNormalAndPending(quesInfo, questionType)) {
            loadRecommendTeachers(ask.getAnswerUid(), ask.getId());
        }

        /**
         * 增加催问信息业务逻辑
         */
        List<AskPressInfoModel> askPress = qirm.getAskPress();
        // The reversal works in place on the list held by qirm, so press entries appear in the
        // opposite of the server order.
        if (askPress != null && askPress.size() > 0) {
            Collections.reverse(askPress); //反转顺序
            for (AskPressInfoModel askPressInfoModel : askPress) {
                items.add(askPressInfoModel);
            }
        }

        // 老师来啦
        if (QuesDetailStateUtils.getState(quesInfo, questionType) == QuesDetailStateUtils.STATE_WAITING_ACCEPT) {
            // The card is built from the ask; its read flag is true only when getIsRead is exactly
            // "1".
            teacherComing = TeacherComingFactory.create(ask);
            teacherComing.setRead("1".equals(ask.getIsRead()));
            teacherComing.setStatu(ask.getStatus());

            items.add(teacherComing);
        }

        // 好老师推荐
        if (recommendTeachers != null && recommendTeachers.size() > 0) {
            // Cached teachers are reused without a new request; otherwise a request is made here
            // only in the flash-test-not-waiting state.
            addGoodTeacherItems();
        } else if (QuesDetailStateUtils.isFlashTestNotWaiting(quesInfo, questionType)) {
            loadRecommendTeachers(ask.getAnswerUid(), ask.getId());
        }


        // One full refresh for the synchronous sections; each async handler calls
        // notifyDataSetChanged again after appending.
        adapter.notifyDataSetChanged();
        statusView.showContent();

        bindBottomOperations(qirm);
    }

    /**
     * Rebuilds the bottom bar and chooses buttons by ask state: rejected, expired or answered asks
     * get evaluate-or-delete on the left and ask-again on the right, while asks waiting for an
     * answer get the remind button and, when a message id is set, the bazi edit button.
     */
    private void bindBottomOperations(final QuesInfoModel qirm) {

        bottomContainer.removeAllViews();

        // inflate with attachToRoot true returns bottomContainer itself, and findViewById on it
        // finds the freshly added children; removeAllViews above keeps only one copy of each id.
        bindOperationViews(inflater.inflate(R.layout.answer_quesdetail_bottom_operate, bottomContainer, true));

        AskInfoModel mask = qirm.getAsk();
        if (mask.isRejected() || mask.isExpired() || mask.isAnswered()) {
            // orderMore is visible only for answered asks; rejected and expired asks hide it.
            orderMore.setVisibility(mask.isAnswered() ? View.VISIBLE : View.GONE);
            orderMore.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    if (null != listener) {
                        listener.onDelete(mask.getId());
                    }
                }
            });
            operationLeft.setVisibility(View.VISIBLE);
            operationRight.setVisibility(View.VISIBLE);
            // Unevaluated asks get the evaluate action, which opens the chat; evaluated ones get
            // delete through the host callback instead.
            if (!mask.isEvaluate()) {
                operationLeft.setText(getString(R.string.answer_ask_evaluate));
                operationLeft.setOnClickListener(new LoginClickListener() {
                    @Override
                    public void onLoginClick(View view) {
                        openQuestionChat(mask);
                    }
                });
            } else {
                operationLeft.setText(getString(R.string.answer_del_order));
                operationLeft.setOnClickListener(new LoginClickListener() {
                    @Override
                    public void onLoginClick(View v) {
                        if (listener != null) {
                            listener.onDelete(mask.getId());
                        }
                    }
                });
            }
            // In this branch the right button always offers asking the same teacher again through
            // the user center.
            operationRight.setText(getString(R.string.answer_ask_question_one_again));
            operationRight.setOnClickListener(new LoginClickListener() {
                @Override
                public void onLoginClick(View view) {
                    goToUCenter(mask.getAnswerUid());
                }
            });

        } else if (mask.waitAnswer()) {
            orderMore.setVisibility(View.GONE);
            operationLeft.setVisibility(View.VISIBLE);
            // Once reminded, the button shows the already-reminded text and has no click listener.
            boolean isRemind = qirm.getRemind().isReminders();
            String txt = isRemind ? getString(R.string.answer_remind_answer_al) : getString(R.string.answer_remind_answer);

            operationLeft.setText(txt);
            if (isRemind) {
                operationLeft.setOnClickListener(null);
            } else {
                operationLeft.setOnClickListener(new LoginClickListener() {
                    @Override
                    public void onLoginClick(View view) {
                        remindAnswer(mask.getId());
                    }
                });
            }

            // A message id of "0" hides the bazi edit button; any other value lets the user edit
            // it through InputAskBaziInfoDialog, keyed by ask_id.
            if (!quesInfo.getAsk().getMessId().equals("0")) {
                operationRight.setVisibility(View.VISIBLE);
                operationRight.setText(getString(R.string.answer_modify_bazi));
                operationRight.setOnClickListener(new LoginClickListener() {
                    @Override
                    public void onLoginClick(View v) {
                        InputAskBaziInfoDialog inputAskInfoDialog = new InputAskBaziInfoDialog();
                        Bundle argument = new Bundle();
                        argument.putString("ask_id", mask.getId());
                        inputAskInfoDialog.setArguments(argument);
                        inputAskInfoDialog.show(getHostActivity().getSupportFragmentManager(), TAG);
                    }
                });
            } else {
                operationRight.setVisibility(View.GONE);
            }

        } else if (mask.isAnswered()) {
            if (questionType == QuestionTypeEnum.TOUTING) {
                orderMore.setVisibility(View.GONE);
                operationLeft.setVisibility(View.GONE);
                operationRight.setText(getString(R.string.answer_ask_question_one_again));
                operationRight.setOnClickListener(new LoginClickListener() {
                    @Override
                    public void onLoginClick(View v) {
                        goToUCenter(mask.getAnswerUid());
                    }
                });
                return;
            }
            if (mask.isHandling()) {
                operationLeft.setVisibility(View.GONE);
                operationRight.setVisibility(View.GONE);
            } else {
                orderMore.setVisibility(View.GONE);
                orderMore.setOnClickListener(new LoginClickListener() {
                    @Override
                    public void onLoginClick(View view) {
                        if (null != listener) {
                            listener.onDelete(mask.getId());
                        }
                    }
                });


                if (questionType != QuestionTypeEnum.FLASH_TEST && mask.isAllowPress() && mask.getPressOver() > 0) {
                    operationLeft.setVisibility(View.VISIBLE);
                    operationLeft.setText(getString(R.string.answer_toask));
                    operationLeft.setOnClickListener(new LoginClickListener() {
                        @Override
                        public void onLoginClick(View view) {
                            //附带问题id
                            Bundle bundle = new Bundle();
                            bundle.putInt("extra_img_num", qirm.getAskImageNum());
                            bundle.putString("extra_question_id", mask.getId());
                            bundle.putInt("extra_is_press_over", mask.getPressOver());
                            bundle.putString("extra_teacher_uid", mask.getAnswerUid());
                            ServiceRouter.navigate("/answer/mine/detail/press", bundle);
                        }
                    });
                    // Subscribed the first time this branch binds and kept until the lifecycle ends.
                    // Later reloads reuse it, so "press_end" calls loadData once.
                    if (!pressEndListening) {
                        pressEndListening = true;
                        RxBus.get().listen("press_end", String.class)
                                .as(AutoDisposeUtils.bind(getLifecycleOwner()))
                                .subscribe(s -> onPressEnd(s), RxViews.errorConsumer());
                    }
                } else {
                    operationLeft.setVisibility(View.GONE);
                }

                final boolean evaluated = (qirm.getEvaluates() != null && qirm.getEvaluates().size() > 0);
                String txt = evaluated ? getString(R.string.answer_ask_question_one_again) : getString(R.string.answer_ask_evaluate);
                operationRight.setVisibility(View.VISIBLE);
                operationRight.setText(txt);

                if (evaluated) {
                    operationRight.setVisibility(View.VISIBLE);
                    operationRight.setOnClickListener(new LoginClickListener() {
                        @Override
                        public void onLoginClick(View v) {
                            goToUCenter(mask.getAnswerUid());
                        }
                    });
                } else {
                    operationRight.setOnClickListener(new LoginClickListener() {
                        @Override
                        public void onLoginClick(View view) {
                            openQuestionChat(mask);
                        }
                    });
                    // Same as the "press_end" listener: one subscription kept across binds,
                    // reloading on "comend_end".
                    if (!commentEndListening) {
                        commentEndListening = true;
                        RxBus.get().listen("comend_end", String.class)
                                .as(AutoDisposeUtils.bind(getLifecycleOwner()))
                                .subscribe(s -> onCommentEnd(s), RxViews.errorConsumer());
                    }
                }


            }

        }
    }


    /**
     * 添加公共老师栏目
     */
    private void addGoodTeacherItems() {
        // Expects recommendTeachers, quesInfo and ask to be set. Appends a title, one wrapper per
        // teacher and a spacer, then the evaluations when QuesDetailStateUtils.isEvaluated holds.
        // Example: 3 teachers with 2 evaluations add 1 + 3 + 1 + 2 = 7 items.
        final List<RecommendTeacherModel> teachers = this.recommendTeachers;

        // The flash-test-unevaluated state uses the constructor with the extra true argument;
        // every other state uses the three-argument one.
        if (QuesDetailStateUtils.isFlashTestUnevaluated(quesInfo, questionType)) {
            items.add(new RecommTeaTitleModel(getResources().getString(R.string.answer_quest_detail_good_teacher), ask.isRejected(), ask.getStatus(), true));
        } else {
            items.add(new RecommTeaTitleModel(getResources().getString(R.string.answer_quest_detail_good_teacher), ask.isRejected(), ask.getStatus()));
        }

        // Teachers are wrapped into a temporary list in their original order, then added in one
        // addAll.
        List<GoodTeacheInfoModelWraper> temp = new ArrayList<GoodTeacheInfoModelWraper>();
        Iterator<RecommendTeacherModel> iterator = teachers.iterator();
        while (iterator.hasNext()) {
            RecommendTeacherModel recommTeacher = iterator.next();
            temp.add(new GoodTeacheInfoModelWraper(recommTeacher));
        }
        items.addAll(temp);
        items.add(new SpacerModel());
        if (QuesDetailStateUtils.isEvaluated(quesInfo)) {
            items.addAll(quesInfo.getEvaluates());
        }
    }

    /**
     * 底部推荐FM
     */
    private void addRecommendFmItems() {
        // Expects recommFms to be set. Appends a title, every FM and a footer, so 4 FMs add 6
        // items.
        List<RecommFmModel> fms = this.recommFms;
        items.add(new RecommTeaTitleModel(getResources().getString(R.string.answer_quest_detail_recommend_fm)));
        items.addAll(fms);
        items.add(new FooterModel());
    }

    /**
     * 底部推荐直播
     */
    private void addRecommendLiveItems() {
        // Same layout as the FM section: a title, all lives, then a footer.
        List<RecommLiveModel> recommLives = this.recommLives;
        items.add(new RecommTeaTitleModel(getResources().getString(R.string.answer_quest_detail_recommend_live)));
        items.addAll(recommLives);
        items.add(new FooterModel());
    }

    /**
     * Only the first banner of a non-empty successful result is appended; the full list is kept in
     * banners.
     */
    private void handleBannerList(HttpModel<List<BannerModel.Banner>> result) throws Exception {
        if (!(result != null && result.success() && result.getData() != null)) {
            return;
        }
        if (result.getData().size() <= 0)
            return;
        banners = result.getData();

        items.add(banners.get(0));

        adapter.notifyDataSetChanged();
    }


    /**
     * Besides failed or empty results, the section is also skipped when AuditManager reports
     * isRejectAll, and recommFms is then left unchanged.
     */
    private void handleRecommendFmResult(HttpModel<List<RecommFmModel>> result) throws Exception {
        if (!(result != null && result.success() && result.getData() != null)) {
            return;
        }

        if (result.getData().size() <= 0) {
            return;
        }

        if (AuditManager.getInstance().isRejectAll()) {
            return;
        }
        recommFms = result.getData();
        addRecommendFmItems();

        adapter.notifyDataSetChanged();
    }

    /**
     * A failed, null or empty live list falls back to the FM request instead. Otherwise the lives
     * are cached, which hasLivingRecommend relies on, and appended.
     */
    private void handleRecommendLiveList(HttpModel<HttpListModel<RecommLiveModel>> result) throws Exception {
        if (!(result != null && result.success() && result.getData() != null)
                || result.getData().getList().size() <= 0) {
            // 没有推荐直播时改为拉取推荐FM
            loadRecommendFm();
            return;
        }
        recommLives = result.getData().getList();
        addRecommendLiveItems();
        adapter.notifyDataSetChanged();
    }

    /**
     * The response is raw and its data is cast to List. A non-empty list is cached in
     * recommendBanner, and a separate model built from the same list is appended. The live request
     * starts after every result that reaches this handler, even a failed or empty one.
     */
    private void handleRecommendBanner(HttpModel result) throws Exception {
        if (result != null && result.success() && result.getData() != null && !((List) result.getData()).isEmpty()) {

            recommendBanner = new RecommendBannerModel((List) result.getData());
            items.add(new RecommendBannerModel((List) result.getData()));

            adapter.notifyDataSetChanged();
        }

        loadRecommendLive();
    }

    /**
     * 是否展示直播提醒弹窗
     *
     * @return
     */
    private boolean shouldShowLiveDialog() {
        // All four conditions must hold: the ask still waits for an answer, isZxkReceive is false,
        // a cached live is currently live, and the screen is not locked. The && chain
        // short-circuits, so hasLivingRecommend runs only when the first two pass.
        return ask.waitAnswer() && !ask.isZxkReceive() && hasLivingRecommend() && !AppSettings.isScreenLocked();
    }

    /**
     * 延迟展示直播提醒弹窗
     */
    private void showLiveDialog(RecommLiveModel live) {
        // Clears the navigator's new-user state before scheduling, even if the delayed show later
        // finds no context.
        if (shouldShowLiveDialog()) {
            AnswerNavigator.setNewUser(false);
            AnswerNavigator.clearNewUserFlag();

            // Built now with a RecommLiveInvoker for this fragment and live; its texts and confirm
            // handler are set only when it is shown.
            final CommonDialog commonDialog = new CommonDialog(getHostActivity(),
                    getHostActivity(),
                    new RecommLiveInvoker(this, live), false);
            // Posted on a view with a 3000 ms delay; showLiveTips re-checks getContext because the
            // fragment may be detached by then.
            operationLeft.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showLiveTips(commonDialog);
                }
            }, 3000);
        }
    }

    private void showLiveTips(final CommonDialog commonDialog) {
        if (null != getContext()) {
            commonDialog.setNegative(getString(R.string.answer_quest_detail_reject))
                    .setPositive(getString(R.string.answer_quest_detail_navigation))
                    .setContent(getString(R.string.answer_quest_detail_live_tips))
                    .setTitle(getString(R.string.answer_quest_detail_live_title)).setOnConfirm(s -> onLiveRemindClick(s)).show();
        }
    }

    /**
     * Tracks the dialog confirmation with 2.
     */
    private void onLiveRemindClick(String identifier) {
        AnswerNavigator.trackLiveClick(getHostActivity(), 2);
    }

    /**
     * Uses 10004 for flash tests and 10003 for every other type, then hands the ask id, text and
     * answering user to AnalyticsLogger.startChat. The parameter shadows the ask field; callers
     * pass either the field or the bottom bar's ask.
     */
    private void openQuestionChat(AskInfoModel ask) {
        int type = questionType == QuestionTypeEnum.FLASH_TEST ? 10004 : 10003;
        User user = ask.getAnswerUser();
        AnalyticsLogger.startChat(type, null, ask.getId(), null, ask.getAskText(), user);
    }

    /**
     * Registers one binder per model class shown in the list; the listener qbl is shared by the
     * binders that need callbacks.
     */
    @Override
    protected void bindAdapter(RAdapter adapter) {
        adapter.register(Space.class, new SpaceDividerViewBinder());
        QuestionItemListener qbl = new QuestionItemListener() {

            @Override
            public void onBannerShow() {
                // Tags the exposure as new or old user from ask.isNewComer, and picks the answered
                // or unanswered event from the current ask state.
                HashMap<String, String> map = new HashMap<>();
                String source = ask.isNewComer() ? "新用户" : "老用户";
                map.put("source", source);
                if (quesInfo.getAsk().isAnswered()) {
                    EventTracker.trackExposureWithContent("fast_details_reply_banner", "闪测详情页_已回答_banner位", map);
                } else {
                    EventTracker.trackExposureWithContent("fast_details_no_reply_banner", "闪测详情页_未回答_banner位", map);
                }
            }

            @Override
            public void onBannerClick() {
                listener.onDelete(ask.getId());
            }

            @Override
            public void onPublicChange(String identifier, boolean publicStatus) {

                showPublicOptionsDialog(identifier, publicStatus);
            }

            @Override
            public void onEmptyAction() {

            }

            @Override
            public void onTarotShow() {
                // Opens the chat once, only for tarot asks whose user evaluates for the first
                // time; ask is null until the first bind.
                if (ask != null && ask.isTarot() && userIsFirstEvaluate && !tarotPopupShown) {

                    tarotPopupShown = true;
                    openQuestionChat(ask);
                }
            }

            @Override
            public void onProgressUpdate(String audioUrl, int progress) {
                if (voicePlayer != null) {
                    voicePlayer.updateProgress(audioUrl, progress);
                }
            }

            @Override
            public void onVoicePlay(String audioUrl) {
                playVoice(audioUrl);

            }

            @Override
            public void onRefreshRequest() {
                listener.onRetry();
            }
        };
        adapter.register(BannerModel.Banner.class, new BannerItem(questionType));
        adapter.register(AskInfoModelWraper.class, new QuestionInfoItem(getHostActivity(), questionType, qbl));
        adapter.register(TeacherComingModel.class, new TeacherComingItem(getHostActivity(), questionType));
        adapter.register(AskPressInfoModel.class, new AskPressAdapter(getHostActivity(), questionType, qbl));
        adapter.register(RecommTeaTitleModel.class, new RecommTitleItem(questionType));


        adapter.register(FooterModel.class, new FooterItem());
        adapter.register(SpacerModel.class, new SpacerItem());
        adapter.register(RecommFmModel.class, new RecommFmAdapter(getHostActivity(), questionType, qbl));
        adapter.register(RecommLiveModel.class, new RecommLiveAdapter(getHostActivity(), questionType, qbl));
        adapter.register(NewPeopleActModel.class, new BannerAdapter(qbl));
        adapter.register(GoodTeacheInfoModelWraper.class, new GoodTeacherAdapter(getHostActivity(), questionType));
        adapter.register(EvaluateInfoModel.class, new EvaluateItem());
        adapter.register(RecommendBannerModel.class, new FlashTestAdvViewBinder(qbl));
    }

    /**
     * The silent-mode toast is only a hint; playback still starts.
     */
    private void playVoice(String path) {
        //静音模式提示
        if (DeviceFeedbackUtils.isSilent()) {
            ToastUtils.showText(getHostActivity(), "当前处于静音模式，请调整设备音量");
        }
        if (voicePlayer != null) {
            voicePlayer.playAudio(path);
        }
    }

    /**
     * Preselects the option that matches the current status. Picking the same status sends
     * nothing; a change sends setQuestionPublic and, on success, shows a toast and reloads so the
     * list shows the new status.
     */
    private void showPublicOptionsDialog(final String id, final boolean selected) {
        QuestionPublicOptionsDialog publicOptionsDialog = new QuestionPublicOptionsDialog();
        publicOptionsDialog.setSelectedId(selected ?
                        R.id.answer_ask_question_public_option_public : R.id.answer_ask_question_public_option_private,
                new QuestionPublicOptionsDialog.OptionSelectListener() {
                    @Override
                    public void onOptionSelected(PublicOption chooseModel, boolean isPublic) {
                        if (selected == isPublic) return;
                        QuestionPublicStatusEnum status = isPublic ?
                                QuestionPublicStatusEnum.IS_PUBLIC
                                : QuestionPublicStatusEnum.NOT_PUBLIC;
                        AnswerHttpApi.setQuestionPublic(QuestionDetailFragment.this.getHostActivity(), TAG, id, status)
                                .compose(SchedulerUtils.ioToMain())
                                .as(AutoDisposeUtils.bind(getLifecycleOwner()))
                                .subscribe(new HttpObserver<HttpModel>() {
                                    @Override
                                    public void onNext(HttpModel model) {
                                        if (BaseClient.checkSuccess(model)) {
                                            ToastUtils.show(QuestionDetailFragment.this.getHostActivity(), R.string.answer_ask_setting_tip);
                                            loadData();
                                        }
                                    }
                                });
                    }
                });
        publicOptionsDialog.show(getHostActivity().getSupportFragmentManager(), TAG);
    }


    /**
     * Must run after each inflation, since the bar's views are replaced on every bind.
     */
    private void bindOperationViews(View bottomOperate) {
        orderMore = bottomOperate.findViewById(R.id.order_more);
        operationLeft = bottomOperate.findViewById(R.id.operation_left);
        operationRight = bottomOperate.findViewById(R.id.operation_right);
    }


    //注册广播
    private void registerRefreshReceiver() {
        // Ties refreshReceiver to the action_refresh_question_data action through a
        // BroadcastRegistry that is given the lifecycle owner.
        new BroadcastRegistry(getLifecycleOwner()).register(refreshReceiver, "action_refresh_question_data");
    }


    /**
     * 返利弹窗
     */
    private void showFanliDialog() {
        if (isFanli) {
            new FanliDialog(getHostActivity(), getLifecycleOwner()).show();
        }
    }


    /**
     * 提醒回答
     */
    private void remindAnswer(String id) {

        // The remind click is tracked before the request is sent.
        EventTracker.trackEvent("my_order_flash_test_remind", "我的订单_闪测_提醒回答");

        // Sends closeQuestion for this id; on success shows the remind tip and reloads, which
        // rebuilds the bottom bar from the newly loaded data.
        AnswerHttpApi.closeQuestion(getHostActivity(), TAG, id)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bind(getLifecycleOwner()))
                .subscribe(new HttpObserver<HttpModel>() {
                    @Override
                    public void onNext(HttpModel model) {
                        if (BaseClient.checkSuccess(model)) {
                            ToastUtils.show(getHostActivity(), R.string.answer_remind_answer_tips);
                            loadData();
                        }
                    }
                });
    }

    /**
     * Both RxBus handlers ignore the id and reload the whole question.
     */
    private void onPressEnd(String id) {
        loadData();
    }

    private void onCommentEnd(String id) {
        loadData();
    }
}
