/*
 * Connects the search UI to two data sources: the SearchViewModel for locally stored search tags,
 * and RecommendApi for remote content, user and FM searches. The history, content, user and FM
 * loads first record the searched tag through addTag, then subscribe and register the subscription
 * with addDisposable. Each load forwards its result to whichever view interface has been attached
 * through a setter. Every view callback checks its field for null, and a failed load usually
 * reaches the same view method as null rather than through a separate error call. saveTag reuses a
 * stored tag's creation time when one is found, and inserts the tag as new when the lookup fails.
 */
package com.lanvovo.dashi.recommend.search;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.recommend.api.RecommendApi;
import com.lanvovo.dashi.recommend.search.model.FmListModel;
import com.lanvovo.dashi.recommend.search.model.SearchUserResultModel;
import com.lanvovo.dashi.service.recommend.search.SearchViewModel;
import com.lanvovo.dashi.service.recommend.search.SearchViewModelFactory;
import com.lanvovo.dashi.service.recommend.search.persistence.SearchTagModel;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.ViewModelUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.UUID;

public class SearchClient extends BaseClient {
    /**
     * Created once in the constructor from the owner and the factory; every tag read and write in
     * this class goes through it.
     */
    private SearchViewModel viewModel;

    /**
     * Each view field stays null until its setter is called, and any result that arrives while the
     * field is null is dropped.
     */
    private SearchHistoryView historyView;

    private SearchTagView tagView;
    private SearchResultView resultView;
    private UserSearchView userSearchView;

    public SearchClient(LifecycleOwner owner) {
        super(owner);
        viewModel = ViewModelUtils.of(owner, SearchViewModelFactory.newInstance()).get(SearchViewModel.class);
    }

    /**
     * Returns the view model's fetch without subscribing or choosing schedulers, so the caller
     * must do both; loadHistory is the subscribed variant that feeds historyView.
     */
    public Observable<HttpModel<List<SearchTagModel>>> searchTags(String keyword) {
        return viewModel.fetchTags(keyword);
    }

