/*
 * Wraps the user's history tags as one row of the search tag page.
 */
package com.lanvovo.dashi.recommend.search.model;

import com.lanvovo.dashi.service.recommend.search.persistence.SearchTagModel;

import java.util.List;

/**
 * The user's search history tags.
 */
public class HistorySearchModel extends BaseSearchModel {

    /**
     * The list passed to the constructor, kept as is and never replaced.
     */
    private final List<SearchTagModel> tags;

    public HistorySearchModel(List<SearchTagModel> tags) {
        this.tags = tags;
    }

    public List<SearchTagModel> getTags() {
        return tags;
    }
}
