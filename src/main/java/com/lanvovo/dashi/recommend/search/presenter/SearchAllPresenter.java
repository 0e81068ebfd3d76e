/*
 * Shows full search results as an optional user block, one row per topic and a load-more footer,
 * and pages further topics into the same list. showSearchResult rebuilds the list from the first
 * result, and each footer tap increments currentPage and asks the SearchClient for that page. The
 * answer comes back through onTopicPageLoaded, which inserts rows just before the footer. The
 * footer must stay the last item, because every method refreshes it at items.size() - 1. attach
 * must run before bindViews, so the binders get a non-null lifecycle owner.
 */
package com.lanvovo.dashi.recommend.search.presenter;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.recommend.search.SearchClient;
import com.lanvovo.dashi.recommend.search.SearchResultModel;
import com.lanvovo.dashi.recommend.search.item.UserListItem;
import com.lanvovo.dashi.recommend.search.item.Mapper;
import com.lanvovo.dashi.recommend.search.model.TopicSearchResultModel;
import com.lanvovo.dashi.recommend.search.model.UserListModel;
import com.lanvovo.dashi.recommend.search.model.UserResultModel;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.loadmore.LoadMoreStatus;
import com.talvavan.lingjidashi.base.lib.list.loadmore.LoadMoreViewBinder;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

public class SearchAllPresenter extends SearchBasePresenter implements SearchClient.SearchResultListener, LoadMoreViewBinder.OnLoadMoreListener {

    private static final String PAGE_TAG = "com.lanvovo.dashi.recommend.search.presenter.SearchAllPresenter";
    private LifecycleOwner lifecycleOwner;
    private SearchClient searchClient;
    private RecyclerView recyclerView;
    private Items items;
    private RAdapter adapter;
    private String keyword;
    private LoadMoreStatus loadMoreHelper;
    private int currentPage = 1;
    /**
     * Starting equal to currentPage means a result without a pager offers no further pages.
     */
    private int totalPage = currentPage;

    @Override
    protected void attach(FragmentActivity activity, LifecycleOwner lifecycleOwner, SearchKeywordListener callback) {
        this.lifecycleOwner = lifecycleOwner;
        // Built from the base class's getActivity(), and this presenter is set as listener so
        // topic pages reach onTopicPageLoaded.
        searchClient = new SearchClient((FragmentActivity) getActivity());
        searchClient.setSearchResultListener(this);
    }

    @Override
    public void onSearchResult(String keyWord, HttpModel<SearchResultModel> result) {
        showSearchResult(keyWord, result.getData());

    }

    @Override
    public void onTopicPageLoaded(HttpModel<SearchResultModel> model) {
        // A null response at any level goes to the last branch, and an empty list only closes the
        // footer.
        if (model != null && model.getData() != null && model.getData().getTopicResult() != null
                && model.getData().getTopicResult().getList() != null) {
            if (model.getData().getTopicResult().getList().isEmpty()) {
                loadMoreHelper.setState(4);
                adapter.notifyItemChanged(items.size() - 1);
            } else {
                HttpListModel<TopicAllItemModel> topicResultModel = model.getData().getTopicResult();
                Pager pager = topicResultModel.getPager();
                if (pager == null) {
                    totalPage = currentPage;
                } else {
                    currentPage = pager.getCurrentPage();
                    totalPage = pager.getTotalPage();
                }
                List<TopicAllItemModel> list = topicResultModel.getList();
                ArrayList<TopicSearchResultModel> tempList = new ArrayList<>();
                for (TopicAllItemModel topicAllItemModel : list) {
                    // Rows from later pages are never marked first, so only the opening row of the
                    // first page gets that flag.
                    tempList.add(new TopicSearchResultModel(false, list.size(), topicAllItemModel, keyword));
                }
                // insert the new page in front of the load-more footer
                items.addAll(items.size() - 1, tempList);
                if (totalPage > currentPage) {
                    loadMoreHelper.setState(2);
                } else {
                    loadMoreHelper.setState(4);
                }
                int itemCount = adapter.getItemCount();
                // itemCount already includes the new rows: with 5 rows plus footer and a page of
                // 10, the count is 16, so rows 5 to 14 are inserted and the footer at 15 is
                // refreshed.
                adapter.notifyItemRangeInserted(itemCount - 1 - list.size(), list.size());
                adapter.notifyItemChanged(itemCount - 1);
            }
        } else {
            // Undoes the increment from loadNextPage so a retry asks for the same page again.
            currentPage--;
            loadMoreHelper.setState(3);
            adapter.notifyItemChanged(items.size() - 1);
        }
    }

