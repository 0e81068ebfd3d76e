/*
 * ViewModel that gives the UI reactive access to stored search tags through one
 * SearchTagRepository. Each write is wrapped in Completable.fromAction, so the repository call
 * runs only when the Completable is subscribed, on whatever scheduler the subscriber picks. Reads
 * hand back the repository's own Rx types, so their threading and errors come from the repository.
 */
package com.lanvovo.dashi.service.recommend.search;

import androidx.lifecycle.ViewModel;

import com.lanvovo.dashi.service.recommend.search.persistence.SearchTagModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Observable;
import io.reactivex.Maybe;

import java.util.List;

public class SearchViewModel extends ViewModel {

    private final SearchTagRepository repository;

    public SearchViewModel(SearchTagRepository repository) {
        this.repository = repository;
    }

    private void doSaveTag(final SearchTagModel tag) throws Exception {
        repository.updateTag(tag);
    }

    /**
     * The List overload of saveTags resolves here because its argument is a List, while the
     * varargs overload reaches the array version below.
     */
    private void doSaveTags(final List list) throws Exception {
        repository.insertTags(list);
    }

    private void doSaveTags(final SearchTagModel[] tags) throws Exception {
        repository.insertTags(tags);
    }

    private void doDeleteTags(final SearchTagModel[] users) throws Exception {
        repository.deleteTags(users);
    }

    /**
     * Nothing is written until subscription, and an exception thrown by the repository is
     * delivered as onError rather than thrown to the caller.
     */
    public Completable saveTag(final SearchTagModel tag) {
        return Completable.fromAction(() -> doSaveTag(tag));
    }

    public Completable saveTags(final SearchTagModel... tags) {
        return Completable.fromAction(() -> doSaveTags(tags));
    }

    public Completable saveTags(final List<SearchTagModel> tags) {
        return Completable.fromAction(() -> doSaveTags(tags));
    }

    /**
     * Mapping through PAGE_TAG returns each tag unchanged, so the values and errors are those of
     * the repository's Single.
     */
    public Single<SearchTagModel> searchTags(String keyword) {
        return repository.findByKeyword(keyword)
                .map(SearchTagFunction.PAGE_TAG);
    }

    public Observable<HttpModel<List<SearchTagModel>>> fetchTags(String tag) {
        return repository.fetchTags(tag);
    }

    public Maybe<List<SearchTagModel>> getTags() {
        return repository.getAll();
    }

    public Completable deleteTags(final SearchTagModel... users) {
        return Completable.fromAction(() -> doDeleteTags(users));
    }

    /**
     * Like the other writes, the delete-all runs only once the Completable is subscribed.
     */
    public Completable clearTags() {
        return Completable.fromAction(repository::deleteAll);
    }

}
