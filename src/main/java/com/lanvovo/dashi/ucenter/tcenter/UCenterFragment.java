/*
 * Shows a user's home page in a lazily loaded fragment. It fetches the user for the id in its
 * arguments. Teachers are handed to TeacherCenterHelper, other users to UCenterUserController, or
 * to an app-configured delegate that opens its own page and closes this one. While loading, the
 * shared StatusView shows progress or an error with retry, and the status bar styling switches
 * between the error and content states, tracked by needsReload. Lifecycle callbacks, RxBus post
 * and delete events, coin selection, back presses and activity results go to whichever presenter
 * exists, several of them only to the teacher helper.
 */
package com.lanvovo.dashi.ucenter.tcenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.reward.OnCoinSelectedListener;
import com.lanvovo.dashi.service.association.AssociationService;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.UCenterApi;
import com.lanvovo.dashi.ucenter.UcenterTrackEvents;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseVpLazyFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.common.bus.RxBus;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import io.reactivex.functions.Consumer;

/**
 * 用户主页，区分老师与普通用户
 */
public class UCenterFragment extends BaseVpLazyFragment implements OnCoinSelectedListener {

    private static final String TAG = "UCenterFragment";

    /**
     * Read from the "key_user_id" argument in onInitData; an empty value makes onBindView close
     * the page.
     */
    private String userId;

    /**
     * Read from "key_user_source" and passed only to TeacherCenterHelper.
     */
    private String userSource;

    private TopBar topBar;
    private FrameLayout container;
    private StatusView statusView;

    /**
     * Each showUserPage call sets at most one of these two presenters, and every forwarder below
     * null-checks them.
     */
    private TeacherCenterHelper teacherPresenter;
    private UCenterUserController minePresenter;

    private UCenterService ucenterService;

    private AssociationService associationService;

    private boolean needsReload = false;

    /**
     * Set to false by onLazyLoad and to true by onLazyPause, and returned unchanged by
     * isPageResumed.
     */
    private boolean resumed;

    /**
     * The bundle becomes the arguments from which onInitData reads the user id and source.
     */
    static UCenterFragment newInstance(Bundle bundle) {
        UCenterFragment fragment = new UCenterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ucenter_tcenter_fragment;
    }

    @Override
    public void initListener() {
        // The views stay null when onBindView returned early for an empty user id.
        if (topBar == null || statusView == null) {
            return;
        }
        topBar.getBackView().setOnClickListener(this::onTopBarClick);

        statusView.setOnRetryClickListener(this::onRetryClick);
        // Starts the first user load here, after the back and retry listeners are set.
        reload();
    }

    private void onTopBarClick(View view) {
        finishPage();
    }

    private void onRetryClick(View view) {
        reload();
    }

    private void reload() {
        // Hidden while loading; showLoadError shows it again, so the back button can still be
        // reached from the error page.
        topBar.setVisibility(View.GONE);
        loadUser();
    }

    private void loadUser() {
        statusView.showLoadingView();
        // The request is bound to the fragment's scope provider so it is disposed with that scope;
        // a response goes to onUserLoaded and any failure to onUserLoadError.
        UCenterApi
                .getUserInfo(getHostActivity(), TAG, userId)
                .compose(SchedulerUtils.applySchedulers())
                .as(AutoDisposeUtils
                        .bindLifecycle(getScopeProvider()))
                .subscribe(this::onUserLoaded, this::onUserLoadError);
    }

    private void onUserLoaded(HttpModel<User> httpModel) throws Exception {
        final User user = httpModel.getData();
        // A response without data is treated the same as a failed request.
        if (user == null) {
            showLoadError();
            return;
        }
        showUserPage(user);
    }

    private void onUserLoadError(Throwable e) throws Exception {
        showLoadError();
    }

    /**
     * Shows the error view. needsReload marks that the status bar padding
     * and dark font were applied, so refresh() can undo them once.
     */
    private void showLoadError() {
        // statusView is null when onBindView returned early, and nothing is shown then.
        if (statusView != null) {
            statusView.showErrorView();
            needsReload = true;
            container.setBackgroundColor(getResources().getColor(R.color.base_list_divider));
            StatusBarUtils.setTranslucent(getHostActivity());
            StatusBarUtils.applyStatusBarPadding(getHostActivity(), container);
            StatusBarUtils.setDarkMode(getHostActivity());

            topBar.setVisibility(View.VISIBLE);
        }
    }

    private void showUserPage(User user) {
        // Teachers get a TeacherCenterHelper, which is loaded right away and again on every
        // onFragmentResume; other users get a UCenterUserController built with both services.
        if (user.isTeacher()) {
            com.talvavan.lingjidashi.base.lib.tracking.EventTracker.onEvent("tingzhi_teacher_homepage", "老师主页");
            UcenterTrackEvents.trackTeacherHomepageUv(getHostActivity(), userId);
            StatusBarUtils.setTranslucent(getHostActivity());
            teacherPresenter = new TeacherCenterHelper(getHostActivity(), this, statusView, user, userSource, associationService, this);
            teacherPresenter.load();
        } else {
            // 配置了用户主页处理时交由其打开，并关闭当前页
            if (AppConfig.getInstance().isUserPageDelegated() && AppConfig.getInstance().getUserPageDelegate() != null) {
                AppConfig.getInstance().getUserPageDelegate().openUserPage(getHostActivity(), userId);
                // The page closes without creating a presenter, so the bus events and coin
                // selections forwarded below have no target.
                finishPage();
                return;
            }
            com.talvavan.lingjidashi.base.lib.tracking.EventTracker.onEvent("tingzhi_mine_homepage", "我的主页");
            UcenterTrackEvents.trackUserMainPageUv(user.getId());
            StatusBarUtils.setTranslucent(getHostActivity());
            minePresenter = new UCenterUserController(ucenterService,
                    associationService, getHostActivity(), this, statusView, user, this);
        }
    }

