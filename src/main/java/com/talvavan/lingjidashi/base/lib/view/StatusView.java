/*
 * Switches a FrameLayout between its content and lazily inflated loading, empty, error and
 * not-exist views. Each show method sets status, inflates and adds its view on first use while
 * recording the view's id in managedViewIds, then hides every child except the content view and
 * the one with that id. showContent can reinflate a content layout, then shows every unmanaged
 * child and hides every managed one. Retry and back listeners, the empty background colour and
 * most messages are applied only when a view is first inflated. Detaching removes the state views
 * and drops the listeners, so the views are rebuilt on the next show.
 */
package com.talvavan.lingjidashi.base.lib.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.image.LingJiImageLoader;

import java.util.ArrayList;

/**
 * 通用状态切换View
 */

public class StatusView extends FrameLayout {

    /**
     * Marks contentLayoutId as having no layout; while it holds this value, showContent only
     * refreshes child visibility.
     */
    private static final int INVALID_STATUS = -1;
    /**
     * 内容页
     */
    public static final int STATUS_CONTENT = 0;
    /**
     * 加载中
     */
    public static final int STATUS_LOADING = 1;
    /**
     * 空页面
     */
    public static final int STATUS_EMPTY = 2;
    /**
     * 错误页
     */
    public static final int STATUS_ERROR = 3;
    /**
     * 数据不存在
     */
    public static final int STATUS_NOT_EXIST = 4;

    /**
     * 当前状态
     */
    private int status;

    protected static final FrameLayout.LayoutParams matchParentParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

    /**
     * 如果显示加载页
     */
    private boolean showLoadingFlag = true;

    @Nullable
    private View emptyView;
    @Nullable
    private View errorView;
    @Nullable
    private View loadingView;
    @Nullable
    private View contentView;
    @Nullable
    private View notExistView;

    /**
     * Holds the root ids of the inflated state views. Each state layout root needs a distinct id,
     * because showOnlyChild selects the visible child by id and refreshChildVisibility hides by
     * id.
     */
    private final ArrayList<Integer> managedViewIds = new ArrayList<>();
    /**
     * Protected so a subclass can swap layouts in its constructor; a change only matters before
     * the matching view is first inflated.
     */
    protected int emptyLayoutId = R.layout.base_empty_view;
    protected int errorLayoutId = R.layout.base_error_view;
    protected int loadingLayoutId = R.layout.base_loading_view;
    private int notExistLayoutId = R.layout.base_not_exist_view;
    private int contentLayoutId = INVALID_STATUS;

    private View.OnClickListener retryListener;
    private View.OnClickListener requestBackListener;
    /**
     * Field initialisers run after the FrameLayout constructor, so getContext is already set here.
     */
    private final LayoutInflater inflater = LayoutInflater.from(getContext());
    private int emptyViewColor;

    public StatusView(Context context) {
        this(context, null);
    }

