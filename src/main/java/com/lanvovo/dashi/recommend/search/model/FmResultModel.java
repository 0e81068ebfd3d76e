package com.lanvovo.dashi.recommend.search.model;

import java.io.Serializable;

/**
 * One FM programme found by a search. keyword is set by the page for highlighting.
 */
public class FmResultModel implements Serializable {

    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
