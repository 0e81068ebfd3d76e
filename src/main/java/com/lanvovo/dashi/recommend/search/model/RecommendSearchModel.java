package com.lanvovo.dashi.recommend.search.model;

import com.lanvovo.dashi.service.recommend.search.persistence.SearchTagModel;

import java.util.List;

/**
 * Recommended search tags, shown when a search has no result.
 */
public class RecommendSearchModel extends BaseSearchModel {

    private final List<SearchTagModel> tags;

    public RecommendSearchModel(List<SearchTagModel> tags) {
        this.tags = tags;
    }

    public List<SearchTagModel> getTags() {
        return tags;
    }
}
