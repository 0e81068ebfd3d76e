/*
 * Contract for a search page: it is set up with an activity, a lifecycle owner and a keyword
 * callback, bound to a list, given search results and asked to search, retry or detach.
 */
package com.lanvovo.dashi.recommend.search.presenter;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.recommend.search.SearchResultModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;

import me.drakeet.multitype.Items;

public interface SearchPageView {

    void init(FragmentActivity activity, LifecycleOwner lifecycleOwner, SearchKeywordListener callback);

    void onSearchResult(String keyWord, HttpModel<SearchResultModel> result);

    void detach();

    void retry();

    /**
     * Hands over the RecyclerView, adapter and item list the page fills.
     */
    void setupList(RecyclerView recyclerView, RAdapter adapter, Items items);

    void search(String keywords);
}
