/*
 * Runs the teacher home page inside a host fragment. It inflates the page into the given frame,
 * binds its views, and shows the teacher's profile, services, evaluations and posts in one
 * multi-type RecyclerView built on the item list that TeaCenterClient owns. The constructor fixes
 * the setup order: trackPageUv finds the views, creates the client and adapter, and attaches
 * listeners; initBroadcastsAndDataAll then registers receivers and asks the client for the teacher
 * detail, and the client answers through the TeaCenterUI methods implemented here. The checked
 * service card, the returned price model and the SVIP state together drive the bottom pay bar, the
 * SVIP card and the payment started in startSvipPayment, whose result comes back through
 * onActivityResult. While the list scrolls, the header fades in and the sticky tab bar and its
 * sliding indicator follow the section positions kept by the client.
 */
package com.lanvovo.dashi.ucenter.tcenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gcssloop.widget.RCImageView;
import com.lanvovo.dashi.association_enter.AssociationRouter;
import com.lanvovo.dashi.association_enter.FansGroupEntry;
import com.lanvovo.dashi.association_enter.FansJoinCallbackDefaults;
import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.consultservice.code.PayResultInfo;
import com.lanvovo.dashi.consultservice.model.ServiceIntroModel;
import com.lanvovo.dashi.dailyactivity.model.NewYearRankModel;
import com.lanvovo.dashi.live.room.ui.activity.AudioLiveRoomActivity;
import com.lanvovo.dashi.livestream.model.GroupInfo;
import com.lanvovo.dashi.livestream.model.GroupUser;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.mediaplayer.MediaPlayHelper;
import com.lanvovo.dashi.mediaplayer.PlayerController;
import com.lanvovo.dashi.mediaplayer.PlayerControllerFactory;
import com.lanvovo.dashi.reward.ConfigOption;
import com.lanvovo.dashi.reward.drawer.RewardDrawerPresenter;
import com.lanvovo.dashi.service.AdvStartTeacherView;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.answer.BindOrderTypeEnum;
import com.lanvovo.dashi.service.answer.CancelConsultOrderEnum;
import com.lanvovo.dashi.service.answer.OrderSourceEnum;
import com.lanvovo.dashi.service.answer.model.PayConsultRoomServerModel;
import com.lanvovo.dashi.service.association.AssociationService;
import com.lanvovo.dashi.service.call.CallRouter;
import com.lanvovo.dashi.service.call.CallService;
import com.lanvovo.dashi.service.dialog.OpenSVIPDialog;
import com.lanvovo.dashi.service.dialog.SVIPSuperWelfareDialog;
import com.lanvovo.dashi.service.fm.FMService;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.home.HomeTypeEnum;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.live.LiveService;
import com.lanvovo.dashi.service.login.FollowTracker;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.UserFollowSourceEnum;
import com.lanvovo.dashi.service.mine.FollowTeaRrequestModel;
import com.lanvovo.dashi.service.mine.MineService;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.service.ucenter.SVIPInfoModel;
import com.lanvovo.dashi.service.ucenter.TeacherServerPriceModel;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.UCenterApi;
import com.lanvovo.dashi.ucenter.UcenterTrackEvents;
import com.lanvovo.dashi.ucenter.dynamic.item.DynamicArticleViewBinder;
import com.lanvovo.dashi.ucenter.dynamic.item.DynamicItemClickHandler;
import com.lanvovo.dashi.ucenter.dynamic.item.DynamicPostViewBinder;
import com.lanvovo.dashi.ucenter.dynamic.item.DynamicRepostViewBinder;
import com.lanvovo.dashi.ucenter.service.item.AdvisoryTipsViewBinder;
import com.lanvovo.dashi.ucenter.service.model.PreSales;
import com.lanvovo.dashi.ucenter.service.model.TeacherFansTrackModel;
import com.lanvovo.dashi.ucenter.service.model.TeacherSeniorityModel;
import com.lanvovo.dashi.ucenter.tcenter.client.TeaCenterClient;
import com.lanvovo.dashi.ucenter.tcenter.client.TeaCenterClient2.TeaCenterUI;
import com.lanvovo.dashi.ucenter.tcenter.item.AdvancedServicesViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.item.BasicInfoViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.item.ConsulateServiceViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.item.CredentialsViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.item.CustomServicesViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.item.FmViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.item.ImpressionViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.item.PhoneServiceViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.item.StatusAdapter;
import com.lanvovo.dashi.ucenter.tcenter.item.TFansGroupItemViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.item.TeaIntroductionAdapter;
import com.lanvovo.dashi.ucenter.tcenter.item.title.DynamicTitleViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.item.title.TitleViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.item.UserEvaluationViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.item.UserTopicAnswerViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.item.UserTopicViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.model.AdvancedServicesModel;
import com.lanvovo.dashi.ucenter.tcenter.model.BasicInfoModel;
import com.lanvovo.dashi.ucenter.tcenter.model.ConsulateServiceModel;
import com.lanvovo.dashi.ucenter.tcenter.model.CredentialsModel;
import com.lanvovo.dashi.ucenter.tcenter.model.CustomServicesModel;
import com.lanvovo.dashi.ucenter.tcenter.model.ImpressionModel;
import com.lanvovo.dashi.ucenter.tcenter.model.PhoneServiceModel;
import com.lanvovo.dashi.ucenter.tcenter.model.StatusModel;
import com.lanvovo.dashi.ucenter.tcenter.model.TeaIntroductionModel;
import com.lanvovo.dashi.ucenter.tcenter.model.UserEvaluationModel;
import com.lanvovo.dashi.ucenter.tcenter.model.title.DynamicTitleModel;
import com.talvavan.lingjidashi.base.lib.app.ActivityStackManager;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.base.SvipPreferences;
import com.talvavan.lingjidashi.base.lib.base.viewbinder.model.BaseTitleModel;
import com.lanvovo.dashi.live.room.model.StatisticsourceModel;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpObserver;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpCallback;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.loadmore.LoadStatus;
import com.talvavan.lingjidashi.base.lib.list.loadmore.LoadStatusViewBinder;
import com.talvavan.lingjidashi.base.lib.list.loadmore.OnLoadMoreListener;
import com.talvavan.lingjidashi.base.lib.list.refresh.LRefreshHeader;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.FragmentClickListener;
import com.talvavan.lingjidashi.base.lib.listener.ItemListeners;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.login.LoginHelper;
import com.talvavan.lingjidashi.base.lib.login.UserSession;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastRegistry;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;
import com.talvavan.lingjidashi.base.lib.utils.AgreementUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils;
import com.talvavan.lingjidashi.base.lib.utils.TextFormatUtils;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.CustomViewFlipper;
import com.talvavan.lingjidashi.base.lib.view.DragLayoutHelper;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmSingleDialog;
import com.talvavan.lingjidashi.base.lib.view.dialog.PermissionDialogHelper;
import com.talvavan.lingjidashi.base.lib.view.result.ActivityResultHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

import mmc.image.ImageLoader2;

import com.lanvovo.dashi.ucenter.tcenter.DebounceClickListener;

/**
 * Implements four interfaces. TeaCenterUI receives the client's results. The retry listener serves
 * the load-status row. The load-more callback is fed by the OnLoadMoreListener attached to the
 * list. The refresh listener handles pull-to-refresh on the SmartRefreshLayout.
 */
