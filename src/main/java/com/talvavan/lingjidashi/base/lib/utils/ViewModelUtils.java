/*
 * Builds a ViewModelProvider scoped to an activity or a fragment through ViewModelProviders.of.
 * Every public method ends in the two-argument createProvider, and the one-argument forms pass a
 * null factory.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

/**
 * 文件描述 : View Model 的工具类
 */

public class ViewModelUtils {
    /**
     * 构建Provider，后期可以用来创建ViewModel
     *
     * @param lifecycleOwner lifecycleOwner
     * @return ViewModelProvider
     */
    public static ViewModelProvider createProvider(@NonNull LifecycleOwner lifecycleOwner, @Nullable ViewModelProvider.Factory viewModelFactory) {
        ViewModelProvider provider = null;
        // FragmentActivity is checked first and Fragment next. Any other LifecycleOwner leaves
        // provider null.
        if (lifecycleOwner instanceof FragmentActivity)
            provider = ViewModelProviders.of((FragmentActivity) lifecycleOwner, viewModelFactory);
        else if (lifecycleOwner instanceof Fragment)
            provider = ViewModelProviders.of(((Fragment) lifecycleOwner), viewModelFactory);
        // Any other owner, such as a custom LifecycleOwner, fails here with
        // IllegalArgumentException instead of returning null.
        if (provider == null)
            throw new IllegalArgumentException("setupViewModel lifecycleOwner 必须是FragmentActivity或Fragment");
        return provider;
    }

    /**
     * 构建Provider，后期可以用来创建ViewModel
     *
     * @param lifecycleOwner lifecycleOwner
     * @return ViewModelProvider
     */
    public static ViewModelProvider createProvider(@NonNull LifecycleOwner lifecycleOwner) {
        // With a null factory, ViewModelProviders.of uses its default factory.
        return createProvider(lifecycleOwner, null);
    }

    /**
     * of and getProvider match the one-argument form, and getProviderWithFactory matches the
     * two-argument form.
     */
    public static ViewModelProvider of(@NonNull LifecycleOwner lifecycleOwner) {
        return createProvider(lifecycleOwner);
    }

    public static ViewModelProvider of(@NonNull LifecycleOwner lifecycleOwner, @Nullable ViewModelProvider.Factory viewModelFactory) {
        return createProvider(lifecycleOwner, viewModelFactory);
    }

    public static ViewModelProvider getProvider(@NonNull LifecycleOwner lifecycleOwner) {
        return createProvider(lifecycleOwner);
    }

    public static ViewModelProvider getProviderWithFactory(@NonNull LifecycleOwner lifecycleOwner, @Nullable ViewModelProvider.Factory viewModelFactory) {
        return createProvider(lifecycleOwner, viewModelFactory);
    }
}
