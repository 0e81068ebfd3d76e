/*
 * Base fragment over BaseLingJiSupportFragment that drives overridable hooks from onCreate,
 * onViewCreated, onResume, onPause and onStop. It adds helpers for views, toasts, a loading
 * dialog, child fragments, closing the page and login checks. There are two independent first-load
 * paths. onLazyLoad is guarded by the per-view viewLoaded flag and fires either at view creation
 * or on the first onFragmentResume. retryLoad fires either at view creation or from
 * onLazyInitView, depending on isAutoLoadEnabled. The login helpers are static, read only
 * UserLoginStore, and open the "/login/login" route through RouterHelper.
 */
package com.talvavan.lingjidashi.base.lib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.lib.base.fragment.BaseLingJiSupportFragment;

/**
 * 基础 Fragment：onCreate 时依次调用 readArguments()、initArguments()、initParams()、onInit()、onInitData()、initVariables()、
 * initServices()、onCreate()；
 * inflate(getLayoutId()) 后依次调用 onBindView(view)、initView(savedInstanceState, view)、
 * onViewPrepared/onViewReady/onFragmentViewCreated、initData()、initViews()、initContent()、initView()、initListener()；
 * onResume/onPause 时调用 onFragmentResume/onFragmentPause；每个视图调用一次 onLazyLoad()：视图建好后第一次 onFragmentResume 时
 * （shouldLazyLoad() 为 false 时改在 initListener() 之后）；第一次可见时 isLazyLoad() 为 true 则调用 onFirstVisible()。页面栈与子页面（loadRootFragment、start、
 * startForResult、findFragment 等）由 BaseLingJiSupportFragment 提供。
 */
public abstract class BaseLingJiFragment extends BaseLingJiSupportFragment {

    /**
     * Set in onCreateView to the inflated layout; while it is null, findView returns null.
     */
    protected View rootView;

    /**
     * 子页面容器 id，setContainerId 设置
     */
    protected int containerId;

    /**
     * 上次点击时间，isFastClick 用
     */
    private static long lastClickTime;

    /**
     * showLoading 用的加载对话框，第一次显示时创建
     */
    private com.talvavan.lingjidashi.base.lib.utils.WaitLoadingController waitLoadingController;

