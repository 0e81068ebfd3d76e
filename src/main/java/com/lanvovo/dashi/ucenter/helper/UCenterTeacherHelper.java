/*
 * Builds and drives a teacher's home page inside a host fragment: it inflates the page into the
 * given root, binds its views, builds a multi-type list over the items held by TeaCenterClient,
 * and wires click, scroll, refresh and broadcast handlers. Data flows from requestTeacherInfo
 * through the client, which reports back through the TeaCenterView methods (onUserLoaded,
 * finishLoad, onItemChanged, notifyDataChanged) to update the header, contact bar and list. One
 * NestedScrollView holds both the header and the list, so its scroll offset drives the header
 * fade, the sticky tab bar and tab selection, using per-tab offsets measured from the list's child
 * views after each load. Picking a service card shows a price bar whose confirm button creates a
 * pay order, and the outcome comes back through onActivityResult. The host must forward onResume,
 * onStop, onActivityResult, onDestroyView and onBackPressed.
 */
package com.lanvovo.dashi.ucenter.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gcssloop.widget.RCImageView;
import com.lanvovo.dashi.association_enter.FansGroupCallbackDefaults;
import com.lanvovo.dashi.association_enter.FansGroupEnterHelper;
import com.lanvovo.dashi.association_enter.FansGroupEnterSource;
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
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.answer.BindOrderTypeEnum;
import com.lanvovo.dashi.service.answer.CancelConsultOrderEnum;
import com.lanvovo.dashi.service.answer.OrderSourceEnum;
import com.lanvovo.dashi.service.answer.model.PayConsultRoomServerModel;
import com.lanvovo.dashi.service.association.AssociationService;
import com.lanvovo.dashi.service.call.CallRouter;
import com.lanvovo.dashi.service.call.CallService;
import com.lanvovo.dashi.service.fm.FMService;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.home.HomeTypeEnum;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.live.LiveService;
import com.lanvovo.dashi.service.login.FollowReporter;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.UserFollowSourceEnum;
import com.lanvovo.dashi.service.mine.FollowTeaRrequestModel;
import com.lanvovo.dashi.service.mine.MineService;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.service.ucenter.TeacherServerPriceModel;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.UCenterApi;
import com.lanvovo.dashi.ucenter.UCenterStatistics;
import com.lanvovo.dashi.ucenter.dynamic.item.DynamicItemClickHandler;
import com.lanvovo.dashi.ucenter.dynamic.item.DynamicPostViewBinder;
import com.lanvovo.dashi.ucenter.dynamic.item.DynamicRepostViewBinder;
import com.lanvovo.dashi.ucenter.service.item.AdvisoryTipsViewBinder;
import com.lanvovo.dashi.ucenter.service.model.PreSales;
import com.lanvovo.dashi.ucenter.service.model.TeacherSeniorityModel;
import com.lanvovo.dashi.ucenter.tcenter.TeacherCenterHeader;
import com.lanvovo.dashi.ucenter.tcenter.TeacherHeaderHelper;
import com.lanvovo.dashi.ucenter.tcenter.UserHomePageFragment;
import com.lanvovo.dashi.ucenter.tcenter.client.TeaCenterClient;
import com.lanvovo.dashi.ucenter.tcenter.client.contract.TeaCenterView;
import com.lanvovo.dashi.ucenter.tcenter.item.AdvancedServicesViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.item.ConsulateServiceViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.item.CredentialsViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.item.CustomServicesViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.item.FmViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.item.ImpressionViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.item.PhoneServiceViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.item.TFansGroupItemViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.item.TeaIntroductionAdapter;
import com.lanvovo.dashi.ucenter.tcenter.item.StatusAdapter;
import com.lanvovo.dashi.ucenter.tcenter.item.title.DynamicTitleViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.item.title.TitleViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.item.UserEvaluationViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.item.UserTopicAnswerViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.item.UserTopicViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.model.AdvancedServicesModel;
import com.lanvovo.dashi.ucenter.tcenter.model.ConsulateServiceModel;
import com.lanvovo.dashi.ucenter.tcenter.model.CredentialsModel;
import com.lanvovo.dashi.ucenter.tcenter.model.CustomServicesModel;
import com.lanvovo.dashi.ucenter.tcenter.model.ImpressionModel;
import com.lanvovo.dashi.ucenter.tcenter.model.PhoneServiceModel;
import com.lanvovo.dashi.ucenter.tcenter.model.TeaIntroductionModel;
import com.lanvovo.dashi.ucenter.tcenter.model.StatusModel;
import com.lanvovo.dashi.ucenter.tcenter.model.UserEvaluationModel;
import com.lanvovo.dashi.ucenter.tcenter.model.title.DynamicTitleModel;
import com.talvavan.lingjidashi.base.lib.account.AccountHelper;
import com.talvavan.lingjidashi.base.lib.account.AccountManager;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.base.viewbinder.model.BaseTitleModel;
import com.lanvovo.dashi.live.room.model.StatisticsourceModel;
import com.talvavan.lingjidashi.base.lib.http.rx.LoadingObserver;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpCallback;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.loadmore.LoadStatus;
import com.talvavan.lingjidashi.base.lib.list.loadmore.LoadMoreViewBinder;
import com.talvavan.lingjidashi.base.lib.list.loadmore.OnLoadMoreListener;
import com.talvavan.lingjidashi.base.lib.list.refresh.LRefreshHeader;
import com.talvavan.lingjidashi.base.lib.listener.ItemListeners;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.OnSafeClickListener;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.OnSingleClickListener;
import com.talvavan.lingjidashi.base.lib.app.ActivityStackManager;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastRegistry;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;
import com.talvavan.lingjidashi.base.lib.utils.TextFormatUtils;
import com.talvavan.lingjidashi.base.lib.utils.AgreementUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.CustomViewFlipper;
import com.talvavan.lingjidashi.base.lib.view.DragLayoutHelper;
import com.talvavan.lingjidashi.base.lib.view.dialog.PermissionDialogHelper;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmSingleDialog;
import com.talvavan.lingjidashi.base.lib.view.result.ActivityResultHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import io.reactivex.functions.Consumer;
import kotlin.Unit;

import mmc.image.ImageLoader;

import oms.mmc.listener.OnThrottleClickListener;

/**
 * Serves as the TeaCenterView that TeaCenterClient reports to, and as the pull-to-refresh,
 * load-more and retry listener for the list. If construction stops on an empty user id, no layout
 * is inflated and every view field stays null.
 */
public class UCenterTeacherHelper implements TeaCenterView, LoadMoreViewBinder.OnRetryListener, OnLoadMoreListener.Callback, OnRefreshListener {
    private User user;
    private boolean isFirstLaunch = true;
    // 保存原始滚动位置信息
    private int savedPosition;
    /**
     * Scroll offset captured when the advanced services are expanded; collapsing scrolls back to
     * it.
     */
    private int savedScrollY;

    private FragmentActivity activity;
    private UserHomePageFragment homePageFragment;
    /**
     * Tag passed with every request this page makes and with selectServerCard.
     */
    private static final String PAGE_TAG = "UCenterTeacherHelper";
    /**
     * Copied from the user at construction; an empty id stops the constructor before the layout is
     * inflated.
     */
    private String userId;
    private String source;
    private String serviceId;

    private MineService mineService;
    private AnswerService answerService;
    private UCenterService uCenterService;
    private LiveService liveService;
    private FMService fmService;
    private HomeService homeService;
    private CallService callService;

    /**
     * Visible only while the detailed-information view is open (see setShowMoreState).
     */
    private ConstraintLayout expandLayout;

    private LifecycleOwner lifecycleOwner;
    private AssociationService associationService;
    private FansGroupEnterHelper fansGroupHelper;
    private View contentView;

    private RecyclerView recyclerView;
    private RAdapter multiTypeAdapter;
    /**
     * Used only for pull-to-refresh; load-more is disabled on it and comes from the RecyclerView
     * scroll listener instead.
     */
    private SmartRefreshLayout refreshLayout;
    private RCImageView teacherAvatar;
    private TextView teacherNameText;
    private TeacherHeaderHelper teacherHeaderHelper;
    private TeacherCenterHeader seniorityHelper;
    private RewardDrawerPresenter rewardDrawer;
    private MediaPlayHelper mediaPlayer;
    /**
     * Created in initAdapter and owns the list items plus the list positions of the intro,
     * service, evaluation and dynamic sections. It is null until then, which is why
     * requestTeacherInfo checks it.
     */
    private TeaCenterClient teacherClient;
    private ImageLoader imageLoader;

