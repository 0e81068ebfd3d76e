/*
 * Supplies SearchViewModel instances to ViewModelProvider. Every model created by one factory
 * shares the single SearchTagRepositoryImpl built in newInstance.
 */
package com.lanvovo.dashi.service.recommend.search;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lanvovo.dashi.service.recommend.search.persistence.SearchTagRepositoryImpl;

public class SearchViewModelFactory implements ViewModelProvider.Factory {

    private final SearchTagRepository repository;

    private SearchViewModelFactory(SearchTagRepository repository) {
        this.repository = repository;
    }

    public static SearchViewModelFactory newInstance() {
        return new SearchViewModelFactory(new SearchTagRepositoryImpl());
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is ignored and the cast is unchecked, so callers must request
        // SearchViewModel.
        return (T) new SearchViewModel(repository);
    }
}
