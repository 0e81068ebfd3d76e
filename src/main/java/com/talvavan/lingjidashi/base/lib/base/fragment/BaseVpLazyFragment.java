package com.talvavan.lingjidashi.base.lib.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;

/**
 * Maps fragment resume and pause onto the lazy hooks. onLazyLoad fires on every resume, not once
 * (in place of BaseLingJiFragment's once-per-view load).
 * initViewModel runs in onCreate, initAdapter once the view is bound and initialised.
 */
public abstract class BaseVpLazyFragment extends BaseLingJiFragment implements LazyLoadFragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAdapter();
    }

    public void initViewModel() {
    }

    public void initAdapter() {
    }

    @Override
    public void onFragmentResume() {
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
