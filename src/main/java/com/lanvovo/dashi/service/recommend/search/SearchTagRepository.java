package com.lanvovo.dashi.service.recommend.search;

import com.lanvovo.dashi.service.recommend.search.persistence.SearchTagModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import java.util.List;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * The search tags: those kept on the device (the user's own searches) and the hot ones the server
 * offers.
 */
public interface SearchTagRepository {

    void updateTag(SearchTagModel tag);

    void insertTags(List<SearchTagModel> tags);

    void insertTags(SearchTagModel... tags);

    void deleteTags(SearchTagModel... tags);

    Single<SearchTagModel> findByKeyword(String keyword);

    Maybe<List<SearchTagModel>> getAll();

    void deleteAll();

    Observable<HttpModel<List<SearchTagModel>>> fetchTags(String tag);
}