    /**
     * Replaces the whole list with a new result. The footer is added only when topics exist, with
     * state 2 if pages remain and 4 if not; for example, a pager of page 1 of 3 gives 2.
     */
    public void showSearchResult(String filterWord, SearchResultModel searchResultModel) {
        this.keyword = filterWord;
        items.clear();
        UserListModel userListModel = searchResultModel.getUserResult();
        if (userListModel != null && userListModel.getList() != null && !userListModel.getList().isEmpty()) {
            for (UserResultModel userResultModel : userListModel.getList()) {
                // Each user row gets the keyword before the block is added, so the binder can read
                // it from the model.
                userResultModel.setKeyword(filterWord);
            }
            items.add(userListModel);
        }

        HttpListModel<TopicAllItemModel> topicResultModel = searchResultModel.getTopicResult();
        if (topicResultModel != null && topicResultModel.getList() != null && !topicResultModel.getList().isEmpty()) {
            Pager pager = topicResultModel.getPager();
            if (pager == null) {
                totalPage = currentPage;
            } else {
                currentPage = pager.getCurrentPage();
                totalPage = pager.getTotalPage();
            }
            List<TopicAllItemModel> list = topicResultModel.getList();
            ArrayList<TopicSearchResultModel> tempList = new ArrayList<>();
            int size = list.size();
            for (int i = 0; i < list.size(); i++) {
                TopicAllItemModel topicAllItemModel = list.get(i);
                // Only index 0 is flagged, and each row carries the page size and the filter word.
                TopicSearchResultModel topicSearchResultModel = new TopicSearchResultModel(i == 0, size, topicAllItemModel, filterWord);
                tempList.add(topicSearchResultModel);
            }
            items.addAll(tempList);
            if (totalPage > currentPage) {
                loadMoreHelper.setState(2);
            } else {
                loadMoreHelper.setState(4);
            }
            items.add(loadMoreHelper);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDetach() {

    }

    @Override
    protected void bindViews(RecyclerView recyclerView, RAdapter adapter, Items items) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.items = items;
        adapter.register(UserListModel.class, new UserListItem(getActivity(), lifecycleOwner));
        adapter.register(TopicSearchResultModel.class, new Mapper(getActivity(), lifecycleOwner));

        // One LoadMoreStatus is made and reused as the footer item, so setState on it changes what
        // the footer row shows.
        loadMoreHelper = new LoadMoreStatus();
        LoadMoreViewBinder loadMoreBinder = new LoadMoreViewBinder(this);
        adapter.register(LoadMoreStatus.class, loadMoreBinder);
    }

    private void loadPage() {
        // The result is not returned here; it arrives later in onTopicPageLoaded.
        searchClient.searchTopicPage(PAGE_TAG, keyword, currentPage);
    }


    @Override
    public void onLoadMore() {
        // The footer is set to state 2 and redrawn before the request goes out.
        loadMoreHelper.setState(2);
        adapter.notifyItemChanged(items.size() - 1);
        loadNextPage();
    }

    private void loadNextPage() {
        // Increments before checking: with page 3 of 3, currentPage becomes 4, no request is made
        // and the footer goes to state 4.
        currentPage++;
        if (currentPage > totalPage) {
            loadMoreHelper.setState(4);
            adapter.notifyItemChanged(items.size() - 1);
            return;
        }
        loadPage();
    }

    @Override
    protected void onRetry() {
        // Retry uses the same step as load more; after a failed page the decrement in
        // onTopicPageLoaded makes this fetch that page again.
        loadNextPage();
    }
}
