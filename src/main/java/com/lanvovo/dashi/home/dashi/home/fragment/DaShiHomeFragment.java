/*
 * Builds the home screen: a non-swipeable ViewPager of tab pages driven by a LingJiRadioGroup tab
 * bar, a draggable middle button that reopens the current live or the live recommend page, and a
 * floating button showing the current live's avatar. onBindView wires the views, and onLazyLoad
 * reads the arguments and creates the services and LiveTabController before calling loadTabs,
 * which needs both. Tab constants are logical indices; getRealTabIndex shifts them down by one for
 * verified users, whose pager has no live page. Broadcast receivers and RxBus events update the
 * message badge and the floating button, and they pause or resume the live tab.
 */
package com.lanvovo.dashi.home.dashi.home.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanvovo.dashi.dailyactivity.GlobalBannerDialogManager;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.HomeInitializer;
import com.lanvovo.dashi.home.HomeStatistics;
import com.lanvovo.dashi.home.core.HomeRequestFactory;
import com.lanvovo.dashi.home.core.HomeTabIconModel;
import com.lanvovo.dashi.home.dashi.mine.DaShiMineFragment;
import com.lanvovo.dashi.home.dialog.ActPayResult;
import com.lanvovo.dashi.home.dialog.ChatCardDialog;
import com.lanvovo.dashi.home.dialog.handle.ActDispatchCheck;
import com.lanvovo.dashi.home.dialog.handle.DispatchHandler;
import com.lanvovo.dashi.home.dialog.model.ChatCardModel;
import com.lanvovo.dashi.home.live.LiveStateManager;
import com.lanvovo.dashi.home.main.HomeGuideHelper;
import com.lanvovo.dashi.home.main.widget.ProtrudeButton;
import com.lanvovo.dashi.home.main.widget.ProtrudeImageOptions;
import com.lanvovo.dashi.home.recomm.LiveTabController;
import com.lanvovo.dashi.home.teen.TeenModeHelper;
import com.lanvovo.dashi.home.tracker.HomeShowTracker;
import com.lanvovo.dashi.live.room.ui.helper.impl.MinImHelper;
import com.lanvovo.dashi.livestream.AudioRoomEvent;
import com.lanvovo.dashi.livestream.im.ImMessageManager;
import com.lanvovo.dashi.livestream.im.listener.ImMessageListener;
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.call.CallService;
import com.lanvovo.dashi.service.fm.FMService;
import com.lanvovo.dashi.service.home.DispatchLiveSource;
import com.lanvovo.dashi.service.home.FMLiveCurrentModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.home.HomeSubTypeEnum;
import com.lanvovo.dashi.service.home.HomeTypeEnum;
import com.lanvovo.dashi.service.home.LiveCurrentModel;
import com.lanvovo.dashi.service.ServiceHub;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.live.LiveService;
import com.lanvovo.dashi.service.message.MessageService;
import com.lanvovo.dashi.service.mine.MineService;
import com.lanvovo.dashi.service.relax.RelaxService;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.login.LoginUserStore;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.common.bus.RxBus;
import com.talvavan.lingjidashi.base.lib.base.AppSession;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseFragmentAdapter;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpCallbackHelper;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastRegistry;
import com.talvavan.lingjidashi.base.lib.utils.ViewBadgeUtils;
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import androidx.lifecycle.ViewModelProviders;
import com.lanvovo.dashi.service.login.persistence.UserViewModel;
import com.lanvovo.dashi.service.login.persistence.UserViewModelFactory;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.view.DragLayoutHelper;
import com.talvavan.lingjidashi.base.lib.view.LingJiRadioButton;
import com.talvavan.lingjidashi.base.lib.view.LingJiRadioGroup;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmSingleDialog;
import com.talvavan.lingjidashi.base.lib.view.dialog.MarketEvaluateDialog;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmDialog;
import com.talvavan.lingjidashi.base.lib.view.tab.ControllerViewPager;
import com.talvavan.lingjidashi.base.lib.view.tab.TabItemModel;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;
import oms.mmc.liba_young.manage.YoungModeManager;
import oms.mmc.util.DensityUtils;
import oms.mmc.young.YoungModeHelper;

import org.json.JSONObject;

/**
 * Desc: 首页 tab
 */
public class DaShiHomeFragment extends BaseLingJiFragment implements LingJiRadioGroup.OnCheckedChangeListener, LingJiRadioButton.OnCheckedStatusChangeListener {

    /**
     * Logical tab order for an unverified user, whose pager holds live, discovery, recommend,
     * message and mine at 0 to 4. Always convert through getRealTabIndex before comparing with a
     * pager position: for a verified user TAB_MESSAGE 3 becomes page 2.
     */
    public static final int TAB_RECOMMEND = 2;
    private static final int TAB_LIVE = 0;
    private static final int TAB_DISCOVERY = 1;
    private static final int TAB_MESSAGE = 3;
    private static final int TAB_MINE = 4;

