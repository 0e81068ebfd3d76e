package com.lanvovo.dashi.message;

/**
 * A page that hosts message lists and reloads its own data (unread counts, summaries) when a
 * child list asks it to.
 */
public interface RefreshableParent {
    void onRefresh();

    default void onRefreshComplete() {
    }
}
