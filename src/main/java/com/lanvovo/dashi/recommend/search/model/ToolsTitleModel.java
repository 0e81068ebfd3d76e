package com.lanvovo.dashi.recommend.search.model;

/**
 * Title row above the tool ("warm heart") results of a search.
 */
public class ToolsTitleModel {

    private final String title;

    public ToolsTitleModel(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
