package com.lanvovo.dashi.recommend.search.panel;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.recommend.search.SearchResultModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;

import me.drakeet.multitype.Items;

/**
 * One page of the search screen, driven by SearchFragment: attached once, bound to the shared
 * list, told each submitted keyword and shown with a search result.
 */
public interface SearchPanel {

    void attach(FragmentActivity activity, LifecycleOwner lifecycleOwner, SearchKeywordCallback callback);

    void bindList(RecyclerView recyclerView, RAdapter adapter, Items items);

    void setKeyword(String keyword);

    void show();

    void onSearchSuccess(String keyword, HttpModel<SearchResultModel> result);

    void loadMore();

    void release();
}
