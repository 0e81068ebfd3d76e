/*
 * Shows a user's home page: it reads the user id and routing extras from its arguments, fetches
 * the user, and hands the page to one of three helpers chosen by whether the user is a teacher and
 * by app settings. onInitData reads arguments, looks up services and subscribes to dynamic post
 * and delete events; onBindView finds the views, and initListener wires clicks and starts the
 * first load. requestUserData ends either in dispatchUser or in the empty state on error or null
 * data. Lifecycle calls, coin choices, back presses and bus events are then forwarded to whichever
 * helpers are set.
 */
package com.lanvovo.dashi.ucenter.tcenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.reward.OnCoinSelectedListener;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.association.AssociationService;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.UCenterApi;
import com.lanvovo.dashi.ucenter.UcenterTrackEvents;
import com.lanvovo.dashi.ucenter.helper.UCenterTeacherHelper;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseVpLazyFragment;
import com.talvavan.lingjidashi.base.lib.common.AppSettings;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.common.bus.RxBus;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import io.reactivex.functions.Consumer;

public class UserHomePageFragment extends BaseVpLazyFragment implements OnCoinSelectedListener {

    /**
     * Passed as the request tag to UCenterApi.getUserInfo.
     */
    private static final String TAG = "UCenterFragment";
    /**
     * Read from the arguments in onInitData; all four stay null when the fragment has no
     * arguments.
     */
    private String userId;
    private String userSource;
    private String serviceId;
    private String extraQuest;
    private TopBar topBar;
    private StatusView statusView;
    private FrameLayout container;

    private UCenterService ucenterService;
    private AssociationService associationService;
    private HomeService homeService;
    private AnswerService answerService;

    /**
     * Set by dispatchUser according to user type and settings; every forwarding method null-checks
     * each helper before calling it.
     */
    private UserHomeHelper minePresenter;
    private TeacherCenterHelper2 teacherPresenter;
    private UCenterTeacherHelper newTeacherPresenter;

    /**
     * False after onLazyLoad and true after onLazyPause; read through isPaused.
     */
    private boolean paused;
    /**
     * Set by showContentView when it adds status bar padding and dark mode, so that
     * hideLoadingState reverses those changes once and only if they were applied.
     */
    private boolean layoutPending = false;

    /**
     * Any failed user request ends in the same empty view as a response with no user.
     */
    private void onLoadError(Throwable throwable) throws Exception {
        showContentView();
    }

    private void onBackClick(View view) {
        closePage();
    }

    private void onRetryClick(View view) {
        reloadUserData();
    }

