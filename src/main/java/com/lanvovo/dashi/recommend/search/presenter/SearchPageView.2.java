package com.lanvovo.dashi.recommend.search.presenter;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.recommend.search.SearchClient;
import com.lanvovo.dashi.recommend.search.SearchResultModel;
import com.lanvovo.dashi.recommend.search.item.HistorySearchTagViewBinder;
import com.lanvovo.dashi.recommend.search.item.HotSearchViewBinder;
import com.lanvovo.dashi.recommend.search.item.RecommendSearchViewBinder;
import com.lanvovo.dashi.recommend.search.model.BaseSearchModel;
import com.lanvovo.dashi.recommend.search.model.HistorySearchModel;
import com.lanvovo.dashi.recommend.search.model.HotSearchModel;
import com.lanvovo.dashi.recommend.search.model.RecommendSearchModel;
import com.lanvovo.dashi.service.recommend.search.persistence.SearchTagModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.view.flow.FlowLayout;
import com.talvavan.lingjidashi.base.lib.view.flow.TagFlowLayout;

import io.reactivex.functions.Predicate;
import io.reactivex.functions.Function;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.drakeet.multitype.Items;

/**
 * Search page presenter that fills the shared Items with a hot-tag section and a history section,
 * and passes tag clicks to the keyword listener. init must run before setup, because onSetup hands
 * lifecycleOwner to the history binder.
 */
public class SearchPageView extends SearchBasePresenter implements SearchClient.SearchCallback {
    private static final String CACHE_KEY = "com.lanvovo.dashi.recommend.search.Wwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww";

    private RecyclerView recyclerView;
    private Items items;
    private FragmentActivity activity;
    private RAdapter adapter;
    private LifecycleOwner lifecycleOwner;
    private SearchClient searchClient;
    private List<SearchTagModel> hotTags = new ArrayList<>();
    private List<SearchTagModel> historyTags = new ArrayList<>();
    /**
     * Holds the last non-empty hot tag list from getHotTags and is kept across searches. hotTags,
     * by contrast, is the list that click positions index into.
     */
    private List<SearchTagModel> cachedHotTags = new ArrayList<>();
    private SearchKeywordListener keywordListener;

