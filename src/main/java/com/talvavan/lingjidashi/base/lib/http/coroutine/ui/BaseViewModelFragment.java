/*
 * viewModel and statusView are null until onBindView. Only after that do initViewModel and
 * loadData run, so both may use them. refresh by default only repeats loadData, and subclasses
 * with paging override it.
 */
package com.talvavan.lingjidashi.base.lib.http.coroutine.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModel;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.view.StatusView;

/**
 * 基础的 ViewModel Fragment：视图绑定时创建 viewmodel，再 initViewModel 观察数据；子类的 onBindView 之后 loadData 请求数据。
 * statusView 为布局中的 base_state_container（没有则为 null）。
 *
 * @param <VM> viewmodel
 */
public abstract class BaseViewModelFragment<VM extends ViewModel> extends BaseLingJiFragment {

    /**
     * Set again on each onBindView call, so a rebind replaces the earlier instance with a new one
     * from createViewModel.
     */
    protected VM viewModel;

    protected StatusView statusView;

    /**
     * 创建viewmodel
     */
    public abstract VM createViewModel();

    public VM getViewModel() {
        return viewModel;
    }

    /**
     * 观察 viewmodel 的数据
     */
    public void initViewModel() {
    }

    /**
     * 请求数据
     */
    public void loadData() {
    }

    /**
     * 重新请求数据
     */
    public void refresh() {
        loadData();
    }

    @Override
    public void onBindView(View view) {
        viewModel = createViewModel();
        // findViewById returns null when the layout lacks this id, so code using statusView has to
        // check it.
        statusView = view.findViewById(R.id.base_state_container);
        initViewModel();
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        // Runs after onBindView has set viewModel, so loadData can request through it.
        loadData();
    }
}
