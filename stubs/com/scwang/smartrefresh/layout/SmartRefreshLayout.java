// Stand-in for SmartRefreshLayout 1.x (not served): a plain ViewGroup that hosts one content view
// with an optional header above it and footer below it. A downward drag at the top of the content
// (or autoRefresh) refreshes, an upward drag at its end, reaching the end of the content, or
// autoLoadMore loads more; each calls the app's listeners and walks its header and footer through
// the RefreshState values. Moves happen at once, without animation.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Touch, content scrolling and the finish and auto calls all go through notifyState and
 * moveSpinner, which drive the app's listeners and the header and footer callbacks. Unlike the
 * library, the layout has no rebound or damping animation, and several of its settings are
 * accepted but have no effect here.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private View mContent;

    private RefreshState mState = RefreshState.None;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private boolean mEnableAutoLoadMore = true;
    private boolean mEnablePureScrollMode = false;
    private boolean mEnableHeaderTranslationContent = true;
    private boolean mEnableFooterTranslationContent = true;
    private boolean mDisableContentWhenRefresh = false;
    private boolean mDisableContentWhenLoading = false;
    private boolean mNoMoreData = false;
    private float mDragRate = 0.5f;
    /**
     * This single rate also sets the footer's max drag, since the stub has no separate footer
     * rate. It only reaches headers and footers as the maxDrag number and never limits how far a
     * drag goes.
     */
    private float mHeaderMaxDragRate = 2.5f;
    private int mHeaderHeight;
    private int mFooterHeight;
    private int mSpinner;
    private int[] mPrimaryColors;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private OnMultiPurposeListener mMultiListener;

    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragging;

    private final RefreshKernel mKernel = new Kernel();

    private final ViewTreeObserver.OnScrollChangedListener mScrollWatcher = this::onContentScrolled;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (100 * density);
        mFooterHeight = (int) (60 * density);
        if (attrs != null) {
            // Only these six srl attributes are read, each looked up by name at run time. Other
            // attributes the library reads from XML, such as srlPrimaryColor or srlDragRate, have
            // no effect here.
            mEnableRefresh = readBoolean(context, attrs, "srlEnableRefresh", mEnableRefresh);
            if (hasAttr(context, attrs, "srlEnableLoadMore")) {
                mEnableLoadMore = readBoolean(context, attrs, "srlEnableLoadMore", mEnableLoadMore);
                mManualLoadMore = true;
            }
            mEnableAutoLoadMore = readBoolean(context, attrs, "srlEnableAutoLoadMore", mEnableAutoLoadMore);
            mEnablePureScrollMode = readBoolean(context, attrs, "srlEnablePureScrollMode", mEnablePureScrollMode);
            mEnableHeaderTranslationContent = readBoolean(context, attrs, "srlEnableHeaderTranslationContent", mEnableHeaderTranslationContent);
            mEnableFooterTranslationContent = readBoolean(context, attrs, "srlEnableFooterTranslationContent", mEnableFooterTranslationContent);
        }
    }

    private static int attrId(Context context, String name) {
        return context.getResources().getIdentifier(name, "attr", context.getPackageName());
    }

    private static boolean hasAttr(Context context, AttributeSet attrs, String name) {
        int id = attrId(context, name);
        if (id == 0) {
            return false;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        boolean has = a.hasValue(0);
        a.recycle();
        return has;
    }

    private static boolean readBoolean(Context context, AttributeSet attrs, String name, boolean def) {
        int id = attrId(context, name);
        if (id == 0) {
            return def;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        boolean value = a.getBoolean(0, def);
        a.recycle();
        return value;
    }

    public static void setDefaultRefreshHeaderCreator(@NonNull DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(@NonNull DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    // ---------------------------------------------------------------- children

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mHeader == null && child instanceof RefreshHeader) {
                mHeader = (RefreshHeader) child;
            } else if (mFooter == null && child instanceof RefreshFooter) {
                mFooter = (RefreshFooter) child;
            } else if (mContent == null && !(child instanceof RefreshInternal)) {
                mContent = child;
            }
        }
        if (mFooter != null && !mManualLoadMore) {
            mEnableLoadMore = true;
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mContent == null && !(child instanceof RefreshInternal)) {
            mContent = child;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With no creator set, no header or footer is added at all, whereas the library falls back
        // to its own default ones.
        if (mHeader == null && sHeaderCreator != null && !mEnablePureScrollMode) {
            setRefreshHeader(sHeaderCreator.createRefreshHeader(getContext(), this));
        }
        if (mFooter == null && sFooterCreator != null && !mEnablePureScrollMode) {
            boolean enableLoadMore = mEnableLoadMore;
            setRefreshFooter(sFooterCreator.createRefreshFooter(getContext(), this));
            mEnableLoadMore = enableLoadMore;
        }
        getViewTreeObserver().addOnScrollChangedListener(mScrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollWatcher);
        super.onDetachedFromWindow();
    }

    private void addInternal(RefreshInternal internal, int width, int height, boolean top) {
        View view = internal.getView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null || width != 0 || height != 0) {
            lp = new LayoutParams(width == 0 ? LayoutParams.MATCH_PARENT : width,
                    height == 0 ? LayoutParams.WRAP_CONTENT : height);
        }
        if (top) {
            addView(view, 0, lp);
        } else {
            addView(view, lp);
        }
        internal.onInitialized(mKernel, top ? mHeaderHeight : mFooterHeight,
                (int) ((top ? mHeaderHeight : mFooterHeight) * mHeaderMaxDragRate));
        if (mPrimaryColors != null) {
            internal.setPrimaryColors(mPrimaryColors);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int contentHeight = 0;
        int contentWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            int marginH = 0;
            if (lp instanceof MarginLayoutParams) {
                marginH = ((MarginLayoutParams) lp).leftMargin + ((MarginLayoutParams) lp).rightMargin;
            }
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight() + marginH, lp.width);
            int childHeightSpec;
            if (child == mContent) {
                childHeightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || lp.height == LayoutParams.WRAP_CONTENT && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY
                        ? getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height)
                        : MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY);
            } else if (lp.height > 0) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else if (lp.height == LayoutParams.MATCH_PARENT) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY);
            } else {
                childHeightSpec = MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.AT_MOST);
            }
            child.measure(childWidthSpec, childHeightSpec);
            if (child == mContent) {
                contentHeight = child.getMeasuredHeight();
                contentWidth = child.getMeasuredWidth();
            } else if (mHeader != null && child == mHeader.getView() && child.getMeasuredHeight() > 0) {
                mHeaderHeight = child.getMeasuredHeight();
            } else if (mFooter != null && child == mFooter.getView() && child.getMeasuredHeight() > 0) {
                mFooterHeight = child.getMeasuredHeight();
            }
        }
        setMeasuredDimension(
                resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int ml = 0;
            int mt = 0;
            if (child.getLayoutParams() instanceof MarginLayoutParams) {
                ml = ((MarginLayoutParams) child.getLayoutParams()).leftMargin;
                mt = ((MarginLayoutParams) child.getLayoutParams()).topMargin;
            }
            // The header and footer always sit just outside the content and are shifted by
            // translation. The spinner style a header reports, which the library uses to scale it
            // or keep it fixed behind the content, is never consulted.
            if (mHeader != null && child == mHeader.getView()) {
                child.layout(left, top - h, left + w, top);
            } else if (mFooter != null && child == mFooter.getView()) {
                child.layout(left, bottom, left + w, bottom + h);
            } else {
                child.layout(left + ml, top + mt, left + ml + w, top + mt + h);
            }
        }
        applySpinner();
    }

    /** Moves the header, content and footer by the current spinner offset. */
    private void applySpinner() {
        if (mHeader != null) {
            mHeader.getView().setTranslationY(Math.max(mSpinner, 0));
        }
        if (mFooter != null) {
            mFooter.getView().setTranslationY(Math.min(mSpinner, 0));
        }
        if (mContent != null) {
            boolean move = mSpinner > 0 ? mEnableHeaderTranslationContent : mEnableFooterTranslationContent;
            mContent.setTranslationY(move ? mSpinner : 0);
        }
    }

    private void moveSpinner(int spinner, boolean dragging) {
        mSpinner = spinner;
        applySpinner();
        if (spinner >= 0 && mHeader != null) {
            float percent = mHeaderHeight == 0 ? 0 : spinner * 1f / mHeaderHeight;
            int maxDrag = (int) (mHeaderHeight * mHeaderMaxDragRate);
            mHeader.onMoving(dragging, percent, spinner, mHeaderHeight, maxDrag);
            if (mMultiListener != null) {
                mMultiListener.onHeaderMoving(mHeader, dragging, percent, spinner, mHeaderHeight, maxDrag);
            }
        }
        if (spinner <= 0 && mFooter != null) {
            float percent = mFooterHeight == 0 ? 0 : -spinner * 1f / mFooterHeight;
            int maxDrag = (int) (mFooterHeight * mHeaderMaxDragRate);
            mFooter.onMoving(dragging, percent, -spinner, mFooterHeight, maxDrag);
            if (mMultiListener != null) {
                mMultiListener.onFooterMoving(mFooter, dragging, percent, -spinner, mFooterHeight, maxDrag);
            }
        }
    }

    // ---------------------------------------------------------------- state

    private void notifyState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, old, state);
        }
        if (mFooter != null) {
            mFooter.onStateChanged(this, old, state);
        }
        if (mMultiListener != null) {
            mMultiListener.onStateChanged(this, old, state);
        }
    }

    private void startRefresh() {
        notifyState(RefreshState.RefreshReleased);
        moveSpinner(mHeaderHeight, false);
        if (mHeader != null) {
            mHeader.onReleased(this, mHeaderHeight, (int) (mHeaderHeight * mHeaderMaxDragRate));
            mHeader.onStartAnimator(this, mHeaderHeight, (int) (mHeaderHeight * mHeaderMaxDragRate));
            if (mMultiListener != null) {
                mMultiListener.onHeaderReleased(mHeader, mHeaderHeight, (int) (mHeaderHeight * mHeaderMaxDragRate));
                mMultiListener.onHeaderStartAnimator(mHeader, mHeaderHeight, (int) (mHeaderHeight * mHeaderMaxDragRate));
            }
        }
        notifyState(RefreshState.Refreshing);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else if (mMultiListener == null) {
            finishRefresh(3000);
        }
        if (mMultiListener != null) {
            mMultiListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        notifyState(RefreshState.LoadReleased);
        moveSpinner(-mFooterHeight, false);
        if (mFooter != null) {
            mFooter.onReleased(this, mFooterHeight, (int) (mFooterHeight * mHeaderMaxDragRate));
            mFooter.onStartAnimator(this, mFooterHeight, (int) (mFooterHeight * mHeaderMaxDragRate));
            if (mMultiListener != null) {
                mMultiListener.onFooterReleased(mFooter, mFooterHeight, (int) (mFooterHeight * mHeaderMaxDragRate));
                mMultiListener.onFooterStartAnimator(mFooter, mFooterHeight, (int) (mFooterHeight * mHeaderMaxDragRate));
            }
        }
        notifyState(RefreshState.Loading);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        } else if (mMultiListener == null) {
            finishLoadMore(2000);
        }
        if (mMultiListener != null) {
            mMultiListener.onLoadMore(this);
        }
    }

    private void endRefresh(boolean success, Boolean noMoreData) {
        if (mState != RefreshState.Refreshing && mState != RefreshState.RefreshReleased) {
            if (noMoreData != null) {
                setNoMoreData(noMoreData);
            }
            return;
        }
        notifyState(RefreshState.RefreshFinish);
        if (mHeader != null) {
            // The delay that the header's onFinish returns is dropped and the header closes at
            // once, whereas the library waits that many milliseconds before springing back.
            mHeader.onFinish(this, success);
            if (mMultiListener != null) {
                mMultiListener.onHeaderFinish(mHeader, success);
            }
        }
        moveSpinner(0, false);
        notifyState(RefreshState.None);
        if (noMoreData != null) {
            setNoMoreData(noMoreData);
        }
    }

    private void endLoadMore(boolean success, boolean noMoreData) {
        if (mState == RefreshState.Loading || mState == RefreshState.LoadReleased) {
            notifyState(RefreshState.LoadFinish);
            if (mFooter != null) {
                // The footer's onFinish delay is dropped in the same way.
                mFooter.onFinish(this, success);
                if (mMultiListener != null) {
                    mMultiListener.onFooterFinish(mFooter, success);
                }
            }
            moveSpinner(0, false);
            notifyState(RefreshState.None);
        }
        if (noMoreData) {
            setNoMoreData(true);
        }
    }

    // ---------------------------------------------------------------- touch

    private boolean canPullDown() {
        return mEnableRefresh && !mEnablePureScrollMode && mState == RefreshState.None
                && (mContent == null || !mContent.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        return mEnableLoadMore && !mNoMoreData && !mEnablePureScrollMode && mState == RefreshState.None
                && (mContent == null || !mContent.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && canPullDown() || dy < -mTouchSlop && canPullUp()) {
                    mDragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return mState == RefreshState.None && (mEnableRefresh || mEnableLoadMore);
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - mDownY;
                if (!mDragging && (dy > mTouchSlop && canPullDown() || dy < -mTouchSlop && canPullUp())) {
                    mDragging = true;
                }
                if (!mDragging) {
                    return false;
                }
                // The spinner is a linear, unbounded fraction of the finger distance: at rate 0.5
                // a 300 px pull gives 150, and 1000 px gives 500 whatever the max drag. The
                // library damps the pull and stops it at the max drag height.
                int spinner = (int) (dy * mDragRate);
                if (spinner > 0 && mEnableRefresh) {
                    RefreshState next = spinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh;
                    // A two-level header may have raised the state to ReleaseToTwoLevel; keep it.
                    if (!(mState == RefreshState.ReleaseToTwoLevel && next == RefreshState.ReleaseToRefresh)) {
                        notifyState(next);
                    }
                    moveSpinner(spinner, true);
                } else if (spinner < 0 && mEnableLoadMore && !mNoMoreData) {
                    notifyState(-spinner >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                    moveSpinner(spinner, true);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) {
                    return false;
                }
                mDragging = false;
                if (mState == RefreshState.ReleaseToTwoLevel && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    // The two-level header decides whether the second floor opens.
                    notifyState(RefreshState.TwoLevelReleased);
                } else if (mState == RefreshState.ReleaseToRefresh && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh();
                } else if (mState == RefreshState.ReleaseToLoad && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startLoadMore();
                } else {
                    RefreshState cancel = mState.isFooter ? RefreshState.PullUpCanceled : RefreshState.PullDownCanceled;
                    if (mState != RefreshState.None) {
                        notifyState(cancel);
                    }
                    moveSpinner(0, false);
                    notifyState(RefreshState.None);
                }
                return true;
            default:
                return false;
        }
    }

    /** Loads more on its own once the content has been scrolled to its end. */
    private void onContentScrolled() {
        // canScrollVertically(-1) requires the content to have left its top, so content too short
        // to scroll never loads on its own here. setEnableLoadMoreWhenContentNotFull, which
        // governs this in the library, keeps nothing.
        if (mEnableAutoLoadMore && mContent != null && mContent.canScrollVertically(-1) && canPullUp()) {
            startLoadMore();
        }
    }

    // ---------------------------------------------------------------- RefreshLayout

    @Override
    public SmartRefreshLayout setHeaderHeight(float dp) {
        mHeaderHeight = (int) (dp * getResources().getDisplayMetrics().density);
        requestLayout();
        return this;
    }

    @Override
    public SmartRefreshLayout setFooterHeight(float dp) {
        mFooterHeight = (int) (dp * getResources().getDisplayMetrics().density);
        requestLayout();
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        // The argument is dropped; the content cannot be dragged past its edges here, as the
        // library allows when this is enabled.
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableOverScrollBounce(boolean enabled) {
        // The argument is dropped; there is no fling bounce here.
        return this;
    }

    @Override
    public SmartRefreshLayout setEnablePureScrollMode(boolean enabled) {
        mEnablePureScrollMode = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        // The argument is dropped, so this library setting has no effect.
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        mEnableHeaderTranslationContent = enabled;
        applySpinner();
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableFooterTranslationContent(boolean enabled) {
        mEnableFooterTranslationContent = enabled;
        applySpinner();
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled) {
        // The argument is dropped, so this library setting has no effect.
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableNestedScroll(boolean enabled) {
        // This only sets the View flag. The layout implements no nested-scroll callbacks, so
        // unlike the library it does not react to a nested-scrolling child's scroll.
        setNestedScrollingEnabled(enabled);
        return this;
    }

    @Override
    public SmartRefreshLayout setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
        return this;
    }

    @Override
    public SmartRefreshLayout setDisableContentWhenLoading(boolean disable) {
        mDisableContentWhenLoading = disable;
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mDisableContentWhenRefresh && mState == RefreshState.Refreshing
                || mDisableContentWhenLoading && mState == RefreshState.Loading) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        return setRefreshHeader(header, 0, 0);
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(@NonNull RefreshHeader header, int width, int height) {
        if (mHeader != null && mHeader.getView().getParent() == this) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        addInternal(header, width, height, true);
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshFooter(@NonNull RefreshFooter footer) {
        return setRefreshFooter(footer, 0, 0);
    }

    @Override
    public SmartRefreshLayout setRefreshFooter(@NonNull RefreshFooter footer, int width, int height) {
        if (mFooter != null && mFooter.getView().getParent() == this) {
            removeView(mFooter.getView());
        }
        mFooter = footer;
        addInternal(footer, width, height, false);
        if (!mManualLoadMore) {
            mEnableLoadMore = true;
        }
        footer.setNoMoreData(mNoMoreData);
        return this;
    }

    @Override
    public SmartRefreshLayout setPrimaryColors(int... colors) {
        mPrimaryColors = colors;
        if (mHeader != null) {
            mHeader.setPrimaryColors(colors);
        }
        if (mFooter != null) {
            mFooter.setPrimaryColors(colors);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setPrimaryColorsId(int... colorIds) {
        int[] colors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        }
        return setPrimaryColors(colors);
    }

    @Override
    public SmartRefreshLayout setDragRate(float rate) {
        mDragRate = rate;
        return this;
    }

    @Override
    public SmartRefreshLayout setHeaderMaxDragRate(float rate) {
        mHeaderMaxDragRate = rate;
        return this;
    }

    @Override
    public SmartRefreshLayout setReboundDuration(int duration) {
        // The argument is dropped, since there is no rebound animation to time.
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mManualLoadMore) {
            mEnableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mMultiListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mFooter != null) {
            mFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed, boolean success) {
        return finishRefresh(delayed, success, null);
    }

    public SmartRefreshLayout finishRefresh(int delayed, boolean success, Boolean noMoreData) {
        if (delayed > 0) {
            postDelayed(() -> endRefresh(success, noMoreData), delayed);
        } else {
            endRefresh(success, noMoreData);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefreshWithNoMoreData() {
        return finishRefresh(0, true, Boolean.TRUE);
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0, true, false);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true, false);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, false);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        if (delayed > 0) {
            postDelayed(() -> endLoadMore(success, noMoreData), delayed);
        } else {
            endLoadMore(success, noMoreData);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(0, true, true);
    }

    @Override
    public SmartRefreshLayout closeHeaderOrFooter() {
        if (mState == RefreshState.Refreshing) {
            endRefresh(true, null);
        } else if (mState == RefreshState.Loading) {
            endLoadMore(true, false);
        } else if (mState != RefreshState.None) {
            moveSpinner(0, false);
            notifyState(RefreshState.None);
        }
        return this;
    }

    @Nullable
    @Override
    public RefreshHeader getRefreshHeader() {
        return mHeader;
    }

    @Nullable
    @Override
    public RefreshFooter getRefreshFooter() {
        return mFooter;
    }

    @NonNull
    @Override
    public RefreshState getState() {
        return mState;
    }

    @NonNull
    @Override
    public SmartRefreshLayout getLayout() {
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return mState == RefreshState.Loading;
    }

    @Override
    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    @Override
    public boolean autoRefresh(int delayed) {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        if (delayed > 0) {
            postDelayed(() -> {
                if (mState == RefreshState.None && mEnableRefresh) {
                    startRefresh();
                }
            }, delayed);
        } else {
            startRefresh();
        }
        return true;
    }

    /** Shows the refreshing header without telling the listener. */
    @Override
    public boolean autoRefreshAnimationOnly() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        moveSpinner(mHeaderHeight, false);
        notifyState(RefreshState.Refreshing);
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        return autoLoadMore(0);
    }

    @Override
    public boolean autoLoadMore(int delayed) {
        if (mState != RefreshState.None || !mEnableLoadMore || mNoMoreData) {
            return false;
        }
        if (delayed > 0) {
            postDelayed(() -> {
                if (mState == RefreshState.None && mEnableLoadMore && !mNoMoreData) {
                    startLoadMore();
                }
            }, delayed);
        } else {
            startLoadMore();
        }
        return true;
    }

    @Override
    public boolean isEnableRefresh() {
        return mEnableRefresh;
    }

    @Override
    public boolean isEnableLoadMore() {
        return mEnableLoadMore;
    }

    /** The handle headers and footers get in onInitialized. */
    private class Kernel implements RefreshKernel {
        @NonNull
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }

        @Override
        public RefreshKernel setState(@NonNull RefreshState state) {
            if (state == RefreshState.Refreshing && mState != RefreshState.Refreshing) {
                startRefresh();
            } else if (state == RefreshState.Loading && mState != RefreshState.Loading) {
                startLoadMore();
            } else if (state == RefreshState.TwoLevel && mState != RefreshState.TwoLevel) {
                notifyState(RefreshState.TwoLevelReleased);
                SmartRefreshLayout.this.moveSpinner(getMeasuredHeight(), false);
                notifyState(RefreshState.TwoLevel);
            } else if (state == RefreshState.None) {
                closeHeaderOrFooter();
            } else {
                notifyState(state);
            }
            return this;
        }

        @Override
        public RefreshKernel finishTwoLevel() {
            if (mState == RefreshState.TwoLevel) {
                notifyState(RefreshState.TwoLevelFinish);
                moveSpinner(0, false);
                notifyState(RefreshState.None);
            }
            return this;
        }

        @Override
        public RefreshKernel moveSpinner(int spinner, boolean isDragging) {
            SmartRefreshLayout.this.moveSpinner(spinner, isDragging);
            return this;
        }

        @Override
        public RefreshKernel requestDrawBackgroundFor(@NonNull RefreshInternal internal, int backgroundColor) {
            // The color becomes the header or footer view's own background, whereas the library
            // paints it itself behind that view.
            internal.getView().setBackgroundColor(backgroundColor);
            return this;
        }

        @Override
        public RefreshKernel requestFloorDuration(int duration) {
            // Ignored, since the two-level floor opens at once without an animation to time.
            return this;
        }
    }

    // ---------------------------------------------------------------- layout params

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /** Child layout params: sizes and margins. */
    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
