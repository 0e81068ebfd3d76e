/*
 * Wraps a list of hot tags as one row of the search tag page.
 */
package com.lanvovo.dashi.recommend.search.model;

import com.lanvovo.dashi.service.recommend.search.persistence.SearchTagModel;

import java.util.List;

/**
 * Hot search tags.
 */
public class HotSearchModel extends BaseSearchModel {

    /**
     * Kept exactly as passed in, so it is null if the caller passes null.
     */
    private final List<SearchTagModel> tags;

    public HotSearchModel(List<SearchTagModel> tags) {
        this.tags = tags;
    }

    public List<SearchTagModel> getTags() {
        return tags;
    }
}
