/*
 * Fills a shared search list with a hot-tag section and a history-tag section, and turns tag
 * clicks into keyword selections. attach creates the SearchClient and registers this panel as its
 * tag view. bindList then registers one binder per model type, and it needs attach to have run
 * first so that lifecycleOwner is set. onSearchSuccess builds the sections from cached or fetched
 * hot tags and from stored history, then replaces the list contents. onKeywordSubmitted stores a
 * keyword as a tag, and the clear action removes the history rows before clearing the stored tags.
 */
package com.lanvovo.dashi.recommend.search.panel;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.recommend.SearchTrack;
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
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.view.flow.FlowLayout;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.drakeet.multitype.Items;

/**
 * 热门标签和历史标签
 */
public class SearchTagPanel extends BaseSearchPanel implements SearchClient.SearchTagView {

    /**
     * Passed to searchTags to identify this panel in the hot-tag request.
     */
    private static final String PAGE_TAG = "com.lanvovo.dashi.recommend.search.panel.SearchTagPanel";

    private SearchClient searchClient;
    /**
     * hotTags and historyTags are handed to the binders in onBind and are refilled in place with
     * clear and addAll, never reassigned, so click positions index the same lists the binders were
     * given.
     */
    private List<SearchTagModel> hotTags = new ArrayList<>();
    private List<SearchTagModel> historyTags = new ArrayList<>();
    /**
     * Cache of the last non-empty server tag list; once it is filled, onSearchSuccess uses it in
     * place of a new server result.
     */
    private List<SearchTagModel> remoteTags = new ArrayList<>();
    private RecyclerView recyclerView;

    private RAdapter adapter;
    private Items items;
    private LifecycleOwner lifecycleOwner;
    private FragmentActivity fragmentActivity;
    private SearchKeywordCallback searchInterface;

    @Override
    protected void onShow() {

    }

