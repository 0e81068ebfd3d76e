/*
 * Shows a bottom-anchored, full-width dialog holding a pull-to-refresh RecyclerView with paged
 * loading and loading, empty and error states. onCreateView inflates getLayoutId, onViewCreated
 * binds the views through onBindView and then initView builds the adapter, lets the subclass
 * register types, and calls reload, which resets page to 1 and asks the subclass's loadData for
 * data. Results come back through onHttpResult or bindListData, which both update the shared page,
 * totalPage and items state and tell the refresh layout whether more pages exist. onStart styles
 * the window once and slides the content in; dismissWithAnimation slides it out before dismissing.
 */
package com.talvavan.lingjidashi.base.lib.base.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import me.drakeet.multitype.Items;

abstract public class BaseRvDialogFragment extends AppCompatDialogFragment
        implements OnRefreshListener, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {

    protected RAdapter adapter;

    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected StatusView statusView;
    protected RecyclerView.LayoutManager layoutManager;

    /**
     * One-based index of the last page requested; onLoadMore raises it before loading and reload
     * resets it to 1.
     */
    protected int page = 1;
    /**
     * Highest page known to exist; starts at 1 so a first page with no pager info means no more
     * pages.
     */
    protected int totalPage = 1;
    /**
     * The same list handed to the adapter in initView, so every change below mutates it in place
     * and then notifies the adapter.
     */
    protected Items items = new Items();

    /**
     * Set only by a successful first-page result in onHttpResult; the 0 start value makes the
     * first pull-to-refresh always reload.
     */
    protected long lastLoadTime = 0;
    private boolean windowInitialized = false;
    /**
     * 初始化适配器列表
     *
     * @param adapter
     */
    protected abstract void initAdapter(RAdapter adapter);

    protected abstract void loadData();

    /**
     * Page 1 with an empty models list shows the empty state and leaves existing items in place.
     * Otherwise headModels go before models, and no-more-data is set when totalPage is not above
     * page, so totalPage must be updated before this call. Example: page 1, totalPage 1 gives no
     * more data.
     */
    protected void bindListData(List models, List headModels) {
        if (page == 1) {
            refreshLayout.finishRefresh();
            if (models.isEmpty()) {
                statusView.showEmpty();
                return;
            }
            items.clear();
            if (!ListStringUtils.isEmpty(headModels)) {
                items.addAll(headModels);
            }
            items.addAll(models);
            refreshLayout.finishLoadMore(true);
            adapter.notifyDataSetChanged();
            statusView.showContent();
            if (totalPage <= page) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            if (!models.isEmpty()) {
                // The insert start comes from the adapter's count, which matches items.size
                // because the adapter is bound to items.
                int start = adapter.getItemCount();
                items.addAll(models);
                adapter.notifyItemRangeInserted(start, models.size());

                if (totalPage > page) {
                    refreshLayout.finishLoadMore(true);
                }else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Adds the dialog with its simple class name as tag and commits allowing state loss, so it can
     * be shown even after the host has saved its state.
     */
    public void show(FragmentManager fragmentManager) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(this, this.getClass().getSimpleName());
        fragmentTransaction.commitAllowingStateLoss();
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    /**
     * Does nothing for a null view; otherwise shows a login-specific message when the user is not
     * logged in, else a generic error.
     */
    public void showLoginStatus(StatusView statusView) {
        if (statusView != null) {
            if (!BaseLingJiFragment.isLogin()) {
                statusView.showError(getString(R.string.base_tip_login_error));
            } else {
                statusView.showError();
            }
        }
    }

    /**
     * Example: a refresh 3 seconds after the last successful load skips reload and just closes the
     * spinner after 1200 ms; after 6 seconds it reloads page 1.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Only reload when the last successful load is older than 5 seconds
        if (System.currentTimeMillis() - lastLoadTime > 5000) {
            reload();
        } else {
            this.refreshLayout.finishRefresh(1200);
        }
    }

    public int getLayoutId() {
        return R.layout.base_refresh_layout_466;
    }

    /**
     * The adapter must exist and be bound to items before reload, since results arrive through
     * adapter notifications.
     */
    public void initView() {
        statusView.showLoading();
        adapter = new RAdapter();
        initAdapter(adapter);
        recyclerView.setAdapter(adapter);
        layoutManager = createLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        adapter.setItems(items);
        reload();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page stays raised even when it passes totalPage; onHttpResult lowers it again only for a
        // failed load. Example: page 2, totalPage 2 becomes 3, which exceeds 2, so no request is
        // made.
        page++;
        if (page > totalPage) {
            this.refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            loadData();
        }
    }

    /**
     * Routed to dismissAllowingStateLoss so dismissing after the host saved its state does not
     * throw; the animated path ends here too.
     */
    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    /**
     * Whatever layout getLayoutId returns must contain these three ids, because the results are
     * used without null checks.
     */
    public void onBindView(View root) {
        refreshLayout = root.findViewById(R.id.base_refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        recyclerView = root.findViewById(R.id.base_refresh_list);
        statusView = root.findViewById(R.id.base_state_container);
        statusView.setOnRetryClickListener(retryListener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the current theme while removing the dialog title bar.
        setStyle(STYLE_NO_TITLE, getTheme());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are applied only once, but the slide-in below runs on every onStart,
        // including each return from the background.
        if (!windowInitialized) {
            Window window = getDialog().getWindow();
            // A zero colour gives a transparent window background, and zero decor padding lets the
            // content reach the screen edges.
            window.setBackgroundDrawable(new ColorDrawable(0));
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
            windowInitialized = true;
        }
        showWithAnimation();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onBindView(view);
        LoginClickListener loginClickListener = new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                dismiss();
            }
        };
        // Both views must exist in the layout; a click on either dismisses the dialog immediately
        // without animation.
        View topContainer = view.findViewById(R.id.top_container);
        View topContainer2 = view.findViewById(R.id.top_container2);
        topContainer.setOnClickListener(loginClickListener);
        topContainer2.setOnClickListener(loginClickListener);
        initView();
    }

    /**
     * Set in onAnimationStart and cleared at the end, so a second dismissWithAnimation during the
     * slide-out is ignored.
     */
    protected boolean animating = false;
    protected void dismissWithAnimation() {
        if (animating) return;
        final View contentView = getView();
        // Moves from its own position to one full own-height lower, i.e. off the bottom of the
        // screen.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(animation);
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(ANIMATION_DURATION);
        // fillAfter keeps the view off screen after the slide until the dialog closes.
        set.setFillAfter(true);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
                // Dismissal is posted to the view so it runs after the animation callback returns
                // rather than inside it.
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        contentView.startAnimation(set);
    }

    protected void showWithAnimation() {
        final View contentView = getView();
        // Starts one own-height below its resting place and decelerates up to it over
        // ANIMATION_DURATION.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(animation);
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(ANIMATION_DURATION);
        set.setFillAfter(true);
        contentView.startAnimation(set);
    }

    /**
     * Puts the view back into loading and restarts from page 1.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            statusView.showLoading();
            reload();
        }
    };
    /**
     * Duration in milliseconds for both the slide-in and the slide-out.
     */
    protected static final int ANIMATION_DURATION = 180;

    /**
     * Override point; the default is a vertical LinearLayoutManager.
     */
    protected RecyclerView.LayoutManager createLayoutManager(){
        return new LinearLayoutManager(getContext());
    }

    /**
     * Handles the response to either a reload or a load-more, choosing the case from page before
     * it changes.
     */
    public <T> void onHttpResult(HttpModel<HttpListModel<T>> info) {
        boolean isReload = page == 1;
        // A null response, a failed flag or missing data all count as errors.
        boolean isLoadError = info == null || !info.success() || info.getData() == null;
        refreshLayout.finishRefresh();
        if (isLoadError) {
            // A failed reload shows the login or error state only when nothing is displayed yet; a
            // failed load-more undoes onLoadMore's increment so the same page can be requested
            // again.
            if (isReload) {
                if (items.size() <= 0) {
                    showLoginStatus(statusView);
                }
            } else {
                page--;
                refreshLayout.finishLoadMore(false);
            }
            return;
        }
        final List<T> dateList = info.getData().getList();
        // An empty page on reload shows the empty state only if no older items are displayed; an
        // empty load-more ends paging.
        if (dateList == null || dateList.isEmpty()) {
            if (isReload) {
                if (items.size() <= 0) {
                    statusView.showEmpty();
                }
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            return;
        }
        Pager pager = info.getData().getPager();
        // When the server reports a positive total, page and totalPage follow it; otherwise
        // totalPage is pinned to the current page, ending paging. Example: current 2 of 5 leaves
        // loading open, 5 of 5 ends it.
        if (pager != null && pager.getTotalPage() > 0) {
            page = pager.getCurrentPage();
            totalPage = pager.getTotalPage();
        } else {
            totalPage = page;
        }
        if (isReload) {
            items.clear();
            items.addAll(dateList);
            // Only a successful reload records the time used by the onRefresh throttle.
            lastLoadTime = System.currentTimeMillis();
            adapter.notifyDataSetChanged();
            statusView.showContent();
        } else {
            int start = items.size();
            items.addAll(dateList);
            adapter.notifyItemRangeInserted(start, dateList.size());
        }
        if (totalPage > page) {
            refreshLayout.finishLoadMore(true);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Called from initView, onRefresh and the retry click.
     */
    protected void reload() {
        page = 1;
        loadData();
    }
}
