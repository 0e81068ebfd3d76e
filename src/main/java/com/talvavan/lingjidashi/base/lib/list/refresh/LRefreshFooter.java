/*
 * Drives the load-more footer for SmartRefreshLayout. It inflates one container holding four
 * panels (waiting, loading, failed, no more data), and setViewState shows at most one of them. The
 * refresh layout calls onStateChanged and onFinish, which pick a panel from the layout's state and
 * the load result. setNoMoreData switches to the end panel and sets a flag that keeps those two
 * callbacks from replacing it until the flag is cleared.
 */
package com.talvavan.lingjidashi.base.lib.list.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class LRefreshFooter extends FrameLayout implements RefreshFooter {
    /**
     * While true, onStateChanged and onFinish change nothing, so the end panel stays visible; only
     * setNoMoreData(false) brings the footer back.
     */
    protected boolean noMoreData = false;
    private ViewGroup loadWaitView;
    private TextView loadWaitText;
    private ViewGroup loadingView;
    private ViewGroup loadFailView;
    private TextView loadFailText;
    private ViewGroup loadEndView;

    public LRefreshFooter(@NonNull Context context) {
        this(context, null);
    }

    public LRefreshFooter(@NonNull Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflating with this as root attaches the layout's children to the footer, which the
        // findViewById lookups below rely on.
        inflate(context, R.layout.base_footer_view_container, this);
        loadWaitView = findViewById(R.id.footer_load_more_load_wait_view);
        loadWaitText = findViewById(R.id.footer_load_wait_text);

        loadingView = findViewById(R.id.footer_load_more_loading_view);

        loadFailView = findViewById(R.id.footer_load_more_load_fail_view);
        loadFailText = findViewById(R.id.footer_load_fail_text);

        loadEndView = findViewById(R.id.footer_load_more_load_end_view);

        loadWaitText.setText(R.string.base_footer_load_wait);
        loadFailText.setText(R.string.base_footer_error2);

        // The logo is hidden if either config flag is set; otherwise it keeps its visibility from
        // the layout.
        if (AppConfig.getInstance().isLogoHidden() || AppConfig.getInstance().isBrandHidden()) {
            findViewById(R.id.iv_footer_logo).setVisibility(GONE);
        }
    }

    public void showLoadWait() {
        setViewState(1);
    }

    public void showLoadEnd() {
        setViewState(4);
    }

    public void showLoading() {
        setViewState(2);
    }

    public void showLoadFail() {
        setViewState(3);
    }

    // 1 = wait, 2 = loading, 3 = failed, 4 = no more data
    public void setViewState(int type) {
        // Each panel is checked against type on its own, so any value outside 1 to 4, such as 0,
        // hides all four panels.
        loadWaitView.setVisibility(type == 1 ? VISIBLE : GONE);
        loadingView.setVisibility(type == 2 ? VISIBLE : GONE);
        loadFailView.setVisibility(type == 3 ? VISIBLE : GONE);
        loadEndView.setVisibility(type == 4 ? VISIBLE : GONE);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int footerHeight,
                                     int extendHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height,
                                    int maxDragHeight) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // ReleaseToLoad, Loading, LoadReleased and Refreshing all show the spinner, and
        // PullUpToLoad shows the waiting text; any other state falls through the switch and leaves
        // the current panel as it is.
        if (!noMoreData) {
            switch (newState) {
                case PullUpToLoad:
                    showLoadWait();
                    break;
                case ReleaseToLoad:
                case Loading:
                    showLoading();
                    break;
                case LoadReleased:
                    showLoading();
                    break;
                case Refreshing:
                    showLoading();
                    break;
            }
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (!noMoreData) {
            // A failed load shows the failure text, while a successful one keeps the spinner
            // showing as the footer closes.
            if (success) {
                showLoading();
            } else {
                showLoadFail();
            }
        }
        // The 200 is the delay, in milliseconds, that the layout waits before it finishes closing
        // the footer.
        return 200;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // The panel only changes when the flag actually flips. Calling true twice keeps the end
        // panel, and a later false restores the waiting panel. The method always returns true.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            if (noMoreData) {
                showLoadEnd();
            } else {
                showLoadWait();
            }
        }
        return true;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the footer move along with the list content instead of staying fixed
        // behind it.
        return SpinnerStyle.Translate;
    }
}
