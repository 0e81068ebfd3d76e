/*
 * RxJava function kept as the single shared instance PAGE_TAG, because it holds no state.
 */
package com.lanvovo.dashi.service.recommend.search;

import com.lanvovo.dashi.service.recommend.search.persistence.SearchTagModel;

import io.reactivex.functions.Function;

// Passes the found tag through unchanged.
public final class SearchTagFunction implements Function {
    public static final SearchTagFunction PAGE_TAG = new SearchTagFunction();

    private SearchTagFunction() {
    }

    @Override
    public final Object apply(Object o) throws Exception {
        // Any input that is not a SearchTagModel throws ClassCastException here, which the stream
        // reports as an error.
        SearchTagModel it = (SearchTagModel) o;
        return it;
    }
}
