/*
 * Shows the user's "mine" page as a pull-to-refresh list. Its rows are a User header, MeItem
 * sections and, in debug builds only, a TempModel row. initAdapter registers a row adapter for
 * each type and starts loadData, which fetches the user through UserViewModel off the main thread
 * and hands it to renderUser to rebuild the shared items list. A login broadcast, a
 * LoginStatistics observer, the retry button and pull-to-refresh all lead back to loadData or
 * renderUser. Menu rows report clicks to menuActionListener, which routes to other screens through
 * RouterHelper or the injected services. initViewModel, onBindView and initAdapter must run before
 * any load or render, since those paths use the view models, views and adapter they set.
 */
package com.lanvovo.dashi.me_app;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanvovo.dashi.livestream.AudioRoomEvent;
import com.lanvovo.dashi.me.MineStatusBar;
import com.lanvovo.dashi.me.refresh.MineRefreshHeader;
import com.lanvovo.dashi.me_app.main.MeItem;
import com.lanvovo.dashi.me_app.main.TempModel;
import com.lanvovo.dashi.me_app.main.adapter.MenuAdapter;
import com.lanvovo.dashi.me_app.main.adapter.MissionAdapter;
import com.lanvovo.dashi.me_app.main.adapter.MoneyAdapter;
import com.lanvovo.dashi.me_app.main.adapter.OrderAdapter;
import com.lanvovo.dashi.me_app.main.adapter.TempAdapter;
import com.lanvovo.dashi.me_app.main.adapter.UserAdapter;
import com.lanvovo.dashi.service.collect.HistoryViewModel;
import com.lanvovo.dashi.service.collect.HistoryViewModelFactory;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.live.LiveService;
import com.lanvovo.dashi.service.login.LoginStatistics;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.persistence.UserViewModel;
import com.lanvovo.dashi.service.login.persistence.UserViewModelFactory;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseVpLazyFragment;
import com.talvavan.lingjidashi.base.lib.config.RemoteConfig;
import com.talvavan.lingjidashi.base.lib.config.RouteConfig;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastRegistry;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.StatusViewUtil;
import com.talvavan.lingjidashi.base.lib.utils.ViewModelUtils;
import com.talvavan.lingjidashi.base.lib.utils.permission.PermissionRequester;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import me.drakeet.multitype.Items;

import oms.mmc.fileutil.Logger;
import oms.mmc.permissionsutil.PermissionChecker;
import oms.mmc.permissionsutil.model.PermissionItem;

@SuppressLint("CheckResult")
public class MineFragment extends BaseVpLazyFragment implements OnRefreshListener {

    /**
     * Passed as the tag argument of every fetchUser call.
     */
    private static final String LOG_TAG = "MineFragment";

    /**
     * Filled by ARouter injection under the same path, and stays null until then, so the click
     * handlers check it before use.
     */
    @Autowired(name = "/homes/main")
    HomeService homeService;

    @Autowired(name = "/lives/main")
    LiveService liveService;
    /**
     * The same instance is handed to the adapter in initAdapter; renderUser clears and refills it
     * in place rather than replacing it.
     */
    private Items items = new Items();
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RAdapter adapter;
    private StatusView statusView;
    private UserViewModel userViewModel;
    private HistoryViewModel historyViewModel;

    /**
     * The last rendered user, handed to the customer-service route. It is null until renderUser
     * first runs.
     */
    private User user;
    /**
     * Written only after a fetch returns a non-null user. It starts at zero, so the first
     * pull-to-refresh always fetches.
     */
    private long lastRefreshTime;

    /**
     * Updates only the history count of the first User row and notifies that single position. It
     * does nothing when the list is empty or holds no User.
     */
    private void updateUserHistory() {
        if (items.isEmpty()) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            Object obj = items.get(i);
            if (obj instanceof User) {
                User user = (User) obj;
                // The count is narrowed to int, so a value above Integer.MAX_VALUE would wrap.
                user.setHistory((int) historyViewModel.getHistoryCount());
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Retry from the error view forces a reload and also pushes the result to the live-room state.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            statusView.showLoading();
            loadData(true, true);
        }
    };

