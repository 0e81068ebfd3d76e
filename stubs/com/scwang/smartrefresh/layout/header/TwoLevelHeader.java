// Stand-in for SmartRefreshLayout's TwoLevelHeader (not served): wraps the header placed inside it
// and, when the user drags past the floor rate and lets go, asks its OnTwoLevelListener whether to
// open the second floor (the layout then stays pulled down until finishTwoLevel).
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.OnTwoLevelListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class TwoLevelHeader extends InternalAbstract implements RefreshHeader {
    protected boolean mEnableTwoLevel = true;
    protected boolean mEnablePullToCloseTwoLevel = true;
    protected float mFloorRage = 1.9f;
    /**
     * In this stub these rates and the floor duration are only stored and never reach the layout,
     * unlike the library, which applies them to the header's drag limits and the floor animation.
     */
    protected float mRefreshRage = 1f;
    protected float mMaxRage = 2.5f;
    protected int mFloorDuration = 1000;
    protected OnTwoLevelListener mTwoLevelListener;
    protected RefreshKernel mKernel;
    protected RefreshState mState = RefreshState.None;

    public TwoLevelHeader(Context context) {
        this(context, null);
    }

    public TwoLevelHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoLevelHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                mWrappedInternal = (RefreshHeader) child;
                break;
            }
        }
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    public TwoLevelHeader setRefreshHeader(RefreshHeader header) {
        if (mWrappedInternal instanceof View) {
            removeView((View) mWrappedInternal);
        }
        mWrappedInternal = header;
        if (header != null && header.getView().getParent() == null) {
            addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    public TwoLevelHeader setOnTwoLevelListener(OnTwoLevelListener listener) {
        mTwoLevelListener = listener;
        return this;
    }

    public TwoLevelHeader setEnableTwoLevel(boolean enabled) {
        mEnableTwoLevel = enabled;
        return this;
    }

    public TwoLevelHeader setEnablePullToCloseTwoLevel(boolean enabled) {
        mEnablePullToCloseTwoLevel = enabled;
        return this;
    }

    public TwoLevelHeader setFloorRage(float rate) {
        mFloorRage = rate;
        return this;
    }

    public TwoLevelHeader setRefreshRage(float rate) {
        mRefreshRage = rate;
        return this;
    }

    public TwoLevelHeader setMaxRage(float rate) {
        mMaxRage = rate;
        return this;
    }

    public TwoLevelHeader setFloorDuration(int duration) {
        mFloorDuration = duration;
        return this;
    }

    /** Opens the second floor; with withListener the listener is asked first. */
    public TwoLevelHeader openTwoLevel(boolean withListener) {
        if (mKernel != null) {
            if (!withListener || mTwoLevelListener == null || mTwoLevelListener.onTwoLevel(mKernel.getRefreshLayout())) {
                mKernel.setState(RefreshState.TwoLevel);
            }
        }
        return this;
    }

    /** Closes the second floor. */
    public TwoLevelHeader finishTwoLevel() {
        if (mKernel != null) {
            mKernel.finishTwoLevel();
        }
        return this;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        mKernel = kernel;
        super.onInitialized(kernel, height, maxDragHeight);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight);
        if (mKernel == null || !isDragging || !mEnableTwoLevel) {
            return;
        }
        if (percent >= mFloorRage && mState == RefreshState.ReleaseToRefresh) {
            mKernel.setState(RefreshState.ReleaseToTwoLevel);
        } else if (percent < mFloorRage && mState == RefreshState.ReleaseToTwoLevel) {
            mKernel.setState(RefreshState.ReleaseToRefresh);
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        mState = newState;
        // The library starts the second floor through the kernel at once on this state and fades
        // the wrapped header; this stub waits one main-thread turn, sets TwoLevel or None itself
        // and leaves the header's alpha alone.
        if (newState == RefreshState.TwoLevelReleased) {
            // Decided after the layout has told everyone about the release.
            post(() -> {
                if (mState != RefreshState.TwoLevelReleased || mKernel == null) {
                    return;
                }
                if (mTwoLevelListener == null || mTwoLevelListener.onTwoLevel(refreshLayout)) {
                    mKernel.setState(RefreshState.TwoLevel);
                } else {
                    mKernel.setState(RefreshState.None);
                }
            });
        }
    }
}
