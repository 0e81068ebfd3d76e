/*
 * Callbacks a fragment implements for creation, becoming hidden, and being shown.
 */
package com.talvavan.lingjidashi.base.lib.base.fragment;

public interface LazyLoadFragment {
     void onLazyCreate();

    /**
     * Fragment不可见的时候被调用
     */
     void onLazyPause();

    /**
     * Fragment显示的时候被调用
     */
     void onLazyLoad();
}
