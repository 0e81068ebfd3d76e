/*
 * Fills a search page's list with a fixed no-result row and then appends a row of recommended tags
 * fetched from the server. attach and bindViews must both run before onSearchResult, because that
 * method uses the SearchClient, the lifecycle owner, the shared Items and the adapter set in them.
 * Each onSearchResult call resets the list and starts one tag request.
 */
package com.lanvovo.dashi.recommend.search.presenter;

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
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

public class RecommendSearchPresenter extends SearchBasePresenter {
    /**
     * Tag passed to getRecommendTags so the client can tell which page sent the request.
     */
    private static final String PAGE_TAG = "com.lanvovo.dashi.recommend.search.presenter.RecommendSearchPresenter";
    private FragmentActivity activity;
    private LifecycleOwner lifecycleOwner;
    private SearchClient searchClient;
    private RecyclerView recyclerView;
    private Items items;
    private RAdapter adapter;
    /**
     * Holds the latest non-empty tag list; it is replaced whole each time one arrives.
     */
    private List<SearchTagModel> searchTags = new ArrayList<>();
    private SearchKeywordListener viewCallback;

    @Override
    protected void attach(FragmentActivity activity, LifecycleOwner lifecycleOwner, SearchKeywordListener callback) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.viewCallback = callback;
        this.searchClient = new SearchClient(activity);
    }

    @Override
    protected void onDetach() {

    }

    @Override
    protected void bindViews(RecyclerView recyclerView, RAdapter adapter, Items items) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.items = items;
        adapter.register(NoneResultModel.class, new NoneResultViewBinder());
    }


    @Override
    public void onSearchResult(String keyWord, HttpModel<SearchResultModel> result) {
        // Every call starts over with just the no-result row. The adapter is refreshed now and again
        // when a tag row arrives.
        items.clear();
        items.add(new NoneResultModel());
        adapter.notifyDataSetChanged();
        // Requests recommended tags and binds the stream to lifecycleOwner through
        // RxLifecycle.bindLifecycle. Errors go to RxViews.errorConsumer().
        searchClient.getRecommendTags(PAGE_TAG)
                .filter(new Predicate<HttpModel<List<SearchTagModel>>>() {
                    @Override
                    public boolean test(HttpModel<List<SearchTagModel>> listHttpModel) throws Exception {
                        // A response with null or empty data is dropped here, so no tag row is
                        // added and the list keeps only the no-result row.
                        return listHttpModel.getData() != null && listHttpModel.getData().size() > 0;
                    }
                })
                .map(new Function<HttpModel<List<SearchTagModel>>, BaseSearchModel>() {
                    @Override
                    public BaseSearchModel apply(HttpModel<List<SearchTagModel>> listHttpModel) throws Exception {
                        // Clearing first makes the stored list equal to this response rather than
                        // a mix of old and new tags.
                        searchTags.clear();
                        searchTags.addAll(listHttpModel.getData());
                        return new RecommendSearchModel(listHttpModel.getData());
                    }
                }).as(RxLifecycle.bindLifecycle(lifecycleOwner))
                .subscribe(new Consumer<BaseSearchModel>() {
                    @Override
                    public void accept(BaseSearchModel baseSearchModel) throws Exception {
                        // The tag row lands after the no-result row, at index 1, because the list
                        // was reset just before the request.
                        items.add(baseSearchModel);
                        adapter.notifyDataSetChanged();
                    }
                }, RxViews.errorConsumer());

    }

    @Override
    protected void onRetry() {

    }
}
