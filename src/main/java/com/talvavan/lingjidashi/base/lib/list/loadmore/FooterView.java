/*
 * A list footer that inflates one layout holding four state panels (wait, loading, fail and end)
 * and shows exactly one of them for each of the four known status values. The show methods map
 * onto setStatus. Tapping the wait panel forwards to the load-more callback, and tapping the fail
 * panel forwards to the retry listener. A tap does nothing until the matching setter has supplied
 * a listener. The logo is hidden once, at construction, when AppConfig asks to hide either the
 * logo or the brand.
 */
package com.talvavan.lingjidashi.base.lib.list.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;

public class FooterView extends FrameLayout {

    private ViewGroup waitView;
    private ViewGroup loadingView;
    private ViewGroup failView;
    private ViewGroup endView;
    private OnLoadMoreListener.Callback loadMoreListener;
    private OnRetryListener retryListener;

    public FooterView(@NonNull Context context) {
        super(context);
        initView();
    }

    public FooterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FooterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflating with this as the root attaches the panels as children, so inflation must come
     * before the findViewById calls; otherwise they return null and setting the click listeners
     * fails.
     */
    private void initView() {
        setBackgroundColor(getResources().getColor(R.color.base_list_divider));
        LayoutInflater.from(getContext()).inflate(R.layout.base_footer_view_layout, this);
        this.waitView = findViewById(R.id.footer_load_more_load_wait_view);
        this.loadingView = findViewById(R.id.footer_load_more_loading_view);
        this.failView = findViewById(R.id.footer_load_more_load_fail_view);
        this.endView = findViewById(R.id.footer_load_more_load_end_view);

        waitView.setOnClickListener(this::onLoadMoreClick);
        failView.setOnClickListener(this::onRetryClick);

        // The check runs only during construction, so a later change to AppConfig does not affect
        // footers that already exist.
        if (AppConfig.getInstance().isHideLogo() || AppConfig.getInstance().isHideBrand()) {
            findViewById(R.id.iv_footer_logo).setVisibility(View.GONE);
        }
    }

    private void onRetryClick(View view) {
        if (retryListener != null) {
            retryListener.onRetry();
        }
    }

    private void onLoadMoreClick(View view) {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    public void showLoadEnd() {
        setStatus(LoadStatus.STATUS_END);
    }

    public void showLoading() {
        setStatus(LoadStatus.STATUS_LOADING);
    }

    public void showLoadFail() {
        setStatus(LoadStatus.STATUS_FAIL);
    }

    /**
     * The footer itself is made visible first, even if it was hidden, and then each panel is shown
     * only when its constant matches. For example, STATUS_FAIL (3) leaves only failView visible. A
     * value outside the four constants hides every panel and leaves an empty but visible footer.
     */
    public void setStatus(@LoadStatus.Status2 int status) {
        setVisibility(View.VISIBLE);
        waitView.setVisibility(status == LoadStatus.STATUS_WAIT ? View.VISIBLE : View.GONE);
        loadingView.setVisibility(status == LoadStatus.STATUS_LOADING ? View.VISIBLE : View.GONE);
        failView.setVisibility(status == LoadStatus.STATUS_FAIL ? View.VISIBLE : View.GONE);
        endView.setVisibility(status == LoadStatus.STATUS_END ? View.VISIBLE : View.GONE);
    }


    /**
     * Passing null makes taps on the wait panel do nothing.
     */
    public void setLoadMoreListener(OnLoadMoreListener.Callback loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Passing null makes taps on the fail panel do nothing.
     */
    public void setRetryListener(OnRetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public interface OnRetryListener {
        void onRetry();
    }
}
