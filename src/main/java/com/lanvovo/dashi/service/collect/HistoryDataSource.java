package com.lanvovo.dashi.service.collect;

import com.lanvovo.dashi.service.collect.persistence.HistoryModel;

import java.util.List;

import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * Where the reading history is kept.
 */
public interface HistoryDataSource {

    void insert(HistoryModel history);

    void insertList(List<HistoryModel> histories);

    void insertArray(HistoryModel[] histories);

    void delete(long id);

    /**
     * The entry for a target of the given kinds; errors when there is none.
     */
    Single<HistoryModel> query(String targetId, String globalType, String funcType);

    long getCount();

    /**
     * Every entry, newest first.
     */
    Maybe<List<HistoryModel>> getAll();

    void clear();
}