    @Override
    public void onBindView(View view) {
        // TextUtils.isEmpty covers both a missing argument and an empty string; the views are then
        // left unbound.
        if (TextUtils.isEmpty(userId)) {
            finishPage();
            return;
        }
        container = view.findViewById(R.id.container);
        statusView = view.findViewById(R.id.base_state_container);
        topBar = view.findViewById(R.id.top_bar);
    }

    @Override
    public void onInitData() {
        super.onInitData();

        final Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getString("key_user_id");
            userSource = bundle.getString("key_user_source");
        }

        // Both services are looked up by route path and later handed to the presenters. The bus
        // subscriptions start here, before any user is loaded, so events that arrive before a
        // presenter exists are dropped.
        ucenterService = (UCenterService) ServiceRouter.getService("/ucenters/main");
        associationService = (AssociationService) ServiceRouter.getService("/associations/main");
        subscribeDynamicPost();
        subscribeDynamicDelete();
    }

    private void subscribeDynamicDelete() {
        // Lives as long as the fragment's scope; stream errors are passed to
        // RxViews.errorConsumer().
        RxBus.getInstance()
                .toObservable("key_dynamic_del", TopicAllItemModel.class)
                .as(AutoDisposeUtils.bindLifecycle(getScopeProvider()))
                .subscribe(new Consumer<TopicAllItemModel>() {
                    @Override
                    public void accept(TopicAllItemModel itemModel) throws Exception {
                        // The teacher helper takes precedence; the user controller receives the
                        // event only when no teacher helper exists.
                        if (teacherPresenter != null) {
                            teacherPresenter.onDynamicDeleted(itemModel);
                        } else if (minePresenter != null) {
                            minePresenter.onDynamicDeleted(itemModel);
                        }
                    }
                }, RxViews.errorConsumer());
    }

    private void subscribeDynamicPost() {
        // Same scope binding and teacher-first dispatch as the delete subscription, for the
        // "key_dynamic_post" event.
        RxBus.getInstance()
                .toObservable("key_dynamic_post", TopicAllItemModel.class)
                .as(AutoDisposeUtils.bindLifecycle(getScopeProvider()))
                .subscribe(new Consumer<TopicAllItemModel>() {
                    @Override
                    public void accept(TopicAllItemModel itemModel) throws Exception {
                        if (teacherPresenter != null) {
                            teacherPresenter.onDynamicPosted(itemModel);
                        } else if (minePresenter != null) {
                            minePresenter.onDynamicPosted(itemModel);
                        }
                    }
                }, RxViews.errorConsumer());
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();

        resumed = false;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();

        // Reloads the teacher page each time the fragment becomes visible again, in addition to
        // the load done in showUserPage.
        if (teacherPresenter != null) {
            teacherPresenter.load();
        }
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();

        // Exit tracking runs on every fragment pause, matching the reload on each resume.
        if (teacherPresenter != null) {
            teacherPresenter.trackPageExit();
        }
    }

    @Override
    public void onLazyPause() {
        super.onLazyPause();

        resumed = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Activity-level resume and stop are forwarded only to the teacher helper.
        if (teacherPresenter != null) {
            teacherPresenter.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (teacherPresenter != null) {
            teacherPresenter.onStop();
        }
    }

    boolean isPageResumed() {
        return resumed;
    }

    void refresh() {
        // Acts only when the status view reports a status other than 0. The padding and dark font
        // set by showLoadError are undone at most once per error, and then the content is shown.
        if (statusView != null && statusView.getViewStatus() != 0) {
            if (needsReload) {
                needsReload = false;
                StatusBarUtils.setTranslucent(getHostActivity());
                StatusBarUtils.clearStatusBarPadding(container);
                StatusBarUtils.setLightMode(getHostActivity());
            }

            statusView.showContent();
        }
    }


    @Override
    public void onCoinSelected(IMUserRewardCoinModel value) {
        // Unlike the bus events, a coin selection goes to both presenters if both exist.
        if (teacherPresenter != null) {
            teacherPresenter.onCoinSelected(value);
        }
        if (minePresenter != null) {
            minePresenter.onCoinSelected(value);
        }
    }


    public boolean onBackPressed() {
        // Returns true only when the teacher helper consumed the back press; otherwise the host
        // handles it.
        if (teacherPresenter != null && teacherPresenter.onBackPressed()){
            return true;
        }
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode,resultCode, data);
        // Results reach only the teacher helper, after the base class has handled them.
        if(teacherPresenter!=null){
            teacherPresenter.onActivityResult(requestCode,resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        // The presenters release their views before the base class destroys the fragment view.
        if (teacherPresenter != null) {
            teacherPresenter.onDestroyView();
        }
        if (minePresenter != null) {
            minePresenter.onDestroyView();
        }
        super.onDestroyView();
    }
}
