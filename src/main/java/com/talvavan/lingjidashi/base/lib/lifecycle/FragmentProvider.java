/*
 * A singleton front for DelegateFragmentManager: each method forwards the host, either a
 * FragmentActivity or a Fragment, with the delegate class and returns whatever fragment that
 * manager gives back. Nothing is cached here.
 */
package com.talvavan.lingjidashi.base.lib.lifecycle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * 取得（必要时创建并加入）代理 Fragment（同 DelegateFragmentManager）
 */
public class FragmentProvider {
    private static final FragmentProvider INSTANCE = new FragmentProvider();

    public static FragmentProvider getInstance() {
        return INSTANCE;
    }

    public <T extends BaseDelegateFragment> T get(FragmentActivity activity, Class<T> delegateClass) {
        return DelegateFragmentManager.getInstance().getFragment(activity, delegateClass);
    }

    /**
     * An alias of the FragmentActivity get; both reach the same manager call.
     */
    public <T extends BaseDelegateFragment> T getFragment(FragmentActivity activity, Class<T> delegateClass) {
        return get(activity, delegateClass);
    }

    public <T extends BaseDelegateFragment> T get(Fragment fragment, Class<T> delegateClass) {
        return DelegateFragmentManager.getInstance().getFragment(fragment, delegateClass);
    }
}
