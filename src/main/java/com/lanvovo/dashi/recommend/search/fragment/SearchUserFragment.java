/*
 * Shows paged search results for one keyword in a pull-to-refresh list: user results when
 * searchType is 0, and results from the other endpoint for any other type. Requests go out through
 * SearchClient, and results come back through the UserSearchView callbacks onUserSearchResult or
 * onFmResult. The two callbacks apply the same rules to the shared state: items, currentPage,
 * totalPage and pageBeforeReload. A first-page result replaces the list behind a leading Space
 * divider, and later pages are appended. retryLoad creates searchClient, so it must run before
 * refresh or load-more can issue a request.
 */
package com.lanvovo.dashi.recommend.search.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.recommend.R;
import com.lanvovo.dashi.recommend.search.SearchClient;
import com.lanvovo.dashi.recommend.search.item.FmResultViewBinder;
import com.lanvovo.dashi.recommend.search.item.UserResultViewBinder;
import com.lanvovo.dashi.recommend.search.model.FmListModel;
import com.lanvovo.dashi.recommend.search.model.FmResultModel;
import com.lanvovo.dashi.recommend.search.model.SearchUserResultModel;
import com.lanvovo.dashi.recommend.search.model.UserResultModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.empty.Space;
import com.talvavan.lingjidashi.base.lib.list.empty.SpaceDividerViewBinder;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.talvavan.lingjidashi.base.lib.view.TopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.List;

import me.drakeet.multitype.Items;

import oms.mmc.util.ActivityUtils;

public class SearchUserFragment extends BaseLingJiFragment implements SearchClient.UserSearchView {
    /**
     * Passed as the request tag on every SearchClient call made here.
     */
    private static final String TAG = SearchUserFragment.class.getName();

    /**
     * Keyword and type are kept in the arguments bundle so they survive fragment recreation.
     * onInitData reads them back.
     */
    public static SearchUserFragment newInstance(String keyword, int searchType) {
        SearchUserFragment fragment = new SearchUserFragment();
        Bundle bundle = new Bundle();
        bundle.putString("search_keyword", keyword);
        bundle.putInt("search_type", searchType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Both are left at their defaults (null and 0, so user search) when no arguments bundle was
     * set.
     */
    private String keyword;
    private int searchType;
    private TopBar topBar;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RAdapter adapter;
    /**
     * Backing list handed to the adapter by reference, so every change here must be followed by an
     * adapter notify call.
     */
    private Items items = new Items();
    private StatusView stateView;
    /**
     * Page counters are 1-based, and currentPage == 1 is how the callbacks recognise a first-page
     * result.
     */
    private int currentPage = 1;
    private int totalPage = 1;
    /**
     * The page counter a reload replaced; given back when the reload fails with results on screen.
     */
    private int pageBeforeReload = 1;
    private SearchClient searchClient;

    @Override
    public void onInitData() {
        super.onInitData();
        Bundle arguments = getArguments();
        if (arguments != null) {
            keyword = arguments.getString("search_keyword");
            searchType = arguments.getInt("search_type");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_refresh_layout_with_top_bar;
    }

    @Override
    public void retryLoad() {
        // retryLoad uses stateView, so it relies on onBindView having run first.
        searchClient = new SearchClient(getHostActivity());
        searchClient.setUserSearchView(this);
        stateView.showLoading();
        reload();
    }

    /**
     * Saves the old counter before resetting it, so a failed reload can restore it in the result
     * callback.
     */
    private void reload() {
        pageBeforeReload = currentPage;
        currentPage = 1;
        requestSearch(1);
    }

    /**
     * Routing depends only on searchType: 0 calls loadUserSearch, and any other value calls
     * loadFm.
     */
    private void requestSearch(int page) {
        if (searchType == 0) {
            searchClient.loadUserSearch(TAG, keyword, page);
        } else {
            searchClient.loadFm(TAG, keyword, page);
        }
    }

    @Override
    public void onBindView(View view) {
        bindViews(view);
        initTitleAndList();
    }

    private void initTitleAndList() {
        if (searchType == 0) {
            topBar.setTitle(R.string.recommend_search_user_title);
        } else {
            topBar.setTitle(getString(R.string.recommend_search_fm_title));
        }
        // Back button closes the host activity unless it is already finishing
        RxViews.clicks(topBar.getLeftView())
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object o) throws Exception {
                        return !ActivityUtils.isFinishing(getHostActivity());
                    }
                })
                .map(new Function<Object, Activity>() {
                    @Override
                    public Activity apply(Object o) throws Exception {
                        return getHostActivity();
                    }
                })
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new Consumer<Activity>() {
                    @Override
                    public void accept(Activity activity) throws Exception {
                        activity.finish();
                    }
                });
        stateView.setOnRetryClickListener(this::onRetryClick);
        refreshLayout.setOnRefreshListener(this::onFmResultRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        // The adapter picks a view binder by item class; the list holds at most one of the two
        // result model types plus Space.
        adapter = new RAdapter(items);
        adapter.register(Space.class, new SpaceDividerViewBinder());
        adapter.register(UserResultModel.class, new UserResultViewBinder(getHostActivity(), this));
        adapter.register(FmResultModel.class, new FmResultViewBinder(getHostActivity(), true));
        recyclerView.setAdapter(adapter);
    }

