package com.talvavan.lingjidashi.base.lib.list.loadmore;

/**
 * What a LoadMoreBridge asks for the next page.
 */
public interface LoadMoreTarget {

    void loadMore();
}
