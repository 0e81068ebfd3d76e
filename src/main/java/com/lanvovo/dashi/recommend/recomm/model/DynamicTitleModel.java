package com.lanvovo.dashi.recommend.recomm.model;

/**
 * The heading row of a section of the recommendation feed (e.g. "dynamics").
 */
public class DynamicTitleModel {

    private final String title;

    public DynamicTitleModel(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