    public StatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 仅仅显示childView中的 notExistView ,loading,empty,error其中一个
     *
     * @param childView 要显示的 viewId
     */
    private void showOnlyChild(int childView) {
        // The content view (the first XML child, or the one showContent adds at index 0) is never
        // touched here. With no children nothing changes.
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        // skip the content view
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child == contentView) {
                continue;
            }
            if (child.getId() == childView) {
                child.setVisibility(View.VISIBLE);
            } else {
                child.setVisibility(View.GONE);
            }
        }
    }

    private void refreshChildVisibility() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (managedViewIds.contains(child.getId())) {
                child.setVisibility(View.GONE);
            } else {
                child.setVisibility(View.VISIBLE);
            }
        }
    }

    private View inflateLayout(int layout) {
        // Inflated with no parent, so the root's XML layout params are dropped and the params
        // passed to addView are used instead.
        return inflater.inflate(layout, null);
    }

    private void removeViews(View... views) {
        if (views == null) {
            return;
        }
        try {
            for (View view : views) {
                if (view != null) {
                    removeView(view);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 根据status 设置当前状态
     *
     * @param status 状态
     */
    public void setStatus(int status) {
        // STATUS_EMPTY, STATUS_NOT_EXIST and any unknown value all fall to showEmpty; for example,
        // setStatus(4) shows the empty view, not the not-exist view.
        switch (status) {
            case STATUS_CONTENT:
                showContent();
                break;
            case STATUS_ERROR:
                showError();
                break;
            case STATUS_LOADING:
                showLoading();
                break;
            default:
                showEmpty();
                break;

        }

    }

    /**
     * 无数据
     */
    public void showNotExist(String error) {
        showNotExistView(notExistLayoutId, matchParentParams, error);
    }

    /**
     * 无数据
     */
    public final void showNotExistView(int resLayoutId, ViewGroup.LayoutParams layoutParams, String error) {
        status = STATUS_NOT_EXIST;
        // The message and back listener are applied only on first inflation; later calls reuse the
        // view with its old text. A non-empty message requires tip_text in the layout.
        if (notExistView == null) {
            notExistView = inflateLayout(resLayoutId);
            if (!TextUtils.isEmpty(error)) {
                TextView errorText = notExistView.findViewById(R.id.tip_text);
                errorText.setText(error);
            }
            View back = notExistView.findViewById(R.id.back);
            if (requestBackListener != null && back != null) {
                back.setOnClickListener(requestBackListener);
            }
            // The id is recorded before addView so that refreshChildVisibility knows to hide this
            // view later.
            managedViewIds.add(notExistView.getId());
            addView(notExistView, layoutParams);
        }
        showOnlyChild(notExistView.getId());
    }

    public final void showLoadingView(int resLayoutId, ViewGroup.LayoutParams layoutParams) {
        status = STATUS_LOADING;
        if (loadingView == null) {
            loadingView = inflateLayout(resLayoutId);
            managedViewIds.add(loadingView.getId());
            addView(loadingView, layoutParams);
        }
        showOnlyChild(loadingView.getId());
        ImageView loadingImageView = loadingView.findViewById(R.id.loading_progress);
        // The animation is loaded on every call, including when the existing loading view is
        // reused.
        LingJiImageLoader.getInstance().loadImageToGif(getContext(), R.drawable.base_loading, loadingImageView);
    }

    public void showLoading() {
        if (showLoadingFlag) {
            showLoadingView(loadingLayoutId, matchParentParams);
        }
    }

    public void showError(String error) {
        showErrorView(errorLayoutId, matchParentParams, error);
    }

    public void showErrorMsg(String error) {
        showError(error);
    }

    public final void showErrorView(int resLayoutId, ViewGroup.LayoutParams layoutParams,
                                    String error) {
        status = STATUS_ERROR;
        if (errorView == null) {
            errorView = inflateLayout(resLayoutId);
            // As with not-exist, the message is set only when the view is first inflated; a later
            // call with a different message keeps the first text.
            if (!TextUtils.isEmpty(error)) {
                TextView errorText = errorView.findViewById(R.id.error_retry_text);
                errorText.setText(error);
            }
            View reTry = errorView.findViewById(R.id.retry);
            if (retryListener != null && reTry != null) {
                reTry.setOnClickListener(retryListener);
            }
            managedViewIds.add(errorView.getId());
            addView(errorView, layoutParams);
        }
        showOnlyChild(errorView.getId());
    }

    public void showError() {
        showErrorView(errorLayoutId, matchParentParams, "");

    }

    /** Same as showLoading. */
    public void showLoadingView() {
        showLoading();
    }

    /** Same as showError. */
    public void showErrorView() {
        showError();
    }

    public void showNetError() {
        showError(getContext().getString(R.string.base_net_error));
    }

    public void showEmpty(String error) {
        showEmptyView(emptyLayoutId, matchParentParams, error);
    }

    public final void showEmptyView(int resLayoutId, ViewGroup.LayoutParams layoutParams, String error) {
        status = STATUS_EMPTY;
        if (emptyView == null) {
            emptyView = inflateLayout(resLayoutId);
            if (emptyViewColor != 0) {
                emptyView.setBackgroundColor(emptyViewColor);
            }
            View reTry = emptyView.findViewById(R.id.empty_retry_img);
            if (retryListener != null && reTry != null) {
                reTry.setOnClickListener(retryListener);
            }
            managedViewIds.add(emptyView.getId());
            addView(emptyView, layoutParams);
        }
        // Unlike the error view, the empty text is updated on every call with a non-empty message;
        // an empty message keeps whatever text was there.
        if (emptyView != null && !TextUtils.isEmpty(error)) {
            TextView emptyRetryText = emptyView.findViewById(R.id.empty_retry_text);
            emptyRetryText.setText(error);
        }
        showOnlyChild(emptyView.getId());
    }

    public void showEmpty() {
        showEmptyView(emptyLayoutId, matchParentParams, "");
    }

    public final void showContent() {

        status = STATUS_CONTENT;
        // Any previous content view is removed and the new one is inserted at index 0, so
        // showOnlyChild can still skip it.
        if (contentLayoutId != INVALID_STATUS) {
            if (contentView != null) {
                removeView(contentView);
            }
            contentView = inflater.inflate(contentLayoutId, null);
            addView(contentView, 0, matchParentParams);
        }
        // Makes visible every child whose id is not in managedViewIds, including the content view.
        refreshChildVisibility();

    }

    public void clearLoadingBackground() {
        if (loadingView != null) {
            loadingView.setBackground(null);
        }
    }

    public void clearEmptyBackground() {
        if (emptyView != null) {
            emptyView.setBackground(null);
        }
    }

    public int getViewStatus() {
        return status;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After this, each state view is inflated again on its next show call, and listeners must
        // be set again to be wired in.
        removeViews(emptyView, loadingView, errorView, notExistView);
        emptyView = null;
        loadingView = null;
        errorView = null;
        notExistView = null;
        managedViewIds.clear();
        if (retryListener != null) {
            retryListener = null;
        }
        if (requestBackListener != null) {
            requestBackListener = null;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first XML child is taken as the content view; with no children, contentView stays
        // null until showContent inflates a layout.
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    public void setEmptyViewColor(int emptyViewColor) {
        // Used only when the empty view is inflated; 0 leaves the layout's own background.
        this.emptyViewColor = emptyViewColor;
    }

    public void setOnRequestBackListener(OnClickListener requestBackListener) {
        this.requestBackListener = requestBackListener;
    }

    public void setOnRetryClickListener(OnClickListener retryListener) {
        // Wired only into error and empty views inflated after this call.
        this.retryListener = retryListener;
    }

    public void setShowLoading(boolean showLoading) {
        showLoadingFlag = showLoading;
    }
}