    //服务tab的滚动高度
    private int serviceTabScrollY;
    //评价tab到头部的距离
    private int evaluateTabScrollY;
    //动态tab到头部的距离
    private int dynamicTabScrollY;
    /**
     * Scratch total that each calculateViewHeight call resets to zero and then refills.
     */
    private int accumulatedHeight;
    private static final int TAB_COUNT = 4;
    /**
     * Screen width in pixels; moveTabIndicator divides it into equal tab widths.
     */
    private int screenWidth;
    /**
     * Indicator width in pixels, converted from 20dp once at construction.
     */
    private int indicatorWidth;
    //用于标识是否正在显示更多服务
    private boolean isShowingMoreServices = false;

    private TextView chatButton;
    private TextView goLiveRoomButton;
    private TextView contactText;
    private LinearLayout contactLayout;
    private TextView teacherRankText;
    private ImageView teacherRankIcon;
    private View callTipArrow;
    private TextView callFreeTipText;
    private TextView vipLevelText;
    private TextView postButton;

    /**
     * Drag helper for the floating pre-sales view; it is bound to the container and the view in
     * showPreSales.
     */
    private DragLayoutHelper<FrameLayout> preSalesAnimator;
    private FrameLayout preSalesView;
    private LinearLayout preSalesContent;
    private TextView preSalesTitle;
    private ImageView preSalesImage;
    private ImageView preSalesClose;
    private FrameLayout preSalesContainer;

    private ImageView followIcon;
    private ImageView shareIcon;
    private TextView fansCountText;
    private ImageView contactIcon;
    private ConstraintLayout basicInfoLayout;
    private CustomViewFlipper noticeFlipper;
    private LinearLayout showMoreLayout;
    private ImageView expandArrow;
    private TextView expandText;
    private LinearLayout hideMoreLayout;
    private NestedScrollView scrollView;
    private View topBgView;
    private ImageView topBackIcon;

    //吸顶栏背景
    private ConstraintLayout stickyTabLayout;
    //吸顶栏简介
    private TextView stickyIntroTab;
    //吸顶栏服务
    private TextView stickyServiceTab;
    //吸顶栏评价
    private TextView stickyEvaluateTab;
    //吸顶栏动态
    private TextView stickyDynamicTab;
    //吸顶栏指示器
    private TextView stickyIndicator;

    //普通栏背景
    private ConstraintLayout normalTabLayout;
    //普通栏简介
    private TextView normalIntroTab;
    //普通栏服务
    private TextView normalServiceTab;
    //普通栏评价
    private TextView normalEvaluateTab;
    //普通栏动态
    private TextView normalDynamicTab;
    //普通栏指示器
    private TextView normalIndicator;

    private ConstraintLayout priceLayout;
    private TextView protocolText;
    private TextView finalPriceText;
    private TextView couponText;
    private TextView originPriceText;
    private TextView payConfirmButton;
    private TextView hisServiceText;

    private LinearLayout teacherInfoLayout;
    private ConstraintLayout topView;
    private ConstraintLayout bottomLayout;

    private LinearLayout recyclerContainer;
    private ImageView scrollToTopButton;

    /**
     * Whole minutes derived from the server's remaining seconds. It stays 0 until a positive value
     * arrives, and while it is 0, setPriceLayoutVisible and setShowMoreState leave the free-call
     * tip alone.
     */
    private int freeCallMinutes;  // 免费通话分钟数
    private UserEvaluationViewBinder evaluationBinder;
    private AdvancedServicesViewBinder advancedServicesBinder;
    /**
     * Reloads the teacher detail whenever the "action_refresh_teacher_info" broadcast arrives;
     * initBroadcast registers it against the lifecycle owner.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            requestTeacherInfo();
        }
    };
    /**
     * 1-based index of the tab the indicator was last moved to. It starts at the intro tab.
     */
    private int currentTabIndex = 1;