    /**
     * Despite its name this shows the empty state, with a divider background, status bar padding
     * and dark status bar text, and makes the top bar visible again after reloadUserData hid it,
     * so its back button can still close the page.
     */
    private void showContentView() {
        // statusView is null when onBindView returned early, in which case nothing is changed.
        if (statusView != null) {
            statusView.showEmpty();
            layoutPending = true;
            container.setBackgroundColor(getResources().getColor(R.color.base_list_divider));
            StatusBarUtils.transparentStatusBar(getHostActivity());
            StatusBarUtils.applyStatusBarPadding(getHostActivity(),container);
            StatusBarUtils.setDarkMode(getHostActivity());
            topBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The bundle should carry key_user_id; without it onBindView closes the page.
     */
    static UserHomePageFragment newInstance(Bundle bundle) {
        UserHomePageFragment fragment = new UserHomePageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The top bar stays hidden while loading and is shown again only by showContentView.
     */
    private void reloadUserData() {
        topBar.setVisibility(View.GONE);
        requestUserData();
    }

    /**
     * Each deleted item goes to the first helper set, in the order new teacher, old teacher, mine,
     * and the subscription is bound to the lifecycle owner through AutoDisposeUtils.
     */
    private void registerDynamicDeleteEvent() {
        // 动态删除
        RxBus.getInstance()
                .toObservable("key_dynamic_del", TopicAllItemModel.class)
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(new Consumer<TopicAllItemModel>() {
                    @Override
                    public void accept(TopicAllItemModel itemModel) throws Exception {
                        // The else-if chain means a single helper handles each event even if
                        // several are set.
                        if (newTeacherPresenter != null) {
                            newTeacherPresenter.removeTopicItem(itemModel);
                        } else if (teacherPresenter != null) {
                            teacherPresenter.onDynamicDeleted(itemModel);
                        } else if (minePresenter != null) {
                            minePresenter.onDynamicDeleted(itemModel);
                        }
                    }
                }, RxViews.defaultErrorConsumer());
    }

    /**
     * Same dispatch order as the delete event, for newly posted items.
     */
    private void registerDynamicPostEvent() {
        // 动态添加
        RxBus.getInstance()
                .toObservable("key_dynamic_post", TopicAllItemModel.class)
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(new Consumer<TopicAllItemModel>() {
                    @Override
                    public void accept(TopicAllItemModel itemModel) throws Exception {
                        if (newTeacherPresenter != null) {
                            newTeacherPresenter.addTopicItem(itemModel);
                        } else if (teacherPresenter != null) {
                            teacherPresenter.onDynamicPosted(itemModel);
                        } else if (minePresenter != null) {
                            minePresenter.onDynamicPosted(itemModel);
                        }
                    }
                }, RxViews.defaultErrorConsumer());
    }


    /**
     * Teachers get a teacher helper and UV tracking; other users either go to a configured
     * external user page or get a UserHomeHelper.
     */
    private void dispatchUser(User userModel) {
        if (userModel.isTeacher()) {
            // 这里分发用户路由
            if ("ask_normal_question_from_h5".equals(userSource)) {
                if (userModel.getAttributeType() == TeacherTypeEnum.TAROT.getType()) {
                    if (homeService != null && userModel.getAttributeAsk() != null &&
                            !TextUtils.isEmpty(userModel.getAttributeAsk().getAskLink())) {
                        homeService.routerUrl(userModel.getAttributeAsk().getAskLink());
                    }
                } else if (answerService != null) {
                    // vipId stays null when the user has no VIP model.
                    String vipId = userModel.getVipModel() == null ? null : userModel.getVipModel().getNormalAskVipId();
                    answerService.routerAskNormalQuestion(userModel.getId(), vipId, userSource);
                }
            }

            EventTracker.trackModuleClick("tingzhi_teacher_homepage", "老师主页");
            UcenterTrackEvents.trackTeacherHomepageUv(getHostActivity(), userId);
            StatusBarUtils.transparentStatusBar(getHostActivity());
            // The setting chooses between UCenterTeacherHelper and TeacherCenterHelper2; both take
            // the same arguments and are started at once.
            if (AppSettings.getInstance().isNewTeacherHomeEnabled()) {
                newTeacherPresenter = new UCenterTeacherHelper(getHostActivity(), this, statusView, userModel, userSource, extraQuest,
                        serviceId, associationService, UserHomePageFragment.this);
                newTeacherPresenter.start();
            } else {
                teacherPresenter = new TeacherCenterHelper2(getHostActivity(), this, statusView, userModel, userSource, extraQuest,
                        serviceId, associationService, UserHomePageFragment.this);
                teacherPresenter.start();
            }
        } else {
            // When the delegate is used no helper is created, so the forwarding methods later do
            // nothing for this page.
            if (AppConfig.getInstance().isUserPageDelegated() && AppConfig.getInstance().getUserPageDelegate() != null) {
                AppConfig.getInstance().getUserPageDelegate().openUserPage(getHostActivity(), userId);
                closePage();
            } else {
                EventTracker.trackModuleClick("tingzhi_mine_homepage", "我的主页");
                UcenterTrackEvents.trackMineHomepageUv(userModel.getId());
                StatusBarUtils.transparentStatusBar(getHostActivity());
                // Unlike the teacher helpers, the mine helper is not started here or in
                // onFragmentResume.
                minePresenter = new UserHomeHelper(ucenterService, associationService, getHostActivity(), this, statusView, userModel, UserHomePageFragment.this);
            }
        }
    }

    /**
     * Shows loading, runs the request on the io scheduler and handles the result on the main
     * thread, with the subscription bound to the lifecycle owner.
     */
    private void requestUserData() {

        statusView.showLoading();
        UCenterApi.getUserInfo(getHostActivity(), TAG, userId)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(model -> onUserResponse(model), throwable -> onLoadError(throwable));
    }

    /**
     * A response whose data is null shows the empty state instead of dispatching.
     */
    private void onUserResponse(HttpModel model) throws Exception {
        User user = (User) model.getData();
        if (user == null) {
            showContentView();
            return;
        }
        dispatchUser(user);
    }

    /**
     * Calls start again on the teacher helpers each time the fragment resumes; the mine helper is
     * not restarted.
     */
    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        if (newTeacherPresenter != null) {
            newTeacherPresenter.start();
        }
        if (teacherPresenter != null) {
            teacherPresenter.start();
        }
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // 获取初始化数据
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getString("key_user_id");
            userSource = bundle.getString("key_user_source");
            serviceId = bundle.getString("key_service_id");
            extraQuest = bundle.getString("extra_quest");
        }
        // 获取服务
        ucenterService = (UCenterService) ServiceRouter.getService("/ucenters/main");
        associationService = (AssociationService) ServiceRouter.getService("/associations/main");
        answerService = (AnswerService) ServiceRouter.getService("/answers/main");
        homeService = (HomeService) ServiceRouter.getService("/homes/main");
        registerDynamicPostEvent();
        registerDynamicDeleteEvent();
    }

    @Override
    public void onLazyPause() {
        super.onLazyPause();
        paused = true;
    }

    /**
     * Switches the status view to content unless getViewStatus returns 0, first undoing the
     * padding and dark mode from showContentView if layoutPending is set.
     */
    public void hideLoadingState() {
        if (statusView != null && statusView.getViewStatus() != 0) {
            if (layoutPending) {
                layoutPending = false;
                StatusBarUtils.transparentStatusBar(getHostActivity());
                StatusBarUtils.clearStatusBarPadding(container);
                StatusBarUtils.setLightMode(getHostActivity());
            }
            statusView.showContent();
        }
    }

    /**
     * Only teacher helpers record a page-leave event; the mine helper gets no pause call.
     */
    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        if (newTeacherPresenter != null) {
            newTeacherPresenter.trackPageExit();
        }
        if (teacherPresenter != null) {
            teacherPresenter.statUvLeave();
        }
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        paused = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ucenter_tcenter_fragment;
    }