    private void onFmResultRefresh(RefreshLayout refreshLayout) {
        reload();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadNextPage();
    }

    /**
     * The counter is advanced before the request so the callback sees the page that was asked for.
     * For example, with currentPage 2 and totalPage 3, page 3 is requested. With currentPage 3 and
     * totalPage 3, the counter becomes 4, no request is sent and load-more ends with no more data.
     */
    private void loadNextPage() {
        currentPage++;
        if (currentPage > totalPage) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        requestSearch(currentPage);
    }

    private void onRetryClick(View v) {
        stateView.showLoading();
        reload();
    }

    private void bindViews(View view) {
        view.findViewById(R.id.base_container).setBackgroundColor(getResources().getColor(R.color.base_list_divider));
        topBar = view.findViewById(R.id.top_bar);
        stateView = view.findViewById(R.id.base_state_container);
        refreshLayout = view.findViewById(R.id.base_refresh_layout);
        recyclerView = view.findViewById(R.id.base_refresh_list);
    }

    @Override
    public void onUserSearchResult(HttpModel<SearchUserResultModel> ret) {
        refreshLayout.finishRefresh();
        // A null response, null data or null list all count as failure; an empty list does not.
        boolean isError = ret == null || ret.getData() == null || ret.getData().getList() == null;
        // Read before the pager can overwrite currentPage below.
        boolean isFirstPage = currentPage == 1;
        if (isError) {
            // With nothing on screen, the error page is shown. Otherwise the page number is rolled
            // back so the next load-more requests the same page again; a failed reload gives back
            // the page number it replaced.
            if (items.isEmpty()) {
                stateView.showError();
            } else {
                // Worked example: a reload from page 3 fails, so currentPage returns to
                // pageBeforeReload, which is 3. A load-more that asked for page 4 fails, so
                // currentPage drops back to 3.
                currentPage = isFirstPage ? pageBeforeReload : currentPage - 1;
                refreshLayout.finishLoadMore(false);
            }
        } else {
            // An empty page leaves the counters and any existing items untouched; the empty state
            // is shown only when nothing is on screen.
            if (ret.getData().getList().isEmpty()) {
                if (items.isEmpty()) {
                    stateView.showEmpty();
                }
                if (isFirstPage) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                List<UserResultModel> list = ret.getData().getList();
                Pager pager = ret.getData().getPager();
                // Without a pager the current page is treated as the last one, so load-more is
                // closed below.
                if (pager == null) {
                    totalPage = currentPage;
                } else {
                    // Server values replace the local counters, so the server's page numbering
                    // decides what the next load-more asks for.
                    currentPage = pager.getCurrentPage();
                    totalPage = pager.getTotalPage();
                }
                for (UserResultModel userResultModel : list) {
                    // Each result carries the search keyword for its view binder to use.
                    userResultModel.setKeyword(keyword);
                }
                if (isFirstPage) {
                    // The Space divider is always at index 0 after a first-page load, ahead of the
                    // results.
                    items.clear();
                    items.add(new Space());
                    items.addAll(list);
                    adapter.notifyDataSetChanged();
                    stateView.showContent();
                } else {
                    // The insert position comes from the adapter count, which includes the Space.
                    // For example, Space plus 20 results gives 21, so 20 new rows are inserted at
                    // positions 21 to 40.
                    int oldSize = adapter.getItemCount();
                    items.addAll(list);
                    adapter.notifyItemRangeInserted(oldSize, list.size());
                }
                // For example, pager page 2 of 5 keeps load-more open, while page 5 of 5 closes
                // it.
                if (totalPage > currentPage) {
                    refreshLayout.finishLoadMore(true);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }

    @Override
    public void onFmResult(HttpModel<FmListModel> ret) {
        refreshLayout.finishRefresh();
        boolean isError = ret == null || ret.getData() == null || ret.getData().getList() == null;
        boolean isFirstPage = currentPage == 1;
        if (isError) {
            if (items.isEmpty()) {
                stateView.showError();
            } else {
                currentPage = isFirstPage ? pageBeforeReload : currentPage - 1;
                refreshLayout.finishLoadMore(false);
            }
        } else {
            if (ret.getData().getList().isEmpty()) {
                if (items.isEmpty()) {
                    stateView.showEmpty();
                }
                if (isFirstPage) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                List<FmResultModel> list = ret.getData().getList();
                Pager pager = ret.getData().getPager();
                if (pager == null) {
                    totalPage = currentPage;
                } else {
                    currentPage = pager.getCurrentPage();
                    totalPage = pager.getTotalPage();
                }
                for (FmResultModel fmResultModel : list) {
                    fmResultModel.setKeyword(keyword);
                }
                if (isFirstPage) {
                    items.clear();
                    items.add(new Space());
                    items.addAll(list);
                    adapter.notifyDataSetChanged();
                    stateView.showContent();
                } else {
                    int oldSize = adapter.getItemCount();
                    items.addAll(list);
                    adapter.notifyItemRangeInserted(oldSize, list.size());
                }
                if (totalPage > currentPage) {
                    refreshLayout.finishLoadMore(true);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }
}
