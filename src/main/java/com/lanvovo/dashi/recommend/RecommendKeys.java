/*
 * Holds string key constants, with search-related keys grouped in a nested class.
 */
package com.lanvovo.dashi.recommend;

public class RecommendKeys {
    /**
     * 搜索
     */
    public static class SearchKeys {
        public static final String searchList = "search_list";
        public static final String searchKeyword = "search_keyword";
    }
}