    /**
     * Unlike bus events, the selected coin goes to every helper that is set, not only the first.
     */
    @Override
    public void onCoinSelected(IMUserRewardCoinModel selectModel) {
        if (newTeacherPresenter != null) {
            newTeacherPresenter.onCoinSelected(selectModel);
        }
        if (teacherPresenter != null) {
            teacherPresenter.onCoinSelected(selectModel);
        }
        if (minePresenter != null) {
            minePresenter.onCoinSelected(selectModel);
        }
    }

    @Override
    public void initListener() {
        // The views stay null when onBindView returned early for an empty user id.
        if (topBar == null || statusView == null) {
            return;
        }
        topBar.getBackView().setOnClickListener(view -> onBackClick(view));
        statusView.setOnRetryClickListener(view1 -> onRetryClick(view1));
        // Starts the first request; retry later repeats the same path.
        reloadUserData();
    }

    /**
     * Returns true when a teacher helper consumed the back press; false leaves the back press to
     * the caller.
     */
    public boolean onBackPressed() {
        if (newTeacherPresenter != null && newTeacherPresenter.onBackPressed()) {
            return true;
        }
        if (teacherPresenter != null && teacherPresenter.onBackPressed()) {
            return true;
        }
        return false;
    }

    /**
     * Results are forwarded to the teacher helpers only.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (newTeacherPresenter != null) {
            newTeacherPresenter.onActivityResult(requestCode, resultCode, data);
        }
        if (teacherPresenter != null) {
            teacherPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * An empty or null userId closes the page and leaves the view fields null, which initListener
     * checks before using them.
     */
    @Override
    public void onBindView(View view) {

        if (TextUtils.isEmpty(userId)) {
            closePage();
            return;
        }
        // 绑定基础的viw
        container = view.findViewById(R.id.container);
        statusView = view.findViewById(R.id.base_state_container);
        topBar = view.findViewById(R.id.top_bar);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only TeacherCenterHelper2 receives onDestroy; the other helpers are released in
        // onDestroyView.
        if (teacherPresenter != null) {
            teacherPresenter.onDestroy();
        }
    }

    /**
     * Each helper releases its views before the base class tears down the fragment view.
     */
    @Override
    public void onDestroyView() {
        if (newTeacherPresenter != null) {
            newTeacherPresenter.onDestroyView();
        }
        if (teacherPresenter != null) {
            teacherPresenter.onDestroyView();
        }
        if (minePresenter != null) {
            minePresenter.onDestroyView();
        }
        super.onDestroyView();
    }

    /**
     * Resume is forwarded to the teacher helpers only.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (newTeacherPresenter != null) {
            newTeacherPresenter.onResume();
        }

        if (teacherPresenter != null) {
            teacherPresenter.onResume();
        }
    }

    /**
     * Stop is forwarded to the teacher helpers only.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (newTeacherPresenter != null) {
            newTeacherPresenter.onStop();
        }
        if (teacherPresenter != null) {
            teacherPresenter.onStop();
        }
    }

    /**
     * Reflects the last lazy load or lazy pause.
     */
    public boolean isPaused() {
        return paused;
    }
}
