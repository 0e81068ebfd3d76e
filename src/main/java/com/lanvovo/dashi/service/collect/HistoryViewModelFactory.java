/*
 * Supplies HistoryViewModel instances to ViewModelProvider. Each one is backed by the single
 * HistoryLocalDataSource created in newInstance.
 */
package com.lanvovo.dashi.service.collect;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lanvovo.dashi.service.collect.persistence.HistoryLocalDataSource;

/**
 * Description : 历史记录VM工厂类
 *
 */
public class HistoryViewModelFactory implements ViewModelProvider.Factory {

    private final HistoryDataSource dataSource;

    /**
     * Private, so newInstance is the only way to build a factory.
     */
    private HistoryViewModelFactory(HistoryDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @NonNull
    public static HistoryViewModelFactory newInstance() {
        return new HistoryViewModelFactory(new HistoryLocalDataSource());
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is not inspected. Every call returns a new HistoryViewModel that shares this
        // factory's data source.
        return (T) new HistoryViewModel(dataSource);
    }
}