    /**
     * Also passed as the request tag to getUser, getActPayResult and dispatchLive.
     */
    private static final String TAG = "HomeTabFragment";
    /** A call's instruct that arrives (user_voc_call_instruct) goes to the call service, which rings the called side. */
    private static final ImMessageListener CALL_ARRIVAL = messages -> {
        for (IMMessageInfoModel message : messages) {
            // Messages of any other type are skipped; each matching message builds its own bundle
            // and opens its own call page.
            if ("user_voc_call_instruct".equals(message.getMsgType())) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("extra_im_call_model", message.getMsgInfo());
                ((CallService) ServiceRouter.getService("/calls/main")).routeCallPage(bundle);
            }
        }
    };
    private ControllerViewPager viewPager;
    private DragLayoutHelper<LinearLayout> dragHelper;
    private BaseFragmentAdapter pagerAdapter;
    private LingJiRadioGroup tabGroup;

    private LiveTabController liveTabController;

    /**
     * Starts as the live code and is replaced by arguments in onLazyLoad and by onNewBundle;
     * onPageChanged overwrites it with the raw pager position, and selectCurrentPage and
     * onActivityResult read it back.
     */
    private int homeType = HomeTypeEnum.LIVE.getCode();
    /**
     * Passed as ext_flag to every tab page in setupTabs and to the recommend page in
     * dispatchHomeType.
     */
    private int homeSubType = HomeSubTypeEnum.RECOMMEND.getCode();
    private boolean isDayShowSign;
    private boolean ignoreCheckChange;
    private TextView messageDotView;
    private HomeGuideHelper guideHelper;
    private boolean isInit = false;
    private boolean isFirstLoad;
    /**
     * Created only on the first broadcast reporting a minimized live, then reused.
     */
    private MinImHelper minImHelper;
    private View divider;
    private FrameLayout dragLayout;
    /**
     * Shared by both animator update listeners; showTabBar and hideTabBar reload it from tabGroup
     * before each start.
     */
    private FrameLayout.LayoutParams tabLayoutParams;
    /**
     * Kept so that showDispatchLiveDialog can refuse to open a second dialog while this one is
     * showing.
     */
    private ConfirmDialog dispatchLiveDialog;

    /**
     * The four service fields are filled from these route paths by the generated ARouter injector;
     * loadTabs reads answerService and messageService directly.
     */
    @Autowired(name = "/messages/main")
    MessageService messageService;
    @Autowired(name = "/mines/main")
    MineService mineService;
    @Autowired(name = "/lives/main")
    LiveService liveService;
    @Autowired(name = "/answers/main")
    AnswerService answerService;

    private Map<Integer, HomeTabIconModel> tabIconMap;
    /**
     * Each animator is built once, on first use, so its range keeps the tab bar height measured at
     * that moment.
     */
    private ValueAnimator showAnimator;
    private ValueAnimator hideAnimator;
    private ProtrudeButton protrudeButton;
    private BroadcastReceiver unreadMsgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            // Reads the count with a default of 0, so a broadcast without ext_data clears the
            // badge.
            int unreadMsgCount = intent.getIntExtra("ext_data", 0);
            int imUnreadMsgCount = intent.getIntExtra("ext_data_1", 0);
            // Verified users never see the message badge; their dot stays as it was, hidden by
            // initHomeView.
            if (!UserLoginStore.isVerified()) {
                ViewBadgeUtils.setDotBadge(unreadMsgCount, messageDotView);
            }
        }
    };
    private BroadcastReceiver liveStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            // A true key_minimize_live means a live was minimized: the floating button shows that
            // live and the live tab is paused. Any other broadcast hides the button and resumes
            // the tab.
            if (intent.getBooleanExtra("key_minimize_live", false)) {
                if (minImHelper == null) {
                    minImHelper = new MinImHelper(getLifecycleOwner());
                }
                refreshProtrudeButton();
                pauseLiveTab();
            } else {
                hideProtrudeButton();
                resumeLiveTab();
            }
        }
    };
    /**
     * Created in onLazyLoad; onNewBundle calls it without a null check, so it relies on onLazyLoad
     * having run first.
     */
    private DispatchHandler dispatchHandler;
    private HomeService homeService;

    private TextView discoveryTabText;
    private TextView recommendTabText;
    private TextView messageTabText;
    private TextView mineTabText;
    private FMService fmService;

    /**
     * Opens the like page at most once per pending dispatch payload: the stored data is cleared
     * before routing, so the later calls from the login broadcast and onNewBundle find nothing to
     * reopen.
     */
    private void checkDispatchData() {
        if (!TextUtils.isEmpty(HomeInitializer.getDispatchData())) {
            Bundle bundle = new Bundle();
            String data = HomeInitializer.getDispatchData();
            HomeInitializer.clearDispatchData("");
            bundle.putString("key_dispatcher_data", data);
            ServiceRouter.open("/home/like", bundle);
        }
    }

    /**
     * 点击选中的tab
     */
    private void checkTabButton(int position) {
        String positionLog = "position = " + position;
        if (tabGroup == null) {
            return;
        }
        // The listener is detached while the button is checked so that this programmatic check
        // does not re-enter onCheckedChanged and move the pager again; it is reattached below.
        tabGroup.setOnCheckedChangeListener(null);
        // Each logical tab is mapped to its pager position before comparing. For a verified user,
        // TAB_LIVE maps to -1 and never matches, and position 0 checks discovery. A position that
        // matches no tab leaves the bar unchanged.
        if (position == getRealTabIndex(TAB_LIVE)) {
            tabGroup.setCheckButton(R.id.home_main_tab_live);
        } else if (position == getRealTabIndex(TAB_DISCOVERY)) {
            tabGroup.setCheckButton(R.id.home_main_tab_discovery);
        } else if (position == getRealTabIndex(TAB_RECOMMEND)) {
            tabGroup.setCheckButton(R.id.home_main_tab_recommand);
        } else if (position == getRealTabIndex(TAB_MESSAGE)) {
            tabGroup.setCheckButton(R.id.home_main_tab_message);
        } else if (position == getRealTabIndex(TAB_MINE)) {
            tabGroup.setCheckButton(R.id.home_main_tab_mine);
        }
        tabGroup.setOnCheckedChangeListener(this);

    }

    private void onPageChanged(int newPosition) {
        // Stores the pager position, not a HomeTypeEnum code, so later reads of homeType see the
        // page the user is on.
        homeType = newPosition;
        checkTabButton(newPosition);
    }

    /**
     * Called once from loadTabs. It loads the live data, refreshes it and starts the controller's
     * timer, in that order, and shows the market evaluation dialog only to a logged-in user.
     */
    private void initLiveData() {
        liveTabController.initData();
        liveTabController.refreshLive();
        liveTabController.startTimer();

        if (AppSession.isLoggedIn()) {
            new MarketEvaluateDialog(getHostActivity(), getHostActivity()).show();
        }
    }

    private void requestChatCard() {
        // Both outcomes end in showYoungModeDialog: after a 500 ms delay on success, and at once
        // on failure.
        HomeRequestFactory.getChatCard("")
                .compose(SchedulerUtils.getIoScheduler())
                .as(AutoDisposeUtils.bind(getHostActivity()))
                .subscribe(this::onChatCardLoaded,
                        this::onChatCardFailed);
    }

    /**
     * 返回真实的tabType
     */
    private int getRealTabIndex(int tab_live) {
        // Verified users get no live page (loadTabs inserts it only for unverified users), so
        // every later tab sits one place lower. For example, TAB_RECOMMEND 2 gives page 1 when
        // verified and page 2 otherwise.
        return UserLoginStore.isVerified() ? tab_live - 1 : tab_live;
    }

    private void pauseLiveTab() {
        // The receivers registered in onCreate can call this before onLazyLoad creates the
        // controller, hence the null check.
        if (liveTabController != null) {
            liveTabController.pause();
        }
    }

    private void hideTabBar() {
        tabLayoutParams = (FrameLayout.LayoutParams) tabGroup.getLayoutParams();
        if (hideAnimator == null) {
            // Slides the tab bar down out of view by driving its bottom margin from 0 to minus its
            // height over 300 ms. With a height of 150 px the margin runs linearly from 0 to -150,
            // and the live tab is paused once the animation ends.
            hideAnimator = ValueAnimator.ofInt(0,
                    -tabGroup.getHeight());

            hideAnimator.addUpdateListener(this::onHideAnimationUpdate);
            hideAnimator.setRepeatMode(ValueAnimator.RESTART);
            hideAnimator.setDuration(300);
            hideAnimator.setInterpolator(new LinearInterpolator());
            hideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    pauseLiveTab();
                }
            });
        }
        hideAnimator.start();
    }

    /**
     * Wires every view of the tab screen. It must run before loadTabs, which reads tabGroup and
     * viewPager.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initHomeView() {
        protrudeButton = (ProtrudeButton) findView(R.id.protrudeButton);

        viewPager = (ControllerViewPager) findView(R.id.home_main_tab_vp);
        // With swiping off, pages change only through tab checks and setCurrentItem, which keeps
        // the pager and the tab bar in step.
        viewPager.setEnableScrollable(false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }
        });

        tabGroup = (LingJiRadioGroup) findView(R.id.home_main_tab_rg);
        divider = findView(R.id.divider);

        tabGroup.setOnPrepareCheckListener(new LingJiRadioGroup.OnPrepareCheckListener() {
            @Override
            public boolean onPrepareCheck(LingJiRadioGroup tabGroup, LingJiRadioButton checkButton) {
                // Only the message tab is intercepted; interceptTabCheck returns false for every
                // other tab.
                return interceptTabCheck(checkButton.getId());
            }
        });

        tabGroup.setOnCheckedChangeListener(this);
        LingJiRadioButton liveBtn = (LingJiRadioButton) findView(R.id.home_main_tab_live);
        // Matches loadTabs, which adds no live page for verified users, so this button would have
        // no page to show.
        if (UserLoginStore.isVerified()) {
            liveBtn.setVisibility(View.GONE);
        }
        LingJiRadioButton discoveryBtn = (LingJiRadioButton) findView(R.id.home_main_tab_discovery);
        discoveryTabText = discoveryBtn.findViewById(R.id.tab_text);

        LingJiRadioButton diagnoseBtn = (LingJiRadioButton) findView(R.id.home_main_tab_recommand);
        recommendTabText = diagnoseBtn.findViewById(R.id.tab_text);

        LingJiRadioButton messageBtn = (LingJiRadioButton) findView(R.id.home_main_tab_message);
        messageTabText = messageBtn.findViewById(R.id.tab_text);

        LingJiRadioButton mineBtn = (LingJiRadioButton) findView(R.id.home_main_tab_mine);
        mineTabText = mineBtn.findViewById(R.id.tab_text);

        // All five buttons report check changes to onCheckedStatusChanged, which toggles the
        // selected state of each button's tab_text.
        liveBtn.setOnCheckedStatusChangeListener(this);
        discoveryBtn.setOnCheckedStatusChangeListener(this);
        diagnoseBtn.setOnCheckedStatusChangeListener(this);
        messageBtn.setOnCheckedStatusChangeListener(this);
        mineBtn.setOnCheckedStatusChangeListener(this);

        dragHelper = new DragLayoutHelper<>(getContext());
        LinearLayout middleLayout = (LinearLayout) findView(R.id.home_main_tab_middle);
        dragLayout = (FrameLayout) findView(R.id.home_main_tab_drag_layout);
        // Lets the user drag the middle button around within the drag layout.
        dragHelper.bind(dragLayout, middleLayout);
        middleLayout.setOnClickListener(new LoginClickListener() {
            @Override
            public void onClick(View view) {
                // If a live is current, the click reopens it and returns; only when no live is
                // current does it open the live recommend page.
                LiveCurrentModel currentLive = LiveStateManager.getInstance().getCurrentLive();
                if (currentLive != null) {
                    if (currentLive instanceof FMLiveCurrentModel) {
                        // FM lives reopen through fmService by type, id and audio id; other lives
                        // rebuild a LiveInfoModel from the current live.
                        FMLiveCurrentModel u = (FMLiveCurrentModel) currentLive;
                        if (fmService != null) {
                            HomeStatistics.trackFmClick();
                            fmService.goFMLive(u.getType(), u.getId(), u.getAudioId());
                        }
                    } else {
                        if (liveService != null) {
                            LiveInfoModel model = new LiveInfoModel();
                            model.setId(currentLive.getId());
                            model.setLiveId(currentLive.getLiveId());
                            model.setImGroupId(currentLive.getImGroupId());
                            // Marks the room as one being resumed rather than entered fresh.
                            model.setResumeLive(true);
                            model.setIsVideo(currentLive.getIsVideo());
                            model.setEnableCamera(currentLive.isEnableCamera());
                            liveService.routerLiveRoom(model);
                        }
                    }
                    return;
                }
                // Looked up again on each click rather than taken from the field of the same name.
                HomeService homeService = (HomeService) ServiceRouter.getService("/homes/main");
                if (homeService != null) {
                    HomeStatistics.trackLiveEntry(getHostActivity());
                    homeService.routerHomeRecommend(HomeSubTypeEnum.LIVE, null);
                }
            }
        });

        messageDotView = (TextView) findView(R.id.home_main_tab_message_dot);
        // Kept hidden until unreadMsgReceiver sets a badge from a broadcast count.
        messageDotView.setVisibility(View.GONE);

        // Checks the first page each kind of user has: discovery when verified, live otherwise.
        tabGroup.setCheckButton(UserLoginStore.isVerified() ? R.id.home_main_tab_discovery : R.id.home_main_tab_live);

        // Shows the avatar straight away when a live is already current as the view is built.
        refreshProtrudeButton();
        ServiceHub.registerHomeService(getLifecycleOwner());
        // Scroll-state strings from the lists pause or resume the live tab through
        // onScrollStateChanged; the subscription ends with the host activity, and errors are
        // ignored.
        RxBus.getInstance()
                .toObservable("rv_scroll_state", String.class)
                .as(AutoDisposeUtils.bind(getHostActivity()))
                .subscribe(this::onScrollStateChanged, RxViews.ignore());
    }

    private void onChatCardLoaded(HttpModel<ChatCardModel> model) throws Exception {
        // The chat card shows only for a successful response with data and only to an unverified
        // user, and back presses and outside touches cannot dismiss it.
        if (model.success() && model.getData() != null) {
            if (!UserLoginStore.isVerified()) {
                new XPopup.Builder(getContext())
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asCustom(new ChatCardDialog(requireContext(), model.getData()))
                        .show();
            }
        }
        // Posted through the divider 500 ms later and run whether or not the card was shown, so
        // the young mode dialog follows the card in every success case.
        divider.postDelayed(this::showYoungModeDialog, 500);
    }

    private void onChatCardFailed(Throwable throwable) throws Exception {
        showYoungModeDialog();
    }

    private void onHideAnimationUpdate(ValueAnimator animator) {
        // Both update listeners write the animated value into the shared tabLayoutParams and
        // reapply them, moving the bar frame by frame.
        tabLayoutParams.bottomMargin = (int) animator.getAnimatedValue();
        tabGroup.setLayoutParams(tabLayoutParams);
    }

    private void onScrollStateChanged(String s) throws Exception {
        // "scroll" pauses the live tab and "idle" resumes it; any other string is ignored. The
        // controller must already exist, since it is used without a null check.
        if ("scroll".equals(s)) {
            liveTabController.pause();
        } else if ("idle".equals(s)) {
            liveTabController.resume();
        }
    }

    private void selectCurrentPage() {
        // Converts the logical homeType to its pager position and jumps there without smooth
        // scrolling.
        viewPager.setCurrentItem(getRealTabIndex(homeType), false);
    }

    private void onShowAnimationUpdate(ValueAnimator animator) {
        tabLayoutParams.bottomMargin = (int) animator.getAnimatedValue();
        tabGroup.setLayoutParams(tabLayoutParams);
    }

    /**
     * The arguments are read in onLazyLoad under key_home_type, key_home_sub_type and
     * key_home_day_sign.
     */
    public static DaShiHomeFragment newInstance(Bundle bundle) {
        DaShiHomeFragment fragment = new DaShiHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * For the message tab this always returns true. When checkNotLogin() is false, the button is
     * checked here directly through setCheckButton.
     */
    private boolean interceptTabCheck(int checkId) {
        // Returning true means the message tab is never checked by the group's own path: it is
        // either refused for a user who is not logged in or checked directly below.
        if (checkId == R.id.home_main_tab_message) {
            if (checkNotLogin()) {
                return true;
            } else {
                tabGroup.setCheckButton(R.id.home_main_tab_message);
                return true;
            }
        }
        return false;
    }

    private void showDispatchLiveDialog() {
        // Stops a repeated call from stacking a second dialog over the one already on screen.
        if (dispatchLiveDialog != null && dispatchLiveDialog.isShowing()) {
            return;
        }
        ConfirmDialog baseDialog = new ConfirmDialog(getHostActivity(), getLifecycleOwner());
        dispatchLiveDialog = baseDialog;
        baseDialog.setTitle(getString(R.string.home_dispatch_live));
        baseDialog.setConfirmText(getString(R.string.home_dispatch_live_no));
        baseDialog.setOnConfirmListener(new ConfirmSingleDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                HomeService homeService = (HomeService) ServiceRouter.getService("/homes/main");
                if (homeService != null) {
                    homeService.dispatchLive(getHostActivity(), TAG, getLifecycleOwner(), DispatchLiveSource.EXIT_ACT);
                }

            }
        });
        baseDialog.show();
    }

    private void bindRelaxChecker(boolean isAppear) {
        // onStart binds the relax player checker to the host activity, and onDestroy unbinds it.
        // Nothing happens if the relax service is not registered.
        RelaxService relaxService = (RelaxService) ServiceRouter.getService("/relaxs/main");
        if (relaxService != null) {
            if (isAppear) {
                relaxService.playerChecker(getHostActivity());
            } else {
                relaxService.unBondChecker(getHostActivity());
            }
        }
    }

    private void dispatchHomeType(boolean isFirst) {
        // Does nothing until setupTabs has built the adapter; setupTabs then calls back here
        // itself.
        if (viewPager == null || pagerAdapter == null) {
            return;
        }
        // Only codes from recommend through mine select a page, and the selection is posted so it
        // runs after the adapter just set has laid out its pages.
        if (homeType >= HomeTypeEnum.RECOMMEND.getCode() && homeType <= HomeTypeEnum.MINE.getCode()) {
            viewPager.post(this::selectCurrentPage);
        }
        if (homeType == HomeTypeEnum.MESSAGE.getCode()) {
            // The message page is always told ext_flag 0 when the home opens on it.
            Fragment fragment = pagerAdapter.findFragment(getRealTabIndex(HomeTypeEnum.MESSAGE.getCode()));
            Bundle bs = new Bundle();
            bs.putInt("ext_flag", 0);
            if (fragment instanceof BaseLingJiFragment) {
                ((BaseLingJiFragment) fragment).onNewBundle(bs);
            }
        }
        // Skipped on the first dispatch because setupTabs already put homeSubType into every
        // page's ext_flag argument; later dispatches push the new subtype to the existing
        // recommend page.
        if (homeType == HomeTypeEnum.RECOMMEND.getCode() && !isFirst) {
            Fragment fragment = pagerAdapter.findFragment(getRealTabIndex(HomeTypeEnum.RECOMMEND.getCode()));
            Bundle bs = new Bundle();
            bs.putInt("ext_flag", homeSubType);
            if (fragment instanceof BaseLingJiFragment) {
                ((BaseLingJiFragment) fragment).onNewBundle(bs);
            }
        }
    }

    private void setupTabs(List<TabItemModel> tabs) {
        pagerAdapter = new BaseFragmentAdapter(getChildFragmentManager(), getHostActivity());
        for (int i = 0; i < tabs.size(); i++) {
            // Names come from the tab group's id and the index, so each page keeps a stable name.
            String name = BaseFragmentAdapter.makeFragmentName(tabGroup.getId(), i);
            TabItemModel tabItemModel = tabs.get(i);
            Bundle args = new Bundle();
            args.putParcelable("ext_data", tabItemModel);
            args.putInt("ext_flag", homeSubType);
            pagerAdapter.addTab(name, tabItemModel.getFragment(), args, tabItemModel.getTitle());
        }
        // A limit equal to the page count keeps every page alive, which lets dispatchHomeType and
        // onActivityResult find pages with findFragment even when they are off screen.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setAdapter(pagerAdapter);
        // Applies the starting homeType with isFirst true, so the recommend page is not sent a
        // second bundle.
        dispatchHomeType(true);
    }

    private void showProtrudeButton(LiveCurrentModel currentLive) {
        protrudeButton.setVisibility(View.VISIBLE);
        // Border width of 1.5 dp converted to pixels for the circular avatar frame.
        int b = DensityUtils.dp2px(getHostActivity(), 1.5f);
        int colorResId = R.color.home_protrude_btn_border_color;
        protrudeButton.setImage(getHostActivity(), ProtrudeImageOptions.builder()
                .setUrl(currentLive.getAvatar())
                .setCircle(true)
                .setBorderColor(colorResId)
                .setBorderWidth(b)
                .setBackground(true)
                .build());
    }

    private void refreshProtrudeButton() {
        // Driven only by LiveStateManager's current live, so the button reflects whatever live is
        // current when it is called.
        LiveCurrentModel currentLive = LiveStateManager.getInstance().getCurrentLive();
        if (currentLive != null) {
            showProtrudeButton(currentLive);
        } else {
            hideProtrudeButton();
        }
    }

    private void hideProtrudeButton() {
        // Null-checked because liveStatusReceiver can call this before initHomeView finds the
        // button; the image is reset to the default drawable so a stale avatar is not shown next
        // time.
        if (protrudeButton != null) {
            protrudeButton.setVisibility(View.GONE);
            protrudeButton.setImage(getHostActivity(), ProtrudeImageOptions.builder().setResId(R.drawable.base_def_img_min_button).build());
        }
    }

    private void resumeLiveTab() {
        if (liveTabController != null) {
            liveTabController.resume();
        }
    }

    private void showTabBar() {

        tabLayoutParams = (FrameLayout.LayoutParams) tabGroup.getLayoutParams();

        if (showAnimator == null) {
            // Reverse of the hide animation: the bottom margin runs from minus the bar height back
            // to 0 over 300 ms, and the live tab resumes once it ends.
            showAnimator = ValueAnimator.ofInt(
                    -tabGroup.getHeight(),
                    0);

            showAnimator.addUpdateListener(this::onShowAnimationUpdate);
            showAnimator.setRepeatMode(ValueAnimator.RESTART);
            showAnimator.setDuration(300);
            showAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    resumeLiveTab();
                }
            });
            showAnimator.setInterpolator(new LinearInterpolator());
        }
        showAnimator.start();
    }

    private void updateTabBar(boolean open) {
        // false brings the tab bar back (resume live, show drag layout, divider back to 0, slide
        // the bar up); true does the reverse. The divider moves down by the bar height plus its
        // own, for example 150 + 2 = 152 px.
        if (!open) {
            liveTabController.resume();
            if (dragLayout != null) {
                dragLayout.setVisibility(View.VISIBLE);
            }
            divider.animate()
                    .translationY(0)
                    .setDuration(50);
            showTabBar();
        } else {
            liveTabController.pause();
            if (dragLayout != null) {
                dragLayout.setVisibility(View.GONE);
            }
            divider.animate()
                    .translationY(tabGroup.getHeight() + divider.getHeight())
                    .setDuration(50);
            hideTabBar();
        }

    }

    private void showYoungModeDialog() {
        // Defaults to showing young mode. If the should_show_teen config is missing, is not valid
        // JSON or lacks a boolean enable, the exception is swallowed and enable stays true;
        // {"enable":false} turns it off.
        boolean enable = true;
        try {
            String jsonString = AppConfig.getInstance().getString("should_show_teen", "");
            JSONObject jsonObject = new JSONObject(jsonString);
            enable = jsonObject.getBoolean("enable");
        } catch (Exception ignored) {

        }
        YoungModeManager.Companion.showDialog(getHostActivity(), null, enable, null, new YoungModeHelper.YoungModeListener() {
            @Override
            public void onOpen(Context context) {
                // Opening young mode, its HTTP requests and closing it are passed on to
                // TeenModeHelper, HttpCallbackHelper and the home service; mode changes are only
                // logged.
                TeenModeHelper.openTeenMode(context, null);
            }

            @Override
            public void onRequest(Context context, HttpParams httpSparams, HttpHeaders httpSheaders, String basicurl, HttpMethod htpMethod) {
                HttpCallbackHelper.request(context, httpSparams, httpSheaders, basicurl, htpMethod);
            }

            @Override
            public void onClose(Context context) {
                HomeService service = (HomeService) ServiceRouter.getService("/homes/main");
                if (service != null) {
                    service.routerUrl(LoginUserStore.getInstance().getUid());
                }
            }

            @Override
            public void onChange(boolean isTeenagerMode) {
                Log.e("changePatternStatus", isTeenagerMode + "");
            }
        });
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Pending dispatch data and the user load run on every lazy load, before the arguments are
        // read.
        checkDispatchData();
        loadUser();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key_home_type gives 0, while a missing sub-type falls back to recommend.
            homeType = arguments.getInt("key_home_type");
            homeSubType = arguments.getInt("key_home_sub_type", HomeSubTypeEnum.RECOMMEND.getCode());
            isDayShowSign = arguments.getInt("key_home_day_sign", -1) == HomeSubTypeEnum.DAY_SIGN.getCode();
        }

        dispatchHandler = new DispatchHandler();
        fmService = (FMService) ServiceRouter.getService("/fms/main");
        homeService = (HomeService) ServiceRouter.getService("/homes/main");
        // Must exist before loadTabs, whose initLiveData starts this controller.
        liveTabController = new LiveTabController(this);

        // These receivers follow the view lifecycle, unlike the ones registered in onCreate.
        BroadcastRegistry registry = new BroadcastRegistry(getViewLifecycleOwnerCompat());
        registry.register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // After a login the live data is refreshed and reloaded, and the dispatch data and
                // user are checked again as on the first load.
                liveTabController.refreshLive();
                liveTabController.initData();
                checkDispatchData();
                loadUser();
            }
        }, "action_login_success");
        registry.register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the ingot display of the live controller is refreshed.
                liveTabController.refreshIngot();
            }
        }, "action_update_ingot");
        HomeStatistics.trackHomeInit();
        // The tabs load once, after the first lazy load has created the services and the controller.
        if (guideHelper == null) {
            loadTabs();
        }
    }

    // after a login only the token is stored: the user is loaded (which stores whether he is a teacher) first; at the
    // home's first load and at each login
    private void loadUser() {
        // Does nothing for a logged-out user; the login broadcast calls it again once a login
        // happens.
        if (isLogin()) {
            // The user is fetched with TAG, delivered on the main thread and disposed with the
            // lifecycle owner; a failed load is ignored, so the IM login and teacher check are
            // skipped.
            ViewModelProviders.of(getHostActivity(), UserViewModelFactory.getInstance()).get(UserViewModel.class).getUser(TAG, false)
                    .compose(SchedulerUtils.ioMain()).as(AutoDisposeUtils.bind(getLifecycleOwner())).subscribe(user -> {
                        // the user's IM login: what the server sends him alone arrives wherever he is in the app, a call to him ringing
                        AudioRoomEvent.getInstance().login(user.getCloudId(), user.getCloudSign(), user.getNickname(), user.getAvatar(), user.getSex(), user.getBirthday());
                        // The same static listener object is passed on every successful load.
                        ImMessageManager.addListener(CALL_ARRIVAL);
                        // Read after the user load because that load is what stores whether the
                        // user is a teacher.
                        if (HomeInitializer.isTeacher()) {
                            ActDispatchCheck actDispatchCheck = new ActDispatchCheck();
                            actDispatchCheck.check(getHostActivity());
                        }
                    }, RxViews.ignoreError());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_dashi_home_fragment;
    }


    /**
     * Moves the pager to the checked tab's page, tracking a click only when the page actually
     * changes. Live and recommend resume the live tab; every other tab pauses it.
     */
    @Override
    public void onCheckedChanged(LingJiRadioGroup group, LingJiRadioButton checkedButton, LingJiRadioButton uncheckButton) {
        if (ignoreCheckChange) {
            // Undoes the user's change by checking the tab for the current homeType again.
            checkTabButton(homeType);
            return;
        }
        if (viewPager == null) {
            return;
        }
        int id = checkedButton.getId();
        if (id == R.id.home_main_tab_live) {
            resumeLiveTab();
            // Page 0 is the live page whenever the live button can be seen, because it is hidden
            // for verified users.
            if (viewPager.getCurrentItem() != 0) {
                HomeStatistics.trackTabClick(getHostActivity());
                viewPager.setCurrentItem(0, false);
            }
        } else if (id == R.id.home_main_tab_recommand) {
            LiveCurrentModel currentLive = LiveStateManager.getInstance().getCurrentLive();
            // While a live is current (shown by the floating button), the live tab stays paused
            // here.
            if (currentLive == null) {
                resumeLiveTab();
            }
            if (viewPager.getCurrentItem() != getRealTabIndex(TAB_RECOMMEND)) {
                HomeStatistics.trackTabClick(getHostActivity());
                viewPager.setCurrentItem(getRealTabIndex(TAB_RECOMMEND), false);
            }
            EventTracker.trackModuleClick("tingzhi_homepage", "首页");
        } else {
            pauseLiveTab();
            if (id == R.id.home_main_tab_discovery) {
                if (viewPager.getCurrentItem() != getRealTabIndex(TAB_DISCOVERY)) {
                    viewPager.setCurrentItem(getRealTabIndex(TAB_DISCOVERY), false);
                }
            } else if (id == R.id.home_main_tab_message) {
                if (viewPager.getCurrentItem() != getRealTabIndex(TAB_MESSAGE)) {
                    HomeStatistics.trackMessageTab(getHostActivity());
                    EventTracker.trackModuleClick("tingzhi_message_tab", "消息tab");
                    viewPager.setCurrentItem(getRealTabIndex(TAB_MESSAGE), false);
                }
            } else if (id == R.id.home_main_tab_mine) {
                // A user who is not logged in is sent back to the previously checked tab, and the
                // pager does not move.
                if (checkNotLogin()) {
                    tabGroup.setCheckButton(tabGroup.getPreCheckButton());
                    return;
                }
                if (viewPager.getCurrentItem() != getRealTabIndex(TAB_MINE)) {
                    HomeStatistics.trackMineTab(getHostActivity());
                    EventTracker.trackModuleClick("tingzhi_mine_tab", "我的tab");
                    viewPager.setCurrentItem(getRealTabIndex(TAB_MINE), false);
                }
            }
        }

    }

    public void checkDispatchDialog() {
        // The flag is cleared before the request, so each set flag leads to at most one result
        // check.
        if (AppSession.isNeedCheck()) {
            AppSession.setNeedCheck(false);
            HomeRequestFactory.getActPayResult(getHostActivity(), TAG)
                    .compose(SchedulerUtils.getIoScheduler())
                    .as(AutoDisposeUtils.bind(getLifecycleOwner()))
                    .subscribe(new Consumer<HttpModel<ActPayResult>>() {
                        @Override
                        public void accept(HttpModel<ActPayResult> model) throws Exception {
                            // The dialog shows only for data that came back successfully and whose
                            // tarot order is not isFanliOrder.
                            if (HttpModel.dataSuccess(model) && !model.getData().getTarot().isFanliOrder()) {
                                showDispatchLiveDialog();
                            }
                        }
                    }, RxViews.ignore());
        }
    }

    public void loadTabs() {
        // Needs fmService from onLazyLoad and answerService and messageService from injection, all
        // non-null. Unverified users get [live, find, consult, message, mine] on pages 0 to 4,
        // matching the TAB constants; verified users get the last four on pages 0 to 3.
        TabItemModel liveTabItem = new TabItemModel(getString(R.string.home_home_tab_live), DaShiHomeLiveFragment.class.getName());
        TabItemModel findTabItem = new TabItemModel(getString(R.string.home_main_find), fmService.getRecommendFragment());
        TabItemModel zixunTabItem = new TabItemModel(getString(R.string.home_dashi_main_consult), answerService.getServerFragment());
        TabItemModel messageTabItem = new TabItemModel(getString(R.string.home_main_message), messageService.getMessageFragment());
        TabItemModel mineTabItem = new TabItemModel(getString(R.string.home_main_mine), DaShiMineFragment.class.getName());

        List<TabItemModel> tabs = new ArrayList<>();
        tabs.add(findTabItem);
        tabs.add(zixunTabItem);
        tabs.add(messageTabItem);
        tabs.add(mineTabItem);

        String verifyLog = "isVerify = " + UserLoginStore.isVerified();
        if (!UserLoginStore.isVerified()) {
            // Inserted at the front so that every later page shifts up by one, which
            // getRealTabIndex undoes for verified users.
            tabs.add(0, liveTabItem);
        }
        String tabSizeLog = "isVerify = " + UserLoginStore.isVerified() + " tabSize = " + tabs.size();
        setupTabs(tabs);
        // Once set, onLazyLoad no longer calls loadTabs, so the tabs are built only once.
        if (guideHelper == null) {
            guideHelper = new HomeGuideHelper();
        }

        if (!LoginUserStore.getInstance().isKillAllActivity()) {
            // The flag is set before the request, so the chat card is requested only on the first
            // home load; later loads go straight to the young mode dialog.
            if (!UserLoginStore.isFirstShowConsultCard()) {
                UserLoginStore.setFirstShowConsultCard(true);
                requestChatCard();
            } else {
                showYoungModeDialog();
            }
        }
        initLiveData();
        // A fresh DispatchHandler is used for this check, separate from the one stored in
        // dispatchHandler.
        new DispatchHandler().check(getHostActivity());
        GlobalBannerDialogManager.getInstance().showBanner(getHostActivity());
        HomeShowTracker.trackHomeShow(getContext(), getLifecycleOwner());
    }

    @Override
    public void onNewBundle(Bundle bundle) {
        checkDispatchData();
        // Uses the handler created in onLazyLoad, so this must not run before it.
        dispatchHandler.openLikePage(getHostActivity());
        if (bundle != null) {
            // -1 marks an absent key: with no valid key_home_type, type and sub-type stay
            // unchanged and no page is dispatched.
            int newHomeType = bundle.getInt("key_home_type", -1);
            int newHomeSubType = bundle.getInt("key_home_sub_type", -1);
            isDayShowSign = bundle.getInt("key_home_day_sign", -1) == HomeSubTypeEnum.DAY_SIGN.getCode();
            if (newHomeType >= 0) {
                homeType = newHomeType;
                // Takes the new sub-type even if absent, giving -1, which is then passed as
                // ext_flag when the home type is recommend.
                homeSubType = newHomeSubType;
                //判断tab页
                dispatchHomeType(false);
            }
        }
    }

    @Override
    public void onCheckedStatusChanged(LingJiRadioButton button, boolean isChecked) {
        if (ignoreCheckChange) {
            return;
        }
        // Marks the tab's label selected or not, so it follows its button's check state.
        button.findViewById(R.id.tab_text).setSelected(isChecked);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (pagerAdapter != null) {
            // Forwards the result to the page found at position homeType, as homeType stands.
            pagerAdapter.findFragment(homeType)
                    .onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBindView(View view) {
        StatusBarUtils.transparentStatusBar(getHostActivity());
        initHomeView();
        homeService = (HomeService) ServiceRouter.getService("/homes/main");
        if (homeService != null) {
            // Tells the home service whether a user name is stored.
            homeService.callService(!TextUtils.isEmpty(UserLoginStore.getName()));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These receivers follow the fragment's lifecycle owner, so they are registered before the
        // views exist; that is why their targets are null-checked.
        BroadcastRegistry registry = new BroadcastRegistry(getLifecycleOwner());
        registry.register(unreadMsgReceiver, "action_unread_msg_count");
        registry.register(liveStatusReceiver, "action_live_status");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        bindRelaxChecker(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onDestroy, which unbinds the same checker.
        bindRelaxChecker(true);
    }
}
