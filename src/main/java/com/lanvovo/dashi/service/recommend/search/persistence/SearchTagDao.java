package com.lanvovo.dashi.service.recommend.search.persistence;

import io.reactivex.Maybe;
import io.reactivex.Single;
import java.util.List;

/**
 * Reads and writes the search tags kept on the device (search_tag_table).
 */
public interface SearchTagDao {

    Maybe<List<SearchTagModel>> getAll();

    void insertTags(SearchTagModel... tags);

    void updateTag(SearchTagModel tag);

    void deleteTags(SearchTagModel... users);

    Single<SearchTagModel> findByKeyword(String keyword);

    void insertTags(List<SearchTagModel> tags);

    void deleteAll();
}
