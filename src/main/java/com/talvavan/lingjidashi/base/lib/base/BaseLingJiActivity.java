/*
 * Base activity that runs a fixed chain of overridable hooks from onCreate, then offers helpers
 * for toasts, fragment transactions and closing the page. The fragment helpers work on the support
 * FragmentManager and by default tag each fragment with its class name. findFragment(Class) relies
 * on that tag, and showFragment also uses it as the back-stack name that
 * BaseLingJiFragment.finishPage looks for. Every transaction uses commitAllowingStateLoss, so it
 * won't throw after state is saved, but it can be lost if the activity is then recreated. Commits
 * also run asynchronously, so a lookup right after an add may not see the fragment yet.
 */
package com.talvavan.lingjidashi.base.lib.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportHelper;

/**
 * 基础 Activity：onCreate 中依次 resetCallService()、initIntent()、readArguments()、initPresenter()、
 * setContentView(getLayoutId())（仅当布局 id 大于 0）、onBindView(root)、initData()、initView()、onInitView()、initListener()、
 * initFragment()、loadData()、onDataLoaded()。
 * getLayoutId() 只能用 initIntent()/readArguments()/initPresenter() 读好的值；initData() 在 onBindView() 之后，可用绑定好的控件
 * （支付弹窗、图片预览、直播间、八字页等都在 initData() 里用 onBindView() 找到的控件）。
 */
