package com.talvavan.lingjidashi.base.lib.base.fragment;

import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;

/**
 * Maps fragment resume and pause onto the lazy hooks. onLazyLoad fires on every resume, not once.
 */
public abstract class BaseVpLazyFragment extends BaseLingJiFragment implements LazyLoadFragment {
    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        onLazyLoad();
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        onLazyPause();
    }

    @Override
    public void onLazyCreate() {

    }

    /**
     * Fragment不可见的时候被调用
     */
    @Override
    public void onLazyPause() {

    }

    /**
     * Fragment显示的时候被调用
     */
    @Override
    public void onLazyLoad() {

    }

}