    @Override
    protected void onBind(RecyclerView recyclerView, RAdapter adapter, Items items) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.items = items;
        // Each model class gets its own binder; both the hot and the recommend binders read
        // hotTags and send their clicks to onHotTagClick.
        this.adapter.registerBinder(HotSearchModel.class,
                        new HotSearchViewBinder(hotTags, (view, position, parent) -> onHotTagClick(view, position, parent)));
        this.adapter.registerBinder(HistorySearchModel.class,
                        new HistorySearchTagViewBinder(lifecycleOwner, historyTags,
                                (view, position, parent) -> onHistoryTagClick(view, position, parent),
                                view -> onClearHistoryClick(view)));
        this.adapter.registerBinder(RecommendSearchModel.class,
                        new RecommendSearchViewBinder(hotTags, (view, position, parent) -> onHotTagClick(view, position, parent)));
    }

    @Override
    protected void onKeywordSubmitted(String keyword) {
        // The tag carries only the keyword, which goes to saveTag as given, with no check here.
        SearchTagModel tag = new SearchTagModel();
        tag.setKeyword(keyword);
        saveSearchTag(tag);
    }

    private void applyKeyword(SearchTagModel tag) {
        String keyword = tag.getKeyword();
        searchInterface.onKeywordSelected(keyword);
    }

    private boolean onHotTagClick(View view, int position, FlowLayout parent) {
        // position indexes hotTags directly, so it must match the order the binder drew; only
        // hot-tag clicks are also reported to SearchTrack.
        SearchTagModel tag = hotTags.get(position);
        applyKeyword(tag);
        SearchTrack.logSearchWord(fragmentActivity, tag.getKeyword());
        return true;
    }

    private boolean onHistoryTagClick(View view, int position, FlowLayout parent) {
        SearchTagModel tag = historyTags.get(position);
        applyKeyword(tag);
        return true;
    }

    private void onClearHistoryClick(View view) {
        onTagsCleared();
    }

    @Override
    protected void onAttach(FragmentActivity activity,
                            LifecycleOwner lifecycleOwner,
                            SearchKeywordCallback searchInterface) {
        this.fragmentActivity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.searchClient = new SearchClient(activity);
        this.searchInterface = searchInterface;

        // The client is created anew on each attach and told to report back to this panel.
        searchClient.setTagView(this);
    }

    @Override
    protected void onRelease() {

    }

    @Override
    public void showTags(List<SearchTagModel> list) {

    }

    private void saveSearchTag(SearchTagModel tag) {
        searchClient.saveTag(tag);
    }

    @Override
    public void showTagsCleared() {
        // onTagsCleared has already dropped the history rows.
    }

    /**
     * Removes every HistorySearchModel from items, calling notifyDataSetChanged after each
     * removal, then asks the client to clear the stored tags. doOnComplete sits upstream of filter
     * and fromIterable emits synchronously, so clearTags runs only after every row has been
     * removed.
     */
    public void onTagsCleared() {
        // iterate over a copy, the consumer removes from items
        Observable.fromIterable(new ArrayList<>(items))
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs once, after the last item of the copy has passed; even when items
                        // holds no history rows, the stored tags are still cleared.
                        searchClient.clearTags();
                    }
                })
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object model) throws Exception {
                        return model instanceof HistorySearchModel;
                    }
                })
                .cast(HistorySearchModel.class)
                .as(AutoDisposeUtils.bindLifecycle(lifecycleOwner))
                .subscribe(new Consumer<HistorySearchModel>() {
                    @Override
                    public void accept(HistorySearchModel historySearchModel) throws Exception {
                        // Removes from the live items list, so the copy being iterated is
                        // unaffected.
                        items.remove(historySearchModel);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onSearchSuccess(String keyword, HttpModel<SearchResultModel> httpModel) {
        // concat subscribes to the hot-tag source first and to the history source only after that
        // completes. Each source yields at most one model and toList gathers them, so items ends
        // up as hot then history, either one alone, or empty.
        Observable.concat(Arrays.asList(
                Observable.ambArray(
                        Observable.create(new ObservableOnSubscribe<List<SearchTagModel>>() {
                            @Override
                            public void subscribe(ObservableEmitter<List<SearchTagModel>> emitter) throws Exception {
                                // With a cached list this source emits it synchronously and
                                // completes, so it wins the amb over the server result. With an
                                // empty cache it neither emits nor completes, which leaves the amb
                                // to the searchTags request.
                                if (remoteTags.size() > 0) {
                                    emitter.onNext(remoteTags);
                                    emitter.onComplete();
                                }
                            }
                        })
                        .map(new Function<List<SearchTagModel>, BaseSearchModel>() {
                            @Override
                            public BaseSearchModel apply(List<SearchTagModel> searchTagModels) throws Exception {
                                // hotTags is refilled from remoteTags on the main thread in
                                // the subscriber.
                                return new HotSearchModel(searchTagModels);
                            }
                        }),
                        searchClient.searchTags(PAGE_TAG)
                                .filter(new Predicate<HttpModel<List<SearchTagModel>>>() {
                                    @Override
                                    public boolean test(HttpModel<List<SearchTagModel>> httpModel) throws Exception {
                                        // Null or empty server data emits nothing, but its
                                        // completion still ends the amb, so concat moves on to
                                        // history with no hot section.
                                        return httpModel.getData() != null && httpModel.getData().size() > 0;
                                    }
                                })
                                .map(new Function<HttpModel<List<SearchTagModel>>, BaseSearchModel>() {
                                    @Override
                                    public BaseSearchModel apply(HttpModel<List<SearchTagModel>> listHttpModel) throws Exception {
                                        // Caches the server tags for the next call; hotTags is
                                        // refilled from them on the main thread.
                                        remoteTags.clear();
                                        // The subscriber later copies remoteTags into hotTags, so
                                        // on both the cached and the server path hotTags ends up
                                        // equal to remoteTags.
                                        remoteTags.addAll(listHttpModel.getData());
                                        // An error from the hot sources is replaced with an empty
                                        // result by the onErrorResumeNext that follows, so a
                                        // failed request drops only the hot section while history
                                        // still loads.
                                        return new HotSearchModel(listHttpModel.getData());
                                    }
                                }))
                        .onErrorResumeNext(Observable.empty()),
                searchClient.getTagHistory()
                        .filter(new Predicate<List<SearchTagModel>>() {
                            @Override
                            public boolean test(List<SearchTagModel> searchTagModels) throws Exception {
                                // Empty history yields no model, so the history section is left
                                // out instead of shown empty.
                                return searchTagModels.size() > 0;
                            }
                        })
                        .compose(SchedulerUtils.applySchedulers())
                        .map(new Function<List<SearchTagModel>, HistorySearchModel>() {
                            @Override
                            public HistorySearchModel apply(List<SearchTagModel> searchTagModels) throws Exception {
                                // Refilled in place so the history binder's list and its click
                                // positions stay in step with the new model.
                                historyTags.clear();
                                historyTags.addAll(searchTagModels);
                                return new HistorySearchModel(searchTagModels);
                            }
                        })))
                .toList()
                .compose(SchedulerUtils.applySchedulers())
                .as(AutoDisposeUtils.bindLifecycle(lifecycleOwner))
                .subscribe(new Consumer<List<BaseSearchModel>>() {
                    @Override
                    public void accept(List<BaseSearchModel> models) throws Exception {
                        // hotTags is refilled only when a hot model came through; otherwise it
                        // keeps its previous contents.
                        for (BaseSearchModel model : models) {
                            if (model instanceof HotSearchModel) {
                                hotTags.clear();
                                hotTags.addAll(remoteTags);
                            }
                        }
                        // The whole list is replaced, so rows from an earlier call do not build
                        // up.
                        items.clear();
                        items.addAll(models);
                        adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors that get here come from the history source or later steps, since
                        // hot-source errors were already turned into an empty result; they are
                        // only logged, and items stays as it was.
                        String s = "搜索列表异常：" + throwable.getMessage();
                        Log.e("SearchTagPanel", s, throwable);
                    }
                });
    }
}