    private void initStatusView() {
        // 状态布局初始化
        StatusViewUtil.init(getActivity(), findView(R.id.base_refresh_layout));
    }

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.me_main_layout;
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        // Scoped to the host activity, so this fragment shares the instance with other fragments
        // of that activity.
        userViewModel = ViewModelProviders.of(getHostActivity(), UserViewModelFactory.getInstance())
                .get(UserViewModel.class);
        historyViewModel = ViewModelUtils.of(getHostActivity(), HistoryViewModelFactory.newInstance())
                .get(HistoryViewModel.class);
    }

    @SuppressLint("CutPasteId")
    @Override
    public void onBindView(View bindSource) {
        MineStatusBar.setStatusBarDark(getActivity());
        refreshLayout = bindSource.findViewById(R.id.base_refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        // Only pull-down refresh is used; the page has no paging, so load-more is turned off.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshHeader(new MineRefreshHeader(getContext()));
        recyclerView = bindSource.findViewById(R.id.base_refresh_list);
        statusView = bindSource.findViewById(R.id.base_state_container);
        statusView.setOnRetryClickListener(retryClickListener);
        statusView.setBackgroundColor(getResources().getColor(R.color.base_list_divider));
        initStatusView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver's registration is tied to the bind context's lifecycle, and the cast
        // assumes that context is a LifecycleOwner.
        BroadcastRegistry registry = new BroadcastRegistry((androidx.lifecycle.LifecycleOwner) getBindContext());
        registry.register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // After a login broadcast, the cached user is stale, so the reload is forced and
                // synced to the live room.
                loadData(true, true);
            }
        }, "action_login_success");
        // Each user that LoginStatistics emits while observing replaces the list contents
        // directly, without a network fetch.
        LoginStatistics.observe(this, user -> renderUser(user));
    }

    /**
     * Rebuilds the rows as User, MeItem type 0 and MeItem type 3, giving three rows, or four when
     * Logger.DEBUG adds a TempModel. MeItem types 1 and 2 are never added here.
     */
    private void renderUser(User user) {
        this.user = user;
        items.clear();
        user.setHistory((int) historyViewModel.getHistoryCount());
        items.add(user);
        items.add(new MeItem(0, user));

        items.add(new MeItem(3, user));
        if (Logger.DEBUG) {
            items.add(new TempModel(user));
        }
        // A full refresh is used because every row was replaced. It also hides the loading or
        // error view.
        adapter.notifyDataSetChanged();
        statusView.showContent();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Limits fetches to one every 5000 ms. For example, if the last successful fetch was at
        // time t, a pull at t+3000 only closes the spinner after 1000 ms. A pull at t+6000 does a
        // non-forced fetch with no live sync.
        if (System.currentTimeMillis() - lastRefreshTime > 5000) {
            loadData(true, false);
        } else {
            this.refreshLayout.finishRefresh(1000);
        }
    }

    @Override
    public void initAdapter() {
        // Loading stays visible until renderUser shows the content or loadData shows the error
        // view.
        statusView.showLoading();
        adapter = new RAdapter();
        UserAdapter userAdapter = new UserAdapter(getActivity());
        // User rows use UserAdapter. The MeItem linker returns getType() as an index into the four
        // adapters in the order they are listed: 0 for OrderAdapter, 1 for MoneyAdapter, 2 for
        // MissionAdapter and 3 for MenuAdapter. A type outside 0 to 3 therefore has no adapter.
        adapter.register(User.class, userAdapter);
        /**
         * 按 MeItem 的类型选择对应的列表项
         */
        adapter.register(MeItem.class)
                .to(new OrderAdapter(),
                        new MoneyAdapter(),
                        new MissionAdapter(),
                        new MenuAdapter(menuActionListener)
                )
                .withLinker((index, t) -> t.getType());
        adapter.register(TempModel.class, new TempAdapter());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Without an animator, notifyItemChanged and notifyDataSetChanged redraw rows in place
        // with no change animation.
        recyclerView.setItemAnimator(null);
        // The adapter holds the same items list, so later in-place edits show up once notified.
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
        // The first load may be served from cache and is not synced to the live room.
        loadData(false, false);
    }

    private MenuAdapter.MenuListener menuActionListener = new MenuAdapter.MenuListener() {

        /**
         * 我的直播点击
         */
        @Override
        public void onLiveClick() {
            // getContext is null once the fragment is detached, and the permission request needs a
            // context.
            if (getContext() == null) {
                return;
            }
            MineStatusBar.setStatusBarLight(getActivity());
            PermissionRequester permissionRequester = new PermissionRequester();
            PermissionItem[] audioPermission = {new PermissionItem(getContext(), R.string.me_permission_record_audio_tip, R.string.me_permission_record_audio_denied_tip)};
            // If recording permission is already granted, the live screen opens at once. Otherwise
            // the result of the request is dropped when liveService is null, is bound to the bind
            // context's lifecycle, and routes only when permission is granted.
            if (PermissionChecker.hasPermission(getContext(),
                    Manifest.permission.RECORD_AUDIO)) {
                if (liveService != null) {
                    liveService.routerMyLive();
                }
            } else {
                permissionRequester.request(getHostActivity(), new String[]{
                        Manifest.permission.RECORD_AUDIO,
                }, audioPermission)
                        .filter(o -> liveService != null)
                        .compose(RxLifecycle.bind((androidx.lifecycle.LifecycleOwner) getBindContext()))
                        .subscribe(permission -> {
                            if (permission.isGranted()) {
                                liveService.routerMyLive();
                            }
                        });
            }
        }

        /**
         * 我的奖品点击
         */
        @Override
        public void onPrizeClick() {
            // 我的奖品
            RouterHelper.navigate(RouteConfig.getInstance().path("/pay/user_prize"));
        }

        /**
         * 联系客服点击
         */
        @Override
        public void onKefuClick() {
            // 在线客服
            if (homeService != null) {
                // The status bar is switched before the customer-service screen opens, and only
                // when homeService was injected.
                MineStatusBar.setStatusBarTransparent(getActivity());
                homeService.routerKefu(getActivity(), user);
            }
        }

        /**
         * 大师协议点击
         */
        @Override
        public void onProtocolClick() {
            // 大师协议
            String url = RemoteConfig.getInstance().getString("tea_protocol_url", "");
            // A blank remote value, or one not starting with "http", is replaced by the fixed
            // default page address.
            if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
                url = "https://m.teacher-center.example/live/protocolCenter";
            }
            if (homeService != null) {
                homeService.routerUrl(url);
            }
        }

        /**
         * 充值点击
         */
        @Override
        public void onRechargeClick() {
            //充值
            RouterHelper.navigate(RouteConfig.getInstance().path("/pay/ingot_recharge"));
        }

        /**
         * 申请答疑老师点击
         */
        @Override
        public void onApplyTeacherClick() {
            // Unlike the prize and recharge routes, this raw path is not passed through
            // RouteConfig.
            RouterHelper.navigate("/answer/apply_teacher_ansques");
        }
    };

    /**
     * 获取用户数据
     *
     * @param isForce 是否强制刷新
     */
    private void loadData(boolean isForce, boolean isSubChat) {
        // Fetches on an IO thread, delivers on the main thread, and binds the subscription to the
        // host activity's lifecycle. isForce is passed to fetchUser; isSubChat decides whether a
        // successful result is also pushed to the live room.
        userViewModel.fetchUser(LOG_TAG, isForce).compose(SchedulerUtils.ioMain()).compose(RxLifecycle.bind(getHostActivity())).subscribe(
                user -> {
                    refreshLayout.finishRefresh();
                    // A null user with an empty list renders a blank User when logged out and the
                    // error view when logged in. With rows already shown, only the history count
                    // is refreshed.
                    if (user == null) {
                        if (items.size() <= 0) {
                            if (!BaseLingJiFragment.isLogin()) {
                                renderUser(new User());
                            } else {
                                statusView.showError();
                            }
                        } else {
                            updateUserHistory();
                        }
                    } else {
                        renderUser(user);
                        if (isSubChat) {
                            syncUserToLive(user);
                        }
                        // Only a successful non-null fetch resets the refresh throttle.
                        lastRefreshTime = System.currentTimeMillis();
                    }
                },
                throwable -> {
                    // The spinner is closed on failure too. The fallback mirrors the null-user
                    // branch.
                    refreshLayout.finishRefresh();
                    if (items.size() <= 0) {
                        if (!BaseLingJiFragment.isLogin()) {
                            renderUser(new User());
                        } else {
                            statusView.showError();
                        }
                    } else {
                        updateUserHistory();
                    }
                });
    }

    /**
     * Copies the user's cloud id, signature and profile fields into the AudioRoomEvent singleton.
     */
    private void syncUserToLive(User user) {
        AudioRoomEvent.getInstance().updateUser(user.getCloudId(), user.getCloudSign(), user.getNickname(),
                user.getAvatar(), user.getSex(), user.getBirthday());
    }

    @Override
    protected boolean shouldLazyLoad() {
        return false;
    }
}
