/*
 * Adapts the SearchPanel interface to a set of protected hooks: attach stores the activity and
 * forwards to onAttach, bindList forwards to onBind, release to onRelease, show to onShow, and
 * setKeyword to onKeywordSubmitted. attach, bindList and release are final, so subclasses change
 * their behaviour only through the hooks. attach must run before getAppContext or getActivity,
 * because both read the stored activity.
 */
package com.lanvovo.dashi.recommend.search.panel;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavan.lingjidashi.base.lib.list.RAdapter;

import me.drakeet.multitype.Items;

public abstract class BaseSearchPanel implements SearchPanel {

    /**
     * Set only in attach and null until then, so getAppContext before attach throws
     * NullPointerException.
     */
    private FragmentActivity activity;

    protected abstract void onShow();
    protected abstract void onBind(RecyclerView recyclerView, RAdapter adapter, Items items);
    protected abstract void onAttach(FragmentActivity activity,
                                     LifecycleOwner lifecycleOwner,
                                     SearchKeywordCallback searchInterface);

    protected abstract void onRelease();

    /**
     * Does nothing by default; this is the only route by which setKeyword reaches a subclass.
     */
    protected void onKeywordSubmitted(String keyword) {

    }

    /**
     * Walks from the last index down so each removal leaves the lower indices valid; with three
     * decorations it removes index 2, then 1, then 0.
     */
    protected void clearItemDecorations(RecyclerView recyclerView) {
        int decorationCount = recyclerView.getItemDecorationCount();
        // 删除之前的 decorations
        for (int i = decorationCount - 1; i >= 0; i--) {
            recyclerView.removeItemDecorationAt(i);
        }
    }

    protected Context getAppContext() {
        return activity.getApplicationContext();
    }

    protected Activity getActivity() {
        return activity;
    }

    @Override
    public final void release() {
        onRelease();
    }

    @Override
    public final void attach(FragmentActivity activity, LifecycleOwner lifecycleOwner, SearchKeywordCallback searchInterface) {
        this.activity = activity;
        onAttach(activity, lifecycleOwner, searchInterface);
    }

    @Override
    public void setKeyword(String keyword) {
        this.onKeywordSubmitted(keyword);
    }

    @Override
    public void loadMore() {
        // Panels page through their own load-more footer.
    }

    @Override
    public void show() {
        onShow();
    }

    @Override
    public final void bindList(RecyclerView recyclerView, RAdapter adapter, Items items) {
        onBind(recyclerView, adapter, items);
    }

}