    /**
     * One listener shared by the intro, service, evaluation and dynamic tabs of both the sticky
     * and the normal bar; the isXxxTab checks tell the views apart by identity.
     */
    private OnSingleClickListener tabClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            // 评价或动态没有内容时不跳转
            if (isEvaluateTab(view) && teacherClient.getUserEvaluation() != null &&
                    ListStringUtils.isEmpty(teacherClient.getUserEvaluation().getTeacherEvaluateModelList()) ||
                    isDynamicTab(view) && ListStringUtils.isEmpty(teacherClient.getTopicItems())) {
                ToastUtils.show(activity, "暂无此分类内容");
                return;
            }
            // Selection changes on both bars before the scroll starts, so the highlight does not
            // wait for the scroll listener.
            updateTabSelection(view);
            if (isIntroTab(view)) {
                //简介
                EventTracker.onEvent("teacher_center_screen_introduce", "老师主页_筛选栏_介绍");
                // Offset 0 is the top of the basic info area.
                scrollView.smoothScrollTo(0, 0);
            } else if (isServiceTab(view)) {
                //服务
                EventTracker.onEvent("teacher_center_screen_service", "老师主页_筛选栏_服务");
                // Indices are 1-based: 2 is the service tab, 3 evaluation and 4 dynamic.
                moveTabIndicator(2);
                // serviceTabScrollY is measured by calculateScrollThresholds after a load
                // finishes; before the first finishLoad it is still 0.
                scrollView.smoothScrollTo(0, serviceTabScrollY);
            } else if (isEvaluateTab(view)) {
                //评论
                EventTracker.onEvent("teacher_center_screen_comment", "老师主页_筛选栏_评价");
                moveTabIndicator(3);
                scrollView.smoothScrollTo(0, evaluateTabScrollY);
            } else if (isDynamicTab(view)) {
                //动态
                EventTracker.onEvent("teacher_center_screen_dynamic", "老师主页_筛选栏_动态");
                moveTabIndicator(4);
                scrollView.smoothScrollTo(0, dynamicTabScrollY);
            }
        }
    };

    /**
     * ARGB color applied to the clickable agreement link text in bindViews.
     */
    private static final int LINK_COLOR = 0xFFFF720B;

    /**
     * The question argument is accepted but not stored.
     */
    public UCenterTeacherHelper(FragmentActivity activity,
                                UserHomePageFragment homePageFragment,
                                FrameLayout rootView,
                                User user,
                                String source,
                                String question,
                                String serviceId,
                                AssociationService associationService,
                                LifecycleOwner lifecycleOwner) {
        this.activity = activity;
        this.homePageFragment = homePageFragment;
        this.user = user;
        this.userId = user.getId();
        this.source = source;
        this.serviceId = serviceId;
        this.associationService = associationService;
        // Each service is looked up by route path and may come back null, so later callers check
        // the field before use.
        this.mineService = (MineService) ServiceRouter.getService("/mines/main");
        this.answerService = (AnswerService) ServiceRouter.getService("/answers/main");
        this.uCenterService = (UCenterService) ServiceRouter.getService("/ucenters/main");
        this.liveService = (LiveService) ServiceRouter.getService("/lives/main");
        this.homeService = (HomeService) ServiceRouter.getService("/homes/main");
        this.fmService = (FMService) ServiceRouter.getService("/fms/main");
        this.callService = (CallService) ServiceRouter.getService("/calls/main");
        this.lifecycleOwner = lifecycleOwner;
        // Screen and indicator sizes are taken before the empty-id check, so they are set even on
        // the early-return path.
        screenWidth = DensityUtils.getScreenWidth(this.activity);
        indicatorWidth = DensityUtils.dp2px(this.activity, 20f);
        // With no user id the helper stays inert: no layout, no views, no client and no broadcast
        // registration.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // Passing rootView as the parent makes the inflater attach the page to it and return the
        // root.
        contentView = LayoutInflater.from(activity)
                .inflate(R.layout.ucenter_dashi_teacher_home_page_layout, rootView);
        // Must run before initBroadcast, because setupHeader creates teacherClient (through
        // initAdapter), and initBroadcast both requests data through it and touches
        // preSalesContainer.
        setupHeader(contentView);

        initBroadcast();

        // Created last; the fans-group list item click and onResume reach the group through this
        // helper.
        fansGroupHelper = new FansGroupEnterHelper(contentView, this.homePageFragment, new FansGroupEnterHelper.Callback() {
            @Override
            public void onEnterChatRoom(String groupId, String imGroupId) {
                // Entering the chat room needs the association service and a logged-in user, as
                // reported by the fragment's checkLogin.
                if (UCenterTeacherHelper.this.associationService != null
                        && UCenterTeacherHelper.this.homePageFragment.checkLogin()) {
                    UCenterTeacherHelper.this.associationService.routerFansGroupChatRoom(groupId, imGroupId);
                }
            }

            @Override
            public void onJoinClick() {
                FansGroupCallbackDefaults.handleJoinClick(this);
            }
        }, this.associationService);
    }

    /**
     * 更新免费通话提示
     */
    private void updateFreeCallTip(String remainSeconds) throws Exception {
        // remainSeconds is a count of seconds as text. "150" gives 2 minutes and shows the tip.
        // "59" gives 0 minutes and leaves the tip as it was. Text that does not parse lands in the
        // catch and hides the tip, and null or empty text hides it too.
        if (!TextUtils.isEmpty(remainSeconds)) {
            try {
                int seconds = Integer.parseInt(remainSeconds);
                freeCallMinutes = seconds / 60;
                if (freeCallMinutes > 0) {
                    callTipArrow.setVisibility(View.VISIBLE);
                    callFreeTipText.setVisibility(View.VISIBLE);
                    String format = getActivity().getResources().getString(R.string.base_free_call_tip, freeCallMinutes);
                    callFreeTipText.setText(format);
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

    /**
     * 请求失败时提示错误信息
     */
    private void handleResult(HttpModel data) throws Exception {
        // Used as the success consumer in loadTeacherFromSource; a successful response produces no
        // UI.
        if (data == null || !data.success()) {
            ToastUtils.show(getActivity(), data.getMsg());
        }
    }

    /**
     * 支付后的回调处理
     */
    private void handlePayResult(PayResultInfo payResultInfo) {
        // A result of 1 counts as a completed payment; the page then opens the consulting room
        // with this teacher, and any other result is ignored.
        if (payResultInfo != null && payResultInfo.getResult() == 1) {
            ToastUtils.show(activity, activity.getString(R.string.base_pay_success));
            if (answerService != null) {
                answerService.routerFreeConsultingRoomAutoCreate(this.lifecycleOwner, user.getId(), null);
            }
        }
    }

    /**
     * 计算各个tab的滚动高度阈值
     */
    private void calculateScrollThresholds() {
        // Each offset is the basic info height plus the summed heights of list children from the
        // intro position up to the section, plus an adjustment. The service offset is 25dp short;
        // evaluation and dynamic go 34dp past. Example: basic info 600px, children 300px and
        // 200px, 25dp at density 3 = 75px, giving 600 + 500 - 75 = 1025.
        serviceTabScrollY = calculateViewHeight(teacherClient.getServicePosition(), -DensityUtils.dp2px(activity, 25f));
        evaluateTabScrollY = calculateViewHeight(teacherClient.getEvaluatePosition(), DensityUtils.dp2px(activity, 34f));
        dynamicTabScrollY = calculateViewHeight(teacherClient.getDynamicPosition(), DensityUtils.dp2px(activity, 34f));
    }

    /**
     * 拨打老师电话
     */
    private Unit startVoiceCall() {
        // Returns a Unit (null) so this can be handed to code expecting a Kotlin function result.
        if (AccountHelper.isForbidOperate()) {
            ToastUtils.showRes(activity, R.string.base_no_operate);
            return null;
        }
        UCenterStatistics.onCallClick(activity, user.getId());
        CallRouter.startCall(activity, user.getId());
        return null;
    }

    private LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    private Context getAppContext() {
        // Returns null when no activity is held.
        if (activity == null) {
            return null;
        }
        return activity.getApplicationContext();
    }

    private FragmentActivity getActivity() {
        return activity;
    }

    private void finishActivity() {
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Sums the heights of RecyclerView children from the intro position up to, but not including,
     * index. getChildAt only returns attached child views, and a null child adds nothing. The
     * result adds the height argument and the basic info height, because the list sits below that
     * block in the same scroll view.
     */
    private int calculateViewHeight(int index, int height) {
        accumulatedHeight = 0;
        //基本信息区域高度
        int firstHeight = basicInfoLayout.getHeight();
        for (int i = teacherClient.getIntroducePosition(); i < index; i++) {
            View view = recyclerView.getChildAt(i);
            if (view != null) {
                String anchorText = "calculateViewHeight index = " + i + " childHeight= " + view.getHeight() + " top = " + view.getTop();
                accumulatedHeight += view.getHeight();
            }
        }
        // This value is a scroll offset for scrollView, not a position inside the RecyclerView.
        return accumulatedHeight + height + firstHeight;
    }

    /**
     * 初始化 Adapter
     */
    private void initAdapter() {
        // Without an activity, nothing below runs and teacherClient stays null.
        if (getActivity() == null) {
            return;
        }
        //发布动态，仅老师本人可见
        if (AccountHelper.getUserId().equals(userId)) {
            postButton.setVisibility(View.VISIBLE);
            postButton.setOnClickListener(new OnThrottleClickListener() {
                @Override
                protected void onThrottleClick(View v) {
                    UCenterStatistics.onPostClick();
                    if (uCenterService != null) {
                        uCenterService.routeDynamicPost();
                    }
                }
            });
        } else {
            postButton.setVisibility(View.GONE);
        }
        // The client receives this helper as its view and reports loads back through the
        // TeaCenterView methods.
        teacherClient = new TeaCenterClient(this, getLifecycleOwner());
        // The media player has to exist before TeacherHeaderHelper and bindTeacherInfo, both of
        // which take it.
        initMediaPlayer();
        teacherHeaderHelper = new TeacherHeaderHelper(getActivity(), mediaPlayer, source, answerService, uCenterService,
                homeService, this, getLifecycleOwner());

        bindTeacherInfo();

        // Load-more is turned off on the refresh layout because the OnLoadMoreListener on the
        // RecyclerView below handles paging.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setRefreshHeader(new LRefreshHeader(getAppContext()));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        teacherHeaderHelper.bindTopView(topView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getAppContext()));
        // Scrolling near the end calls onLoadMore, which pages in more evaluations.
        recyclerView.addOnScrollListener(new OnLoadMoreListener(this));
        // The adapter is built over the client's item list. switchServiceMore edits that list
        // through the client, and addTopicItem/removeTopicItem edit multiTypeAdapter.getItems();
        // each then notifies the adapter.
        this.multiTypeAdapter = new RAdapter(teacherClient.getItems());
        // The status row's retry action sets a placeholder status and reloads everything through
        // onRefreshTeacher.
        multiTypeAdapter.register(StatusModel.class, new StatusAdapter(
                () -> onRefreshTeacher()
        ));
        //TabTitle
        multiTypeAdapter.register(BaseTitleModel.class, new TitleViewBinder<>());
        //老师简介
        multiTypeAdapter.register(TeaIntroductionModel.class, new TeaIntroductionAdapter());
        //老师荣誉
        multiTypeAdapter.register(CredentialsModel.class, new CredentialsViewBinder(getLifecycleOwner(), getActivity()));
        //fm
        multiTypeAdapter.register(User.FMModel.class, new FmViewBinder(getActivity(), getLifecycleOwner()));
        //印象词
        multiTypeAdapter.register(ImpressionModel.class, new ImpressionViewBinder(getActivity()));
        multiTypeAdapter.register(ConsulateServiceModel.class, new ConsulateServiceViewBinder(getActivity(), source, user));
        multiTypeAdapter.register(ServiceIntroModel.class, new AdvisoryTipsViewBinder(getActivity()));
        //高级定制
        multiTypeAdapter.register(CustomServicesModel.class, new CustomServicesViewBinder(user.getId(), model -> {
            onServerCardClick(model);
        }));
        // Kept in a field because switchServiceMore moves its selected position. The third
        // callback receives the list position of the "more services" row that was tapped.
        advancedServicesBinder = new AdvancedServicesViewBinder(user.getId(), model -> {
            onServerCardClick(model);
        }, position -> {
            switchServiceMore(position);
        });
        multiTypeAdapter.register(AdvancedServicesModel.class, advancedServicesBinder);
        //电话服务
        multiTypeAdapter.register(PhoneServiceModel.class, new PhoneServiceViewBinder(new PhoneServiceClickHandler(this)));
        //评价
        evaluationBinder = new UserEvaluationViewBinder(getActivity());
        multiTypeAdapter.register(UserEvaluationModel.class, evaluationBinder);
        //评价和动态Title
        multiTypeAdapter.register(DynamicTitleModel.class, new DynamicTitleViewBinder());
        //所有动态、话题、观点类型一起统一处理
        multiTypeAdapter.register(TopicAllItemModel.class)
                .to(new UserTopicViewBinder(activity),
                        new UserTopicAnswerViewBinder(activity),
                        new DynamicPostViewBinder(R.layout.topic_dynamic_item_post, activity, new DynamicItemClickHandler(FansGroupEnterSource.TEACHER_HOME, uCenterService, activity), false, false),
                        new DynamicRepostViewBinder(R.layout.topic_dynamic_item_repost, activity, new DynamicItemClickHandler(FansGroupEnterSource.TEACHER_HOME, uCenterService, activity), false, false))
                .withLinker((position, item) -> {
                    if ("publish_topic".equals(item.getFuncType())) {//发布话题
                        return 0;
                    } else if ("publish_viewpoint".equals(item.getFuncType())) {//发布观点
                        return 1;
                    } else if ("dynamic_publish".equals(item.getFuncType())) {//发布动态
                        return 2;
                    } else if ("dynamic_repost".equals(item.getFuncType())) {//转发动态
                        return 3;
                    }
                    return 0;
                });

        // 粉丝群
        multiTypeAdapter.register(IMRoomInfoModel.class, new TFansGroupItemViewBinder(getActivity(), new ItemListeners.OnItemClickListener<IMRoomInfoModel>() {
            @Override
            public void onItemClick(IMRoomInfoModel model) {
                // The viewer counts as joined (isJoin = 1) only when the group's user info carries
                // the signed-in user's id; otherwise isJoin stays 0.
                UCenterStatistics.onFansGroupClick(getAppContext(), model.getUid());
                int isJoin = 0;
                GroupUser groupUserModel = model.getGroupUserInfo();
                if (groupUserModel != null && groupUserModel.getuId().equals(AccountHelper.getUserId())) {
                    isJoin = 1;
                }
                String imGroupId = model.getImGroupId();
                String teaFansGroupId = model.getId();
                String teaId = model.getUid();
                GroupInfo groupInfo = new GroupInfo();
                groupInfo.setImGroupId(imGroupId);
                groupInfo.setId(teaFansGroupId);
                groupInfo.setIsJoin(isJoin);
                fansGroupHelper.enterFansGroup(groupInfo, teaId, FansGroupEnterSource.TEACHER_HOME);
            }
        }));
        // The load-more footer row calls onRetry after a failed page.
        multiTypeAdapter.register(LoadStatus.class, new LoadMoreViewBinder(this));

        recyclerView.setAdapter(multiTypeAdapter);
        multiTypeAdapter.notifyDataSetChanged();

        // Starts with the intro tab selected on both bars, matching currentTabIndex = 1.
        stickyIntroTab.setSelected(true);
        normalIntroTab.setSelected(true);
    }

    private void initListeners() {
        chatButton.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                EventTracker.onEvent("teacher_center_chat", "老师主页_私聊");
                if (answerService != null) {
                    // Private chat opens or creates a free consulting room with this teacher.
                    answerService.routerFreeConsultingRoomAutoCreate(lifecycleOwner, userId, null);
                }
            }
        });
        goLiveRoomButton.setOnClickListener(v -> {
            onLiveRoomClick(v);
        });
        // Same guard and call path as startVoiceCall: accounts barred from operating get a toast
        // instead of a call.
        contactLayout.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                if (AccountHelper.isForbidOperate()) {
                    ToastUtils.showRes(getAppContext(), R.string.base_no_operate);
                    return;
                }
                UCenterStatistics.onCallClick(getAppContext(), userId);
                CallRouter.startCall(getActivity(), userId);
            }
        });
        scrollToTopButton.setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View view) {
                // The button hides itself at once; onScrollChanged shows it again once the offset
                // passes serviceTabScrollY.
                scrollView.smoothScrollTo(0, 0);
                scrollToTopButton.setVisibility(View.GONE);
            }
        });
        payConfirmButton.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // Statistics are sent only when a card is selected, but createPayOrder is called
                // either way.
                IMServerCardModel serverCardModel = teacherClient.getSelectedServerCard();
                if (serverCardModel != null) {
                    UCenterStatistics.onPayConfirmClick(getActivity(), serverCardModel.getId());
                }
                createPayOrder();
            }
        });
        // The cast selects NestedScrollView's own listener type over the generic View listener.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (scrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(scrollView, scrollX, scrollY, oldScrollX, oldScrollY));

        hisServiceText.setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View view) {
                EventTracker.onEvent("teacher_center_ta_serve", "老师主页_TA的服务");
                // A zero adjustment means this scrolls to the top of the service section, 25dp
                // lower than the service tab does.
                scrollToPosition(teacherClient.getServicePosition(), 0);
            }
        });
        // All eight tabs share one listener; updateTabSelection keeps the sticky and normal bars
        // in step.
        stickyIntroTab.setOnClickListener(tabClickListener);
        stickyServiceTab.setOnClickListener(tabClickListener);
        stickyEvaluateTab.setOnClickListener(tabClickListener);
        stickyDynamicTab.setOnClickListener(tabClickListener);
        normalIntroTab.setOnClickListener(tabClickListener);
        normalServiceTab.setOnClickListener(tabClickListener);
        normalEvaluateTab.setOnClickListener(tabClickListener);
        normalDynamicTab.setOnClickListener(tabClickListener);
    }

    /**
     * 初始化打赏
     */
    private void initRewardDrawer() {
        // Created once, lazily, on the first onUserLoaded; later loads reuse the same drawer.
        if (rewardDrawer == null) {
            ConfigOption configOption = new ConfigOption();
            // Sets the drawer's options (single gift tab, two features off) before it is built.
            configOption.setGiftSingleTab(true).setNeedFreeConntect(false).setNeedPb(false);
            rewardDrawer = new RewardDrawerPresenter(contentView, configOption, homePageFragment);
            rewardDrawer.setLiveInfo(userId, null, null);
        }
    }

    private void initMediaPlayer() {
        PlayerController playerController = PlayerControllerFactory.create(getActivity());
        mediaPlayer = new MediaPlayHelper(playerController);
    }

    /**
     * 判断是否点击服务
     */
    private boolean isServiceTab(View view) {
        // Each isXxxTab check matches the tab from either bar.
        return (view == stickyServiceTab || view == normalServiceTab);
    }

    /**
     * 判断是否点击介绍
     */
    private boolean isIntroTab(View view) {
        return (view == stickyIntroTab || view == normalIntroTab);
    }

    /**
     * 判断是否点击评论
     */
    private boolean isEvaluateTab(View view) {
        return (view == stickyEvaluateTab || view == normalEvaluateTab);
    }

    /**
     * 判断是否点击动态
     */
    private boolean isDynamicTab(View view) {
        return (view == stickyDynamicTab || view == normalDynamicTab);
    }

    /**
     * Selects the matching tab on both bars and clears all others. Passing a normal-bar tab
     * selects the sticky twin too, which is how onScrollChanged drives the selection.
     */
    private void updateTabSelection(View view) {
        stickyIntroTab.setSelected(isIntroTab(view));
        normalIntroTab.setSelected(isIntroTab(view));

        stickyServiceTab.setSelected(isServiceTab(view));
        normalServiceTab.setSelected(isServiceTab(view));

        stickyEvaluateTab.setSelected(isEvaluateTab(view));
        normalEvaluateTab.setSelected(isEvaluateTab(view));

        stickyDynamicTab.setSelected(isDynamicTab(view));
        normalDynamicTab.setSelected(isDynamicTab(view));
    }

    /**
     * A signed-in viewer just leaves the page; a visitor is sent to the home screen's consult tab
     * instead.
     */
    private void goBackOrHome() {
        // 已登录则关闭当前页面
        if (AccountManager.getInstance().isLogin()) {
            activity.finish();
        } else {
            if (homeService != null) {
                homeService.routerHome(HomeTypeEnum.ZIXUN, null);
            }
        }
    }

    /**
     * Only the evaluation and dynamic offsets are recomputed, because expanding or collapsing
     * services changes rows below the service section's start.
     */
    private void refreshTabHeights() {
        evaluateTabScrollY = calculateViewHeight(teacherClient.getEvaluatePosition(), DensityUtils.dp2px(activity, 34F));
        dynamicTabScrollY = calculateViewHeight(teacherClient.getDynamicPosition(), DensityUtils.dp2px(activity, 34F));
    }

    private void setupHeader(View container) {
        if (TextUtils.isEmpty(userId)) {
            container.setVisibility(View.GONE);
            return;
        }
        // Logs one page-view event, tagged with whether the app is in visitor mode.
        HashMap<String, String> metadata = new HashMap<>(1);
        metadata.put("visitor_mode", AccountHelper.isVisitorMode() ? "true" : "false");
        EventTracker.onEventWithParams("teacher_center_uv", "老师主页_uv", metadata);
        // Order matters: initListeners uses teacherClient and the bound views, which bindViews and
        // initAdapter create.
        bindViews(container);
        initAdapter();
        initListeners();
    }

    private void onServerCardClick(IMServerCardModel serverCardModel) {
        // Tapping the already-selected card toggles its select flag locally and shows or hides the
        // price bar to match. A different card is handed to the client to select.
        if ((teacherClient.getSelectedServerCard() != null &&
                teacherClient.getSelectedServerCard().getId().equals(serverCardModel.getId()))) {
            serverCardModel.setSelect(!serverCardModel.isSelect());
            setPriceLayoutVisible(serverCardModel.isSelect());
            multiTypeAdapter.notifyDataSetChanged();
            return;
        }
        EventTracker.onEvent("teacher_center_serve_Check", "老师主页_服务_勾选");
        teacherClient.selectServerCard(serverCardModel, PAGE_TAG);
    }

    /**
     * Returns the offset it scrolls to, computed the same way as the tab thresholds.
     */
    private int scrollToPosition(int index, int height) {
        int scrollY = calculateViewHeight(index, height);
        scrollView.smoothScrollTo(0, scrollY);
        return scrollY;
    }

    private void bindViews(View view) {
        topBackIcon = view.findViewById(R.id.uc_tea_center_top_back);
        topView = view.findViewById(R.id.uc_tea_center_top_view);
        refreshLayout = view.findViewById(R.id.base_refresh_layout);
        recyclerContainer = view.findViewById(R.id.ll_rv_container);
        recyclerView = view.findViewById(R.id.uc_tea_center_rv);

        // 返回顶部按钮
        scrollToTopButton = view.findViewById(R.id.uc_tea_center_scroll_to_top);

        chatButton = view.findViewById(R.id.uc_tea_center_bottom_action_left);
        goLiveRoomButton = view.findViewById(R.id.uc_tea_center_bottom_action_go_live_room);
        contactText = view.findViewById(R.id.uc_tea_center_bottom_action_contact_txt2);
        contactLayout = view.findViewById(R.id.uc_tea_center_bottom_action_contact_layout);
        teacherRankIcon = view.findViewById(R.id.teacher_rank_icon);
        teacherRankText = view.findViewById(R.id.teacher_rank_text);
        callTipArrow = view.findViewById(R.id.call_tip_arrow);
        callFreeTipText = view.findViewById(R.id.call_free_tip);
        vipLevelText = view.findViewById(R.id.bottom_vip_level);
        postButton = view.findViewById(R.id.post);

        // The drag helper and image loader are created here so they exist before showPreSales
        // runs.
        preSalesAnimator = new DragLayoutHelper<>(getActivity());
        imageLoader = ImageLoader.getInstance();
        preSalesContainer = view.findViewById(R.id.pre_sales_container);
        preSalesView = view.findViewById(R.id.pre_sales);
        preSalesContent = view.findViewById(R.id.pre_sales_content);
        preSalesClose = view.findViewById(R.id.pre_sales_close);
        preSalesTitle = view.findViewById(R.id.pre_sales_title);
        preSalesImage = view.findViewById(R.id.pre_sales_image);

        followIcon = view.findViewById(R.id.iv_follow);
        shareIcon = view.findViewById(R.id.iv_share);
        fansCountText = view.findViewById(R.id.uc_tea_info_banner_fans);
        contactIcon = view.findViewById(R.id.uc_tea_center_bottom_contact_pic);
        basicInfoLayout = view.findViewById(R.id.uc_tea_basic_info);
        noticeFlipper = view.findViewById(R.id.viewFlipper);
        showMoreLayout = view.findViewById(R.id.llShowMore);
        expandArrow = view.findViewById(R.id.uc_tea_center_impression_show_allow);
        expandText = view.findViewById(R.id.uc_tea_center_show_txt);
        expandLayout = view.findViewById(R.id.expand_layout);
        hideMoreLayout = view.findViewById(R.id.llHideMore);
        scrollView = view.findViewById(R.id.scrollView);
        topBgView = view.findViewById(R.id.top_layout_bg);

        bottomLayout = view.findViewById(R.id.bottom_layout);
        priceLayout = view.findViewById(R.id.price_layout);
        protocolText = view.findViewById(R.id.protocol);
        finalPriceText = view.findViewById(R.id.pay_price_final);
        couponText = view.findViewById(R.id.pay_coupon);
        originPriceText = view.findViewById(R.id.pay_price_origin);
        payConfirmButton = view.findViewById(R.id.pay_confirm);
        hisServiceText = view.findViewById(R.id.tv_him_service);

        teacherInfoLayout = view.findViewById(R.id.ll_teacher_info);
        teacherNameText = view.findViewById(R.id.tv_teacher_name);
        teacherAvatar = view.findViewById(R.id.iv_teacher_avatar);
        //吸顶栏
        stickyTabLayout = view.findViewById(R.id.cl_hovering_function_tab);
        // Both tab bars reuse the same child ids, so each tab is found inside its own bar layout
        // rather than the whole page.
        stickyIntroTab = stickyTabLayout.findViewById(R.id.tv_tab_introduction);
        stickyServiceTab = stickyTabLayout.findViewById(R.id.tv_tab_service);
        stickyEvaluateTab = stickyTabLayout.findViewById(R.id.tv_tab_evaluate);
        stickyDynamicTab = stickyTabLayout.findViewById(R.id.tv_tab_dynamic);
        stickyIndicator = stickyTabLayout.findViewById(R.id.tv_indicator);

        //普通tab栏
        normalTabLayout = view.findViewById(R.id.cl_normal_function_tab);
        normalIntroTab = normalTabLayout.findViewById(R.id.tv_tab_introduction);
        normalServiceTab = normalTabLayout.findViewById(R.id.tv_tab_service);
        normalEvaluateTab = normalTabLayout.findViewById(R.id.tv_tab_evaluate);
        normalDynamicTab = normalTabLayout.findViewById(R.id.tv_tab_dynamic);
        normalIndicator = normalTabLayout.findViewById(R.id.tv_indicator);

        SpanStringBuilder protocol = new SpanStringBuilder(activity.getString(R.string.base_call_setmeal_protocol));
        // Only the appended agreement text is clickable; it opens the agreement screen and draws
        // in LINK_COLOR without underline.
        protocol.appendClickable(activity.getString(R.string.base_call_setmeal_protocol2), new ClickableSpan() {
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
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        protocolText.setText(protocol);

        contactIcon.setColorFilter(getAppContext().getResources().getColor(R.color.base_text_color_primary));
        // Simple mode hides the dynamic tab on both bars; moveTabIndicator then splits the width
        // into 3 tabs instead of 4.
        normalDynamicTab.setVisibility(AccountHelper.isSimpleMode() ? View.GONE : View.VISIBLE);
        stickyDynamicTab.setVisibility(!AccountHelper.isSimpleMode() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        requestTeacherInfo();
    }

    @Override
    public void finishLoad() {
        // The list is refreshed first, and the thresholds are measured 800ms later so the new rows
        // have been laid out before their heights are read.
        refreshLayout.finishRefresh();
        multiTypeAdapter.notifyDataSetChanged();
        recyclerView.postDelayed(() -> calculateScrollThresholds(), 800L);
    }

    @Override
    public void onLoadMore() {
        // Evaluation paging is skipped in simple mode and before the client exists.
        if (teacherClient != null && !AccountHelper.isSimpleMode()) {
            teacherClient.loadMoreEvaluation(getAppContext(), PAGE_TAG, userId);
        }
    }

    @Override
    public void onRetry() {
        if (teacherClient != null && !AccountHelper.isSimpleMode()) {
            teacherClient.loadMoreEvaluation(getAppContext(), PAGE_TAG, userId);
        }
    }

    @Override
    public boolean isActivityValid() {
        // Whether the view can still be updated is answered with the signed-in state from
        // BaseLingJiFragment.
        return BaseLingJiFragment.isLoggedIn();
    }

    @Override
    public void onItemChanged(int pos) {
        // Lets the client refresh a single row without redrawing the whole list.
        multiTypeAdapter.notifyItemChanged(pos);
    }

    public void initBroadcast() {
        // 注册刷新老师信息的广播
        BroadcastRegistry registry = new BroadcastRegistry(getLifecycleOwner());
        registry.register(refreshReceiver, "action_refresh_teacher_info");
        // 请求老师信息
        requestTeacherInfo();

        // Only teacher assistants fetch the floating pre-sales entry; for everyone else its
        // container is hidden.
        if (user.isTeacherAssistant()) {
            loadPreSales();
        } else {
            preSalesContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定并显示老师各类信息
     */
    public void bindTeacherInfo() {
        // Avatar and nickname come from the user passed to the constructor, before any network
        // data arrives.
        ImageLoader.getInstance()
                .loadImage(getActivity(), user.getAvatar(), teacherAvatar, -1);
        teacherNameText.setText(user.getNickname());

        // The header's consult and follow actions go to the answer and mine services; detail and
        // login callbacks do nothing here.
        seniorityHelper = new TeacherCenterHeader(lifecycleOwner, activity, new TeacherCenterHeader.TeacherCenterCallback() {
            @Override
            public void onConsultClick(String teacherUid) {
                if (answerService != null) {
                    answerService.routerFreeConsultingRoomAutoCreate(lifecycleOwner, teacherUid, null);
                }
            }

            @Override
            public void routerUserFollow(boolean isFollow, String nickname, String uId) {
                if (mineService != null) {
                    mineService.routerUserFollow(isFollow, nickname, uId);
                }
            }

            @Override
            public void onTeacherDetailClick() {
            }

            @Override
            public void onLoginRequired() {
            }
        }, mediaPlayer, homeService);
        seniorityHelper.bindBanner(user, null, basicInfoLayout);

        // The two toggles switch the page between the full list and the detailed information view.
        showMoreLayout.setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View view) {
                EventTracker.onEvent("teacher_center_information", "老师主页_详细资料");
                setShowMoreState(true);
            }
        });

        hideMoreLayout.setOnClickListener(new OnThrottleClickListener() {
            @Override
            protected void onThrottleClick(View view) {
                setShowMoreState(false);
            }
        });
    }

    @Override
    public void updateNewYearRank(NewYearRankModel newYearRankModel) {

    }

    @Override
    public void onUserLoaded(User targetUser) {
        // A null user from the client is ignored and leaves the page as it was.
        if (targetUser == null) {
            return;
        }
        teacherHeaderHelper.updateHeader(recyclerView, topView, targetUser);
        // 老师暂停或冻结时弹窗提示
        showTeacherPausedDialog(targetUser);

        // 初始化老师联系情况
        updateContactButtons(targetUser);

        // The reward drawer needs contentView and the user id, both ready by now.
        initRewardDrawer();
    }

    /**
     * 更新老师的联系按钮显示状态
     *
     * @param targetUser 老师信息
     */
    private void updateContactButtons(User targetUser) {
        // "His services" shows only when the teacher is neither live (outside simple mode) nor
        // callable, i.e. when the bottom bar offers no live or call button.
        hisServiceText.setVisibility((targetUser.isLiving() && !AccountHelper.isSimpleMode())
                || targetUser.isEnableCall() ? View.GONE : View.VISIBLE);

        // 正在直播，显示进入直播间按钮
        if (targetUser.isLiving() && !AccountHelper.isSimpleMode()) {
            goLiveRoomButton.setVisibility(View.VISIBLE);
            contactLayout.setVisibility(View.GONE);
        } else if (targetUser.isEnableCall()) {
            // 可以打电话
            loadFreeCallTime();
            goLiveRoomButton.setVisibility(View.GONE);
            contactLayout.setVisibility(View.VISIBLE);
            // The price text is filled from the teacher's per-minute voice price.
            contactText.setText(getActivity().getResources().getString(R.string.ucenter_contact_price, targetUser.getVocMinutePrice()));
        } else {
            goLiveRoomButton.setVisibility(View.GONE);
            contactLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 关注或取消关注老师
     */
    @Override
    public void onFollowClick(User targetUser) {
        if (targetUser == null) {
            return;
        }
        if (mineService != null) {
            // Requests the opposite of the current follow flag for this single id.
            mineService.reqFollow(getActivity(), PAGE_TAG, Collections.singletonList(targetUser.getId()), !targetUser.isFollow(),
                    new HttpCallback<HttpModel<List<FollowTeaRrequestModel>>>() {
                        @Override
                        public void onResult(HttpModel<List<FollowTeaRrequestModel>> data) {
                            if (BaseClient.isSuccess(data)) {
                                Intent intent = new Intent();
                                intent.putExtra("extra_user_id", targetUser.getId());
                                // isFollow is read before it is flipped below, so the branch
                                // describes the old state. For example, 120 fans while following
                                // becomes 119 and an unfollow toast.
                                int followCount = targetUser.getFansCount();
                                if (targetUser.isFollow()) {
                                    // 取消关注
                                    intent.putExtra("extra_user_is_follow", false);
                                    ToastUtils.showRes(getActivity(), R.string.ucenter_user_cancel_follow_tip_success);
                                    targetUser.setFansCount(followCount - 1);
                                } else {
                                    // 关注
                                    PermissionDialogHelper.showNotificationDialog(getActivity());
                                    intent.putExtra("extra_user_is_follow", true);
                                    FollowReporter.reportFollow(UserFollowSourceEnum.UCENTER, targetUser.getId());
                                    ToastUtils.showRes(getActivity(), R.string.ucenter_user_follow_tip_success);
                                    targetUser.setFansCount(followCount + 1);
                                }
                                fansCountText.setText(TimeFormatUtils.formatCount(targetUser.getFansCount()));
                                // Other screens learn of the change through this broadcast,
                                // carrying the user id and the new follow flag.
                                BroadcastHelper.send("action_modify_follow_user_state", intent);
                                // The flag is flipped only after a success, so a failed request
                                // leaves the icon and count unchanged.
                                targetUser.setFollow(!targetUser.isFollow());
                                // 更新关注状态
                                updateFollowState(targetUser);
                            } else {
                                ToastUtils.showRes(getAppContext(), R.string.base_net_error);
                            }
                        }
                    }
            );
        }
    }

    @Override
    public void onRewardListRoute(Bundle args) {
        if (liveService != null) {
            liveService.routerRewardList(args);
        }
    }

    @Override
    public void openLiveRoom() {
        UCenterStatistics.onLiveRoomClick(getAppContext(), userId);
        enterLiveRoom();
    }

    @Override
    public void notifyDataChanged() {
        if (homePageFragment != null) {
            // Only hides the fragment's loading state; list refreshes go through finishLoad and
            // onItemChanged.
            homePageFragment.hideLoadingState();
        }
    }

    /**
     * 更新关注状态
     */
    private void updateFollowState(User targetUser) {
        if (targetUser == null) return;
        if (teacherHeaderHelper != null) {
            teacherHeaderHelper.updateFollowState(targetUser.isFollow(), followIcon);
        }
    }

    @Override
    public void onRewardSuccess() {
        // Reports a successful reward with this page's user id.
        rewardDrawer.reportRewardClick(new StatisticsourceModel("V140_live_room_over_reward_succ", "直播间-直播结束-打赏成功"), userId, null, 0);
    }

    public void onCoinSelected(IMUserRewardCoinModel rewardCoinModel) {
        if (rewardDrawer != null) {
            rewardDrawer.onCoinSelected(rewardCoinModel);
        }
    }

    public void onResume() {
        // Refreshes the fans-group entry each time the host resumes.
        if (fansGroupHelper != null) {
            fansGroupHelper.refresh();
        }
    }

    public void bindSeniority(TeacherSeniorityModel seniorityModel) {
        // seniorityHelper is created in bindTeacherInfo, so this needs initAdapter to have run.
        seniorityHelper.bindSeniority(seniorityModel);
    }

    public void addTopicItem(TopicAllItemModel itemModel) {
        if (user == null || multiTypeAdapter == null) {
            return;
        }
        // Only items whose author is this page's teacher are inserted.
        if (!itemModel.getUser().getId().equals(user.getId())) {
            return;
        }
        List list = multiTypeAdapter.getItems();
        int position = -1;
        // Finds the first existing topic-type row and inserts the new item in front of it, so the
        // newest item leads the section.
        for (Object object : list) {
            if (object instanceof TopicAllItemModel) {
                position = list.indexOf(object);
                break;
            }
        }
        // If there are no topic rows yet, the section may not exist, so the whole detail is
        // reloaded instead.
        if (position == -1) {
            requestTeacherInfo();
        } else {
            list.add(position, itemModel);
            multiTypeAdapter.notifyItemInserted(position);
        }

    }

    public void removeTopicItem(TopicAllItemModel itemModel) {
        if (user == null || multiTypeAdapter == null) {
            return;
        }

        List list = multiTypeAdapter.getItems();
        int position = -1;
        for (Object object : list) {
            // Rows are matched by item id; if no row matches, nothing changes.
            if (object instanceof TopicAllItemModel && ((TopicAllItemModel) object).getId().equals(itemModel.getId())) {
                position = list.indexOf(object);
                break;
            }
        }
        if (position == -1) {
            return;
        }

        list.remove(position);
        multiTypeAdapter.notifyItemRemoved(position);
    }

    public void onStop() {
        if (mediaPlayer != null) {
            // Playback is stopped and the completion result ignored.
            mediaPlayer.stop().subscribe(RxViews.ignoreResult());
        }
    }

    public void start() {
        // Paired with trackPageExit through the same page label, so the page timer opens and
        // closes on one key.
        EventTracker.onPageStart("问大师模块-老师主页-uv");
    }

    public void trackPageExit() {
        EventTracker.onPageEnd("问大师模块-老师主页-uv");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The same result goes to the reward drawer, the generic result handler and the pay result
        // parser; handlePayResult runs only from the last.
        if (rewardDrawer != null) {
            rewardDrawer.onActivityResult(requestCode, resultCode, data);
        }
        ActivityResultHandler.handleResult(requestCode, resultCode, data);
        PayParams.handleResult(requestCode, resultCode, data, payResultInfo -> handlePayResult(payResultInfo));
    }

    public void onDestroyView() {
        if (rewardDrawer != null) {
            rewardDrawer.dismissReward();
        }
    }

    public boolean onBackPressed() {
        // Returns true only when a reward drawer exists and reports itself enabled; otherwise the
        // host handles back itself.
        return rewardDrawer != null && rewardDrawer.isRewardEnabled();
    }

    public Unit onCallClick() {
        // Returns a Unit (null) for callers that expect a Kotlin function result.
        startVoiceCall();
        return null;
    }

    @Override
    public void onScroll(int firstVisibleItem) {

    }

    /**
     * 设置价格区域是否可见
     *
     * @param isVisible 是否显示
     */
    private void setPriceLayoutVisible(boolean isVisible) {
        // The price bar and the free-call tip share the bottom area. The tip is flipped opposite
        // to the bar, but only when free minutes are positive, so the tip never appears when there
        // are none.
        priceLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if (freeCallMinutes > 0) {
            callTipArrow.setVisibility(isVisible ? View.GONE : View.VISIBLE);
            callFreeTipText.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        }
    }

    public AdvancedServicesViewBinder getAdvancedServicesBinder() {
        return advancedServicesBinder;
    }

    public void showServerPrice(TeacherServerPriceModel data) {
        setPriceLayoutVisible(true);
        // Both prices are formatted to text first, and the later equality check compares these
        // strings.
        String finalPrice = TextFormatUtils.formatDecimal(data.getFinalPrice());
        String originPrice = TextFormatUtils.formatDecimal(data.getOrderAmount());
        finalPriceText.setText(finalPrice);
        // A discount strictly between 0 and 10 shows the discount text; 8.5 would show, while 0 or
        // 10 fall through to the coupon check. A coupon shows only when its amount text is
        // non-empty, and otherwise the coupon line is hidden.
        if (data.getDiscount() > 0 && data.getDiscount() < 10) {
            couponText.setText(activity.getString(R.string.answer_ask_fast_test_ask_need_discount,
                    TimeFormatUtils.formatDecimalTwo(data.getDiscount())));
            couponText.setVisibility(View.VISIBLE);
        } else {
            TeacherServerPriceModel.Coupon coupon = data.getCoupon();
            if (coupon != null && !TextUtils.isEmpty(coupon.getCouponAmount())) {
                couponText.setVisibility(View.VISIBLE);
                String minimum = TextFormatUtils.formatDecimal(coupon.getMininum());
                String amount = TextFormatUtils.formatDecimal(coupon.getCouponAmount());
                couponText.setText(activity.getString(R.string.consultservice_prize_tip, minimum, amount));
            } else {
                couponText.setVisibility(View.GONE);
            }
        }
        SpanStringBuilder originSpan = new SpanStringBuilder();
        originSpan.append(activity.getString(R.string.base_call_setmeal_origin));
        originSpan.append(originPrice);
        originPriceText.setText(originSpan);
        // Adds the strike-through flag to the paint's existing flags rather than replacing them.
        originPriceText.getPaint().setFlags(originPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The struck-through original price hides when its formatted text equals the final price,
        // e.g. "99" and "99".
        if (finalPrice.equals(originPrice)) {
            originPriceText.setVisibility(View.GONE);
        } else {
            originPriceText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置是否展示更多信息
     *
     * @param showMore 展示更多信息 or 展示简略信息.
     */
    private void setShowMoreState(boolean showMore) {
        // Pull-to-refresh is disabled while the detailed information is open and turned back on
        // when it closes.
        refreshLayout.setEnableRefresh(!showMore);
        // 底部当前免费通话显示逻辑
        if (freeCallMinutes > 0) {
            callTipArrow.setVisibility(showMore ? View.GONE : View.VISIBLE);
            callFreeTipText.setVisibility(showMore ? View.GONE : View.VISIBLE);
        }
        // The pre-sales container is toggled only for teacher assistants; others keep it hidden
        // from initBroadcast.
        if (user.isTeacherAssistant()) {
            preSalesContainer.setVisibility(showMore ? View.GONE : View.VISIBLE);
        }
        hideMoreLayout.setVisibility(showMore ? View.VISIBLE : View.GONE);
        showMoreLayout.setVisibility(showMore ? View.GONE : View.VISIBLE);
        expandLayout.setVisibility(showMore ? View.VISIBLE : View.GONE);
        bottomLayout.setVisibility(showMore ? View.GONE : View.VISIBLE);
        // Opening details hides the list and the bottom bar, so only the expanded information
        // shows.
        recyclerContainer.setVisibility(showMore ? View.GONE : View.VISIBLE);
        String close = activity.getResources().getString(R.string.ucenter_close);
        String expand = activity.getResources().getString(R.string.ucenter_expand2);
        expandText.setText(showMore ? close : expand);
    }

    private void loadPreSales() {
        UCenterApi.getPreSales(getActivity(), PAGE_TAG, user.getId())
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bind(getLifecycleOwner()))
                .subscribe(new Consumer<HttpModel<PreSales>>() {
                    @Override
                    public void accept(HttpModel<PreSales> model) throws Exception {
                        // Only a response that reports data success reaches showPreSales, and
                        // errors are ignored.
                        if (HttpModel.dataSuccess(model)) {
                            showPreSales(model.getData());
                        }
                    }
                }, RxViews.ignoreError());
    }

    private void showPreSales(PreSales data) {
        preSalesContainer.setVisibility(View.VISIBLE);
        // Binding makes the floating view draggable inside its container.
        preSalesAnimator.bind(preSalesContainer, preSalesView);
        preSalesClose.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Close hides only the content part; the floating view itself stays visible.
                preSalesContent.setVisibility(View.GONE);
            }
        });
        // Title and subtitle are shown on two lines.
        preSalesTitle.setText(data.getTitle() + "\n" + data.getSubtitle());
        imageLoader.loadImage(getActivity(), data.getImages(), preSalesImage, 0);
        OnSingleClickListener onClick = new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (answerService != null) {
                    IMServerCardModel serverCardModel = teacherClient.getSelectedServerCard();
                    // The pre-consulting room gets the selected service card id, or null when no
                    // card is selected.
                    answerService.routerPreConsultingRoomAuto(getLifecycleOwner(), CancelConsultOrderEnum.HOMEP_AGE.getSource(),
                            user.getId(), serverCardModel == null ? null : serverCardModel.getId());
                }
            }
        };
        preSalesView.setOnClickListener(onClick);
    }

    /**
     * 创建支付订单
     */
    private void createPayOrder() {
        // Requires teacherClient.getSelectedServerCard() to be non-null; it is read for the VIP
        // id, the card id and the pay params.
        if (answerService == null) {
            return;
        }
        // The VIP service id is an empty string when the card carries no VIP model.
        String serviceVipId = teacherClient.getSelectedServerCard().getVipModel() != null
                ? teacherClient.getSelectedServerCard().getVipModel().getHighServiceVipId() : "";
        answerService.preparePayConsultRoomServer(getActivity(), PAGE_TAG,
                user.getId(), teacherClient.getSelectedServerCard().getId(), OrderSourceEnum.LJDS_SETMEAL_SERVICE.getSource(),
                null, null, serviceVipId)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bind(getLifecycleOwner()))
                .subscribe(new LoadingObserver<HttpModel<PayConsultRoomServerModel>>(getActivity(), getLifecycleOwner()) {
                    @Override
                    public void onNext(HttpModel<PayConsultRoomServerModel> value) {
                        // super.onNext runs first so the LoadingObserver can update its loading
                        // state before the result is handled.
                        super.onNext(value);
                        if (BaseClient.isSuccess(value)) {
                            PayConsultRoomServerModel data = value.getData();
                            String payId = data.getThirdOrderId();
                            Intent intent = new Intent();
                            intent.putExtra("ext_data", payId);
                            intent.putExtra("appsource", BindOrderTypeEnum.CONSULT_SERVER);
                            // The order id is broadcast before payment starts, so listeners learn
                            // of the order even if payment is abandoned.
                            BroadcastHelper.send("action_setmeal_order_service", intent);
                            PayParams payParams = PayParams.genPayParams(payId, 3)
                                    .setServerCardParams(teacherClient.getSelectedServerCard())
                                    .setFree(data.isFree())
                                    .setTeacherUid(user.getId());
                            // The payment result returns through onActivityResult and
                            // PayParams.handleResult.
                            PayParams.startPay(getActivity(), payParams);
                        }
                    }
                });
    }

    /**
     * 展开或收起更多服务
     */
    private void switchServiceMore(int servicePosition) {
        // Each call flips between expanded and collapsed; the two branches undo each other's list
        // edits.
        isShowingMoreServices = !isShowingMoreServices;

        if (isShowingMoreServices) {
            // 记录当前位置并展开其他服务
            savedPosition = servicePosition;
            savedScrollY = scrollView.getScrollY();

            EventTracker.onEvent("teacher_center_serve_more", "老师主页_服务_更多服务");

            // 移除"更多服务"
            teacherClient.getItems().removeAll(teacherClient.getAdvancedServices());
            // 添加其他服务
            teacherClient.getItems().addAll(servicePosition - teacherClient.getAdvancedGroupCount(), teacherClient.getAdvancedServiceGroups());
            advancedServicesBinder.setSelectedPosition(servicePosition - teacherClient.getAdvancedGroupCount() + teacherClient.getAdvancedServiceGroups().size());
            // A full notify is used because rows were both removed and inserted.
            multiTypeAdapter.notifyDataSetChanged();

            teacherClient.setEvaluatePosition(servicePosition - teacherClient.getAdvancedGroupCount() + teacherClient.getAdvancedServiceGroups().size() + 1);
            teacherClient.setDynamicPosition(servicePosition - teacherClient.getAdvancedGroupCount() + teacherClient.getAdvancedServiceGroups().size() + 2);

        } else {
            // 收起：将其他服务替换回"更多服务"

            // 移除其他服务
            teacherClient.getItems().removeAll(teacherClient.getAdvancedServiceGroups());

            // 添加"更多服务"
            teacherClient.getItems().addAll(savedPosition - teacherClient.getAdvancedGroupCount(), teacherClient.getAdvancedServices());

            advancedServicesBinder.setSelectedPosition(0);

            multiTypeAdapter.notifyDataSetChanged();

            // 恢复到保存的位置
            scrollView.smoothScrollTo(0, savedScrollY, 500);

            teacherClient.setEvaluatePosition(savedPosition + 2);
            teacherClient.setDynamicPosition(savedPosition + 3);
        }
        // 列表更新后重新计算tab高度
        recyclerView.postDelayed(() -> refreshTabHeights(), 800L);
    }

    /**
     * 获取免费通话剩余时间
     */
    private void loadFreeCallTime() {
        // Accounts barred from operating never see the free-call tip.
        if (AccountHelper.isForbidOperate()) {
            callTipArrow.setVisibility(View.GONE);
            callFreeTipText.setVisibility(View.GONE);
            return;
        }
        if (callService == null) {
            return;
        }
        // Bound to the activity's lifecycle; errors are swallowed, so a failed fetch leaves the
        // tip as it was.
        callService.getRemainFreeCallTime(getActivity(), PAGE_TAG)
                .as(AutoDisposeUtils.bind(activity))
                .subscribe(s -> updateFreeCallTip(s), throwable -> {
                });
    }

    /**
     * 移动tab指示器
     */
    private void moveTabIndicator(int toIndex) {
        // Tab width is the screen width split into 3 tabs in simple mode and 4 otherwise. Example:
        // 1080px with 4 tabs gives 270px, so moving from tab 1 to tab 3 animates from 0 to 540px.
        int tabWidth = screenWidth / (AccountHelper.isSimpleMode() ? 3 : 4);
        int indicatorOffset = (tabWidth - indicatorWidth) / 2;
        int fromX = (currentTabIndex - 1) * tabWidth;
        TranslateAnimation animation = new TranslateAnimation(fromX, tabWidth * (toIndex - 1), 0f, 0f);
        animation.setInterpolator(new LinearInterpolator());
        // fillAfter keeps the indicator at its end point, so the next animation starts from the
        // position stored in currentTabIndex.
        animation.setFillAfter(true);
        stickyIndicator.startAnimation(animation);
        // One animation object drives both indicators so they stay in step.
        normalIndicator.startAnimation(animation);
        currentTabIndex = toIndex;
    }

    private void onScrollChanged(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int basicInfoHeight = basicInfoLayout.getHeight();
        // The sticky state begins 54dp before the basic info block scrolls away. Example: 600px
        // tall at density 3 gives 600 - 162 = 438px.
        int basicInfo = basicInfoHeight - DensityUtils.dp2px(activity, 54f);
        // 滚动超过基本信息区域时显示吸顶栏
        if (scrollY >= basicInfo) {
            topBgView.setAlpha(1f);
            teacherInfoLayout.setAlpha(1f);
            topBackIcon.setImageResource(R.drawable.base_topview_back_black_deep);
            shareIcon.setImageResource(R.drawable.base_black_share_icon);
            followIcon.setImageResource(user.isFollow() ? R.drawable.ucenter_top_concerned_icon : R.drawable.ucenter_top_un_concern_icon);
            followIcon.setSelected(true);
            StatusBarUtils.setTransparent(activity);
            StatusBarUtils.setDarkMode(activity);

            stickyTabLayout.setVisibility(View.VISIBLE);

            // The scroll-to-top button shows only once the offset passes the service section.
            scrollToTopButton.setVisibility(scrollY >= serviceTabScrollY ? View.VISIBLE : View.GONE);

            // 根据滚动位置选中对应tab
            if (scrollY < serviceTabScrollY - 100) {
                updateTabSelection(normalIntroTab);
                moveTabIndicator(1);
            } else if (scrollY >= serviceTabScrollY - 100 && scrollY < evaluateTabScrollY) {
                updateTabSelection(normalServiceTab);
                moveTabIndicator(2);
            } else if (scrollY >= evaluateTabScrollY - 100 && scrollY < dynamicTabScrollY) {
                updateTabSelection(normalEvaluateTab);
                moveTabIndicator(3);
            } else if (scrollY >= dynamicTabScrollY - 100) {
                updateTabSelection(normalDynamicTab);
                moveTabIndicator(4);
            }
        } else {
            // Below the sticky point the top bar fades in with the offset; 219 of a 600px block
            // gives alpha 0.365.
            topBgView.setAlpha((float) scrollY / basicInfoHeight);
            teacherInfoLayout.setAlpha((float) scrollY / basicInfoHeight);
            StatusBarUtils.setTransparent(activity);
            StatusBarUtils.setLightMode(activity);

            topBackIcon.setImageResource(R.drawable.base_topview_back);
            shareIcon.setImageResource(R.drawable.base_white_share_icon);
            followIcon.setImageResource(user.isFollow() ? R.drawable.ucenter_concerned_icon : R.drawable.ucenter_un_concern_icon);
            followIcon.setSelected(false);

            stickyTabLayout.setVisibility(View.GONE);
        }
    }

    private void onLiveRoomClick(View v) {
        EventTracker.onEvent("teacher_center_live_room", "老师主页_进入直播间");
        enterLiveRoom();
    }

    /**
     * 进入直播间
     */
    private void enterLiveRoom() {
        User currentUser = teacherClient.getUser();
        if (currentUser == null || AccountHelper.isSimpleMode()) {
            return;
        }
        // An existing live room screen is brought to the front instead of opening another.
        if (ActivityStackManager.getInstance().findActivity(AudioLiveRoomActivity.class) != null) {
            ActivityStackManager.getInstance().bringToFront(AudioLiveRoomActivity.class);
        } else {
            User.LiveRoominfoModel liveRoominfoModel = currentUser.getLiveRoominfo();
            // Without live room info on the loaded user, nothing opens.
            if (liveRoominfoModel != null) {
                LiveInfoModel liveInfoModel = new LiveInfoModel();
                liveInfoModel.setStatus(currentUser.getStatus());
                liveInfoModel.setUid(userId);
                liveInfoModel.setId(liveRoominfoModel.getId());
                liveInfoModel.setLiveId(liveRoominfoModel.getLiveId());
                liveInfoModel.setImGroupId(liveRoominfoModel.getImGroupId());
                if (liveService != null) {
                    liveService.pareToLive(getActivity(), liveInfoModel);
                }
            }
        }
    }

    /**
     * 请求老师信息
     */
    private void requestTeacherInfo() {
        // Before initAdapter has created the client, this does nothing.
        if (teacherClient == null) {
            return;
        }
        teacherClient.loadTeacherDetail(getAppContext(), PAGE_TAG, user, serviceId);
    }

    /**
     * 刷新老师
     */
    private void onRefreshTeacher() {
        // Passes 3 to the client in simple mode and 1 otherwise, then reloads the detail.
        teacherClient.setPlaceholderStatus(AccountHelper.isSimpleMode() ? 3 : 1);
        requestTeacherInfo();
    }

    private void showTeacherPausedDialog(User targetUser) {
        // Enabled teachers get no dialog. A paused teacher's message uses the nickname twice, and
        // a frozen teacher's once.
        if (targetUser.isTeacherEnable()) return;
        ConfirmSingleDialog dialog = new ConfirmSingleDialog(getActivity(), getLifecycleOwner());
        String nickname = targetUser.getNickname();
        if (targetUser.isTeacherPause()) {
            dialog.setContent(getActivity().getResources().getString(R.string.ucenter_teacher_pause, nickname, nickname));
        } else if (targetUser.isTeacherFreeze()) {
            dialog.setContent(getActivity().getResources().getString(R.string.ucenter_teacher_freeze, nickname));
        }
        dialog.setConfirmText(getActivity().getResources().getString(R.string.base_my_know_the));
        // Confirming leaves the page, or goes home for visitors.
        dialog.setOnConfirmListener(() -> goBackOrHome());
        dialog.show();
    }

    private void loadTeacherFromSource() {
        // Reports how the visitor arrived. Failed responses toast the server message, and errors
        // are ignored.
        UCenterApi.requestVisitSource(getActivity(), PAGE_TAG, source, user.getId())
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bind(getLifecycleOwner()))
                .subscribe(data -> handleResult(data), RxViews.ignoreError());
    }

}
