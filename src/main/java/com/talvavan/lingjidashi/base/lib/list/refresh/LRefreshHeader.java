/*
 * Shows a looping animated loading image as the pull-to-refresh header. Every drag, state and
 * color callback is empty, so the header looks the same at every pull distance and refresh state.
 * The constructor inflates the layout and hands the animated drawable to the image loader, and
 * getContainer exposes the wrapper view so callers can adjust it.
 */
package com.talvavan.lingjidashi.base.lib.list.refresh;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.image.LingJiImageLoader;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class LRefreshHeader extends FrameLayout implements RefreshHeader {
    private View container;

    /**
     * This is the only constructor and it takes just a Context, so the header has to be created in
     * code rather than declared in an XML layout.
     */
    public LRefreshHeader(Context context) {
        super(context);
        inflate(context, R.layout.base_header_view_layout, this);
        container = findViewById(R.id.header_loading_view);
        ImageView View = findViewById(R.id.header_loading);
        // The loader is handed a drawable resource, not a URL, and plays it into the header's
        // image view.
        LingJiImageLoader.getInstance().loadImageToGif(getContext(), R.drawable.base_loading, View);
    }

    /**
     * Returns the wrapper view found during construction, not the header itself.
     */
    public View getContainer() {
        return container;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight,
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
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Like the footer, this asks the layout to wait 200 milliseconds before it finishes
        // closing the header.
        return 200;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height,
                                                    int maxDragHeight) {

    }
}
