/*
 * A StatusView whose empty, error and loading views come from the "_wrap" layouts and are added
 * with match-width, wrap-content params instead of full-size ones. The three no-argument show
 * methods are overridden to pass these params and layouts. showError and showEmpty pass an empty
 * message, so no setText call is made and the text in the layout stays as inflated.
 */
package com.talvavan.lingjidashi.base.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.talvavan.lingjidashi.base.R;

public class StatusBannerView extends StatusView {

    protected static final FrameLayout.LayoutParams matchWidthParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);


    public StatusBannerView(Context context) {
        this(context, null);
    }

    public StatusBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.emptyLayoutId = R.layout.base_empty_view_wrap;
        this.errorLayoutId = R.layout.base_error_view_wrap;
        this.loadingLayoutId = R.layout.base_loading_view_wrap;
    }

    @Override
    public void showLoading() {
        showLoadingView(loadingLayoutId, matchWidthParams);
    }

    @Override
    public void showError() {
        showErrorView(errorLayoutId, matchWidthParams, "");
    }

    @Override
    public void showEmpty() {
        showEmptyView(emptyLayoutId, matchWidthParams, "");
    }
}
