/*
 * Drives a pull-to-refresh RecyclerView from a page request. bind sets up the adapter and loads
 * page 1, a pull-down reloads page 1 and replaces the items, and a pull-up asks for the page after
 * the last one that returned a list. Every reply goes into one Items list, and load-more stays on
 * only while paging is enabled and the last reply held a full page.
 */
package com.lanvovo.dashi.fm.list;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.fm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

import java.util.List;
import java.util.function.IntFunction;

import io.reactivex.Observable;
import me.drakeet.multitype.Items;

/**
 * The paged list of fm_recommend_rv_fragment that CourseActivity and BroadcastStationFragment show:
 * page 1 on bind and on pull-down, the next page on pull-up (a list that isn't paged asks once).
 */
public class FmPageList implements OnRefreshListener, OnLoadMoreListener {
    /**
     * The page size each reply is measured against; a shorter page ends load-more.
     */
    public static final int PAGE_SIZE = 10;

    private final LifecycleOwner owner;
    private final IntFunction<Observable<? extends HttpModel<? extends HttpListModel<?>>>> request;
    private final boolean paged;
    private SmartRefreshLayout refreshLayout;
    private final Items items = new Items();
    private RAdapter adapter;
    /**
     * The last page that returned a list; it starts at 1, so the first pull-up asks for page 2.
     */
    private int page = 1;

    public FmPageList(LifecycleOwner owner,
            IntFunction<Observable<? extends HttpModel<? extends HttpListModel<?>>>> request, boolean paged) {
        this.owner = owner;
        this.request = request;
        this.paged = paged;
    }

    /** Binds the list in view; registerItems gives the adapter the rows it shows. */
    public void bind(View view, Context context, Consumer<RAdapter> registerItems) {
        refreshLayout = view.findViewById(R.id.fm_recommend_refresh);
        RecyclerView recyclerView = view.findViewById(R.id.fm_recommend_rv);
        adapter = new RAdapter(items);
        // Row types are registered before any load fills items, so every bound item finds its
        // binder.
        registerItems.accept(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(paged);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        load(1);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        load(1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        load(page + 1);
    }

    private void load(int toPage) {
        // The request runs on the io scheduler, reports on the main thread, and is tied to the
        // owner's lifecycle through AutoDisposeUtils.
        request.apply(toPage)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(owner))
                .subscribe(result -> onLoaded(toPage, result), e -> {
                    // On failure both spinners stop, but the items and page stay as they were.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                });
    }

    private void onLoaded(int toPage, HttpModel<? extends HttpListModel<?>> result) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A failed reply or one without data changes nothing beyond stopping the spinners.
        if (!result.success() || result.getData() == null) {
            return;
        }
        List<?> list = result.getData().getList();
        // Page 1 replaces the list; the clear happens even when the reply's list is null, which
        // leaves the list empty.
        if (toPage == 1) {
            items.clear();
        }
        if (list != null) {
            items.addAll(list);
            page = toPage;
        }
        // Example: page 2 returns 10 rows, so load-more stays on and the next pull asks for page
        // 3; page 3 returns 4 rows, so it turns off. A null list or a list that isn't paged also
        // turns it off.
        refreshLayout.setEnableLoadMore(paged && list != null && list.size() >= PAGE_SIZE);
        adapter.notifyDataSetChanged();
    }
}