public abstract class BaseLingJiActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // @Autowired extras and services of the subclasses
        com.talvavan.lingjidashi.base.lib.router.RouterHelper.inject(this);
        resetCallService();
        initIntent();
        readArguments();
        initPresenter();
        // A layout id of 0 or less skips setContentView and leaves the subclass to set its own
        // content, as BaseLingjiWithTopbarActivity does with a view built in code.
        int layoutId = getLayoutId();
        if (layoutId > 0) {
            setContentView(layoutId);
        }
        // android.R.id.content is the frame that holds the content view. onBindView therefore gets
        // that frame, not the root of the inflated layout, and finds its controls beneath it.
        View root = findViewById(android.R.id.content);
        onBindView(root);
        initData();
        initView();
        onInitView();
        initListener();
        initFragment();
        loadData();
        onDataLoaded();
    }

    /**
     * Results of pages started by the activity (the pay sheet, pickers) belong to the pages inside it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getFragments lists only fragments of this activity's own manager, so nested child
        // fragments are not called here. Each listed fragment receives every result and must check
        // requestCode itself.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 页面布局
     */
    public abstract int getLayoutId();

    /**
     * 绑定控件
     */
    public abstract void onBindView(View root);

    /**
     * Builds the page's presenter or client before any data is loaded.
     */
    public void initPresenter() {
    }

    /**
     * 初始化数据
     */
    public void initData() {
    }

    /**
     * 读取 Intent 参数，先于 initData
     */
    public void initIntent() {
    }

    public void readArguments() {
    }

    /**
     * 绑定控件之后调用
     */
    public void onDataLoaded() {
    }

    /**
     * 绑定控件之后依次调用 initView()、onInitView()、initFragment()、loadData()
     */
    public void initView() {
    }

    public void onInitView() {
    }

    public void initListener() {
    }

    /**
     * 放入页面的 Fragment
     */
    public void initFragment() {
    }

    /**
     * 加载数据
     */
    public void loadData() {
    }

    /**
     * 页面创建时最先调用：清掉通话页留下的待接听状态
     */
    public void resetCallService() {
    }

    /**
     * 关闭页面
     */
    public void onClose() {
        finish();
    }

    public BaseLingJiActivity getActivity() {
        return this;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(@StringRes int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showToastResId(@StringRes int resId) {
        showToast(resId);
    }

    public void showNetError() {
        BaseClient.showNetError();
    }

    /**
     * This getter and the host, current-activity and lifecycle getters below all return this
     * activity itself.
     */
    public FragmentActivity getHostActivity() {
        return this;
    }

    public FragmentActivity getActivityInstance() {
        return this;
    }

    public FragmentActivity getCurrentActivity() {
        return this;
    }

    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    public LifecycleOwner getLifecycleProvider() {
        return this;
    }

    /**
     * Despite its name, this returns this activity, not the application Context;
     * getAppContextOrNull gives the latter.
     */
    public FragmentActivity getAppContext() {
        return this;
    }

    @Nullable
    public Context getAppContextOrNull() {
        return getApplicationContext();
    }

    /**
     * 以类名为 tag 加入容器（不入返回栈）
     */
    public void loadRootFragment(int containerId, Fragment fragment) {
        // Two fragments of the same class get the same tag, so findFragment(Class) can match only
        // one of them.
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    /**
     * 同 loadRootFragment(int, Fragment)：收以 ISupportFragment 传入的页面；BaseLingJiFragment 一版消除两者间的歧义
     */
    public void loadRootFragment(int containerId, ISupportFragment fragment) {
        // The argument must also be a Fragment, or the cast throws ClassCastException.
        loadRootFragment(containerId, (Fragment) fragment);
    }

    public void loadRootFragment(int containerId, BaseLingJiFragment fragment) {
        loadRootFragment(containerId, (Fragment) fragment);
    }

    /**
     * 以给定 tag 加入容器（不入返回栈）
     */
    public void loadRootFragment(int containerId, Fragment fragment, String tag) {
        addFragment(containerId, fragment, tag);
    }

    /**
     * All fragments go into the same container in one transaction, and every one except the
     * fragment at showPosition is hidden. For example, three fragments with showPosition 1 leave
     * indexes 0 and 2 hidden. A showPosition outside 0..length-1 hides them all.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, Fragment... fragments) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = fragments[i];
            transaction.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * 以类名为 tag 加入容器（不入返回栈）
     */
    public void addFragment(int containerId, Fragment fragment) {
        addFragment(containerId, fragment, fragment.getClass().getName());
    }

    public void addFragment(int containerId, Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, tag)
                .commitAllowingStateLoss();
    }

    public void addFragmentWithTag(int containerId, Fragment fragment, String tag) {
        addFragment(containerId, fragment, tag);
    }

    public void loadFragment(int containerId, Fragment fragment) {
        addFragment(containerId, fragment);
    }

    /**
     * replace removes every fragment currently in that container before adding this one.
     */
    public void replaceFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    /**
     * 以类名为 tag 叠加在页面内容之上（入返回栈，返回键关闭）
     */
    public void showFragment(Fragment fragment) {
        // The back-stack entry is named by the class name. BaseLingJiFragment.finishPage searches
        // for that name, so a page shown this way is popped instead of finishing the activity.
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, fragment.getClass().getName())
                .addToBackStack(fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T extends Fragment> T findFragment(Class<T> fragmentClass) {
        // This only finds fragments added under their class-name tag, as the helpers above do by
        // default. A fragment added with a custom tag gives null, and so does one whose commit has
        // not executed yet.
        return (T) getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    @Nullable
    public <T extends Fragment> T findFragmentByClass(Class<T> fragmentClass) {
        return findFragment(fragmentClass);
    }

    @Nullable
    public Fragment findFragment(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Nullable
    public Fragment findFragmentByTag(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * 当前可见的最上层 Fragment
     */
    @Nullable
    public Fragment getCurrentFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Scans from the last listed fragment back to the first and returns the first one that is
        // added, not hidden and has a view. After loadMultipleRootFragment with showPosition 1,
        // that is the fragment at index 1, since the others are hidden. Returns null when none
        // qualifies.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment.isAdded() && !fragment.isHidden() && fragment.getView() != null) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * 由当前最上层的页面以 requestCode 打开 fragment，结果回到那个页面的 onFragmentResult
     */
    public void startFragmentForResult(BaseLingJiFragment fragment, int requestCode) {
        // SupportHelper looks in this activity's manager for the topmost ISupportFragment. When
        // none is found, the call is dropped and the fragment is never started.
        ISupportFragment top = SupportHelper.getTopFragment(getSupportFragmentManager());
        if (top != null) {
            top.getSupportDelegate().startForResult(fragment, requestCode);
        }
    }

    public void finishPage() {
        finish();
    }

    public void closePage() {
        finish();
    }
}
