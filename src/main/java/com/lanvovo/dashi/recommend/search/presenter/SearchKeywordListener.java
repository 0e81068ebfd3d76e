/*
 * Callback for passing changed search keywords back to the view.
 */
package com.lanvovo.dashi.recommend.search.presenter;

public interface SearchKeywordListener {
    void onKeywordChanged(String keywords);
}
