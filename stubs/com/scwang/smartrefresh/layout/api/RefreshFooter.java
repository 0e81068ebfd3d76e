// Stand-in for SmartRefreshLayout's RefreshFooter (not served).
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Tells the footer whether all data is loaded; true when it accepted the flag. */
    boolean setNoMoreData(boolean noMoreData);
}
