/*
 * Supplies a pull-to-refresh header for SmartRefreshLayout that plays a Lottie animation while the
 * user drags and cancels it once the refresh is finishing. The header is its own view and moves by
 * translation, and it asks the layout to wait 200 ms after a finish before restoring. The
 * movement, release and animator callbacks are empty, so only state changes drive the animation,
 * through onStateChanged.
 */
package com.lanvovo.dashi.me.refresh;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.lanvovo.dashi.me.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class MineRefreshHeader extends FrameLayout implements RefreshHeader {
    private LottieAnimationView lottieView;
    private View loadingView;

    public MineRefreshHeader(Context context) {
        super(context);
        // The layout is attached to this view here, and both findViewById lookups below depend on
        // it. Looking them up before inflating would leave the fields null.
        inflate(context, R.layout.base_header_view_layout, this);
        loadingView = this.findViewById(R.id.loading_view);
        lottieView = (LottieAnimationView) findViewById(R.id.loading_progress);
        // Clears the loading container's background so the header shows whatever sits behind it.
        loadingView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @NonNull
    @Override
    public View getView() {
        return this;//真实的视图就是自己，不能返回null
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }


    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {

    }


    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        return 200;//延迟200毫秒后恢复
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;//指定为平移，不能null
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Several dragging states can follow each other during one pull. The isAnimating check
        // stops each transition from calling playAnimation again while the animation is already
        // running.
        if (newState.isDragging) {// 正在下拉
            if (!lottieView.isAnimating()) {
                lottieView.playAnimation();
            }
        } else if (newState.isFinishing) {
            lottieView.cancelAnimation();
        }
    }
}
