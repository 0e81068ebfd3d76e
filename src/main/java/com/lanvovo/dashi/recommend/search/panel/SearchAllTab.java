/*
 * Search panel that lists the combined results for a keyword in a fixed order: users, an fm group,
 * then a titled run of warm-heart entries. onAttach creates the SearchClient and registers this
 * panel as its result view, so a successful search returns through onSearchSuccess into
 * showSearchResult, which rebuilds the shared items list. onBind has to follow onAttach, because
 * the binders it registers take the lifecycle owner set there. A load-more event advances a page
 * counter and then either asks the client for that page or marks the end.
 */
package com.lanvovo.dashi.recommend.search.panel;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.recommend.R;
import com.lanvovo.dashi.recommend.search.SearchClient;
import com.lanvovo.dashi.recommend.search.SearchResultModel;
import com.lanvovo.dashi.recommend.search.item.FmListViewBinder;
import com.lanvovo.dashi.recommend.search.item.ToolsTitleViewBinder;
import com.lanvovo.dashi.recommend.search.item.UserListItem;
import com.lanvovo.dashi.recommend.search.item.WarmHeartViewBinder;
import com.lanvovo.dashi.recommend.search.model.FmListModel;
import com.lanvovo.dashi.recommend.search.model.FmResultModel;
import com.lanvovo.dashi.recommend.search.model.ToolsTitleModel;
import com.lanvovo.dashi.recommend.search.model.UserListModel;
import com.lanvovo.dashi.recommend.search.model.UserResultModel;
import com.lanvovo.dashi.recommend.search.model.WarmHeartResultModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.loadmore.LoadMoreHelper;
import com.talvavan.lingjidashi.base.lib.list.loadmore.LoadStatus;

import java.util.List;

import me.drakeet.multitype.Items;

public class SearchAllTab extends BaseSearchPanel implements SearchClient.SearchResultView, LoadMoreHelper.OnLoadMoreListener {
    private static final String TAG = "com.lanvovo.dashi.recommend.search.panel.SearchAllTab";
    private SearchClient searchClient;
    private String keyword;
    private RecyclerView recyclerView;
    private RAdapter adapter;
    private Items items;
    private LifecycleOwner lifecycleOwner;
    private LoadStatus loadStatus;
    /**
     * page and maxPage both start at 1; onRelease puts page back to 1, while maxPage is only read
     * in loadNextPage.
     */
    private int page = 1;
    private int maxPage = 1;

    @Override
    protected void onBind(RecyclerView recyclerView, RAdapter adapter, Items items) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.items = items;
        // lifecycleOwner is read here, so if onAttach has not run yet these binders receive null.
        adapter.register(UserListModel.class, new UserListItem(getActivity(), lifecycleOwner));
        adapter.register(FmListModel.class, new FmListViewBinder(getAppContext(), lifecycleOwner));
        adapter.register(WarmHeartResultModel.class, new WarmHeartViewBinder(getAppContext()));
        adapter.register(ToolsTitleModel.class, new ToolsTitleViewBinder());
        // The single status object shared by the load-more row and the paging methods; it exists
        // only after onBind, so onLoadMore and loadNextPage rely on onBind having run.
        loadStatus = new LoadStatus();
        LoadMoreHelper loadMoreHelper = new LoadMoreHelper(this);
        adapter.register(LoadStatus.class, loadMoreHelper);

    }

    @Override
    protected void onRelease() {
        page = 1;
    }

    @Override
    protected void onShow() {

    }

    @Override
    protected void onAttach(FragmentActivity activity, LifecycleOwner lifecycleOwner, SearchKeywordCallback callback) {
        this.lifecycleOwner = lifecycleOwner;
        searchClient = new SearchClient(activity);
        searchClient.setResultView(this);
    }

    @Override
    public void onSearchResult(HttpModel<SearchResultModel> result) {

    }

    @Override
    public void onSearchSuccess(String keyword, HttpModel<SearchResultModel> result) {
        showSearchResult(keyword, result.getData());
    }

    private void requestPage(){
        // TAG goes in as the request tag; keyword stays null until showSearchResult has stored
        // one.
        searchClient.loadSearchResult(TAG, keyword ,page);
    }

    private void loadNextPage(){
        // The page is advanced before the check. Example: with maxPage at its initial 1, the first
        // call moves page from 1 to 2, which exceeds maxPage, so status 4 is set and no request is
        // sent.
        page++;
        if(page > maxPage){
            // no more pages to load
            loadStatus.setStatus(4);
            // Refreshes only the last row, where the status is expected; on an empty list this
            // index is -1.
            adapter.notifyItemChanged(items.size()-1);
        }else {
            requestPage();
        }
    }

    public void showSearchResult(String keyword, SearchResultModel resultModel) {
        // Kept so that later page requests search the same keyword.
        this.keyword = keyword;
        // Earlier rows are dropped, so each result replaces the whole list.
        items.clear();
        UserListModel userResult = resultModel.getUserResult();
        FmListModel fm = resultModel.getFm();
        List<WarmHeartResultModel> warmHeart = resultModel.getWarmHeart();
        // A block is added only when its list is non-null and non-empty; each row model receives
        // the keyword before the group is added, so its binder can read it.
        if (userResult != null && userResult.getList() != null && !userResult.getList().isEmpty()) {
            for (UserResultModel model : userResult.getList()) {
                model.setKeyword(keyword);
            }
            items.add(userResult);
        }
        if (fm != null && fm.getList() != null && !fm.getList().isEmpty()) {
            for (FmResultModel model:fm.getList()) {
                model.setKeyword(keyword);
            }
            items.add(fm);
        }

        if (warmHeart != null && !warmHeart.isEmpty()) {
            // The header is formatted with the entry count as a string, for example three entries
            // give "3", and it is added before the entries so they appear beneath it.
            items.add(new ToolsTitleModel(getAppContext().getResources().getString(R.string.recommend_search_tools_title, ""+warmHeart.size())));
            items.addAll(warmHeart);
        }
        // A full refresh, since the list may have shrunk or changed throughout.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        // The status is set and the last row redrawn before paging, so the row updates even when
        // loadNextPage finds no further page.
        loadStatus.setStatus(2);
        adapter.notifyItemChanged(items.size()-1);
        loadNextPage();
    }
}
