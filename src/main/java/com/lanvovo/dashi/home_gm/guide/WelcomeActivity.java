/*
 * Runs the launch-time routing without a layout of its own. It first reports user info for
 * statistics and starts a session tracker, then picks a destination. With a stored phone and user
 * id it waits 500 ms and routes to the home recommend tab through homeService; without them it
 * opens the phone login route at once. Either navigation finishes this activity once it arrives or
 * is interrupted.
 */
package com.lanvovo.dashi.home_gm.guide;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.utils.TextUtils;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.home.HomeTypeEnum;
import com.lanvovo.dashi.service.login.LoginStatistics;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.persistence.UserViewModel;
import com.lanvovo.dashi.service.login.persistence.UserViewModelFactory;
import com.talvavan.lingjidashi.base.lib.config.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.config.RemoteConfig;
import com.talvavan.lingjidashi.base.lib.config.RouterManager;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.utils.ActivityInjector;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;

import io.reactivex.functions.Predicate;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import oms.mmc.fileutil.AppShareHelper;

/**
 * 引导页
 *
 */
@Route(path = "/home/welcome")
public class WelcomeActivity extends BaseLingJiActivity {
    /**
     * Set by the matching injector from "/homes/main"; both routing paths need it to be non-null.
     */
    @Autowired(name = "/homes/main")
    HomeService homeService;

    /**
     * Fetched in initData; loadData calls dispose on it through disposeTimer, so initData has to
     * run first.
     */
    private RemoteConfig userManager;

    private UserViewModel userViewModel;

    private void disposeTimer() {
        userManager.dispose();
    }

    @Override
    public int getLayoutId() {
        // Returns -1 in place of a layout resource, and onBindView is empty.
        return -1;
    }

    @Override
    public void initData() {
        super.initData();
        // Injection runs before anything reads homeService.
        ActivityInjector.inject(this);
        userManager = RemoteConfig.getInstance();
        // getActivity() is cast to FragmentActivity for the provider call; the shared factory
        // builds the UserViewModel used to read the stored user.
        userViewModel = ViewModelProviders.of((FragmentActivity) getActivity(), UserViewModelFactory.getInstance()).get(UserViewModel.class);
    }

    @Override
    public void loadData() {
        // Order is dispose, then report user info and start the tracker, then schedule the route.
        disposeTimer();
        syncUserInfo();
        // 延迟500毫秒之后执行路由操作
        routeAfterDelay(500);
    }

    private void syncUserInfo() {
        // With credentials, the stored user is reported only when the view model returns one.
        // Without credentials, null is reported.
        if (hasCredentials()) {
            if (userViewModel != null) {
                final String userId = LoginPrefs.getUserId();
                final User pUser = userViewModel.getUser(userId);
                if (pUser != null) {
                    LoginStatistics.reportUserInfo(pUser);
                }
            }
        } else {
            LoginStatistics.reportUserInfo(null);
        }
        // The tracker starts on both branches, after the user info has been reported.
        launch.core.session.manager.LaunchManager.getInstance()
                .getSession().getTracker().start();
    }

    private void goToLogin() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("ext_flag", true);
        navigateToLogin(bundle);
    }

    private void routeAfterDelay(int delay) {
        // Only the home route waits for the delay; the login route below opens immediately.
        if (hasCredentials()) {
            RxViews.timer(delay, TimeUnit.MILLISECONDS)
                    .filter(new Predicate<Long>() {
                        @Override
                        public boolean test(Long aLong) throws Exception {
                            // Drops the tick when homeService is missing or the activity is
                            // unusable, so no home route is attempted in those cases.
                            return homeService != null && !AppShareHelper.isActivityUnusable(getActivity());
                        }
                    })
                    .compose(RxLifecycle.<Long>bindToLifecycle(this))
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            NavCallback callback = new NavCallback() {
                                @Override
                                public void onArrival(Postcard postcard) {
                                    finishActivity();
                                }

                                @Override
                                public void onInterrupt(Postcard postcard) {
                                    super.onInterrupt(postcard);
                                    finishActivity();
                                }
                            };
                            // Routes to the RECOMMEND home tab; the callback finishes this
                            // activity on arrival or on interrupt.
                            homeService.routerHome(HomeTypeEnum.RECOMMEND, callback);
                        }
                    });
        } else {
            // Like the home route, this does nothing if homeService is null.
            goToLogin();
        }
    }

    /**
     * Both values must be non-empty: a saved phone with an empty user id counts as logged out.
     */
    private boolean hasCredentials() {
        return !TextUtils.isEmpty(LoginPrefs.getPhone()) && !TextUtils.isEmpty(LoginPrefs.getUserId());
    }

    /**
     * Returns at once while homeService is null. Otherwise it builds its own bundle with ext_flag
     * set to true and routes to the phone login path.
     */
    public void navigateToLogin(Bundle bundle) {
        if (homeService == null) {
            return;
        }
        Bundle param = new Bundle();
        param.putBoolean("ext_flag", true);
        RouterHelper.navigate(RouterManager.getInstance().build("/login/login/phone"),
                param,
                new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        // Finishing here keeps the welcome screen out of the back stack behind
                        // login.
                        finishActivity();
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                        super.onInterrupt(postcard);
                        finishActivity();
                    }
                });
    }

    @Override
    public void onBindView(View contentView) {
    }

    /**
     * 关闭
     */
    private void finishActivity() {
        // Finishes only when the helper reports the activity as usable, since navigation callbacks
        // can arrive after it has gone away.
        if (!AppShareHelper.isActivityUnusable(getActivity())) {
            getActivity().finish();
        }
    }
}