public class TeacherCenterHelper2 implements TeaCenterUI, LoadStatusViewBinder.OnRetryListener,
        OnLoadMoreListener.Callback, OnRefreshListener {

    /**
     * Number of sticky tabs. moveIndicator divides the screen width by this value to get the width
     * of each tab's slot.
     */
    private static final int TAB_COUNT = 4;
    /**
     * ARGB color painted on the clickable agreement link in the protocol text, with its underline
     * turned off.
     */
    private static final int LINK_COLOR = 0xFFFF720B;
    /**
     * Tag passed with every request made here and with the client calls for detail, evaluations
     * and server-card selection.
     */
    private static final String PAGE_TAG = "UCenterTeacherHelper";

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Built on teacherClient.getItems(), so any change made to that list must be followed by a
     * notify call on this adapter before the rows redraw.
     */
    private RAdapter multiTypeAdapter;

    private TeacherCenterHeader seniorityHelper;
    private TeacherHeaderHelper teacherHeaderHelper;

    private FragmentActivity activity;
    private UserHomePageFragment homePageFragment;

    private User user;
    private String userId;
    private String source;
    private String quest;
    private String serviceId;

    private TeaCenterClient teacherClient;
    private AssociationService associationService;
    private MineService mineService;
    private AnswerService answerService;
    private UCenterService uCenterService;
    private LiveService liveService;
    private HomeService homeService;
    private FMService fmService;
    private CallService callService;
    private LifecycleOwner lifecycleOwner;
    /**
     * Whole minutes of free call time set by handleFreeCallTime. While it is 0, toggleExpand and
     * updateBottomBar leave the free-call tip untouched.
     */
    private int freeCallMinutes;

    /**
     * Last card passed to onServiceCardChecked. updatePriceInfo reads it to choose between the
     * discount and coupon labels, while payment reads the client's selected card instead.
     */
    private IMServerCardModel selectedServerCard;
    private ImageLoader2 imageLoader;
    private DragLayoutHelper<FrameLayout> preSalesAnimator;
    private RewardDrawerPresenter rewardDrawer;
    private MediaPlayHelper mediaPlayer;
    private FansGroupEntry fansEntry;
    /**
     * Flipped on each call to expandServices. It is true while the service group rows stand in
     * place of the advanced service rows.
     */
    private boolean isShowingMoreServices;
    /**
     * List position passed in when services were expanded. Collapsing reuses it to put the
     * advanced rows back and to recompute the evaluate and dynamic positions.
     */
    private int savedPosition;
    private int savedScrollY;
    private CountDownTimer countDownTimer;
    /**
     * Ticks counted by the browse countdown and written to progressBar. startCountDown resets it
     * to 0.
     */
    private int progressCount = 0;
    private int screenWidth;
    private int indicatorWidth;
    /**
     * Tab (1 to 4) the indicator last moved to. It starts at 1 to match the intro tab selected
     * during setup, and moveIndicator animates from this slot.
     */
    private int currentTabIndex = 1;

    private ConstraintLayout topView;
    private ImageView topBackIcon;
    private ConstraintLayout stickyTabLayout;
    private View topBgView;
    private TextView stickyIntroTab;
    private TextView serviceTab;
    private TextView evaluateTab;
    private TextView dynamicTab;
    private TextView indicator;
    private LinearLayout browseProgressLayout;
    private ProgressBar progressBar;
    private TextView taskTipText;

    private View rootView;
    private ConstraintLayout bottomLayout;
    private ImageView contactIconImage;
    private TextView contactText;
    private LinearLayout contactLayout;
    private TextView goLiveRoomButton;
    private TextView chatButton;
    private ImageView scrollToTopButton;
    private LinearLayout showMoreLayout;
    private ImageView teacherRankIcon;
    private TextView teacherRankText;
    private View callTipArrow;
    private TextView callFreeTipText;
    private TextView vipLevelText;
    private FrameLayout preSalesView;
    private TextView preSalesTitle;
    private ImageView preSalesImage;
    private TextView followText;
    private TextView fansCountText;
    private FrameLayout preSalesContainer;
    private ImageView preSalesClose;
    private LinearLayout preSalesContent;
    private ConstraintLayout basicInfoLayout;
    private FrameLayout fansTrackLayout;
    private CustomViewFlipper noticeFlipper;
    private ConstraintLayout expandLayout;
    private TextView expandText;
    private LinearLayout hideMoreLayout;
    private ConstraintLayout priceLayout;
    private CheckBox agreementCheckBox;
    private TextView protocolText;
    private TextView finalPriceText;
    private TextView couponText;
    private TextView originPriceText;
    private TextView payConfirmButton;
    private TextView hisServiceText;
    private TextView postButton;
    private LinearLayout teacherInfoLayout;
    private ImageView blurAvatar;
    private RCImageView teacherAvatar;
    private TextView teacherNameText;
    private AdvStartTeacherView advStartTeacherView;
    private ConstraintLayout svipLayout;
    private TextView ingotText;
    private TextView svipDescText;
    private TextView buySvipButton;
    private ImageView svipLabelIcon;
    private LinearLayout priceRowLayout;
    private TextView svipPriceText;
    private ImageView expandArrow;
    private BasicInfoViewBinder basicInfoBinder;

    private SVIPInfoModel svipInfo;
    /**
     * True when the last checked card was not the client's selected card. When the details panel
     * closes, toggleExpand shows the SVIP card again only while this is true.
     */
    private boolean isSelectingNewCard;
    /**
     * Set from the latest SVIP info. When it is false and the price model has an SVIP service
     * bean, the bean's saving amount is added to the pay parameters.
     */
    private boolean isSvipOpen;
    private LinearLayoutManager linearLayoutManager;
    private TeacherServerPriceModel serverPriceModel;
    private AdvancedServicesViewBinder advancedServicesBinder;
    private UserEvaluationViewBinder evaluationBinder;
    private boolean isFirstLaunch = true;

    /**
     * Reloads the teacher detail whenever action_refresh_teacher_info is broadcast. It is
     * registered in initBroadcastsAndDataAll through a BroadcastRegistry built with the lifecycle
     * owner.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshTeacherInfo();
        }
    };

    /**
     * Shared by the SVIP buy button and the pay confirm button. LoginClickListener decides when
     * onLoginClick runs, and onBuySvipClick then applies the agreement check and reads the view's
     * tag as the renew flag.
     */
    private View.OnClickListener buySvipListener = new LoginClickListener() {
        @Override
        public void onLoginClick(View v) {
            onBuySvipClick(v);
        }
    };

    /**
     * Keeps like counts in the list current after a like elsewhere. It is registered through
     * BroadcastHelper and unregistered only in onDestroy. When the extra is absent, the like count
     * defaults to 0.
     */
    private BroadcastReceiver topicLikeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String topicAnswerId = intent.getStringExtra("extra_topic_answer_id");
            int likeCount = intent.getIntExtra("extra_like_count", 0);
            // Scans the client's list for the first publish_article row with the broadcast answer
            // id. The index found there is the row passed to notifyItemChanged, because the
            // adapter was built on this same list, so only that row redraws before the loop
            // returns.
            for (Object model : teacherClient.getItems()) {
                if (model instanceof TopicAllItemModel) {
                    TopicAllItemModel topicAllItemModel = (TopicAllItemModel) model;
                    if (topicAllItemModel != null
                            && "publish_article".equals(topicAllItemModel.getFuncType())
                            && topicAnswerId.equals(topicAllItemModel.getId())) {
                        int index = teacherClient.getItems().indexOf(model);
                        topicAllItemModel.setLikeCount(likeCount);
                        multiTypeAdapter.notifyItemChanged(index);
                        return;
                    }
                }
            }
        }
    };

    private FragmentClickListener tabClickListener = new FragmentClickListener() {
        @Override
        public void onViewClick(View v) {
            // && binds tighter than ||, so this reads as two cases. In the first, the evaluate tab
            // was tapped, an evaluation model exists, and its list is empty. In the second, the
            // dynamic tab was tapped and there are no topic items. Either case shows a toast and
            // does not change the selection.
            if (isEvaluateTabView(v) && teacherClient.getUserEvaluation() != null
                    && ListStringUtils.isListEmpty(teacherClient.getUserEvaluation().getTeacherEvaluateModelList())
                    || isDynamicTabView(v) && ListStringUtils.isListEmpty(teacherClient.getTopicItems())) {
                ToastUtils.showToast(activity, "暂无此分类内容");
                return;
            }
            // The tapped tab is highlighted before the scroll starts. The scroll listener may
            // select a different tab afterwards, based on the first visible row.
            updateTabSelection(v);
            if (isIntroTabView(v)) {
                EventTracker.trackEvent("teacher_center_screen_introduce", "老师主页_筛选栏_介绍");
                recyclerView.smoothScrollToPosition(0);
            } else if (isServiceTabView(v)) {
                EventTracker.trackEvent("teacher_center_screen_service", "老师主页_筛选栏_服务");
                moveIndicator(2);
                scrollToPosition(teacherClient.getServicePosition());
            } else if (isEvaluateTabView(v)) {
                EventTracker.trackEvent("teacher_center_screen_comment", "老师主页_筛选栏_评价");
                moveIndicator(3);
                scrollToPosition(teacherClient.getEvaluatePosition());
            } else if (isDynamicTabView(v)) {
                EventTracker.trackEvent("teacher_center_screen_dynamic", "老师主页_筛选栏_动态");
                moveIndicator(4);
                scrollToPosition(teacherClient.getDynamicPosition());
            }
        }
    };

    /**
     * Stores the page user and the routing parameters, then looks up the module services. It
     * builds the page only when the user has an id. The constructor returns once setup completes,
     * and the first data arrives asynchronously through the TeaCenterUI callbacks.
     */
    TeacherCenterHelper2(FragmentActivity activity, UserHomePageFragment homePageFragment, FrameLayout homeView, User user,
                         String source, String quest, String serviceId, AssociationService associationService, LifecycleOwner lifecycleOwner) {
        this.activity = activity;
        this.homePageFragment = homePageFragment;
        this.user = user;
        this.userId = user.getId();
        this.source = source;
        this.quest = quest;
        this.serviceId = serviceId;
        this.associationService = associationService;
        // Each service is fetched by path from ServiceRouter. Most call sites below check the
        // result for null before using it.
        mineService = ((MineService) ServiceRouter.getService("/mines/main"));
        answerService = ((AnswerService) ServiceRouter.getService("/answers/main"));
        uCenterService = ((UCenterService) ServiceRouter.getService("/ucenters/main"));
        liveService = ((LiveService) ServiceRouter.getService("/lives/main"));
        homeService = ((HomeService) ServiceRouter.getService("/homes/main"));
        fmService = ((FMService) ServiceRouter.getService("/fms/main"));
        callService = ((CallService) ServiceRouter.getService("/calls/main"));
        this.lifecycleOwner = lifecycleOwner;
        // screenWidth sets the tab slot width, and indicatorWidth is 20 dp converted to pixels for
        // this screen.
        screenWidth = DensityUtils.getScreenWidth(this.activity);
        indicatorWidth = DensityUtils.dp2px(this.activity, 20);
        // With no user id the constructor stops here, and no layout, views, client, receivers or
        // listeners are created.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // inflate with a non-null root attaches the layout to homeView and returns that root.
        // rootView is therefore the host frame, which the gift drawer later uses as its parent.
        rootView = LayoutInflater.from(activity).inflate(R.layout.ucenter_teacher_home_page_view_layout, homeView);
        // Must run before initBroadcastsAndDataAll. It finds preSalesContainer and creates
        // teacherClient, and that method uses both right away.
        trackPageUv(rootView);
        initBroadcastsAndDataAll();
        // Created last. The fans-group row's click handler reads fansEntry, so rows clicked after
        // construction find it set. After a join, the chat room opens only if the association
        // service exists and the fragment is resumed.
        fansEntry = new FansGroupEntry(rootView, this.homePageFragment, new FansGroupEntry.FansJoinCallback() {
            @Override
            public void onGroupJoined(String groupId, String imGroupId) {
                if (TeacherCenterHelper2.this.associationService != null
                        && TeacherCenterHelper2.this.homePageFragment.isResumed()) {
                    TeacherCenterHelper2.this.associationService.routerFansGroupChatRoom(groupId, imGroupId);
                }
            }

            @Override
            public void onGroupQuit() {
                FansJoinCallbackDefaults.onGroupQuit(this);
            }
        }, this.associationService);
    }

    private LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /**
     * Returns the application context rather than the activity, or null when there is no activity.
     * Callers use it for resources, the refresh header and toasts.
     */
    private Context getContext() {
        if (activity == null) {
            return null;
        }
        return activity.getApplicationContext();
    }

    private FragmentActivity getActivity() {
        return activity;
    }

    private void finishActivity() {
        if (activity == null) {
            return;
        }
        activity.finish();
    }

    /**
     * 上报 uv，并初始化视图、列表与点击事件。
     */
    private void trackPageUv(View rootView) {
        // With an empty user id the whole page is hidden and no views are bound.
        if (TextUtils.isEmpty(userId)) {
            rootView.setVisibility(View.GONE);
            return;
        }
        // The uv event carries one parameter, visitor_mode, sent as the string "true" or "false".
        HashMap<String, String> param = new HashMap<>(1);
        param.put("visitor_mode", LoginHelper.isVisitorMode() ? "true" : "false");
        EventTracker.trackEventWithParams("teacher_center_uv", "老师主页_uv", param);
        // The order is required. The views must be found before initBroadcastsAndData builds the
        // adapter and the refresh layout, and both must exist before initListeners attaches
        // handlers to them.
        findViews(rootView);
        initBroadcastsAndData();
        initListeners();
    }

    private void findViews(View rootView) {
        // Besides the lookups, this method creates the drag helper and image loader, starts the
        // ranking load, builds the clickable protocol text, tints the contact icon, and may start
        // the browse countdown.
        topBackIcon = rootView.findViewById(R.id.uc_tea_center_top_back);
        topView = rootView.findViewById(R.id.uc_tea_center_top_view);
        refreshLayout = rootView.findViewById(R.id.base_refresh_layout);
        recyclerView = rootView.findViewById(R.id.uc_tea_center_rv);

        scrollToTopButton = rootView.findViewById(R.id.uc_tea_center_scroll_to_top);
        chatButton = rootView.findViewById(R.id.uc_tea_center_bottom_action_left);
        goLiveRoomButton = rootView.findViewById(R.id.uc_tea_center_bottom_action_go_live_room);
        contactText = rootView.findViewById(R.id.uc_tea_center_bottom_action_contact_txt2);
        contactLayout = rootView.findViewById(R.id.uc_tea_center_bottom_action_contact_layout);
        teacherRankIcon = rootView.findViewById(R.id.teacher_rank_icon);
        teacherRankText = rootView.findViewById(R.id.teacher_rank_text);
        callTipArrow = rootView.findViewById(R.id.call_tip_arrow);
        callFreeTipText = rootView.findViewById(R.id.call_free_tip);
        vipLevelText = rootView.findViewById(R.id.bottom_vip_level);
        postButton = rootView.findViewById(R.id.post);
        // The drag helper is created here but bound to the pre-sales views only in showPreSales,
        // once pre-sales data arrives.
        preSalesAnimator = new DragLayoutHelper<>(getActivity());
        imageLoader = ImageLoader2.getInstance();
        preSalesContainer = rootView.findViewById(R.id.pre_sales_container);
        preSalesView = rootView.findViewById(R.id.pre_sales);
        preSalesContent = rootView.findViewById(R.id.pre_sales_content);
        preSalesClose = rootView.findViewById(R.id.pre_sales_close);
        preSalesTitle = rootView.findViewById(R.id.pre_sales_title);
        preSalesImage = rootView.findViewById(R.id.pre_sales_image);
        followText = rootView.findViewById(R.id.uc_tea_info_banner_action_follow);
        fansCountText = rootView.findViewById(R.id.uc_tea_info_banner_fans);
        contactIconImage = rootView.findViewById(R.id.uc_tea_center_bottom_contact_pic);
        basicInfoLayout = rootView.findViewById(R.id.uc_tea_basic_info);
        fansTrackLayout = rootView.findViewById(R.id.flTrack);
        noticeFlipper = rootView.findViewById(R.id.viewFlipper);
        showMoreLayout = rootView.findViewById(R.id.llShowMore);
        blurAvatar = rootView.findViewById(R.id.uc_tea_info_banner_blur_avatar);
        expandArrow = rootView.findViewById(R.id.uc_tea_center_impression_show_allow);
        expandText = rootView.findViewById(R.id.uc_tea_center_show_txt);
        expandLayout = rootView.findViewById(R.id.expand_layout);
        hideMoreLayout = rootView.findViewById(R.id.llHideMore);
        topBgView = rootView.findViewById(R.id.top_layout_bg);
        bottomLayout = rootView.findViewById(R.id.bottom_layout);
        priceLayout = rootView.findViewById(R.id.price_layout);
        agreementCheckBox = rootView.findViewById(R.id.cb_agreement);
        protocolText = rootView.findViewById(R.id.protocol);
        finalPriceText = rootView.findViewById(R.id.pay_price_final);
        couponText = rootView.findViewById(R.id.pay_coupon);
        originPriceText = rootView.findViewById(R.id.pay_price_origin);
        payConfirmButton = rootView.findViewById(R.id.pay_confirm);
        hisServiceText = rootView.findViewById(R.id.tv_him_service);
        teacherInfoLayout = rootView.findViewById(R.id.ll_teacher_info);
        teacherNameText = rootView.findViewById(R.id.tv_teacher_name);
        teacherAvatar = rootView.findViewById(R.id.iv_teacher_avatar);
        stickyTabLayout = rootView.findViewById(R.id.cl_hovering_function_tab);
        // The four tabs and the indicator are looked up inside the sticky tab layout rather than
        // the root, so the ids resolve within that bar.
        stickyIntroTab = stickyTabLayout.findViewById(R.id.tv_tab_introduction);
        serviceTab = stickyTabLayout.findViewById(R.id.tv_tab_service);
        evaluateTab = stickyTabLayout.findViewById(R.id.tv_tab_evaluate);
        dynamicTab = stickyTabLayout.findViewById(R.id.tv_tab_dynamic);
        indicator = stickyTabLayout.findViewById(R.id.tv_indicator);
        browseProgressLayout = rootView.findViewById(R.id.ll_browse_progress);
        progressBar = rootView.findViewById(R.id.progress_bar);
        taskTipText = rootView.findViewById(R.id.tv_task_tip);
        advStartTeacherView = rootView.findViewById(R.id.advStartTeacherView);
        // The ranking view reports its action through this callback, which only tracks the tap and
        // hands the action to the home service.
        advStartTeacherView.loadRanking(user.getId(), activity, (action, actionContent) -> onAdvAction(action, actionContent));
        svipLayout = rootView.findViewById(R.id.cl_svip);
        ingotText = rootView.findViewById(R.id.tv_ingot);
        svipDescText = rootView.findViewById(R.id.tv_desc);
        buySvipButton = rootView.findViewById(R.id.tv_buy_svip);
        svipLabelIcon = rootView.findViewById(R.id.iv_svip_label);
        priceRowLayout = rootView.findViewById(R.id.ll_price);
        svipPriceText = rootView.findViewById(R.id.tv_svip_price);
        // The first protocol string is plain text. The second is appended as a clickable span that
        // opens the agreement page.
        SpanStringBuilder builder = new SpanStringBuilder(activity.getString(R.string.base_call_setmeal_protocol));
        builder.appendSpan(activity.getString(R.string.base_call_setmeal_protocol2),
                new ClickableSpan() {

                    @Override
                    public void onClick(@NonNull View widget) {
                        AgreementUtils.openAgreement(getActivity(), getLifecycleOwner());
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(LINK_COLOR);
                        ds.setUnderlineText(false);
                    }
                });
        // Without LinkMovementMethod the ClickableSpan in the protocol text would not receive
        // taps.
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        protocolText.setText(builder);
        contactIconImage.setColorFilter(getContext()
                .getResources().getColor(R.color.base_text_color_primary));
        // The 15-second browse countdown runs only when the page was opened with the quest value
        // "downcount".
        if ("downcount".equals(quest)) {
            startCountDown();
        }

    }

    /**
     * Despite the name, this method registers no broadcasts. It shows the post button on the
     * viewer's own page, creates the client, media player and header helper, configures
     * pull-to-refresh, and registers a row binder for every model type the client can put in the
     * list.
     */
    private void initBroadcastsAndData() {
        if (getActivity() == null) {
            return;
        }
        // The post button appears only when the logged-in user is the page's teacher, which is
        // checked by comparing the session id with userId.
        if (UserSession.getUserId().equals(userId)) {
            postButton.setVisibility(View.VISIBLE);
            postButton.setOnClickListener(new DebounceClickListener() {
                @Override
                protected void onDebounceClick(View v) {
                    UcenterTrackEvents.trackDynamicClicked();
                    if (uCenterService != null) {
                        uCenterService.routeDynamicPost();
                    }
                }
            });
        } else {
            postButton.setVisibility(View.GONE);
        }
        // The client is created with this object as its UI, so its callbacks land in the
        // TeaCenterUI methods below.
        teacherClient = new TeaCenterClient(this, getLifecycleOwner());
        // Must come before both helpers are built, because TeacherHeaderHelper and the
        // TeacherCenterHeader created in initUserInfoAndAdapters are handed this mediaPlayer.
        initMediaPlayer();
        teacherHeaderHelper = new TeacherHeaderHelper(getActivity(), mediaPlayer, source, answerService, uCenterService,
                homeService, this, getLifecycleOwner());
        initUserInfoAndAdapters();
        // Pull-to-refresh reloads the whole detail, and the layout's own load-more stays off.
        // Evaluation paging is driven instead by the OnLoadMoreListener added to the RecyclerView.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setRefreshHeader(new LRefreshHeader(getContext()));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        teacherHeaderHelper.bindTopView(topView);
        // Every smoothScrollToPosition on this list, including tab taps and scroll-to-top, goes
        // through CustomSmoothScroller rather than the default scroller.
        linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                String message = "smoothScrollToPosition position = " + position;
                RecyclerView.SmoothScroller smoothScroller = new CustomSmoothScroller(getContext());
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        // OnLoadMoreListener calls back onLoadMore and onScroll in this object as the list nears
        // its end.
        recyclerView.addOnScrollListener(new OnLoadMoreListener(this));
        // The adapter is built on the client's list, so the client fills rows by editing that list
        // and then asking for notifyDataChanged, finishLoad or onItemChanged.
        multiTypeAdapter = new RAdapter(teacherClient.getItems());
        // The basic-info row can open the details panel and can ask to jump to a tab index. Both
        // are routed through the Unit-returning wrappers below.
        basicInfoBinder = new BasicInfoViewBinder(getActivity(), () -> onToggleExpandUnit(), index -> onTabIndexSelectedUnit(index));
        multiTypeAdapter.register(BasicInfoModel.class, basicInfoBinder);
        multiTypeAdapter.register(StatusModel.class, new StatusAdapter(() -> onStatusRefresh()));
        multiTypeAdapter.register(BaseTitleModel.class, new TitleViewBinder<>());
        multiTypeAdapter.register(TeaIntroductionModel.class, new TeaIntroductionAdapter());
        multiTypeAdapter.register(CredentialsModel.class, new CredentialsViewBinder(getLifecycleOwner(), getActivity()));
        multiTypeAdapter.register(User.FMModel.class, new FmViewBinder(getActivity(), getLifecycleOwner()));
        multiTypeAdapter.register(ImpressionModel.class, new ImpressionViewBinder(getActivity()));
        multiTypeAdapter.register(ConsulateServiceModel.class, new ConsulateServiceViewBinder(getActivity(), source, user));
        multiTypeAdapter.register(ServiceIntroModel.class, new AdvisoryTipsViewBinder(getActivity()));
        // Custom and advanced service rows both report a checked card to onServiceCardChecked. The
        // advanced row also reports its position to expandServices when more services are toggled.
        multiTypeAdapter.register(CustomServicesModel.class, new CustomServicesViewBinder(user.getId(), model -> onServiceCardChecked(model)));
        advancedServicesBinder = new AdvancedServicesViewBinder(user.getId(), new AdvancedServicesViewBinder.Callback() {
            @Override
            public void onServiceCardChecked(IMServerCardModel checkServerModel) {
                TeacherCenterHelper2.this.onServiceCardChecked(checkServerModel);
            }
        }, position -> expandServices(position));
        multiTypeAdapter.register(AdvancedServicesModel.class, advancedServicesBinder);
        multiTypeAdapter.register(PhoneServiceModel.class, new PhoneServiceViewBinder(() -> onSvipBuyUnit()));
        evaluationBinder = new UserEvaluationViewBinder(getActivity());
        multiTypeAdapter.register(UserEvaluationModel.class, evaluationBinder);
        multiTypeAdapter.register(DynamicTitleModel.class, new DynamicTitleViewBinder());
        // Every TopicAllItemModel uses one of five binders, and the linker returns the binder's
        // index in this list. Topic maps to 0, viewpoint to 1, dynamic post to 2, repost to 3 and
        // article to 4.
        multiTypeAdapter.register(TopicAllItemModel.class)
                .to(new UserTopicViewBinder(activity),
                        new UserTopicAnswerViewBinder(activity),
                        new DynamicPostViewBinder(R.layout.topic_dynamic_item_post, activity,
                                new DynamicItemClickHandler(AssociationRouter.SOURCE_TEACHER_CENTER, uCenterService, activity), false, false),
                        new DynamicRepostViewBinder(R.layout.topic_dynamic_item_repost, activity,
                                new DynamicItemClickHandler(AssociationRouter.SOURCE_TEACHER_CENTER, uCenterService, activity), false, false),
                        new DynamicArticleViewBinder())
                .withLinker((position, item) -> {
                    if ("publish_topic".equals(item.getFuncType())) {
                        return 0;
                    } else if ("publish_viewpoint".equals(item.getFuncType())) {
                        return 1;
                    } else if ("dynamic_publish".equals(item.getFuncType())) {
                        return 2;
                    } else if ("dynamic_repost".equals(item.getFuncType())) {
                        return 3;
                    } else if ("publish_article".equals(item.getFuncType())) {
                        return 4;
                    } else {
                        // Any other function type falls back to index 0, the topic binder.
                        return 0;
                    }
                });
        multiTypeAdapter.register(IMRoomInfoModel.class, new TFansGroupItemViewBinder(getActivity(), new ItemListeners.ItemClickListener<IMRoomInfoModel>() {
            @Override
            public void onItemClick(IMRoomInfoModel chatRoomListModel) {
                UcenterTrackEvents.trackTeacherCenterFans(getContext(), chatRoomListModel.getUid());
                GroupUser groupUser = chatRoomListModel.getGroupUserInfo();
                // isJoin is 1 when the group's user record is the logged-in user, and 0 when there
                // is no group user or it is someone else.
                int isJoin = groupUser != null && groupUser.getuId().equals(UserSession.getUserId()) ? 1 : 0;
                String imGroupId = chatRoomListModel.getImGroupId();
                String roomId = chatRoomListModel.getId();
                String teacherUid = chatRoomListModel.getUid();
                GroupInfo groupInfo = new GroupInfo();
                groupInfo.setImGroupId(imGroupId);
                groupInfo.setId(roomId);
                groupInfo.setIsJoin(isJoin);
                // Builds a GroupInfo from the room's ids and join flag and hands it to fansEntry,
                // which decides whether to join or enter the group.
                fansEntry.enterGroup(groupInfo, teacherUid, AssociationRouter.SOURCE_TEACHER_CENTER);
            }
        }));
        multiTypeAdapter.register(LoadStatus.class, new LoadStatusViewBinder(this));
        recyclerView.setAdapter(multiTypeAdapter);
        multiTypeAdapter.notifyDataSetChanged();
        // The intro tab starts selected, matching currentTabIndex = 1 so the first indicator
        // animation starts from the first slot.
        stickyIntroTab.setSelected(true);
    }

    private void initListeners() {
        // The chat button opens or creates a free consulting room with this teacher.
        chatButton.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                EventTracker.trackEvent("teacher_center_chat", "老师主页_私聊");
                if (answerService != null) {
                    answerService.routerFreeConsultingRoomAutoCreate(lifecycleOwner, userId, null);
                }
            }
        });
        goLiveRoomButton.setOnClickListener(view -> onChatRefresh(view));
        contactLayout.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                // Visitors, or viewers whose SVIP info has not arrived yet, get a no-operation
                // toast instead.
                if (LoginHelper.isVisitorMode() || svipInfo == null) {
                    ToastUtils.showToastRes(getContext(), R.string.base_no_operate);
                    return;
                }
                // An SVIP member today may first see one dialog. If SVIP is opened and the
                // info-dialog flag is set, the info dialog shows and the flag is cleared. If SVIP
                // is not opened and the open-dialog flag is set, the open dialog shows. Either
                // dialog ends the click. Otherwise the call is tracked and the call page opens.
                boolean isVip = svipInfo.isVipToday();
                if (SvipPreferences.isSvipOpened()) {
                    if (isVip && SvipPreferences.isShowSvipInfoDialog()) {
                        liveService.showSVipInfoDialog(activity, false);
                        SvipPreferences.setShowSvipInfoDialog(false);
                        return;
                    }
                } else {
                    if (isVip && SvipPreferences.isShowOpenSvipDialog()) {
                        OpenSVIPDialog.showDialog(activity, svipInfo);
                        return;
                    }
                }
                UcenterTrackEvents.trackTeacherCenterCall(getContext(), userId);
                CallRouter.routeCallPage(getActivity(), userId);
            }
        });

        scrollToTopButton.setOnClickListener(new DebounceClickListener() {
            @Override
            protected void onDebounceClick(View v) {
                recyclerView.smoothScrollToPosition(0);
                scrollToTopButton.setVisibility(View.GONE);
            }
        });

        // The TRUE tag makes onBuySvipClick treat this button's purchase as a renew purchase. A
        // view without a tag pays with isRenew false.
        buySvipButton.setTag(Boolean.TRUE);
        buySvipButton.setOnClickListener(buySvipListener);
        payConfirmButton.setOnClickListener(buySvipListener);
        // Tapping the floating SVIP card opens the welfare dialog, and only after a price model
        // has arrived. Confirming in the dialog tags the card TRUE and runs the same buy path as
        // the buy button.
        svipLayout.setOnClickListener(new DebounceClickListener() {
            private Unit onSvipClickTrack() {
                EventTracker.trackEvent("teacher_center_rebate_windows_go", "老师主页_超值福利弹窗_开通并购买");
                svipLayout.setTag(Boolean.TRUE);
                onBuySvipClick(svipLayout);
                return null;
            }

            @Override
            protected void onDebounceClick(View v) {
                if (serverPriceModel != null) {
                    EventTracker.trackEvent("teacher_center_SVIP_card", "老师主页_SVIP悬浮卡片点击");
                    SVIPSuperWelfareDialog.showDialog(activity,
                            serverPriceModel, () -> onSvipClickTrackEntry());
                }
            }

            public Unit onSvipClickTrackEntry() {
                onSvipClickTrack();
                return null;
            }
        });

        // Drives the header fade, the status bar mode, the sticky tab bar and the scroll-to-top
        // button from the list's scroll offset, and selects the tab of the section at the top.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The threshold is the basic-info height minus 54 dp. For example, 800 px minus
                // 162 px at density 3 gives 638 px, and scrolling that far makes the header fully
                // opaque.
                int imageHeight = basicInfoLayout.getHeight();
                int scrollHeight = recyclerView.computeVerticalScrollOffset();
                int storeBeforePosition = linearLayoutManager.findFirstVisibleItemPosition();
                // findFirstCompletelyVisibleItemPosition returns -1 when no row is fully visible,
                // so the max falls back to the first visible row. Otherwise it takes the later of
                // the two rows.
                int checkBoxBeforePosition = Math.max(linearLayoutManager.findFirstCompletelyVisibleItemPosition(), storeBeforePosition);
                // One is subtracted from each section position, so a tab becomes selected one row
                // before its section's own row reaches the top.
                int serverPosition = teacherClient.getServicePosition() - 1;
                int commentPosition = teacherClient.getEvaluatePosition() - 1;
                int trendsPosition = teacherClient.getDynamicPosition() - 1;
                if (scrollHeight >= imageHeight - DensityUtils.dp2px(activity, 54)) {
                    topBgView.setAlpha(1);
                    teacherInfoLayout.setAlpha(1);
                    topBackIcon.setImageResource(R.drawable.base_topview_back_black_deep);
                    StatusBarUtils.transparentStatusBar(activity);
                    StatusBarUtils.setDarkMode(activity);
                    stickyTabLayout.setVisibility(View.VISIBLE);
                    scrollToTopButton.setVisibility(View.VISIBLE);
                    // Checks run top to bottom. A first row exactly equal to trendsPosition
                    // selects the dynamic tab.
                    if (checkBoxBeforePosition < serverPosition) {
                        updateTabSelection(stickyIntroTab);
                        moveIndicator(1);
                    } else if (checkBoxBeforePosition >= serverPosition && checkBoxBeforePosition < commentPosition) {
                        updateTabSelection(serviceTab);
                        moveIndicator(2);
                    } else if (checkBoxBeforePosition >= commentPosition && checkBoxBeforePosition < trendsPosition) {
                        updateTabSelection(evaluateTab);
                        moveIndicator(3);
                    } else if (checkBoxBeforePosition >= trendsPosition) {
                        updateTabSelection(dynamicTab);
                        moveIndicator(4);
                    }
                } else {
                    // Below the threshold the header's alpha is offset over height. With a height
                    // of 800 px and a scroll of 200 px, the alpha is 0.25. The sticky tabs and the
                    // scroll-to-top button stay hidden.
                    topBgView.setAlpha(scrollHeight * 1.0f / imageHeight);
                    teacherInfoLayout.setAlpha(scrollHeight * 1.0f / imageHeight);
                    StatusBarUtils.transparentStatusBar(activity);
                    StatusBarUtils.setLightMode(activity);
                    topBackIcon.setImageResource(R.drawable.base_topview_back);
                    stickyTabLayout.setVisibility(View.GONE);
                    scrollToTopButton.setVisibility(View.GONE);
                }
            }
        });
        hisServiceText.setOnClickListener(new DebounceClickListener() {
            @Override
            protected void onDebounceClick(View v) {
                EventTracker.trackEvent("teacher_center_ta_serve", "老师主页_TA的服务");
                // The "TA的服务" link scrolls straight to the service section without changing the
                // tab selection.
                scrollToPosition(teacherClient.getServicePosition());
            }
        });
        stickyIntroTab.setOnClickListener(tabClickListener);
        serviceTab.setOnClickListener(tabClickListener);
        evaluateTab.setOnClickListener(tabClickListener);
        dynamicTab.setOnClickListener(tabClickListener);

    }

    /**
     * Called by the status row, and reloads the full teacher detail.
     */
    private void onStatusRefresh() {
        refreshTeacherInfo();
    }

    /**
     * 注册广播，加载老师详情，并按需请求售前咨询入口。
     */
    public void initBroadcastsAndDataAll() {
        // refreshReceiver is tied to the lifecycle owner through BroadcastRegistry.
        // topicLikeReceiver is registered directly and is unregistered in onDestroy.
        new BroadcastRegistry(getLifecycleOwner()).register(refreshReceiver, "action_refresh_teacher_info");
        // 订阅话题点赞数量改变的广播
        BroadcastHelper.register(topicLikeReceiver, "action_topic_answer_like_success");
        // The placeholder status is set to 1 before the first detail request. notifyDataChanged
        // sets it to 3 once data has been applied.
        teacherClient.setPlaceholderStatus(1);
        refreshTeacherInfo();
        // Pre-sales data is requested only for teacher-assistant users. For everyone else the
        // pre-sales container is hidden at once.
        if (user.isTeacherAssistant()) {
            requestPreSalesData();
        } else {
            preSalesContainer.setVisibility(View.GONE);
        }
    }

    public void initUserInfoAndAdapters() {

        // Fills the collapsed header with the avatar and nickname straight from the passed-in
        // user, before the detail request returns.
        ImageLoader2.getInstance().load(getActivity(), user.getAvatar(), teacherAvatar, -1);
        teacherNameText.setText(user.getNickname());

        // The seniority header binds the banner inside basicInfoLayout. Its consult callback opens
        // a free consulting room for the given teacher id.
        seniorityHelper = new TeacherCenterHeader(lifecycleOwner, activity, new TeacherCenterHeader.TeacherCenterCallback() {
            @Override
            public void onConsultClick(String teacherUid) {
                if (answerService != null) {
                    answerService.routerFreeConsultingRoomAutoCreate(lifecycleOwner, teacherUid, null);
                }
            }

            @Override
            public void routerUserFollow(boolean follow, String nickName, String uid) {
                if (mineService != null) {
                    mineService.routerUserFollow(false, nickName, uid);
                }
            }

            // Taps on the teacher detail and login-required events from the header have no effect
            // on this page.
            @Override
            public void onTeacherDetailClick() {
            }

            @Override
            public void onLoginRequired() {
            }
        }, mediaPlayer, homeService);
        seniorityHelper.bindBanner(user, null, basicInfoLayout);
        expandServicesLayoutClick();

    }

    private void expandServicesLayoutClick() {
        // The show-more and hide-more layouts open and close the detailed-info panel through
        // toggleExpand.
        showMoreLayout.setOnClickListener(new DebounceClickListener() {
            @Override
            protected void onDebounceClick(View v) {
                EventTracker.trackEvent("teacher_center_information", "老师主页_详细资料");
                toggleExpand(true);
            }
        });
        hideMoreLayout.setOnClickListener(new DebounceClickListener() {
            @Override
            protected void onDebounceClick(View v) {
                toggleExpand(false);
            }
        });
    }

    /**
     * Kotlin lambdas need a Unit result. These three wrappers call the handler and return null.
     */
    public Unit onToggleExpandUnit() {
        onExpandClick();
        return null;
    }

    public Unit onSvipBuyUnit() {
        onSvipBuyClick();
        return null;
    }

    public Unit onTabIndexSelectedUnit(Integer tabPosition) {
        onTabIndexSelected(tabPosition);
        return null;
    }

    private Unit onExpandClick() {
        toggleExpand(true);
        return null;
    }

    /**
     * Switches between the list page and the detailed-info panel. Opening it disables and hides
     * the refreshable list and the bottom bar, hides the pre-sales entry and the free-call tip,
     * and enlarges the blurred avatar. Closing it reverses each of these steps.
     */
    private void toggleExpand(boolean isShow) {
        // Pull-to-refresh is disabled while the panel is open, so a pull there cannot reload the
        // detail underneath.
        refreshLayout.setEnableRefresh(!isShow);
        if (freeCallMinutes > 0) {
            callTipArrow.setVisibility(isShow ? View.GONE : View.VISIBLE);
            callFreeTipText.setVisibility(isShow ? View.GONE : View.VISIBLE);
        }
        // The pre-sales entry is toggled only for teacher assistants, since it is hidden for
        // everyone else.
        if (user.isTeacherAssistant()) {
            preSalesContainer.setVisibility(isShow ? View.GONE : View.VISIBLE);
        }
        hideMoreLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        showMoreLayout.setVisibility(isShow ? View.GONE : View.VISIBLE);
        expandLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        bottomLayout.setVisibility(isShow ? View.GONE : View.VISIBLE);
        refreshLayout.setVisibility(isShow ? View.GONE : View.VISIBLE);
        String closeTip = activity.getResources().getString(R.string.ucenter_close);
        String expandTip = activity.getResources().getString(R.string.ucenter_expand2);
        expandText.setText(isShow ? closeTip : expandTip);
        ConstraintLayout.LayoutParams blurParams = (ConstraintLayout.LayoutParams) blurAvatar.getLayoutParams();
        if (isShow) {
            svipLayout.setVisibility(View.GONE);
            UcenterTrackEvents.trackTeacherSeniorityOpen(activity, user.getId());
            // While the panel is open, the blurred avatar is as tall as the status bar and scaled
            // 2x. On close its height returns to 0 and its scale to 1.
            blurParams.height = DensityUtils.getStatusBarHeight(activity);
            blurAvatar.setScaleX(2f);
            blurAvatar.setScaleY(2f);
        } else {
            boolean isSvipOpened = SvipPreferences.isSvipOpened();
            // On close, the SVIP card returns only if SVIP is not opened, the viewer is not a
            // visitor, the last check selected a new card, and config does not hide SVIP.
            svipLayout.setVisibility(!isSvipOpened && !LoginHelper.isVisitorMode() && isSelectingNewCard
                    && !AppConfig.getInstance().isSvipHidden() ? View.VISIBLE : View.GONE);
            UcenterTrackEvents.trackTeacherSeniorityClose(activity, user.getId());
            blurParams.height = 0;
            blurAvatar.setScaleX(1f);
            blurAvatar.setScaleY(1f);
        }
        blurAvatar.setLayoutParams(blurParams);
    }

    /**
     * Swaps the advanced service rows for their grouped rows, or back again, and moves the
     * evaluate and dynamic positions to match. The tab buttons and the scroll listener rely on
     * those positions.
     */
    private void expandServices(int position) {
        isShowingMoreServices = !isShowingMoreServices;
        if (isShowingMoreServices) {
            savedPosition = position;
            savedScrollY = recyclerView.computeVerticalScrollOffset();
            EventTracker.trackEvent("teacher_center_serve_more", "老师主页_服务_更多服务");
            teacherClient.getItems().removeAll(teacherClient.getAdvancedServices());
            // The groups are inserted at position minus the group count. For example, with
            // position 10, a group count of 2 and 3 groups, they go in at 8. The selected position
            // becomes 11, evaluate 12 and dynamic 13.
            teacherClient.getItems().addAll(position - teacherClient.getAdvancedGroupCount(), teacherClient.getAdvancedServiceGroups());
            advancedServicesBinder.setSelectedPosition(position - teacherClient.getAdvancedGroupCount() + teacherClient.getAdvancedServiceGroups().size());
            multiTypeAdapter.notifyDataSetChanged();

            teacherClient.setEvaluatePosition(position - teacherClient.getAdvancedGroupCount() + teacherClient.getAdvancedServiceGroups().size() + 1);
            teacherClient.setDynamicPosition(position - teacherClient.getAdvancedGroupCount() + teacherClient.getAdvancedServiceGroups().size() + 2);

        } else {
            teacherClient.getItems().removeAll(teacherClient.getAdvancedServiceGroups());
            teacherClient.getItems().addAll(savedPosition - teacherClient.getAdvancedGroupCount(), teacherClient.getAdvancedServices());
            advancedServicesBinder.setSelectedPosition(0);
            multiTypeAdapter.notifyDataSetChanged();

            // On collapse, the advanced rows return at savedPosition minus the group count.
            // Evaluate and dynamic become savedPosition + 2 and + 3, and the list scrolls back to
            // the service section.
            teacherClient.setEvaluatePosition(savedPosition + 2);
            teacherClient.setDynamicPosition(savedPosition + 3);
            recyclerView.smoothScrollToPosition(teacherClient.getServicePosition());

        }
    }

    /**
     * Entry point for the buy buttons and the SVIP card. With the agreement unchecked it only
     * opens the agreement page and stops.
     */
    private void onBuySvipClick(View view) {
        if (!agreementCheckBox.isChecked()) {
            AgreementUtils.openAgreement(getActivity(), getLifecycleOwner());
            return;
        }
        IMServerCardModel model = teacherClient.getSelectedServerCard();
        if (model != null) {
            UcenterTrackEvents.trackTeacherCenterServeGetOrder(getActivity(), model.getId());
        }
        // The view's tag, when present, is read as the renew flag and also tracked as a
        // card-purchase click. The buy button and the SVIP card are both tagged TRUE.
        boolean isRenew = false;
        Object tag = view.getTag();
        if (tag != null) {
            isRenew = (Boolean) tag;
            EventTracker.trackEvent("teacher_center_SVIP_buy", "老师主页_开卡购买");
        }
        startSvipPayment(isRenew);

    }

    private void startSvipPayment(final boolean isRenew) {
        if (answerService == null) {
            return;
        }
        // The VIP setmeal id comes from the selected card's VIP model, or is an empty string when
        // the card has none.
        String setmealId;
        if (teacherClient.getSelectedServerCard() != null && teacherClient.getSelectedServerCard().getVipModel() != null) {
            setmealId = teacherClient.getSelectedServerCard().getVipModel().getHighServiceVipId();
        } else {
            setmealId = "";
        }
        final String vipId = setmealId;
        // Asks the answer service to prepare a setmeal-service order for this teacher and the
        // selected card. The request runs through the io scheduler and is disposed with the
        // lifecycle owner.
        answerService.preparePayConsultRoomServer(getActivity(), PAGE_TAG, user.getId(), teacherClient.getSelectedServerCard().getId(),
                OrderSourceEnum.LJDS_SETMEAL_SERVICE.getSource(), null,
                null, setmealId,
                false)
                .compose(SchedulerUtils.io())
                .as(AutoDisposeUtils.bind(getLifecycleOwner()))
                .subscribe(new HttpObserver<HttpModel<PayConsultRoomServerModel>>(getActivity(), getLifecycleOwner()) {
                    @Override
                    public void onNext(HttpModel<PayConsultRoomServerModel> model) {
                        super.onNext(model);
                        // Nothing further happens unless the response passes
                        // BaseClient.checkSuccess.
                        if (BaseClient.checkSuccess(model)) {
                            PayConsultRoomServerModel data = model.getData();
                            String orderId = data.getThirdOrderId();
                            Intent intent = new Intent();
                            intent.putExtra("ext_data", orderId);
                            intent.putExtra("appsource", BindOrderTypeEnum.CONSULT_SERVER);
                            // The new order id is broadcast before payment starts, tagged as a
                            // consult-server order.
                            BroadcastHelper.sendBroadcast("action_setmeal_order_service", intent);
                            // The pay parameters carry the renew flag, the selected card, the free
                            // flag, the teacher id, and the price model both as JSON and as an
                            // object. The VIP id and service id are then added.
                            PayParams params = PayParams.genPayParams(orderId, 3)
                                    .setOrderBuySVIP(isRenew)
                                    .setServerCardParams(teacherClient.getSelectedServerCard())
                                    .setFree(data.isFree())
                                    .setTeacherUid(user.getId())
                                    .setVipPriceModelJson(GsonUtils.toJson(serverPriceModel));
                            params.setVipId(vipId);
                            params.setServiceId(teacherClient.getSelectedServerCard().getId());
                            params.setTeacherServerPriceModel(serverPriceModel);
                            // The SVIP saving amount is added only when the price model has an
                            // SVIP service bean and SVIP is not open.
                            if (serverPriceModel.getsVipServiceBean() != null && !isSvipOpen) {
                                params.setVipSavePrice(serverPriceModel.getsVipServiceBean().getSaveAmount());
                            }
                            PayParams.startPay(getActivity(), params);
                        }
                    }
                });

    }

    /**
     * Checking the card that is already selected toggles its select flag and shows or hides the
     * bottom bar right here. Checking any other card is handed to the client's selectServerCard.
     */
    private void onServiceCardChecked(IMServerCardModel item) {
        selectedServerCard = item;
        // The current card is compared by id, so a different model object for the same card is
        // still treated as a re-tap.
        if (teacherClient.getSelectedServerCard() != null && teacherClient.getSelectedServerCard().getId().equals(item.getId())) {
            isSelectingNewCard = false;
            item.setSelect(!item.isSelect());
            updateBottomBar(item.isSelect());
            multiTypeAdapter.notifyDataSetChanged();
        } else {
            isSelectingNewCard = true;
            EventTracker.trackEvent("teacher_center_serve_Check", "老师主页_服务_勾选");
            teacherClient.selectServerCard(item, PAGE_TAG);
        }
    }

    private void scrollToPosition(int position) {
        recyclerView.smoothScrollToPosition(position);
    }

    /**
     * Applies a loaded user in a fixed order: header first, then the paused or frozen dialog, the
     * bottom contact buttons, and finally the one-time gift drawer. A null user changes nothing.
     */
    @Override
    public void onUserLoaded(User user) {
        if (user == null) {
            return;
        }
        teacherHeaderHelper.updateHeader(recyclerView, topView, user);
        showTeacherStatusDialog(user);
        updateContactButtons(user);
        initGiftPanel();
    }

    /**
     * Adds a post by this page's teacher above the first topic row already in the list. Posts by
     * any other user are ignored.
     */
    void onDynamicPosted(TopicAllItemModel topicAllItem) {
        if (user == null || multiTypeAdapter == null) {
            return;
        }
        if (!topicAllItem.getUser().getId().equals(user.getId())) {
            return;
        }
        List items = multiTypeAdapter.getItems();
        int index = -1;
        for (Object domain : items) {
            if (domain instanceof TopicAllItemModel) {
                index = items.indexOf(domain);
                break;
            }
        }
        // When the list has no topic row yet, there is no place to insert the post, so the whole
        // detail is reloaded instead.
        if (index == -1) {
            refreshTeacherInfo();
        } else {
            items.add(index, topicAllItem);
            multiTypeAdapter.notifyItemInserted(index);
        }
    }

    /**
     * Removes the first topic row whose id matches the deleted post. If no row matches, the list
     * stays unchanged.
     */
    void onDynamicDeleted(TopicAllItemModel topicAllItemModel) {
        if (user == null || multiTypeAdapter == null) {
            return;
        }
        List items = multiTypeAdapter.getItems();
        int index = -1;
        for (Object domain : items) {
            if (domain instanceof TopicAllItemModel && ((TopicAllItemModel) domain).getId().equals(topicAllItemModel.getId())) {
                index = items.indexOf(domain);
                break;
            }
        }
        if (index == -1) {
            return;
        }
        items.remove(index);
        multiTypeAdapter.notifyItemRemoved(index);
    }

    /**
     * Exactly one tab is selected when given one of the four tabs. Any other view clears all four.
     */
    private void updateTabSelection(View tab) {
        stickyIntroTab.setSelected(isIntroTabView(tab));
        serviceTab.setSelected(isServiceTabView(tab));
        evaluateTab.setSelected(isEvaluateTabView(tab));
        dynamicTab.setSelected(isDynamicTabView(tab));
    }

    private boolean isIntroTabView(View tab) {
        return tab == stickyIntroTab;
    }

    private boolean isServiceTabView(View tab) {
        return tab == serviceTab;
    }

    private boolean isEvaluateTabView(View tab) {
        return tab == evaluateTab;
    }

    private boolean isDynamicTabView(View tab) {
        return tab == dynamicTab;
    }

    /**
     * Shows or hides the price bar. The SVIP card follows the same flag, but only for non-visitors
     * without SVIP opened and with SVIP not hidden by config. The free-call tip appears only while
     * the bar is hidden and free minutes remain.
     */
    private void updateBottomBar(boolean show) {
        priceLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        boolean isSvipOpened = SvipPreferences.isSvipOpened();
        svipLayout.setVisibility((!isSvipOpened && !LoginHelper.isVisitorMode() && show
                && !AppConfig.getInstance().isSvipHidden()) ? View.VISIBLE : View.GONE);
        if (freeCallMinutes > 0) {
            callTipArrow.setVisibility(show ? View.GONE : View.VISIBLE);
            callFreeTipText.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    private void onChatRefresh(View v) {
        EventTracker.trackEvent("teacher_center_live_room", "老师主页_进入直播间");
        enterLiveRoom();
    }

    private void enterLiveRoom() {
        // Uses the user loaded by the client, not the one passed to the constructor, because only
        // the loaded user carries live status and room info.
        User anchor = teacherClient.getUser();
        if (anchor == null) {
            return;
        }
        // If a live room activity is already on the stack, it is closed before this room is opened.
        if (ActivityStackManager.getInstance().findActivity(AudioLiveRoomActivity.class) != null) {
            ActivityStackManager.getInstance().finishActivity(AudioLiveRoomActivity.class);
        }
        // Any open live room has already been closed at this point. Without room info nothing new
        // opens, and the route is built from the anchor's status plus the room's id, live id and
        // IM group id.
        User.LiveRoominfoModel liveInfoModel = anchor.getLiveRoominfo();
        if (liveInfoModel != null) {
            LiveInfoModel route = new LiveInfoModel();
            route.setStatus(anchor.getStatus());
            route.setUid(userId);
            route.setId(liveInfoModel.getId());
            route.setLiveId(liveInfoModel.getLiveId());
            route.setImGroupId(liveInfoModel.getImGroupId());
            if (liveService != null) {
                liveService.pareToLive(getActivity(), route);
            }
        }
    }

    /**
     * 老师暂停或冻结时弹出状态提示。
     */
    private void showTeacherStatusDialog(User user) {
        // Enabled teachers get no dialog. A paused teacher's message uses the nickname twice, and
        // a frozen teacher's message uses it once.
        if (user.isTeacherEnable()) {
            return;
        }
        ConfirmSingleDialog dialog = new ConfirmSingleDialog(getActivity(), getLifecycleOwner());
        String name = user.getNickname();
        if (user.isTeacherPause()) {
            dialog.setContent(getActivity().getResources().getString(R.string.ucenter_teacher_pause, name, name));
        } else if (user.isTeacherFreeze()) {
            dialog.setContent(getActivity().getResources().getString(R.string.ucenter_teacher_freeze, name));
        }
        dialog.setConfirmText(getActivity().getResources().getString(R.string.base_my_know_the));
        // Confirming the dialog leaves the page through goHome.
        dialog.setOnConfirmListener(() -> goHome());
        dialog.show();
    }

    /**
     * Shows the draggable pre-sales entry with its title, subtitle and image. Tapping it opens a
     * pre-sale consulting room for this teacher, passing the selected card id or null.
     */
    private void showPreSales(PreSales preSales) {
        preSalesContainer.setVisibility(View.VISIBLE);
        preSalesAnimator.bind(preSalesContainer, preSalesView);
        preSalesClose.setOnClickListener(new FragmentClickListener() {
            @Override
            public void onViewClick(View v) {
                // The close button hides only the content panel, and the draggable container stays
                // visible.
                preSalesContent.setVisibility(View.GONE);
            }
        });
        preSalesTitle.setText(preSales.getTitle() + "\n" + preSales.getSubtitle());
        imageLoader.load(getActivity(), preSales.getImages(), preSalesImage, 0);
        FragmentClickListener preSalesListener = new FragmentClickListener() {
            @Override
            public void onViewClick(View view) {
                if (answerService != null) {
                    answerService.routerPreConsultingRoomAuto(getLifecycleOwner(),
                            CancelConsultOrderEnum.HOMEP_AGE.getSource(), user.getId(),
                            teacherClient.getSelectedServerCard() == null ? null : teacherClient.getSelectedServerCard().getId());
                }
            }
        };
        preSalesView.setOnClickListener(preSalesListener);
    }

    /**
     * Finishes the activity when the home page is already open. Otherwise it routes to the home
     * screen's consulting tab.
     */
    private void goHome() {
        if (AppConfig.getInstance().isHomeOpened()) {
            activity.finish();
        } else {
            if (homeService != null) {
                homeService.routerHome(HomeTypeEnum.ZIXUN, null);
            }
        }
    }

    private void onAdvAction(String action, String actionContent) {
        EventTracker.trackEvent("teacher_center_annual_festival_icon", "老师主页_年度盛典icon");
        if (homeService != null) {
            homeService.msgHandle(action, actionContent);
        }
    }

    /**
     * 刷新底部按钮的显示内容。
     */
    private void updateContactButtons(User user) {
        // The "TA的服务" link appears only when the teacher is neither live nor callable. A live
        // teacher shows the live room button, and a callable one shows the priced call button and
        // triggers the free-time request.
        hisServiceText.setVisibility(!user.isLiving() && !user.isEnableCall() ? View.VISIBLE : View.GONE);
        if (user.isLiving()) {
            goLiveRoomButton.setVisibility(View.VISIBLE);
            contactLayout.setVisibility(View.GONE);
        } else if (user.isEnableCall()) {
            requestFreeCallTime();
            goLiveRoomButton.setVisibility(View.GONE);
            contactLayout.setVisibility(View.VISIBLE);
            contactText.setText(getActivity().getResources().getString(R.string.ucenter_contact_price, user.getVocMinutePrice()));

        } else {
            goLiveRoomButton.setVisibility(View.GONE);
            contactLayout.setVisibility(View.GONE);
        }
        // When calls are disabled by config, the contact layout is made INVISIBLE, keeping its
        // space in the layout whatever branch ran above.
        if (AppConfig.getInstance().isCallDisabled()) {
            contactLayout.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 请求老师主页详情。
     */
    private void refreshTeacherInfo() {
        // Does nothing before the client exists, which is also the case when the constructor
        // returned early.
        if (teacherClient == null) {
            return;
        }
        teacherClient.loadTeacherDetail(getContext(), PAGE_TAG, user, serviceId);
    }

    /**
     * 提交浏览足迹任务。
     */
    private void submitBrowseTask() {
        // Reports the visit source for the browse task. A failed response shows its server message
        // as a toast, and stream errors go to RxViews.errorConsumer.
        UCenterApi.requestVisitSource(getActivity(), PAGE_TAG, source, user.getId())
                .compose(SchedulerUtils.io())
                .as(AutoDisposeUtils.bind(getLifecycleOwner()))
                .subscribe(model -> handleHttpResult(model), RxViews.errorConsumer());
    }

    private void handleHttpResult(HttpModel model) throws Exception {
        // A null model is ignored, and only a non-null unsuccessful response shows its message.
        if (model != null && !model.success()) {
            ToastUtils.showToast(getActivity(), model.getMsg());
        }
    }

    private void requestPreSalesData() {
        UCenterApi.getPreSales(getActivity(), PAGE_TAG, user.getId())
                .compose(SchedulerUtils.io())
                .as(AutoDisposeUtils.bind(getLifecycleOwner()))
                .subscribe(new Consumer<HttpModel<PreSales>>() {
                    @Override
                    public void accept(HttpModel<PreSales> model) throws Exception {
                        // The pre-sales entry is shown only when HttpModel.dataSuccess accepts the
                        // response.
                        if (HttpModel.dataSuccess(model)) {
                            showPreSales(model.getData());
                        }
                    }
                }, RxViews.errorConsumer());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshTeacherInfo();
    }

    /**
     * One player serves this page's headers and is paused in onStop.
     */
    private void initMediaPlayer() {
        PlayerController playerController = PlayerControllerFactory.create(getActivity());
        mediaPlayer = new MediaPlayHelper(playerController);
    }

    private void initGiftPanel() {
        // The gift drawer is created once, on the first user load. onRewardSuccess and
        // onBackPressed depend on this.
        if (rewardDrawer == null) {
            ConfigOption option = new ConfigOption();
            option.setGiftSingleTab(true).setNeedFreeConntect(false).setNeedPb(false);
            rewardDrawer = new RewardDrawerPresenter(rootView, option, homePageFragment);
            rewardDrawer.setLiveInfo(userId, null, null);
        }
    }

    /**
     * Empty or null gives false without parsing. For example, "0" gives false and "12.5" gives
     * true. Double.parseDouble throws NumberFormatException for non-numeric text.
     */
    private boolean isVipPricePositive(String sVipOrderAmount) {
        return !TextUtils.isEmpty(sVipOrderAmount) && Double.parseDouble(sVipOrderAmount) > 0;
    }

    /**
     * Called with the price for the selected card. It shows the price bar, stores the model for
     * payment and the welfare dialog, then fills the SVIP price and description, the pay button
     * state, the discount or coupon label, and the struck-through original price.
     */
    public void updatePriceInfo(TeacherServerPriceModel priceInfo) {
        updateBottomBar(true);
        serverPriceModel = priceInfo;
        TeacherServerPriceModel.SVipServiceBean sVipServiceBean = priceInfo.getsVipServiceBean();
        if (sVipServiceBean != null) {
            ingotText.setText(TextFormatUtils.formatDecimal(sVipServiceBean.getPrice()));
            TeacherServerPriceModel.SVipServiceBean.DescBean descBean = sVipServiceBean.getDescBean();
            if (descBean != null) {

                List<String> highlightList = descBean.getHighlightList();
                String descText = descBean.getText();
                SpanStringBuilder spanStringBuilder = new SpanStringBuilder(descText);
                // Each highlight string colors only its first occurrence, found with indexOf. For
                // example, with the description "save 10 now" and the highlight "10", the span
                // covers 5 to 7.
                if (highlightList != null && highlightList.size() > 0 && !TextUtils.isEmpty(descText)) {
                    for (int i = 0; i < highlightList.size(); i++) {
                        String highlightText = highlightList.get(i);
                        if (descText.contains(highlightText)) {
                            int start = descText.indexOf(highlightText);
                            int end = start + highlightText.length();
                            spanStringBuilder.applySpan(new ForegroundColorSpan(Color.parseColor("#F76846")), start, end);
                        }
                    }
                }
                svipDescText.setText(spanStringBuilder);
            }
        }
        TeacherServerPriceModel.SVipBean vipBean = priceInfo.getsVipBean();
        if (vipBean != null && !AppConfig.getInstance().isSvipHidden()) {
            vipBean.isOpen();
            payConfirmButton.setSelected(vipBean.isOpen());
            // With SVIP open and a positive SVIP order amount, the SVIP price row replaces the
            // plain final price. Otherwise the final price shows and the row is hidden.
            priceRowLayout.setVisibility(vipBean.isOpen() && isVipPricePositive(priceInfo.getsVipOrderAmount()) ? View.VISIBLE : View.GONE);
            finalPriceText.setVisibility(vipBean.isOpen() && isVipPricePositive(priceInfo.getsVipOrderAmount()) ? View.GONE : View.VISIBLE);
        }
        String price = TextFormatUtils.formatDecimal(priceInfo.getFinalPrice());
        String oriPrice = TextFormatUtils.formatDecimal(priceInfo.getOrderAmount());
        finalPriceText.setText(price);
        // The label depends on the card last checked here. Without one, the coupon label is
        // hidden.
        if (selectedServerCard != null) {
            // A discounted card shows its discount tag in the discount style. Otherwise, a coupon
            // shows its minimum and amount in the coupon style.
            if (selectedServerCard.isDiscount()) {
                couponText.setBackgroundResource(R.drawable.service_teacher_server_discount_bg);
                couponText.setVisibility(View.VISIBLE);
                couponText.setText(selectedServerCard.getDiscountTag());
                couponText.setTextColor(activity.getResources().getColor(R.color.base_text_color_primary));
            } else if (priceInfo.getCoupon() != null && !TextUtils.isEmpty(priceInfo.getCoupon().getCouponAmount())) {
                couponText.setBackgroundResource(R.drawable.service_teacher_server_coupon_bg);
                couponText.setVisibility(View.VISIBLE);
                couponText.setText(activity.getString(R.string.consultservice_prize_tip,
                        TextFormatUtils.formatDecimal(priceInfo.getCoupon().getMininum()), TextFormatUtils.formatDecimal(priceInfo.getCoupon().getCouponAmount())));
                couponText.setTextColor(activity.getResources().getColor(R.color.base_color_f04230));
            } else {
                couponText.setVisibility(View.GONE);
            }
        } else {
            couponText.setVisibility(View.GONE);
        }

        // The SVIP price text takes the raw final price string, while the other price fields show
        // it through formatDecimal.
        svipPriceText.setText(priceInfo.getFinalPrice());
        SpanStringBuilder originPriceBuilder = new SpanStringBuilder();
        originPriceBuilder.append(activity.getString(R.string.base_call_setmeal_origin));
        originPriceBuilder.append(oriPrice);
        originPriceText.setText(originPriceBuilder);
        // The strike-through flag is OR-ed into the existing paint flags, so other flags are kept.
        originPriceText.getPaint().setFlags(originPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The original price is hidden when its formatted text equals the formatted final price,
        // so it shows only when there is a difference to strike through.
        originPriceText.setVisibility(price.equals(oriPrice) ? View.GONE : View.VISIBLE);
    }

    private void startCountDown() {
        progressCount = 0;
        browseProgressLayout.setVisibility(View.VISIBLE);
        // Runs for 15 seconds, ticking about once a second. Each tick advances the progress bar by
        // one.
        countDownTimer = new CountDownTimer(15000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                progressBar.setProgress(++progressCount);
            }

            @Override
            public void onFinish() {
                taskTipText.setText("已完成");
                // The browse task is reported only when the countdown finishes. onDestroy
                // cancels the timer, so leaving early reports nothing.
                submitBrowseTask();
            }
        };
        countDownTimer.start();
    }

    /**
     * Called from the phone-service row, and follows the same visitor, SVIP-dialog and call-page
     * steps as the contact button's click.
     */
    private Unit onSvipBuyClick() {
        if (LoginHelper.isVisitorMode() || svipInfo == null) {
            ToastUtils.showToastRes(activity, R.string.base_no_operate);
            return null;
        }
        boolean isVip = svipInfo.isVipToday();
        if (SvipPreferences.isSvipOpened()) {
            if (isVip && SvipPreferences.isShowSvipInfoDialog()) {
                liveService.showSVipInfoDialog(activity, false);
                SvipPreferences.setShowSvipInfoDialog(false);
                return null;
            }
        } else {
            if (isVip && SvipPreferences.isShowOpenSvipDialog()) {
                OpenSVIPDialog.showDialog(activity, svipInfo);
                return null;
            }
        }
        UcenterTrackEvents.trackTeacherCenterCall(activity, user.getId());
        CallRouter.routeCallPage(activity, user.getId());
        return null;
    }

    public AdvancedServicesViewBinder getAdvancedServicesBinder() {
        return advancedServicesBinder;
    }

    /**
     * start and statUvLeave open and close one page-time span under the same page name, so they
     * should be called in pairs.
     */
    public void start() {
        EventTracker.onPageStart("问大师模块-老师主页-uv");
    }

    public void statUvLeave() {
        EventTracker.onPageEnd("问大师模块-老师主页-uv");
    }

    public void onCoinSelected(IMUserRewardCoinModel item) {
        if (rewardDrawer != null) {
            rewardDrawer.onCoinSelected(item);
        }
    }

    public void onStop() {
        if (mediaPlayer != null) {
            // The pause result is ignored, so the player stops when the page is no longer visible.
            mediaPlayer.pause().subscribe(RxViews.ignoreResult());
        }
    }

    public void onDestroyView() {
        if (rewardDrawer != null) {
            rewardDrawer.dismissReward();
        }
    }

    /**
     * Cancels the browse countdown so it cannot submit the task after the page is gone, and
     * removes the like receiver registered in initBroadcastsAndDataAll.
     */
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        BroadcastHelper.unregister(topicLikeReceiver);
    }

    /**
     * Returns true only when the gift drawer exists and reports reward enabled. Before the first
     * user load it returns false.
     */
    boolean onBackPressed() {
        return rewardDrawer != null && rewardDrawer.isRewardEnabled();
    }

    /**
     * Results go to the gift drawer first, then to the generic result handler, then to the pay
     * result parser, which calls handlePayResult.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (rewardDrawer != null) {
            rewardDrawer.onActivityResult(requestCode, resultCode, data);
        }
        ActivityResultHandler.handleResult(requestCode, resultCode, data);
        PayParams.handleResult(requestCode, resultCode, data, payResultDataInfo -> handlePayResult(payResultDataInfo));
    }

    private void handlePayResult(PayResultInfo resultDataInfo) {
        // Only a result of 1 shows the payment-success toast and opens a consulting room with this
        // teacher. Any other result, or no result, does nothing.
        if (resultDataInfo != null && resultDataInfo.getResult() == 1) {
            ToastUtils.showToast(activity, activity.getString(R.string.base_pay_success));
            if (answerService != null) {
                answerService.routerFreeConsultingRoomAutoCreate(lifecycleOwner, user.getId(), null);
            }
        }
    }

    @Override
    public void onRewardSuccess() {
        rewardDrawer.reportRewardClick(new StatisticsourceModel("V140_live_room_over_reward_succ",
                "直播间-直播结束-打赏成功"), userId, null, 0);
    }

    public void onResume() {
        if (fansEntry != null) {
            fansEntry.onResume();
        }
    }

    public void onSeniorityChanged(TeacherSeniorityModel teacherSeniorityModel) {
        // seniorityHelper is created in initUserInfoAndAdapters, so this must not be called before
        // setup has run.
        seniorityHelper.bindSeniority(teacherSeniorityModel);
    }

    @Override
    public void openLiveRoom() {
        UcenterTrackEvents.trackTeacherCenterLiveRoomClick(getContext(), userId);
        enterLiveRoom();
    }

    /**
     * Called by the client once it has filled the list. It marks the placeholder status and clears
     * the host fragment's loading state.
     */
    @Override
    public void notifyDataChanged() {
        teacherClient.setPlaceholderStatus(3);
        if (homePageFragment != null) {
            homePageFragment.hideLoadingState();
        }
    }

    @Override
    public void onScroll(int firstVisibleItem) {
    }

    @Override
    public void onLoadMore() {
        if (teacherClient == null) {
            return;
        }
        teacherClient.loadMoreEvaluation(getContext(), PAGE_TAG, userId);
    }

    @Override
    public void finishLoad() {
        refreshLayout.finishRefresh();
        multiTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRetryLoad() {
        if (teacherClient == null) {
            return;
        }
        teacherClient.loadMoreEvaluation(getContext(), PAGE_TAG, userId);
    }

    @Override
    public void onItemChanged(int index) {
        multiTypeAdapter.notifyItemChanged(index);
    }

    @Override
    public boolean isActivityValid() {
        return homePageFragment.isAdded();
    }

    /**
     * Stores the SVIP info that the contact and phone-service clicks depend on. When the viewer is
     * not an SVIP member today, both one-time dialog flags are set again. The price bar is then
     * hidden.
     */
    public void onSvipInfoChanged(SVIPInfoModel svipInfoModel) {
        svipInfo = svipInfoModel;
        if (svipInfoModel != null && !svipInfoModel.isVipToday()) {
            SvipPreferences.setShowSvipInfoDialog(true);
            SvipPreferences.setShowOpenSvipDialog(true);
        }
        isSvipOpen = svipInfoModel != null && svipInfoModel.isOpen();
        updateBottomBar(false);
    }

    public void updateFansTrack(List<TeacherFansTrackModel> teacherFansTrackModels) {
        // The fans-track strip shows only when the list is non-empty, and the flipper cycles
        // through the text of each item.
        boolean showFansTrack = !ListStringUtils.isListEmpty(teacherFansTrackModels);
        fansTrackLayout.setVisibility(showFansTrack ? View.VISIBLE : View.GONE);
        if (showFansTrack) {
            fansTrackLayout.setVisibility(View.VISIBLE);
            List<String> items = new ArrayList<>();
            for (TeacherFansTrackModel item : teacherFansTrackModels) {
                items.add(item.getText());
            }
            noticeFlipper.setData(items);
        }

    }

    /**
     * Visitors never see the free-call tip. For everyone else the remaining time is fetched, bound
     * to the activity, and request errors are ignored, leaving the tip as it was.
     */
    private void requestFreeCallTime() {
        if (LoginHelper.isVisitorMode()) {
            callTipArrow.setVisibility(View.GONE);
            callFreeTipText.setVisibility(View.GONE);
            return;
        }
        callService.getRemainFreeCallTime(getActivity(), PAGE_TAG)
                .as(AutoDisposeUtils.bind(activity))
                .subscribe(s -> handleFreeCallTime(s), throwable -> {
                });
    }

    private void handleFreeCallTime(String duration) throws Exception {
        if (!TextUtils.isEmpty(duration)) {
            try {
                // The duration is divided by 60 with integer division. For example, "150" gives 2
                // and shows the tip, and "59" gives 0 and shows nothing. If parsing fails, the
                // assignment never happens, so freeCallMinutes keeps its earlier value and the tip
                // is hidden.
                freeCallMinutes = Integer.parseInt(duration) / 60;
                if (freeCallMinutes > 0 && !AppConfig.getInstance().isCallDisabled()) {
                    callTipArrow.setVisibility(View.VISIBLE);
                    callFreeTipText.setVisibility(View.VISIBLE);
                    callFreeTipText.setText(getActivity().getResources().getString(R.string.base_free_call_tip, freeCallMinutes));
                }
            } catch (Exception e) {
                callTipArrow.setVisibility(View.GONE);
                callFreeTipText.setVisibility(View.GONE);
            }
        } else {
            callTipArrow.setVisibility(View.GONE);
            callFreeTipText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRewardListRoute(Bundle bundle) {
        if (liveService != null) {
            liveService.routerRewardList(bundle);
        }
    }

    /**
     * Follows the user if they are not followed yet, or unfollows them if they are. The UI changes
     * only after the server confirms.
     */
    @Override
    public void onFollowClick(User user) {
        if (user == null) {
            return;
        }
        if (mineService != null) {
            mineService.reqFollow(getActivity(), PAGE_TAG, Collections.singletonList(user.getId())
                    , !user.isFollow(), new HttpCallback<HttpModel<List<FollowTeaRrequestModel>>>() {
                        @Override
                        public void onSuccess(HttpModel<List<FollowTeaRrequestModel>> model) {
                            if (BaseClient.checkSuccess(model)) {
                                Intent intent = new Intent();
                                intent.putExtra("extra_user_id", user.getId());
                                // The count and the broadcast extras are based on the state before
                                // the change. For example, an unfollowed teacher with 99 fans
                                // becomes followed with 100, and the broadcast says followed. The
                                // follow flag is flipped only after these lines.
                                int count = user.getFansCount();
                                if (user.isFollow()) {
                                    intent.putExtra("extra_user_is_follow", false);
                                    ToastUtils.showToastRes(getActivity(), R.string.ucenter_user_cancel_follow_tip_success);
                                    user.setFansCount(count - 1);
                                } else {
                                    PermissionDialogHelper.showNotificationDialog(getActivity());
                                    intent.putExtra("extra_user_is_follow", true);
                                    FollowTracker.trackFollow(UserFollowSourceEnum.UCENTER, user.getId());
                                    ToastUtils.showToastRes(getActivity(), R.string.ucenter_user_follow_tip_success);
                                    user.setFansCount(count + 1);
                                }
                                fansCountText.setText(TimeFormatUtils.formatDecimalOne(user.getFansCount()));
                                BroadcastHelper.sendBroadcast("action_modify_follow_user_state", intent);
                                // The flag is flipped last, and updateFollowState then redraws the
                                // follow button from the new state.
                                user.setFollow(!user.isFollow());
                                updateFollowState(user);
                            } else {
                                ToastUtils.showToastRes(getContext(), R.string.base_net_error);
                            }

                        }
                    });
        }
    }

    private void updateFollowState(User user) {
        if (user == null) {
            return;
        }
        // Does nothing before the header helper exists, so a follow confirmed before setup leaves
        // the button unchanged.
        if (teacherHeaderHelper == null) {
            return;
        }
        teacherHeaderHelper.updateFollowState(user.isFollow(), followText);
    }

    /**
     * Handles a tab index from the basic-info row. Indexes 1 to 4 track the tap and scroll to the
     * intro, service, evaluate or dynamic section.
     */
    private Unit onTabIndexSelected(Integer tabPosition) {
        if (tabPosition == 1) {
            EventTracker.trackEvent("teacher_center_screen_introduce", "老师主页_筛选栏_介绍");
            recyclerView.smoothScrollToPosition(0);
        } else if (tabPosition == 2) {
            EventTracker.trackEvent("teacher_center_screen_service", "老师主页_筛选栏_服务");
            scrollToPosition(teacherClient.getServicePosition());
        } else if (tabPosition == 3) {
            EventTracker.trackEvent("teacher_center_screen_comment", "老师主页_筛选栏_评价");
            scrollToPosition(teacherClient.getEvaluatePosition());
        } else if (tabPosition == 4) {
            EventTracker.trackEvent("teacher_center_screen_dynamic", "老师主页_筛选栏_动态");
            scrollToPosition(teacherClient.getDynamicPosition());
        }
        // The indicator moves to the given index even when it is not one of the four handled
        // above.
        moveIndicator(tabPosition);
        return null;
    }

    private void moveIndicator(int currentPosition) {
        int currentScrollLength = (screenWidth / TAB_COUNT - indicatorWidth) / 2;
        // Tabs are numbered 1 to 4 and each owns a quarter of the screen width. The animation
        // slides from the previous tab's slot to the new one, so with a 1080 px screen each slot
        // is 270 px, and going from tab 1 to tab 3 animates from 0 to 540.
        TranslateAnimation animation = new TranslateAnimation((currentTabIndex - 1) * (screenWidth / TAB_COUNT), (currentPosition - 1) * (screenWidth / TAB_COUNT), 0f, 0f);
        animation.setInterpolator(new LinearInterpolator());
        // setFillAfter keeps the indicator at the animation's end slot. The next animation starts
        // from the slot recorded in currentTabIndex, which matches where the indicator stopped.
        animation.setFillAfter(true);
        indicator.startAnimation(animation);
        // Recorded after the animation starts, so the next move begins from this tab's slot.
        currentTabIndex = currentPosition;
    }

    /**
     * New-year rank updates from the client are ignored on this page.
     */
    @Override
    public void updateNewYearRank(NewYearRankModel newYearRankModel) {
    }
}