    /**
     * 添加标签
     */
    private void addTag(final SearchTagModel tag) {
        // Times are stored in whole seconds, so for example 1234567 ms becomes 1234.
        final long time = System.currentTimeMillis() / 1000;
        // A tag with a null or empty id gets a random UUID string, while a tag that already has an
        // id keeps it.
        if (TextUtils.isEmpty(tag.getId())) {
            tag.setId(UUID.randomUUID().toString());
        }
        // Both timestamps get the same value because this path treats the tag as a new row.
        tag.setCreateTime(time);
        tag.setUpdateTime(time);
        // Both the completion and the failure callbacks are empty, so callers get no signal of how
        // the insert ended.
        // A new tag is inserted (saveTags), while saveTag only updates a stored row.
        addDisposable(viewModel.saveTags(tag).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                () -> {
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }
        ));
    }

    public void loadHistory(String keyword) {
        // addTag receives the keyword here but the tag in the other loads.
        addTag(keyword);
        // The insert started by addTag runs asynchronously and is not awaited, so this fetch may
        // or may not include the tag just added.
        addDisposable(viewModel.fetchTags(keyword).compose(SchedulerUtils.applySchedulers()).subscribe(new Consumer<HttpModel<List<SearchTagModel>>>() {
            @Override
            public void accept(HttpModel<List<SearchTagModel>> listHttpModel) throws Exception {
                onHistoryLoaded(listHttpModel);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                onHistoryError(throwable);
            }
        }));
    }

    /**
     * The whole HttpModel is handed over without a success check, so the view must inspect it
     * itself.
     */
    private void onHistoryLoaded(HttpModel<List<SearchTagModel>> tagModel) throws Exception {
        if (historyView != null) {
            historyView.showHistory(tagModel);
        }
    }

    private void onHistoryError(Throwable throwable) throws Exception {
        if (historyView != null) {
            historyView.showHistory(null);
        }
    }

    /**
     * The tag is both recorded and sent, together with key and page, to the content search; the
     * response, or null on error, goes to resultView.
     */
    public void loadSearchResult(String tag, final String key, int page) {
        addTag(tag);
        addDisposable(RecommendApi.searchContent(getActivity(), tag, key, page).compose(SchedulerUtils.applySchedulers()).subscribe(new Consumer<HttpModel<SearchResultModel>>() {
            @Override
            public void accept(HttpModel<SearchResultModel> searchResultModelHttpModel) throws Exception {
                onResultLoaded(searchResultModelHttpModel);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                onResultError(throwable);
            }
        }));
    }

    private void onResultLoaded(HttpModel<SearchResultModel> searchResultModelHttpModel) throws Exception {
        if (resultView != null) {
            resultView.onSearchResult(searchResultModelHttpModel);
        }
    }

    private void onResultError(Throwable throwable) throws Exception {
        if (resultView != null) {
            resultView.onSearchResult(null);
        }
    }

    /**
     * 用户搜索
     */
    public void loadUserSearch(String tag, String keyword, int page) {
        addTag(tag);
        addDisposable(RecommendApi.searchUsers(getActivity(), tag, keyword, page).compose(SchedulerUtils.applySchedulers()).subscribe(new Consumer<HttpModel<SearchUserResultModel>>() {
            @Override
            public void accept(final HttpModel<SearchUserResultModel> userResultModelHttpModel) throws Exception {
                // The view is called only if runIfSuccess runs this Runnable, so an unsuccessful
                // response may produce no callback at all, while a thrown error still delivers
                // null.
                runIfSuccess(userResultModelHttpModel, new Runnable() {
                    @Override
                    public void run() {
                        if (userSearchView != null) {
                            userSearchView.onUserSearchResult(userResultModelHttpModel);
                        }
                    }
                });
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (userSearchView != null) {
                    userSearchView.onUserSearchResult(null);
                }
            }
        }));
    }

    /**
     * FM results also go to userSearchView, through onFmResult, and are passed on without a
     * runIfSuccess check.
     */
    public void loadFm(String tag, String keyword, int page) {
        addTag(tag);
        addDisposable(RecommendApi.searchFm(getActivity(), tag, keyword, page).compose(SchedulerUtils.applySchedulers())
                .subscribe(new Consumer<HttpModel<FmListModel>>() {
                    @Override
                    public void accept(HttpModel<FmListModel> fmListModelHttpModel) throws Exception {
                        onFmLoaded(fmListModelHttpModel);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onFmLoadError(throwable);
                    }
                }));
    }

    private void onFmLoaded(HttpModel<FmListModel> fmListModelHttpModel) throws Exception {
        if (userSearchView != null) {
            userSearchView.onFmResult(fmListModelHttpModel);
        }
    }

    /**
     * Only the update time is refreshed; the creation time is left as the caller set it, which
     * onTagFetched copies from the stored row.
     */
    private void updateTag(SearchTagModel model) {
        long time = System.currentTimeMillis() / 1000;
        model.setUpdateTime(time);
        addDisposable(viewModel.saveTag(model).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                () -> {
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * Reports an FM failure by passing null to onFmResult.
     */
    private void onFmLoadError(Throwable throwable) throws Exception {
        if (userSearchView != null) {
            userSearchView.onFmResult(null);
        }
    }

    /**
     * Converts the stored-tag read into an Observable with no schedulers and no disposal tracking,
     * leaving both to the caller.
     */
    public Observable<List<SearchTagModel>> getTagHistory() {
        return viewModel.getTags().toObservable();
    }

    /**
     * Reads the stored tags on the io scheduler and delivers them to tagView on the main thread,
     * or null if the read fails.
     */
    public void loadTags() {
        addDisposable(viewModel.getTags().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<SearchTagModel>>() {
            @Override
            public void accept(List<SearchTagModel> searchTagModels) throws Exception {
                onTagsLoaded(searchTagModels);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                onTagsError(throwable);
            }
        }));
    }

    private void onTagsLoaded(List<SearchTagModel> searchTagModels) throws Exception {
        if (tagView != null) {
            tagView.showTags(searchTagModels);
        }
    }

    private void onTagsError(Throwable throwable) throws Exception {
        if (tagView != null) {
            tagView.showTags(null);
        }
    }

    public void clearTags() {
        // On success tagView gets showTagsCleared; an error is swallowed, so the view hears
        // nothing.
        addDisposable(viewModel.clearTags().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> onTagsCleared(), new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }));
    }

    private void onTagsCleared() throws Exception {
        if (tagView != null) {
            tagView.showTagsCleared();
        }
    }

    /**
     * Each setter stores the view and also registers it with addUiTask; calling a setter again
     * replaces the field, but the earlier view was already registered.
     */
    public void setHistoryView(SearchHistoryView historyView) {
        this.historyView = historyView;
        addUiTask(historyView);
    }


    public void setTagView(SearchTagView tagView) {
        this.tagView = tagView;
        addUiTask(tagView);
    }

    public void setResultView(SearchResultView resultView) {
        this.resultView = resultView;
        addUiTask(resultView);
    }

    public void setUserSearchView(UserSearchView userSearchView) {
        this.userSearchView = userSearchView;
        addUiTask(userSearchView);
    }

    /**
     * Looks the tag up by keyword. For example, if "x" is stored with createTime 100, the tag
     * keeps createTime 100, gets the current updateTime and is updated. If the lookup errors, the
     * tag goes to addTag and is inserted as new.
     */
    public void saveTag(final SearchTagModel tag) {
        addDisposable(viewModel.searchTags(tag.getKeyword()).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(new Consumer<SearchTagModel>() {
            @Override
            public void accept(SearchTagModel searchTagModel) throws Exception {
                onTagFetched(tag, searchTagModel);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                onAddTagError(tag, throwable);
            }
        }));
    }

    private void onTagFetched(SearchTagModel tag, SearchTagModel tagResult) throws Exception {
        // Copying the stored creation time keeps an update from resetting when the keyword was
        // first saved.
        tag.setCreateTime(tagResult.getCreateTime());
        updateTag(tag);
    }

    private void onAddTagError(SearchTagModel tag, Throwable throwable) throws Exception {
        addTag(tag);
    }

    /**
     * Result methods in these interfaces receive null to signal a failed load, so implementations
     * must handle null.
     */
    public interface SearchHistoryView extends BaseClient.UiTask {
        void showHistory(HttpModel<List<SearchTagModel>> tags);
    }


    public interface SearchTagView extends BaseClient.UiTask {
        void showTags(List<SearchTagModel> tags);

        /**
         * Called only after clearTags completes successfully.
         */
        void showTagsCleared();
    }

    public interface SearchResultView extends BaseClient.UiTask {
        void onSearchResult(HttpModel<SearchResultModel> listHttpModel);
    }

    /**
     * Receives both user results from loadUserSearch and FM results from loadFm.
     */
    public interface UserSearchView extends BaseClient.UiTask {
        void onUserSearchResult(HttpModel<SearchUserResultModel> listHttpModel);

        void onFmResult(HttpModel<FmListModel> fmListModel);
    }
}
