/*
 * Wraps a HistoryDataSource for history records. Inserts, deletes and clear are wrapped in
 * Completables that run the data-source call only when subscribed. Queries return the source's own
 * Single or Maybe. The count is read synchronously. HistoryViewModelFactory supplies the data
 * source.
 */
package com.lanvovo.dashi.service.collect;

import androidx.lifecycle.ViewModel;

import com.lanvovo.dashi.service.collect.persistence.HistoryModel;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Maybe;

import java.util.List;

/**
 * Description : 历史记录ViewModel
 *
 */
public class HistoryViewModel extends ViewModel {
    private final HistoryDataSource dataSource;

    public HistoryViewModel(HistoryDataSource dataSource) {
        this.dataSource = dataSource;
    }

    private void saveHistory(HistoryModel tag) throws Exception {
        dataSource.insert(tag);
    }

    private void saveHistoryList(List<HistoryModel> tag) throws Exception {
        dataSource.insertList(tag);
    }

    private void saveHistoryArray(HistoryModel[] tag) throws Exception {
        dataSource.insertArray(tag);
    }

    private void deleteHistory(long id) throws Exception {
        dataSource.delete(id);
    }

    public Completable addHistory(HistoryModel tag) {
        // Completable.fromAction defers the insert until subscription and sends any thrown
        // exception to onError, which is why the private helpers may declare throws Exception.
        return Completable.fromAction(() -> saveHistory(tag));
    }

    public Completable addHistories(HistoryModel... tag) {
        return Completable.fromAction(() -> saveHistoryArray(tag));
    }

    public Completable addHistoryList(List<HistoryModel> tag) {
        return Completable.fromAction(() -> saveHistoryList(tag));
    }

    public Single<HistoryModel> queryHistory(String id, String gtype, String ftype) {
        return dataSource.query(id, gtype, ftype);
    }

    /**
     * Unlike the write methods, this calls the data source immediately on the calling thread
     * instead of deferring the work.
     */
    public long getHistoryCount() {
        return dataSource.getCount();
    }

    public Maybe<List<HistoryModel>> getAllHistory() {
        return dataSource.getAll();
    }

    public Completable clearHistory() {
        // The action runs again for each subscriber, so subscribing twice clears twice.
        return Completable.fromAction(dataSource::clear);
    }

    public Completable removeHistory(long id) {
        return Completable.fromAction(() -> deleteHistory(id));
    }
}
