package com.talvavan.lingjidashi.base.lib.base;

import android.content.Context;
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

/**
 * 基础 Activity：setContentView(getLayoutId()) 后依次调用 onBindView(root) 与 initData()。
 */
public abstract class BaseLingJiActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        View root = findViewById(android.R.id.content);
        onBindView(root);
        initData();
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
     * 初始化数据
     */
    public void initData() {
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

    public Context getAppContext() {
        return getApplicationContext();
    }

    @Nullable
    public Context getAppContextOrNull() {
        return getApplicationContext();
    }

    /**
     * 以类名为 tag 加入容器（不入返回栈）
     */
    public void loadRootFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    /**
     * 同 loadRootFragment(int, Fragment)：收以 ISupportFragment 传入的页面；BaseLingJiFragment 一版消除两者间的歧义
     */
    public void loadRootFragment(int containerId, ISupportFragment fragment) {
        loadRootFragment(containerId, (Fragment) fragment);
    }

    public void loadRootFragment(int containerId, BaseLingJiFragment fragment) {
        loadRootFragment(containerId, (Fragment) fragment);
    }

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

    public void replaceFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T extends Fragment> T findFragment(Class<T> fragmentClass) {
        return (T) getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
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
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment.isAdded() && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    public void finishPage() {
        finish();
    }

    public void closePage() {
        finish();
    }
}
