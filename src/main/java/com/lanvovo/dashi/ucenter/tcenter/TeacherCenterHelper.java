/*
 * Runs a teacher profile page inside a user-center fragment: it inflates the page layout into the
 * container it is given, builds a list of mixed item types, and sets up a fixed header and a
 * bottom bar of actions. The constructor runs setupView, which finds the views, creates the
 * TeaCenterClient and the adapter with all its binders, and wires the clicks, and then
 * registerRefreshReceiver, which sends the first detail request. The client reports back through
 * the TeaCenterUI callbacks: onUserLoaded updates the header, the dialogs and the bottom bar,
 * finishLoad redraws the list, and onItemChanged redraws one row. The adapter is built on the
 * client's item list, so the insert and remove done when a dynamic is posted or deleted change
 * that shared list in place and then notify. The host fragment has to forward onResume, onStop,
 * onDestroyView, onActivityResult and back presses so that the media player, the reward drawer and
 * the fan-group entry follow the page lifecycle.
 */
package com.lanvovo.dashi.ucenter.tcenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.association_enter.AssociationRouter;
import com.lanvovo.dashi.association_enter.EnterSource;
import com.lanvovo.dashi.association_enter.FansGroupEntry;
import com.lanvovo.dashi.comment.tconsult.item.EvaluateTagViewBinder;
import com.lanvovo.dashi.service.answer.item.EvaluateViewBinder;
import com.lanvovo.dashi.service.answer.model.EvaluateTagModel;
import com.lanvovo.dashi.service.answer.model.TeacherEvaluateModel;
import com.lanvovo.dashi.dailyactivity.model.NewYearRankModel;
import com.lanvovo.dashi.live.room.ui.activity.AudioLiveRoomActivity;
import com.lanvovo.dashi.livestream.model.GroupInfo;
import com.lanvovo.dashi.livestream.model.GroupUser;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.mediaplayer.MediaPlayHelper;
import com.lanvovo.dashi.mediaplayer.PlayerConfig;
import com.lanvovo.dashi.mediaplayer.PlayerFactory;
import com.lanvovo.dashi.reward.ConfigOption;
import com.lanvovo.dashi.reward.drawer.RewardDrawerPresenter;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.association.AssociationService;
import com.lanvovo.dashi.service.call.CallRouter;
import com.lanvovo.dashi.service.call.CallService;
import com.lanvovo.dashi.service.fm.FMService;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.home.HomeTypeEnum;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.live.LiveService;
import com.lanvovo.dashi.service.login.FollowTracker;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.UserFollowSourceEnum;
import com.lanvovo.dashi.service.login.VipModel;
import com.lanvovo.dashi.service.mine.FollowTeaRrequestModel;
import com.lanvovo.dashi.service.mine.MineService;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.UcenterTrackEvents;
import com.lanvovo.dashi.ucenter.dynamic.item.DynamicItemClickHandler;
import com.lanvovo.dashi.ucenter.dynamic.item.DynamicPostViewBinder;
import com.lanvovo.dashi.ucenter.dynamic.item.DynamicRepostViewBinder;
import com.lanvovo.dashi.ucenter.service.item.EvaluateTitleViewBinder;
import com.lanvovo.dashi.ucenter.service.item.SeeMoreEvaluateViewBinder;
import com.lanvovo.dashi.ucenter.service.model.EvaluateTitleModel;
import com.lanvovo.dashi.ucenter.service.model.MoreEvaluateModel;
import com.lanvovo.dashi.ucenter.tcenter.client.TeaCenterClient;
import com.lanvovo.dashi.ucenter.tcenter.client.TeaCenterClient2.TeaCenterUI;
import com.lanvovo.dashi.ucenter.tcenter.item.ImpressionViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.item.TFansGroupItemViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.item.UserTopicAnswerViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.item.UserTopicViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.item.CommendNoDataItem;
import com.lanvovo.dashi.ucenter.tcenter.item.ConsulateServiceViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.item.CredentialViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.item.CredentialsViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.item.TeaCenterInfoAdapter;
import com.lanvovo.dashi.ucenter.tcenter.item.RewardListViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.item.StatusAdapter;
import com.lanvovo.dashi.ucenter.tcenter.item.TeaIntroductionAdapter;
import com.lanvovo.dashi.ucenter.tcenter.item.title.DynamicTitleViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.item.title.TitleViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.model.ConsulateServiceModel;
import com.lanvovo.dashi.ucenter.model.CredentialModel;
import com.lanvovo.dashi.ucenter.tcenter.model.CredentialsModel;
import com.lanvovo.dashi.ucenter.tcenter.model.ImpressionModel;
import com.lanvovo.dashi.ucenter.tcenter.model.RewardListModel;
import com.lanvovo.dashi.ucenter.tcenter.model.StatusModel;
import com.lanvovo.dashi.ucenter.tcenter.model.TeaIntroductionModel;
import com.lanvovo.dashi.ucenter.tcenter.model.UserCommendNoDataModel;
import com.lanvovo.dashi.ucenter.tcenter.model.title.DynamicTitleModel;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.base.card.CardBottomViewBinder;
import com.talvavan.lingjidashi.base.lib.base.card.CardTopViewBinder;
import com.talvavan.lingjidashi.base.lib.base.viewbinder.model.BaseCardBottomModel;
import com.talvavan.lingjidashi.base.lib.base.viewbinder.model.BaseCardTopModel;
import com.talvavan.lingjidashi.base.lib.base.viewbinder.model.BaseTitleModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.listener.ItemListeners;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.lanvovo.dashi.live.room.model.StatisticsourceModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpCallback;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.empty.CustomSpace;
import com.talvavan.lingjidashi.base.lib.list.empty.CustomSpaceViewBinder;
import com.talvavan.lingjidashi.base.lib.list.loadmore.LoadStatus;
import com.talvavan.lingjidashi.base.lib.list.loadmore.LoadStatusViewBinder;
import com.talvavan.lingjidashi.base.lib.list.loadmore.OnLoadMoreListener;
import com.talvavan.lingjidashi.base.lib.list.refresh.LRefreshHeader;
import com.talvavan.lingjidashi.base.lib.login.LoginHelper;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.app.ActivityStackManager;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastRegistry;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmSingleDialog;
import com.talvavan.lingjidashi.base.lib.view.dialog.PermissionDialogHelper;
import com.talvavan.lingjidashi.base.lib.view.result.ActivityResultHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import mmc.image.ImageLoader2;

