package com.lanvovo.dashi.home.recomm;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.home.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.view.StatusView;

import java.util.List;

import me.drakeet.multitype.Items;

/**
 * Base of the home tab pages: a pull-to-refresh list with paging. The subclass names the layout
 * (holding base_refresh_layout, base_refresh_list and base_state_container), registers its
 * binders in bindAdapter and requests the page in loadData.
 * <p>
 * The field names are the ones the subclasses read: goLiveRoomButton is the adapter,
 * scrollToTopButton the RecyclerView, recyclerView the refresh layout, chatButton the status
 * view, contactLayout the current page (1 means a full reload) and contactText the total page
 * count.
 *
 * @param <T> the row type the page's server sections deliver
 */
public abstract class BaseHomeTabSubFragment<T> extends BaseLingJiFragment {

    protected Context context;
    protected final Items items = new Items();
    /** The list adapter. */
    protected RAdapter goLiveRoomButton;
    /** The list. */
    protected RecyclerView scrollToTopButton;
    /** The refresh layout around the list. */
    protected SmartRefreshLayout recyclerView;
    /** The loading / error / content switcher. */
    protected StatusView chatButton;
    /** Current page; 1 means the next loadData is a full reload. */
    protected int contactLayout = 1;
    /** Total page count reported by the server. */
    protected int contactText = 1;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onBindView(View view) {
        recyclerView = view.findViewById(R.id.base_refresh_layout);
        scrollToTopButton = view.findViewById(R.id.base_refresh_list);
        chatButton = view.findViewById(R.id.base_state_container);
        recyclerView.setOnRefreshListener(layout -> refreshData());
        recyclerView.setOnLoadMoreListener(layout -> loadMore());
        if (chatButton != null) {
            chatButton.setOnRetryClickListener(v -> {
                chatButton.showLoading();
                refreshData();
            });
        }
    }

    @Override
    public void initViews() {
        if (chatButton != null) {
            chatButton.showLoading();
        }
        goLiveRoomButton = new RAdapter(items);
        bindAdapter(goLiveRoomButton);
        scrollToTopButton.setLayoutManager(createLayoutManager());
        scrollToTopButton.setAdapter(goLiveRoomButton);
        loadData();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        if (!isHidden()) {
            onVisible();
        }
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        onInvisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isResumed()) {
            return;
        }
        if (hidden) {
            onInvisible();
        } else {
            onVisible();
        }
    }

    /**
     * The page became visible to the user.
     */
    public void onVisible() {
    }

    /**
     * The page is no longer visible.
     */
    public void onInvisible() {
    }

    /**
     * True when the page consumed the back press.
     */
    public boolean onBackPressed() {
        return false;
    }

    public View findView(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    /**
     * Owner whose lifecycle bounds receivers registered by the page.
     */
    public LifecycleOwner getRegistryHost() {
        return this;
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    protected void loadMore() {
        // The counter is raised to the page asked for (page 1 stays the full reload); past the last
        // page nothing is requested.
        if (contactLayout >= contactText) {
            recyclerView.finishLoadMoreWithNoMoreData();
            onNoMoreData();
        } else {
            contactLayout++;
            loadData();
        }
    }

    protected void refreshData() {
        contactLayout = 1;
        loadData();
    }

    /**
     * A later page of the list arrived: its rows are appended. A failed page is asked again on the
     * next load-more.
     */
    protected void onPageLoaded(HttpModel<? extends HttpListModel<?>> model) {
        if (model == null || !model.success() || model.getData() == null) {
            contactLayout--;
            recyclerView.finishLoadMore(false);
            return;
        }
        HttpListModel<?> data = model.getData();
        if (data.getPager() != null && data.getPager().getTotalPage() > 0) {
            contactText = data.getPager().getTotalPage();
        }
        List<?> list = data.getList();
        if (list == null || list.isEmpty()) {
            recyclerView.finishLoadMoreWithNoMoreData();
            onNoMoreData();
            return;
        }
        int start = items.size();
        items.addAll(list);
        goLiveRoomButton.notifyItemRangeInserted(start, list.size());
        if (contactLayout >= contactText) {
            recyclerView.finishLoadMoreWithNoMoreData();
            onNoMoreData();
        } else {
            recyclerView.finishLoadMore(true);
        }
    }

    /**
     * Registers the page's binders on the adapter.
     */
    protected abstract void bindAdapter(RAdapter adapter);

    /**
     * Requests page contactLayout.
     */
    protected abstract void loadData();

    /**
     * The last page has been shown.
     */
    protected abstract void onNoMoreData();
}
