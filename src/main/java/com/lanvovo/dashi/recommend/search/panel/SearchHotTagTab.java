/*
 * Search panel that, once a search succeeds, shows a no-result row and then appends a row of
 * recommended tags fetched through SearchClient. onSearchSuccess clears the shared items list,
 * adds the placeholder and refreshes, then requests the tags; a non-empty tag list is copied into
 * hotTags and wrapped as one RecommendSearchModel added below the placeholder. onBind has to run
 * before any search succeeds, because that path uses the adapter and items it stores.
 */
package com.lanvovo.dashi.recommend.search.panel;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.recommend.search.SearchClient;
import com.lanvovo.dashi.recommend.search.SearchResultModel;
import com.lanvovo.dashi.recommend.search.item.NoneResultViewBinder;
import com.lanvovo.dashi.recommend.search.model.BaseSearchModel;
import com.lanvovo.dashi.recommend.search.model.NoneResultModel;
import com.lanvovo.dashi.recommend.search.model.RecommendSearchModel;
import com.lanvovo.dashi.service.recommend.search.persistence.SearchTagModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;

import io.reactivex.functions.Predicate;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

public class SearchHotTagTab extends BaseSearchPanel {
    private static final String TAG = "com.lanvovo.dashi.recommend.search.panel.SearchHotTagTab";
    private SearchClient searchClient;
    private SearchKeywordCallback callback;
    private FragmentActivity activity;
    private RecyclerView recyclerView;
    private LifecycleOwner lifecycleOwner;
    private RAdapter adapter;
    private Items items;
    /**
     * Holds the latest non-empty tag list; it is replaced as a whole on each fetch.
     */
    private List<SearchTagModel> hotTags = new ArrayList<>();

    @Override
    protected void onBind(RecyclerView recyclerView, RAdapter adapter, Items items) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.items = items;
        adapter.register(NoneResultModel.class,new NoneResultViewBinder());
    }

    @Override
    protected void onRelease() {
    }

    @Override
    protected void onShow() {

    }

    @Override
    protected void onAttach(FragmentActivity activity, LifecycleOwner lifecycleOwner, SearchKeywordCallback callback) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.callback = callback;
        // No result view is set on this client; here it is used only to fetch tags.
        searchClient = new SearchClient(activity);
    }

    @Override
    public void onSearchSuccess(String keyword, HttpModel<SearchResultModel> result) {
        // keyword and result are not read; the list becomes the placeholder alone before the tag
        // request starts, so it shows even if the request fails or returns nothing.
        items.clear();
        items.add(new NoneResultModel());
        adapter.notifyDataSetChanged();
        searchClient.searchTags(TAG).filter(new Predicate<HttpModel<List<SearchTagModel>>>() {
            @Override
            public boolean test(HttpModel<List<SearchTagModel>> listHttpModel) throws Exception {
                // Null or empty tag data is dropped here, so no tag row is added and the
                // placeholder stays alone.
                return listHttpModel.getData() != null && listHttpModel.getData().size() > 0;
            }
        })
                .map(new Function<HttpModel<List<SearchTagModel>>, BaseSearchModel>() {
                    @Override
                    public BaseSearchModel apply(HttpModel<List<SearchTagModel>> listHttpModel) throws Exception {
                        // Cleared before the copy, so hotTags holds only this response's tags.
                        hotTags.clear();
                        hotTags.addAll(listHttpModel.getData());
                        return new RecommendSearchModel(listHttpModel.getData());
                    }
                }).as(AutoDisposeUtils.autoDispose(lifecycleOwner))
                .subscribe(new io.reactivex.functions.Consumer<BaseSearchModel>() {
                    @Override
                    public void accept(BaseSearchModel recommendSearchModel) throws Exception {
                        // Appended after the placeholder, giving the no-result row followed by one
                        // tag row.
                        SearchHotTagTab.this.items.add(recommendSearchModel);
                        adapter.notifyDataSetChanged();
                    }
                }, RxViews.errorConsumer());
    }
}