import com.lanvovo.dashi.ucenter.tcenter.DebounceClickListener;

/**
 * Serves as the client's UI callback, the retry target of load-status rows, the scroll and
 * load-more callback of the list, and the pull-to-refresh listener, so one instance answers all
 * four callback paths.
 */
public class TeacherCenterHelper implements TeaCenterUI, LoadStatusViewBinder.OnRetryListener, OnLoadMoreListener.Callback, OnRefreshListener {
    /**
     * Used as the request tag for teacher detail loads, evaluation paging, the free-call-time
     * query and follow requests.
     */
    private static final String TAG = "UCenterTeacherHelper";
    private FragmentActivity activity;
    private UCenterFragment fragment;

    private ConstraintLayout topView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ImageView scrollToTopView;

    /**
     * Lets the first scroll past the introduction position go by without showing the scroll-to-top
     * button; see onScroll.
     */
    private boolean firstScroll = true;

    private User user;
    private String userId; // 第一次传递而来的值
    private String source;
    private TextView leftActionText;
    private TextView goLiveText;
    private TextView contactText;
    private LinearLayout contactLayout;
    private TextView consulateDiscountText;
    private TextView consulateText;
    private FrameLayout consulateLayout;
    private TextView vipLevelText;
    private ConstraintLayout experienceLayout;

    private TextView callFreeTipText;
    private View callTipArrow;
    /**
     * Binds the fixed top view and updates the header from each loaded user; it shares the media
     * player with pageHelper.
     */
    private TeacherHeaderHelper contentHelper;
    /**
     * Binder registered for User rows; refreshContent also calls it directly to redraw the user
     * row after a follow change.
     */
    private TeaCenterInfoAdapter pageHelper;
    private RewardDrawerPresenter rewardHelper;
    private RAdapter adapter;
    private MediaPlayHelper mediaPlayer;
    private TeaCenterClient client;
    private FrameLayout rankLayout;
    private TextView rankText;
    private ImageView rankIcon;
    private TextView postView;

    /**
     * Reloads teacher details on each broadcast of the refresh action registered in
     * registerRefreshReceiver; it is registered through a BroadcastRegistry tied to the lifecycle
     * owner.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            requestTeacherInfo();
        }
    };

    private AssociationService associationService;
    private MineService mineService;
    private AnswerService answerService;
    private UCenterService ucenterService;
    private LiveService liveService;
    private HomeService homeService;
    private FMService fmService;
    private CallService callService;
    private LifecycleOwner lifecycleOwner;
    private View rootView;
    private FansGroupEntry fansGroupHelper;

    /**
     * Service lookups happen before the userId check, so they are set even when the page is not
     * built; later code checks several of them for null before use.
     */
    TeacherCenterHelper(FragmentActivity activity, UCenterFragment fragment, FrameLayout rootView , User user, String source, AssociationService associationService, LifecycleOwner lifecycleOwner) {
        this.activity = activity;
        this.fragment = fragment;
        this.user = user;
        this.userId = user.getId();
        this.source = source;
        this.associationService = associationService;
        mineService = (MineService) ServiceRouter.navigation("/mines/main");
        answerService = (AnswerService) ServiceRouter.navigation("/answers/main");
        ucenterService = (UCenterService) ServiceRouter.navigation("/ucenters/main");
        liveService = (LiveService) ServiceRouter.navigation("/lives/main");
        homeService = (HomeService) ServiceRouter.navigation("/homes/main");
        fmService = (FMService) ServiceRouter.navigation("/fms/main");
        callService = (CallService) ServiceRouter.navigation("/calls/main");
        this.lifecycleOwner = lifecycleOwner;
        // With an empty userId nothing is inflated, no receiver is registered and the client,
        // adapter and fan-group entry stay null, so later calls on this helper mostly return early
        // through their null checks.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // Because a non-null root is passed, LayoutInflater attaches the layout to the given
        // container and returns that container, so this.rootView is the FrameLayout passed in, not
        // the inflated child.
        this.rootView = LayoutInflater.from(activity).inflate(R.layout.ucenter_tcenter_view_layout, rootView);
        setupView(this.rootView);
        // Must come after setupView: registerRefreshReceiver also sends the first request, and
        // requestTeacherInfo returns at once while client is still null.
        registerRefreshReceiver();
        fansGroupHelper = new FansGroupEntry(this.rootView, this.fragment, new FansGroupEntry.FansJoinCallback() {
            @Override
            public void onGroupJoined(String targetId, String imRoomId) {
                // Opens the chat room only while the fragment is resumed, so a join that completes
                // after the user has left the page does not navigate.
                if (TeacherCenterHelper.this.associationService != null && TeacherCenterHelper.this.fragment.isResumed()) {
                    TeacherCenterHelper.this.associationService.routerFansGroupChatRoom(targetId, imRoomId);
                }
            }

            @Override
            public void onGroupQuit() {
                AssociationRouter.refreshAfterQuit(this);
            }
        }, associationService);
    }


