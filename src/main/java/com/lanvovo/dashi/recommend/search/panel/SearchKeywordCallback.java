/*
 * Callback passed to search panels in onAttach to report a chosen keyword.
 */
package com.lanvovo.dashi.recommend.search.panel;

public interface SearchKeywordCallback {
    public void onKeywordSelected(String keyword);
}
