/*
 * Gives subclasses a pull-to-refresh, load-more list. Subclasses supply the request for a page
 * number, the row binding and the row binding logic, and the base class owns the item list, the
 * adapter and the paging state. loadPage drives every fetch. onPageLoaded merges the reply,
 * records the page reached and turns load-more on or off from the pager info. Page 1 replaces the
 * list, and any other page appends to it.
 */
package com.lanvovo.dashi.home.composition.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanvovo.dashi.home.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * A paged list of the synastry pages: pull to reload page 1, load more until the last page.
 */
public abstract class BaseCompositionListActivity<T, B extends ViewBinding> extends BaseLingJiActivity {

    /**
     * Subclasses may change items and notify adapter, as FriendListActivity does after an invite;
     * such changes stay on the main thread alongside onPageLoaded.
     */
    protected final List<T> items = new ArrayList<>();
    protected final RecyclerView.Adapter<Holder<B>> adapter = new RecyclerView.Adapter<Holder<B>>() {
        @NonNull
        @Override
        public Holder<B> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder<>(createItem(parent));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder<B> holder, int position) {
            bindItem(holder.binding, items.get(position), position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    };
    protected SmartRefreshLayout refreshLayout;
    /**
     * The last page loaded successfully; it advances only in onPageLoaded, so a failed load-more
     * retries the same next page.
     */
    private int page = 1;

    protected abstract Observable<HttpModel<HttpListModel<T>>> load(int page);

    protected abstract B createItem(ViewGroup parent);

    protected abstract void bindItem(B item, T model, int position);

    /**
     * 标题栏文字
     */
    protected abstract String getTopBarTitle();

    @Override
    public int getLayoutId() {
        return R.layout.base_refresh_layout_with_top_bar;
    }

    @Override
    public void onBindView(View root) {
        ((TopBar) root.findViewById(R.id.top_bar)).setTitle(getTopBarTitle());
        refreshLayout = root.findViewById(R.id.base_refresh_layout);
        RecyclerView list = root.findViewById(R.id.base_refresh_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> loadPage(1));
        // Load-more asks for one page past the last one loaded; after pages 1 and 2 it requests 3.
        refreshLayout.setOnLoadMoreListener(layout -> loadPage(page + 1));
        loadPage(1);
    }

    protected void loadPage(int target) {
        load(target)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeUtils.bind(this))
                .subscribe(model -> onPageLoaded(target, model), error -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    showNetError();
                });
    }

    private void onPageLoaded(int target, HttpModel<HttpListModel<T>> model) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A failed reply leaves items and page untouched, so the old rows stay visible.
        if (!HttpModel.dataSuccess(model)) {
            showToast(model.getMsg());
            return;
        }
        if (target == 1) {
            items.clear();
        }
        if (model.getData().getList() != null) {
            items.addAll(model.getData().getList());
        }
        page = target;
        // More pages exist while currentPage is below totalPage: page 2 of 3 keeps load-more on,
        // page 3 of 3 turns it off, and a missing pager also turns it off.
        boolean hasMore = model.getData().getPager() != null
                && model.getData().getPager().getCurrentPage() < model.getData().getPager().getTotalPage();
        refreshLayout.setEnableLoadMore(hasMore);
        adapter.notifyDataSetChanged();
        // The empty view is chosen after every successful load, so a refresh that returns no rows
        // switches to the empty state.
        StatusView status = findViewById(R.id.base_state_container);
        if (items.isEmpty()) {
            status.showEmpty();
        } else {
            status.showContent();
        }
    }

    /**
     * Generic holder that carries the subclass's binding into bindItem.
     */
    static class Holder<B extends ViewBinding> extends RecyclerView.ViewHolder {
        final B binding;

        Holder(B binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