    private void showTeacherDisabledDialog(User mUser) {
        // Enabled teachers get no dialog; for the others the title is set only for the pause and
        // freeze states, and confirming closes the page or goes home through finishOrGoHome.
        if (mUser.isTeacherEnable()) {
            return;
        }


        ConfirmSingleDialog dialog = new ConfirmSingleDialog(getFragmentActivity(), getLifecycleOwner());

        String nickname = mUser.getNickname();
        if (mUser.isTeacherPause()) {
            // The pause string takes the nickname as two format arguments, the freeze string takes
            // it as one.
            dialog.setTitle(getFragmentActivity().getResources().getString(R.string.ucenter_teacher_pause, nickname, nickname));
        } else if (mUser.isTeacherFreeze()) {
            dialog.setTitle(getFragmentActivity().getResources().getString(R.string.ucenter_teacher_freeze, nickname));
        }
        dialog.setConfirmText(getFragmentActivity().getResources().getString(R.string.base_my_know_the));
        dialog.setOnConfirmListener(() -> finishOrGoHome());
        dialog.show();
    }

    private void initRewardHelper() {
        // Built lazily and only once, on the first successful user load, and bound to this
        // teacher's userId with no further live info.
        if (rewardHelper == null) {
            ConfigOption configOption = new ConfigOption();
            configOption
                    .setGiftSingleTab(true)
                    .setNeedFreeConntect(false)
                    .setNeedPb(false);

            rewardHelper = new RewardDrawerPresenter(rootView, configOption, fragment);
            rewardHelper.setLiveInfo(userId, null, null);
        }
    }

    private void initMediaPlayer() {
        // One player serves both the header and the list rows; onStop pauses it and onDestroyView
        // releases it.
        PlayerConfig playerConfig = PlayerFactory.create(getFragmentActivity());
        mediaPlayer = new MediaPlayHelper(playerConfig);
    }

    private void enterLiveRoom() {

        // Uses the user held by the client, which may be newer than the user given to the
        // constructor.
        User user = client.getUser();
        if (user == null) {
            return;
        }
        // If an audio live room is already on the activity stack, it is finished and no new room
        // is opened from here.
        if(ActivityStackManager.getInstance().getActivity(AudioLiveRoomActivity.class)!=null){
            ActivityStackManager.getInstance().finishActivity(AudioLiveRoomActivity.class);
            return;
        }
        User.LiveRoominfoModel liveRoominfo = user.getLiveRoominfo();
        // Without live room info nothing happens; otherwise the room is opened from the status,
        // ids and group id of the loaded user.
        if (liveRoominfo != null) {
            LiveInfoModel liveInfoModel = new LiveInfoModel();
            liveInfoModel.setStatus(user.getStatus());
            liveInfoModel.setUid(userId);
            liveInfoModel.setId(liveRoominfo.getId());
            liveInfoModel.setLiveId(liveRoominfo.getLiveId());
            liveInfoModel.setImGroupId(liveRoominfo.getImGroupId());
            if (liveService != null) {
                liveService.pareToLive(getFragmentActivity(), liveInfoModel);
            }
        }
    }

    private void loadFreeCallTime() {
        // Visitors never see the free-call tip, and no request is sent for them.
        if (LoginHelper.isVisitorMode()) {
            callTipArrow.setVisibility(View.GONE);
            callFreeTipText.setVisibility(View.GONE);
            return;
        }
        // The subscription is bound to the activity lifecycle; errors are swallowed, so a failed
        // request leaves the tip as it was.
        callService.getRemainFreeCallTime(getFragmentActivity(), TAG)
                .as(AutoDisposeUtils.bind(getFragmentActivity()))
                .subscribe(this::updateFreeCallTip, throwable -> {
                });
    }

    /**
     * 用最新的用户数据刷新用户条目
     *
     * @param mUser 触发刷新的用户数据
     */
    private void refreshContent(User mUser) {
        // Needs setupRecycler to have run, since both helpers are created there; until then a
        // refresh is ignored.
        if (mUser == null) {
            return;
        }
        if (pageHelper == null) {
            return;
        }
        if (contentHelper == null) {
            return;
        }
        pageHelper.updateUser(mUser);
    }