    /**
     * 当前视图已调用过 onLazyLoad()
     */
    private boolean viewLoaded;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // @Autowired services and arguments of the subclasses
        com.talvavan.lingjidashi.base.lib.router.RouterHelper.inject(this);
        // The argument and setup hooks run after inject, so the injected fields are already filled
        // when they read them.
        readArguments();
        initArguments();
        initParams();
        onInit();
        onInitData();
        initVariables();
        initServices();
        onCreate();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the FragmentManager attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onBindView(view);
        initView(savedInstanceState, view);
        onViewPrepared(savedInstanceState, view);
        onViewReady(savedInstanceState, view);
        onFragmentViewCreated(savedInstanceState, view);
        // initData comes before initViews: list pages load in initViews with what initData sets up.
        initData();
        initViews();
        initContent();
        initView();
        initListener();
        // Each new view resets the flag. With shouldLazyLoad() true (the default), it starts false
        // and the first onFragmentResume fires onLazyLoad. With false, onLazyLoad fires right here
        // and onFragmentResume skips it. A view rebuilt after returning from the back stack
        // therefore gets onLazyLoad again.
        viewLoaded = !shouldLazyLoad();
        if (viewLoaded) {
            onLazyLoad();
        }
        // With auto load off, retryLoad runs here at each view creation. With it on (the default),
        // it waits for onLazyInitView instead. Either way it never runs from both places, as long
        // as isAutoLoadEnabled gives the same answer each time.
        if (!isAutoLoadEnabled()) {
            retryLoad();
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // onFirstVisible runs only when a subclass makes isLazyLoad() return true.
        if (isLazyLoad()) {
            onFirstVisible();
        }
        if (isAutoLoadEnabled()) {
            retryLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onFragmentResume carries the deferred onLazyLoad, so it runs on every resume but loads
        // only once per view.
        onFragmentResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        onFragmentPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        onStopHook();
    }

    /**
     * Runs each time the page stops; subclasses override it.
     */
    public void onStopHook() {
    }

    /**
     * 页面布局
     */
    public abstract int getLayoutId();

    /**
     * 绑定控件
     */
    public abstract void onBindView(View view);

    /**
     * 读取 getArguments() 中的参数
     */
    public void readArguments() {
    }

    /**
     * 初始化成员变量
     */
    public void initVariables() {
    }

    /**
     * 获取页面用到的服务
     */
    public void initServices() {
    }

    /**
     * 控件绑定后调用
     */
    protected void onViewPrepared(Bundle savedInstanceState, View view) {
    }

    protected void onViewReady(Bundle savedInstanceState, View view) {
    }

    protected void onFragmentViewCreated(Bundle savedInstanceState, View view) {
    }

    public void initViews() {
    }

    /**
     * 填充页面内容（列表数据、子页面），在 initViews() 之后
     */
    public void initContent() {
    }

    public void initData() {
    }

    /**
     * Subclasses that override this must call super; otherwise, with shouldLazyLoad() true,
     * onLazyLoad never runs. For example, on view creation viewLoaded is false; the first resume
     * loads and sets it true, and later resumes skip the load.
     */
    public void onFragmentResume() {
        if (!viewLoaded) {
            viewLoaded = true;
            onLazyLoad();
        }
    }

    /**
     * 读取参数，在 readArguments() 之后
     */
    public void initParams() {
    }

    public void onInit() {
    }

    public void initArguments() {
    }

    /**
     * 视图创建之前准备数据
     */
    public void onInitData() {
    }

    /**
     * onCreate(Bundle) 最后调用
     */
    public void onCreate() {
    }

    /**
     * 设置监听，在 initView() 之后
     */
    public void initListener() {
    }

    /**
     * onBindView 之后调用
     */
    protected void initView(Bundle savedInstanceState, View view) {
    }

    /**
     * initViews() 之后调用
     */
    public void initView() {
    }

    /**
     * 为 true 时页面第一次对用户可见时调用 onFirstVisible()
     */
    protected boolean isLazyLoad() {
        return false;
    }

    public void onFirstVisible() {
    }

    /**
     * 为 true（默认）时视图建好后第一次 onFragmentResume 调用 onLazyLoad()；为 false 时在视图建好时调用。每个视图只调用一次
     */
    protected boolean shouldLazyLoad() {
        return true;
    }

    public void onLazyLoad() {
    }

    /**
     * 侧滑返回开关（页面没有侧滑返回容器时不起作用）
     */
    public boolean isSwipeEnabled() {
        return false;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public void onFragmentPause() {
    }

    public View getRootView() {
        return rootView;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T extends View> T findView(int id) {
        // Unchecked cast: the caller's T must match the view's real type, or the assignment throws
        // ClassCastException.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    /**
     * 调用方标识：页面类名
     */
    public String getSourceTag() {
        // Simple name without the package; for example, a class x.y.HomeFragment gives
        // "HomeFragment".
        return getClass().getSimpleName();
    }

    /**
     * 页面对用户可见时由宿主调用
     */
    public void onVisible() {
    }

    /**
     * 加载（重试加载）页面数据。isAutoLoadEnabled() 为 true（默认）时第一次可见时调用，为 false 时视图建好后立即调用
     */
    public void retryLoad() {
    }

    protected boolean isAutoLoadEnabled() {
        return true;
    }

    public int getColorCompat(int colorResId) {
        // requireContext throws IllegalStateException when the fragment is not attached.
        return ContextCompat.getColor(requireContext(), colorResId);
    }

    public void showNetError() {
        BaseClient.showNetError();
    }

    /**
     * 两次点击间隔不足 500 毫秒时返回 true
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // lastClickTime is static, so every page shares one 500 ms window, and it is updated even
        // on fast clicks. For example, calls at t, t+400 and t+800 give false, true, true, because
        // each is compared with the call before it; a call at t+1400 (600 ms later) gives false.
        // The first call ever compares with 0 and gives false.
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    /**
     * 显示加载对话框：可取消，页面销毁时关闭
     */
    public void showLoading() {
        if (waitLoadingController == null) {
            // Created once, on first use, with the host activity, and reused afterwards;
            // requireActivity throws if the fragment is detached.
            waitLoadingController = new com.talvavan.lingjidashi.base.lib.utils.WaitLoadingController(requireActivity(), this);
        }
        waitLoadingController.showLoading();
    }

    public void dismissLoading() {
        // Before any showLoading call there is no controller, so this does nothing.
        if (waitLoadingController != null) {
            waitLoadingController.dismissLoading();
        }
    }

    public void showToast(String msg) {
        // Skipped silently when the fragment is not attached, since there is no Context to show
        // the toast with.
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(@StringRes int resId) {
        if (getContext() != null) {
            Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This getter and the activity getters below all return getActivity(), which is null while the
     * fragment is detached.
     */
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    public FragmentActivity getHostContext() {
        return getActivity();
    }

    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    public FragmentActivity getAttachActivity() {
        return getActivity();
    }

    public FragmentActivity getBaseActivity() {
        return getActivity();
    }

    public FragmentActivity getAppContext() {
        return getActivity();
    }

    public Context getActivityContext() {
        return getActivity();
    }

    public Context getBindContext() {
        return getContext();
    }

    public LifecycleOwner getLifecycleOwner() {
        // These owners are the fragment itself, whose lifecycle is longer than its view's.
        return this;
    }

    public LifecycleOwner getLifecycleProvider() {
        return this;
    }

    public LifecycleOwner getRequestTag() {
        return this;
    }

    public LifecycleOwner getScopeOwner() {
        return this;
    }

    public LifecycleOwner getScopeProvider() {
        return this;
    }

    public LifecycleOwner getProvider() {
        return this;
    }

    public LifecycleOwner getViewScopeOwner() {
        // getViewLifecycleOwner throws IllegalStateException when there is no view;
        // getViewLifecycleOwnerCompat below falls back to the fragment instead.
        return getViewLifecycleOwner();
    }

    public LifecycleOwner getViewLifecycleOwnerCompat() {
        return getView() != null ? getViewLifecycleOwner() : this;
    }

    public void finishPage() {
        // A page shown over its activity's content (BaseLingJiActivity.showFragment puts it on the
        // back stack under its class name) leaves that stack; any other page closes its activity.
        androidx.fragment.app.FragmentManager manager = isAdded() ? getParentFragmentManager() : null;
        // POP_BACK_STACK_INCLUSIVE removes the newest entry with this name and every entry above
        // it. For example, with entries A, B, C and this page named B, both B and C are removed.
        // The pop runs asynchronously.
        if (manager != null) {
            // Any entry counts, not only the top one. A page added to a parent fragment's child
            // manager by addFragment with addToBackStack true and its class-name tag matches too.
            for (int i = 0; i < manager.getBackStackEntryCount(); i++) {
                if (getClass().getName().equals(manager.getBackStackEntryAt(i).getName())) {
                    manager.popBackStack(getClass().getName(), androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    return;
                }
            }
        }
        // Reached when the page is not added or no entry matches; a detached page has no activity,
        // so nothing happens.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public void closePage() {
        finishPage();
    }

    public void finishActivity() {
        finishPage();
    }

    public void closeActivity() {
        finishPage();
    }

    public void hideKeyboard() {
        Activity activity = getActivity();
        View focus = activity != null ? activity.getCurrentFocus() : null;
        // Nothing happens when no view in the window has focus, because the window token comes
        // from the focused view.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    /**
     * 显示 showFragment，隐藏同一容器中其余的 Fragment
     */
    public void showHideFragment(Fragment showFragment) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // getId() is the id of the container a fragment sits in, so only fragments in
        // showFragment's container are hidden and the others are left alone. showFragment must
        // already be in this child manager, or it is never shown.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment == showFragment) {
                transaction.show(fragment);
            } else if (fragment.getId() == showFragment.getId()) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * 以类名为 tag 加入子容器（不入返回栈）
     */
    public void addFragment(int containerId, Fragment fragment) {
        addFragment(containerId, fragment, fragment.getClass().getName(), false);
    }

    public void addFragment(int containerId, Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction()
                .add(containerId, fragment, tag);
        if (addToBackStack) {
            // The back-stack entry takes the tag as its name; with the class-name tag, finishPage
            // can find and pop it.
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * 放入子容器并显示
     */
    public void showFragment(int containerId, Fragment fragment) {
        // Adds on top of what the container already holds without hiding it; showHideFragment
        // switches between pages instead.
        addFragment(containerId, fragment);
    }

    public void hideFragment(Fragment fragment) {
        getChildFragmentManager().beginTransaction()
                .hide(fragment)
                .commitAllowingStateLoss();
    }

    public void replaceFragment(int containerId, Fragment fragment) {
        getChildFragmentManager().beginTransaction()
                .replace(containerId, fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    @Nullable
    public Fragment findFragmentByTag(String tag) {
        return getChildFragmentManager().findFragmentByTag(tag);
    }

    /**
     * 游客且未登录时打开登录页，返回 true 表示已跳转
     */
    public static boolean redirectToLoginIfNeeded() {
        // Redirects only when both hold, no token and visitor mode on; a missing token outside
        // visitor mode returns false without navigating.
        if (android.text.TextUtils.isEmpty(com.talvavan.lingjidashi.base.lib.login.UserLoginStore.getToken())
                && com.talvavan.lingjidashi.base.lib.login.UserLoginStore.isVisitorMode()) {
            com.talvavan.lingjidashi.base.lib.router.RouterHelper.navigate("/login/login");
            return true;
        }
        return false;
    }

    /**
     * 已登录返回 true；未登录时打开登录页并返回 false
     */
    public static boolean checkLogin() {
        // Only the token counts here, whatever the visitor mode is.
        if (android.text.TextUtils.isEmpty(com.talvavan.lingjidashi.base.lib.login.UserLoginStore.getToken())) {
            com.talvavan.lingjidashi.base.lib.router.RouterHelper.navigate("/login/login");
            return false;
        }
        return true;
    }

    /**
     * 打开登录页
     */
    public static void toLogin() {
        com.talvavan.lingjidashi.base.lib.router.RouterHelper.navigate("/login/login");
    }

    public static void goLogin() {
        toLogin();
    }

    /**
     * 已登录的老用户不再显示新人专区
     */
    public static boolean shouldHideNewComer() {
        // Logged-out users always get false, so they keep seeing the newcomer area.
        return isLogin() && !com.talvavan.lingjidashi.base.lib.login.UserLoginStore.isNewUser();
    }

    public static boolean checkNotLogin() {
        // Because it calls checkLogin, this also opens the login page when not logged in.
        return !checkLogin();
    }

    public static boolean isLogin() {
        return !android.text.TextUtils.isEmpty(com.talvavan.lingjidashi.base.lib.login.UserLoginStore.getToken());
    }

    public static boolean isLoggedIn() {
        return isLogin();
    }

    /**
     * 列表首页加载失败且无数据时显示错误页
     */
    public void showLoadError(com.talvavan.lingjidashi.base.lib.view.StatusView statusView) {
        // The empty-first-page condition is the caller's to check; this only switches a non-null
        // StatusView to its error state.
        if (statusView != null) {
            statusView.showError();
        }
    }
}
