/*
 * Contract for a fragment's layout id, view binding, view setup and data setup.
 */
package com.talvavan.lingjidashi.base.lib.base.fragment;

import android.view.View;

public interface BaseFragmentView {
    int getLayoutId();

    void initViews();

    void onBindView(View view);

    void initData();
}