    /**
     * The bottom bar picks one action in priority order: live room if the teacher is live, else a
     * paid call if calls are on, else a free VIP ask, else a paid consult.
     */
    private void updateBottomActions(User user) {
        if (user.isLiving()) { // 直播
            goLiveText.setVisibility(View.VISIBLE);
            contactLayout.setVisibility(View.GONE);
            consulateLayout.setVisibility(View.GONE);
        } else if (user.isEnableCall()) { // 电话
            // Only the call branch loads the free-call tip, so the tip is never queried for
            // teachers who are live or only take questions.
            loadFreeCallTime(); // 加载免费通话信息

            goLiveText.setVisibility(View.GONE);
            contactLayout.setVisibility(View.VISIBLE);
            consulateLayout.setVisibility(View.GONE);
            contactText.setText(getFragmentActivity().getResources().getString(R.string.ucenter_contact_price, user.getVocMinutePrice()));
        } else {
            goLiveText.setVisibility(View.GONE);
            contactLayout.setVisibility(View.GONE);
            VipModel vipModel = user.getVipModel();
            // The VIP experience entry replaces the paid consult entry when the VIP model reports
            // a free ask; the label shows the VIP level.
            if (vipModel != null && vipModel.hasFreeAskExperience()) {
                vipLevelText.setText(getFragmentActivity().getResources().getString(R.string.base_ask_vip_label, vipModel.getLevel()));
                experienceLayout.setVisibility(View.VISIBLE);
                consulateLayout.setVisibility(View.GONE);
            } else {
                experienceLayout.setVisibility(View.GONE);
                consulateLayout.setVisibility(View.VISIBLE);
                User.NormalAskModel ask = user.getAsk();
                if (ask != null) {
                    consulateText.setText(getFragmentActivity().getResources().getString(R.string.ucenter_bug_answer_price, ask.getFinalPrice()));
                    // A discount flag of 1 shows the discount text; any other value hides it. With
                    // no ask model the consult texts keep their previous values.
                    if (ask.getAskTeacherIsDiscount() == 1) { // 可以折扣
                        consulateDiscountText.setVisibility(View.VISIBLE);
                        consulateDiscountText.setText(ask.getAskTeacherDiscountDesc());
                    } else {
                        consulateDiscountText.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    private void bindConsultClicks(User consultUser) {
        // Called on each user load, so both entries are rebound to the latest user. The two
        // entries lead to the same ask route; visitors get a toast instead.
        consulateLayout.setOnClickListener(new DebounceClickListener() {
            @Override
            protected void onDebounceClick(View v) {
                if (LoginHelper.isVisitorMode()) {
                    ToastUtils.showToast(getContext(), R.string.ucenter_ask_question_forbid);
                    return;
                }
                UcenterTrackEvents.trackTeacherCenterBottomConsult(getContext(), userId);
                if (answerService != null) {
                    // The VIP id passed to the ask route is null when the user has no VIP model.
                    String s = consultUser.getVipModel() == null ? null : consultUser.getVipModel().getNormalAskVipId();
                    answerService.routerAskNormalQuestion(consultUser.getId(), s, source);
                }
            }
        });
        experienceLayout.setOnClickListener(new DebounceClickListener() {
            @Override
            protected void onDebounceClick(View v) {
                if (LoginHelper.isVisitorMode()) {
                    ToastUtils.showToast(getContext(), R.string.ucenter_ask_question_forbid);
                    return;
                }
                UcenterTrackEvents.trackTeacherCenterBottomConsult(getContext(), userId);
                if (answerService != null) {
                    String s = consultUser.getVipModel() == null ? null : consultUser.getVipModel().getNormalAskVipId();
                    answerService.routerAskNormalQuestion(consultUser.getId(), s, source);
                }
            }
        });
    }

    private void registerCredentialBinder(RAdapter rAdapter) {
        rAdapter.register(CredentialModel.class, new CredentialViewBinder(getLifecycleOwner(), getFragmentActivity()));
    }

    /**
     * 请求老师的数据
     */
    private void requestTeacherInfo() {
        // Reloads the whole page for the user held from construction; the client delivers results
        // through onUserLoaded and finishLoad.
        if (client == null) {
            return;
        }
        client.loadTeacherDetail(getContext(), TAG, user, null);
    }

    private void retryRequest() {
        // Sets the client's placeholder status before reloading, so the status row can change
        // state while the request runs.
        client.setPlaceholderStatus(1);
        requestTeacherInfo();
    }

    private void onSeeMoreClick(View view) {
        UcenterTrackEvents.trackTeacherSeeFullEstimateClick(getFragmentActivity(), userId);
    }

    private void setupView(View view) {
        // Hides the page when there is no user id, and skips building the views.
        if (TextUtils.isEmpty(userId)) {
            view.setVisibility(View.GONE);
            return;
        }
        findViews(view);
        setupRecycler();
        bindClicks();
    }

    private void finishOrGoHome() {
        // A logged-in teacher just leaves the page; any other user is sent to the home screen's
        // consult tab, if the home service is present.
        if (UserLoginStore.getInstance().isTeacher()) {
            activity.finish();
        } else {
            if (homeService != null) {
                homeService.routerHome(HomeTypeEnum.ZIXUN, null);
            }
        }
    }

    private void updateFreeCallTip(String time) throws Exception {
        // The value is a count of seconds as text; empty text hides the tip.
        if (TextUtils.isEmpty(time)) {
            callTipArrow.setVisibility(View.GONE);
            callFreeTipText.setVisibility(View.GONE);
            return;
        }
        try {
            int second = Integer.parseInt(time);
            // Integer division gives whole minutes, for example "150" gives 2 and "59" gives 0.
            // The tip is shown only when that is at least one minute and quick call is off; in
            // other cases the visibility is left as it was.
            int i = second / 60;
            if (i > 0 && !UserLoginStore.getInstance().isCallQuickEnabled()) {
                callTipArrow.setVisibility(View.VISIBLE);
                callFreeTipText.setVisibility(View.VISIBLE);
                callFreeTipText.setText(getFragmentActivity().getResources().getString(R.string.base_free_call_tip, i));
            }
        } catch (Exception e) {
            // Text that is not a number hides the tip instead of failing the subscriber.
            callTipArrow.setVisibility(View.GONE);
            callFreeTipText.setVisibility(View.GONE);
        }
    }

    private void onGoLiveClick(View view) {
        UcenterTrackEvents.trackTeacherCenterBottomLiveRoom(getContext(), userId);
        enterLiveRoom();
    }

    private void findViews(View view) {
        topView = view.findViewById(R.id.uc_tea_center_top_view);
        refreshLayout = view.findViewById(R.id.base_refresh_layout);
        recyclerView = view.findViewById(R.id.uc_tea_center_rv);
        scrollToTopView = view.findViewById(R.id.uc_tea_center_scroll_to_top);
        leftActionText = view.findViewById(R.id.uc_tea_center_bottom_action_left);
        goLiveText = view.findViewById(R.id.uc_tea_center_bottom_action_go_live_room);
        contactText = view.findViewById(R.id.uc_tea_center_bottom_action_contact_txt2);
        contactLayout = view.findViewById(R.id.uc_tea_center_bottom_action_contact_layout);
        consulateDiscountText = view.findViewById(R.id.uc_tea_center_bottom_action_consulate_discount);
        consulateText = view.findViewById(R.id.uc_tea_center_bottom_action_consulate);
        consulateLayout = view.findViewById(R.id.uc_tea_center_bottom_action_consulate_layout);
        rankIcon = view.findViewById(R.id.teacher_rank_icon);
        rankText = view.findViewById(R.id.teacher_rank_text);
        rankLayout = view.findViewById(R.id.teacher_rank_layout);
        callTipArrow = view.findViewById(R.id.call_tip_arrow);
        callFreeTipText = view.findViewById(R.id.call_free_tip);
        experienceLayout = view.findViewById(R.id.new_teacher_experience_layout);
        vipLevelText = view.findViewById(R.id.bottom_vip_level);
        postView = view.findViewById(R.id.post);
    }

    private LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    private Context getContext() {
        if (activity == null) {
            return null;
        }
        return activity.getApplicationContext();
    }

    private FragmentActivity getFragmentActivity() {
        return activity;
    }

    private void finishActivity() {
        if (activity == null) {
            return;
        }
        activity.finish();
    }

    private void setupRecycler() {
        if (getFragmentActivity() == null) {
            return;
        }
        // The post button is shown only when the logged-in uid equals the profile's userId, that
        // is, on the user's own page.
        if (LoginHelper.getUid().equals(userId)){
            postView.setVisibility(View.VISIBLE);
            postView.setOnClickListener(new DebounceClickListener() {
                @Override
                protected void onDebounceClick(View v) {
                    UcenterTrackEvents.trackPersonalHomepageEditClick(getFragmentActivity());
                    if (ucenterService != null) {
                        ucenterService.routeDynamicPost();
                    }
                }
            });
        }else {
            postView.setVisibility(View.GONE);
        }
        // The client must exist before the adapter, because the adapter is built on the client's
        // item list. Items the client adds become visible after a notify call from finishLoad
        // or onItemChanged.
        client = new TeaCenterClient(this, getLifecycleOwner());
        // The media player must exist before the header and row helpers are built, because both
        // receive it.
        initMediaPlayer();
        contentHelper = new TeacherHeaderHelper(getFragmentActivity(), mediaPlayer, source, answerService, ucenterService, homeService, this, getLifecycleOwner());
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setRefreshHeader(new LRefreshHeader(getContext()));
        refreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh reloads the page through onRefresh; the refresh layout's own load-more
        // is off, and paging comes from the scroll listener added below.
        refreshLayout.setEnableLoadMore(false);

        contentHelper.bindTopView(topView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addOnScrollListener(new OnLoadMoreListener(this));
        adapter = new RAdapter(client.getItems());
        // The status row's retry goes through retryRequest and reloads the whole page, not just
        // the next page of evaluations.
        adapter.register(StatusModel.class, new StatusAdapter(this::retryRequest));
        adapter.register(CustomSpace.class, new CustomSpaceViewBinder(getFragmentActivity(), 5.0F));
        // Kept in a field so refreshContent can push a changed user to the user row without a full
        // reload.
        pageHelper = new TeaCenterInfoAdapter(getFragmentActivity(), mediaPlayer, ucenterService, homeService, fmService, mineService, answerService, this, getLifecycleOwner());
        adapter.register(User.class, pageHelper);
        adapter.register(CredentialsModel.class, new CredentialsViewBinder(getLifecycleOwner(), getFragmentActivity()));
        adapter.register(TeaIntroductionModel.class, new TeaIntroductionAdapter());
        adapter.register(RewardListModel.class, new RewardListViewBinder(getFragmentActivity(), this));
        adapter.register(ImpressionModel.class, new ImpressionViewBinder(getFragmentActivity()));
        adapter.register(ConsulateServiceModel.class, new ConsulateServiceViewBinder(getFragmentActivity(), source, user));
        adapter.register(EvaluateTitleModel.class, new EvaluateTitleViewBinder());
        adapter.register(BaseTitleModel.class, new TitleViewBinder());
        // A tag selection opens the teacher evaluation list filtered by that tag, and only when
        // both the tag id and the tag text are present.
        adapter.register(EvaluateTagModel.class, new EvaluateTagViewBinder(new EvaluateTagViewBinder.TagSelectListener() {
            @Override
            public void onTagSelected(String tagId, String tag) {
                if (!TextUtils.isEmpty(tagId) && !TextUtils.isEmpty(tag)) {
                    if (answerService != null) {
                        answerService.routerTeacherEvaluation(user.getId(), tagId);
                    }
                }
            }
        }));
        adapter.register(TeacherEvaluateModel.EvaluateItem.class, new EvaluateViewBinder(getFragmentActivity()));
        adapter.register(UserCommendNoDataModel.class, new CommendNoDataItem());
        adapter.register(MoreEvaluateModel.class, new SeeMoreEvaluateViewBinder(v -> onSeeMoreClick(v)));

        adapter.register(BaseCardTopModel.class, new CardTopViewBinder());
        adapter.register(BaseCardBottomModel.class, new CardBottomViewBinder());
        adapter.register(DynamicTitleModel.class, new DynamicTitleViewBinder());
        // Topic items go to one of four binders, chosen by the linker's index in the order listed
        // here.
        adapter.register(TopicAllItemModel.class)
                .to(new UserTopicViewBinder(activity), new UserTopicAnswerViewBinder(activity), new DynamicPostViewBinder(R.layout.topic_dynamic_item_post, activity, new DynamicItemClickHandler(EnterSource.UCENTER, ucenterService, activity), false, false), new DynamicRepostViewBinder(R.layout.topic_dynamic_item_repost, activity, new DynamicItemClickHandler(EnterSource.UCENTER, ucenterService, activity), false, false))
                .withLinker((position, item) -> {
                    // publish_topic gives 0 (topic binder), publish_viewpoint gives 1 (answer
                    // binder), dynamic_publish gives 2 (post binder), dynamic_repost gives 3
                    // (repost binder); any other funcType falls back to the topic binder.
                    if ("publish_topic".equals(item.getFuncType())) {
                        return 0;
                    } else if ("publish_viewpoint".equals(item.getFuncType())) {
                        return 1;
                    } else if ("dynamic_publish".equals(item.getFuncType())) {
                        return 2;
                    } else if ("dynamic_repost".equals(item.getFuncType())) {
                        return 3;
                    } else {
                        return 0;
                    }
                });
        adapter.register(IMRoomInfoModel.class, new TFansGroupItemViewBinder(getFragmentActivity(), new ItemListeners.ItemClickListener<IMRoomInfoModel>() {
            @Override
            public void onItemClick(IMRoomInfoModel imRoomInfoModel) {
                GroupUser groupUserInfo = imRoomInfoModel.getGroupUserInfo();
                //1 代表已加入该群，反之未加入
                int isJoin = groupUserInfo != null && groupUserInfo.getuId().equals(LoginHelper.getUid()) ? 1 : 0;
                String imGroupId = imRoomInfoModel.getImGroupId();
                String id = imRoomInfoModel.getId();
                String uid = imRoomInfoModel.getUid();
                GroupInfo groupInfo = new GroupInfo();
                groupInfo.setImGroupId(imGroupId);
                groupInfo.setId(id);
                groupInfo.setIsJoin(isJoin);
                // The entry opens the group with a GroupInfo built from the room's ids and the
                // join flag worked out above, tagged with the user-center source.
                fansGroupHelper.enterGroup(groupInfo, uid, EnterSource.UCENTER);
            }
        }));
        // Load-status rows call back onRetryLoad, which asks for the next page of evaluations
        // again.
        adapter.register(LoadStatus.class, new LoadStatusViewBinder(this));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void bindClicks() {
        leftActionText.setOnClickListener(new DebounceClickListener() {
            @Override
            protected void onDebounceClick(View v) {
                UcenterTrackEvents.trackTeacherCenterBottomService(getContext(), userId);
                if (ucenterService != null) {
                    ucenterService.goTeaService(userId, null, source);
                }
            }
        });
        // The live room button goes through onGoLiveClick, which tracks the click and then uses
        // the same path as openLiveRoom.
        goLiveText.setOnClickListener(v -> onGoLiveClick(v));
        contactLayout.setOnClickListener(new DebounceClickListener() {
            @Override
            protected void onDebounceClick(View v) {
                // Visitors cannot call; they get a toast and no call page opens.
                if (LoginHelper.isVisitorMode()) {
                    ToastUtils.showToast(getContext(), R.string.base_no_operate);
                    return;
                }
                UcenterTrackEvents.trackTeacherCenterBottomContact(getContext(), userId);
                CallRouter.routeCallPage(getFragmentActivity(), userId);
            }
        });

        scrollToTopView.setOnClickListener(new DebounceClickListener() {
            @Override
            protected void onDebounceClick(View v) {
                // Scrolls back to the first row; onScroll hides the button again once the list is
                // back above the introduction.
                recyclerView.smoothScrollToPosition(0);
            }
        });
    }

    @Override
    public void onUserLoaded(User mUser) {
        // Ignores a null result and keeps the current header and bottom bar.
        if (mUser == null) {
            return;
        }
        // Header first, then the disabled dialog, the bottom bar, the reward drawer and the
        // consult clicks, so each later step uses the user that was just loaded.
        contentHelper.updateHeader(recyclerView, topView, mUser);
        showTeacherDisabledDialog(mUser);
        updateBottomActions(mUser);
        initRewardHelper();
        bindConsultClicks(mUser);
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads everything; finishLoad ends the refresh animation when the
        // client is done.
        requestTeacherInfo();
    }

    @Override
    public void openLiveRoom() {
        UcenterTrackEvents.trackTeacherCenterImpressionOpen(getContext(), userId);
        enterLiveRoom();
    }

    public void onStop() {
        if (mediaPlayer != null) {
            // Pauses the player when the page stops; the pause result is ignored.
            mediaPlayer.pause().subscribe(RxViews.emptyObserver());
        }
    }

    public void registerRefreshReceiver() {
        // Registering also sends the first detail request, so this is where the page first loads.
        new BroadcastRegistry(getLifecycleOwner()).register(refreshReceiver, "action_refresh_teacher_info");
        requestTeacherInfo();
    }


    @Override
    public void notifyDataChanged() {
        if (fragment != null) {
            // Lets the client ask the host fragment to refresh itself.
            fragment.refresh();
        }
    }

    public void onResume() {
        if (fansGroupHelper != null) {
            // Forwards resume so the fan-group entry can update its own state.
            fansGroupHelper.onResume();
        }
    }

    public void load() {
        // Starts page-time tracking; trackPageExit must end it with the same page name.
        EventTracker.onPageStart("问大师模块-老师主页-uv");
    }

    public void trackPageExit() {
        EventTracker.onPageEnd("问大师模块-老师主页-uv");
    }

    public void onCoinSelected(IMUserRewardCoinModel model) {
        if (rewardHelper != null) {
            // Coin choices reach the reward drawer only after the first user load has created it.
            rewardHelper.onCoinSelected(model);
        }
    }

    public void onDestroyView() {
        // Closes the reward drawer and releases the player when the fragment's view goes away;
        // after release the player is not used again.
        if (rewardHelper != null) {
            rewardHelper.dismissReward();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release().subscribe(RxViews.emptyObserver());
        }
    }

    boolean onBackPressed() {
        // Returns true only when the reward drawer exists and reports the reward as enabled.
        return rewardHelper != null && rewardHelper.isRewardEnabled();
    }


    /**
     * The reward presenter sees the result first. ActivityResultHandler is always called, whether or not a
     * presenter exists.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (rewardHelper!=null){
            rewardHelper.onActivityResult(requestCode, resultCode, data);
        }
        ActivityResultHandler.handleResult(requestCode, resultCode, data);
    }

    @Override
    public void onRewardSuccess() {
        rewardHelper.reportRewardClick(new StatisticsourceModel("V140_live_room_over_reward_succ", "直播间-直播结束-打赏成功"), userId, null, 0);

    }

    void onDynamicPosted(TopicAllItemModel dynamicMode) {
        if (user == null || adapter == null) {
            return;
        }
        // Only dynamics by the user shown on this page are added to its list.
        if (!dynamicMode.getUser().getId().equals(user.getId())) {
            return;
        }
        // The adapter's list is the client's item list, so the insert below changes the client's
        // data as well.
        List items =adapter.getItems();
        // The new dynamic goes in front of the first topic item, so it becomes the first entry of
        // the dynamic section.
        int position = -1;
        Iterator iterator = items.iterator();
        while (true){
            if (!iterator.hasNext()){
                break;
            }
            Object next = iterator.next();
            if (next instanceof TopicAllItemModel) {
                position = items.indexOf(next);
                break;
            }
        }
        // With no topic items in the list there is no section to insert into, so the whole page is
        // reloaded instead.
        if (position==-1){
            requestTeacherInfo();
        }else {
            items.add(position, dynamicMode);
            adapter.notifyItemInserted(position);
        }
    }

    @Override
    public void finishLoad() {
        // Ends the pull-to-refresh animation and redraws every row, since the client may have
        // rebuilt the whole item list.
        refreshLayout.finishRefresh();
        adapter.notifyDataSetChanged();
    }

    void onDynamicDeleted(TopicAllItemModel contentMode) {
        if (user == null || adapter == null) {
            return;
        }
        List items = adapter.getItems();
        int i = -1;

        // Matches by id and removes only the first match; a dynamic that is not in the list leaves
        // it unchanged.
        for (Object item : items) {
            if (item instanceof TopicAllItemModel) {
                if (((TopicAllItemModel) item).getId().equals(contentMode.getId())) {
                    i = items.indexOf(item);
                    break;
                }
            }
        }
        if (i == -1) {
            return;
        }
        items.remove(i);
        adapter.notifyItemRemoved(i);
    }

    @Override
    public void onScroll(int firstVisibleItem) {
        if (client == null) {
            return;
        }
        // The button shows once the first visible row is past the introduction position. Example
        // with position 3: the first event at row 4 only clears firstScroll, a later event at row
        // 5 shows the button, and scrolling back to row 3 or above hides it.
        if (firstVisibleItem > client.getIntroducePosition()) {
            if (scrollToTopView.getVisibility() == View.GONE) {
                if (!firstScroll) {
                    scrollToTopView.setVisibility(View.VISIBLE);
                } else {
                    firstScroll = false;
                }
            }
        } else {
            if (scrollToTopView.getVisibility() == View.VISIBLE) {
                scrollToTopView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onLoadMore() {
        if (client == null) {
            return;
        }
        // Asks the client for the next page of evaluations; the client adds rows and notifies
        // through its callbacks.
        client.loadMoreEvaluation(getContext(), TAG, userId);
    }

    @Override
    public void onRetryLoad() {
        if (client == null) {
            return;
        }
        // A retry sends the same request as a normal load-more.
        client.loadMoreEvaluation(getContext(), TAG, userId);
    }

    @Override
    public void onItemChanged(int position) {
        // Redraws one row after the client has changed that item in place.
        adapter.notifyItemChanged(position);
    }

    @Override
    public boolean isActivityValid() {
        // Validity is decided by the host fragment's page, not by this helper's own activity.
        return fragment.isAdded();
    }

    @Override
    public void updateNewYearRank(NewYearRankModel rankModel) {
        // The rank area is always shown for a given model; the cover is loaded with placeholder 0.
        rankLayout.setVisibility(View.VISIBLE);
        ImageLoader2.getInstance().load(getFragmentActivity(), rankModel.getCover(), rankIcon, 0);
        int rank = rankModel.getRank();
        // The rank number is shown only for star entries, formatted as "第" + rank + "名", for
        // example rank 3 gives "第3名".
        if (rankModel.isStar()) {
            String rankStr = "第" + rank + "名";
            rankText.setText(rankStr);
            rankText.setVisibility(View.VISIBLE);
        } else {
            rankText.setVisibility(View.GONE);
        }

        rankLayout.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                if (homeService != null) {
                    // A click passes the model's action and the string form of its action content
                    // to the home service's message handler.
                    homeService.msgHandle(rankModel.getAction(), rankModel.getActionContent().toString());
                }
            }
        });
    }

    @Override
    public void onFollowClick(User targetUser) {
        if (targetUser == null) {
            return;
        }
        if (mineService != null) {
            // Asks for the opposite of the current follow state: following when not followed,
            // unfollowing when followed.
            mineService.reqFollow(getFragmentActivity(), TAG, Collections.singletonList(targetUser.getId()), !targetUser.isFollow(), new HttpCallback<HttpModel<List<FollowTeaRrequestModel>>>() {
                @Override
                public void onSuccess(HttpModel<List<FollowTeaRrequestModel>> model) {
                    // The server result is checked before anything changes; a failed check only
                    // shows a network error toast and leaves the follow state as it was.
                    if (BaseClient.checkSuccess(model)) {
                        Intent data = new Intent();
                        data.putExtra("extra_user_id", targetUser.getId());
                        // isFollow still holds the state from before the request here, so true
                        // means this request was an unfollow.
                        if (targetUser.isFollow()) { //取消关注
                            data.putExtra("extra_user_is_follow", false);
                            ToastUtils.showToast(getFragmentActivity(), R.string.ucenter_user_cancel_follow_tip_success);
                        } else {
                            PermissionDialogHelper.showNotificationDialog(getFragmentActivity());
                            data.putExtra("extra_user_is_follow", true);
                            FollowTracker.trackFollow(UserFollowSourceEnum.UCENTER,targetUser.getId());
                            ToastUtils.showToast(getFragmentActivity(), R.string.ucenter_user_follow_tip_success);

                        }
                        // Other screens learn of the change through this broadcast with the user
                        // id and the new state.
                        BroadcastHelper.sendBroadcast("action_modify_follow_user_state", data);
                        // The flag is flipped only after the branch above has used the old value
                        // to choose the toast and extras; flipping earlier would invert both. The
                        // user row is then redrawn from the flipped flag.
                        targetUser.setFollow(!targetUser.isFollow());
                        refreshContent(targetUser);
                    } else {
                        ToastUtils.showToast(getContext(), R.string.base_net_error);
                    }
                }
            });
        }
    }

    @Override
    public void onRewardListRoute(Bundle bundle) {
        if (liveService != null) {
            liveService.routerRewardList(bundle);
        }
    }
}