    @Override
    public void clearSearchHistory() {
        // Each HistorySearchModel in items that reaches the consumer is removed, and the adapter
        // is rebound in full after each removal. Stored history is only touched through
        // searchClient.clearHistory().
        Observable.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww(items)
                .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(new Action() {
                    @Override
                    public void run() throws Exception {
                        searchClient.clearHistory();
                    }
                })
                .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(new Predicate<Object>() {
                    @Override
                    public boolean test(Object o) throws Exception {
                        return o instanceof HistorySearchModel;
                    }

                })
                .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(HistorySearchModel.class)
                .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(RxLifecycle.bindLifecycle(lifecycleOwner))
                .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(new Consumer<HistorySearchModel>() {
                    @Override
                    public void accept(HistorySearchModel model) throws Exception {
                        items.remove(model);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void querySearch(SearchTagModel model) {
        searchClient.querySearch(model);
    }

    @Override
    protected void onInit(FragmentActivity activity, LifecycleOwner lifecycleOwner, SearchKeywordListener keywordListener) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.searchClient = new SearchClient(activity);
        this.keywordListener = keywordListener;
        // Registers this presenter with the client as its SearchCallback, which is how
        // onSearchResult gets called.
        searchClient.addCallback(this);
    }

    @Override
    protected void onSetup(RecyclerView recyclerView, RAdapter adapter, Items items) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.items = items;
        // One listener serves both the hot and the recommend sections. Both resolve the clicked
        // position against hotTags, so positions follow the order last written into hotTags.
        final TagFlowLayout.OnTagClickListener listener = new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                searchKeyword(hotTags.get(position));
                return true;
            }
        };
        this.adapter.register(HotSearchModel.class, new HotSearchViewBinder(hotTags, listener));
        this.adapter.register(HistorySearchModel.class, new HistorySearchTagViewBinder(lifecycleOwner, historyTags, new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // History clicks resolve against historyTags, which onSearchResult clears and
                // refills in place.
                searchKeyword(historyTags.get(position));
                return true;
            }
        }, view -> clearSearchHistory()));
        this.adapter.register(RecommendSearchModel.class, new RecommendSearchViewBinder(hotTags, listener));
    }

    @Override
    protected void onDestroy() {

    }

    @Override
    protected void onKeywordChanged(String newKeyword) {
        // Only the keyword is set on this model.
        SearchTagModel model = new SearchTagModel();
        model.setKeyword(newKeyword);
        querySearch(model);
    }

    @Override
    public void onSearchResult(String keyword, HttpModel<SearchResultModel> result) {
        // Builds the page from a hot-tag section and a history section. The final consumer
        // replaces all of items, so sections from an earlier result are dropped.
        Observable.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(Arrays.asList(new Observable[]{
                Observable.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(new ObservableSource[]{
                        Observable.create(new ObservableOnSubscribe<List<SearchTagModel>>() {
                            @Override
                            public void subscribe(ObservableEmitter<List<SearchTagModel>> emitter) throws Exception {
                                // Only emits when hot tags were loaded before
                                if (cachedHotTags.size() > 0) {
                                    // With an empty cache this source neither emits nor completes.
                                    emitter.onNext(cachedHotTags);
                                    emitter.onComplete();
                                }
                            }
                        }).Wwwwwwwwwwwww(new Function<List<SearchTagModel>, BaseSearchModel>() {
                            @Override
                            public BaseSearchModel apply(List<SearchTagModel> list) throws Exception {
                                // The list is refilled in place and never reassigned, so the
                                // object handed to the binders in onSetup stays the one that gets
                                // updated.
                                hotTags.clear();
                                hotTags.addAll(list);
                                return new HotSearchModel(list);
                            }
                        }),
                        searchClient.getHotTags(CACHE_KEY)
                                .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(new Predicate<HttpModel<List<SearchTagModel>>>() {
                                    @Override
                                    public boolean test(HttpModel<List<SearchTagModel>> model) throws Exception {
                                        // A response with null or empty data fails this test,
                                        // which leaves both tag lists as they were.
                                        return model.getData() != null && model.getData().size() > 0;
                                    }
                                })
                                .Wwwwwwwwwwwww(new Function<HttpModel<List<SearchTagModel>>, BaseSearchModel>() {
                                    @Override
                                    public BaseSearchModel apply(HttpModel<List<SearchTagModel>> model) throws Exception {
                                        // Storing the data here lets the next onSearchResult build
                                        // the hot section from the cache source.
                                        cachedHotTags.clear();
                                        cachedHotTags.addAll(model.getData());
                                        hotTags.clear();
                                        hotTags.addAll(model.getData());
                                        return new HotSearchModel(model.getData());
                                    }
                                })
                }).Wwwwwwwwwwwwwwwwwwwwwwwwwwwww(Observable.Kkkkkkkkkkkkkkkkkkkk()),
                searchClient.getHistoryTags()
                        .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(new Predicate<List<SearchTagModel>>() {
                            @Override
                            public boolean test(List<SearchTagModel> list) throws Exception {
                                // Only a non-empty history list passes.
                                return list.size() > 0;
                            }
                        })
                        .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(SchedulerUtils.applySchedulers())
                        .Wwwwwwwwwwwww(new Function<List<SearchTagModel>, HistorySearchModel>() {
                            @Override
                            public HistorySearchModel apply(List<SearchTagModel> list) throws Exception {
                                historyTags.clear();
                                historyTags.addAll(list);
                                return new HistorySearchModel(list);
                            }
                        })
        })).Kkkkkkkkkkkkkkkkkkkkkkk()
                .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(SchedulerUtils.applySchedulers())
                .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(RxLifecycle.bindLifecycle(lifecycleOwner))
                .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(new Consumer<List<BaseSearchModel>>() {
                    @Override
                    public void accept(List<BaseSearchModel> list) throws Exception {
                        // items is the list given in onSetup. It is cleared and refilled rather
                        // than reassigned, then rebound in full.
                        items.clear();
                        items.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        String message = "\u641c\u7d22\u5217\u8868\u5f02\u5e38\uff1a" + e.getMessage();
                    }
                });
    }

    /**
     * 点击搜索关键词.
     *
     * @param model 关键字
     */
    private void searchKeyword(SearchTagModel model) {
        final String keyword = model.getKeyword();
        // keywordListener is set only in onInit, so a tag click before init throws
        // NullPointerException.
        keywordListener.onKeywordSelected(keyword);
    }

    @Override
    public void onHistoryChanged(List<SearchTagModel> result) {
        // Nothing.
    }

    @Override
    protected void onClearHistory() {

    }
}
