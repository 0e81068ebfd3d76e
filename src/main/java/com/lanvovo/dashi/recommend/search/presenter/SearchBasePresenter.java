/*
 * Gives search presenters a template-method base: the final public init, setup and destroy methods
 * pass straight to abstract hooks that subclasses implement, while clearHistory and changeKeyword
 * pass to hooks that can be overridden. init stores the activity before calling onInit, so
 * getActivity and getAppContext work only after init has run. Subclasses also get a helper that
 * strips every item decoration from a RecyclerView.
 */
package com.lanvovo.dashi.recommend.search.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavan.lingjidashi.base.lib.list.RAdapter;

import me.drakeet.multitype.Items;

public abstract class SearchBasePresenter implements SearchPresenter {

    /**
     * Set only by init and null until then.
     */
    private FragmentActivity activity;

    protected abstract void onDestroy();

    protected abstract void onInit(FragmentActivity activity, LifecycleOwner lifecycleOwner, SearchKeywordListener keywordListener);

    protected abstract void onSetup(RecyclerView recyclerView, RAdapter adapter, Items items);

    protected abstract void onClearHistory();

    /**
     * By default keyword changes are ignored, so only subclasses that override this react to them.
     */
    protected void onKeywordChanged(String newKeyword) {
        // Nothing.
    }

    protected Context getAppContext() {
        return activity.getApplicationContext();
    }

    protected Activity getActivity() {
        return activity;
    }

    @Override
    final public void destroy() {
        onDestroy();
    }

    @Override
    final public void init(FragmentActivity activity, LifecycleOwner lifecycleOwner, SearchKeywordListener keywordListener) {
        // Stored before onInit so the hook can already use getActivity or getAppContext.
        this.activity = activity;
        onInit(activity, lifecycleOwner, keywordListener);
    }

    @Override
    final public void setup(RecyclerView recyclerView, RAdapter adapter, Items items) {
        onSetup(recyclerView, adapter, items);
    }

    @Override
    public void clearHistory() {
        onClearHistory();
    }

    @Override
    public void changeKeyword(String newKeyword) {
        onKeywordChanged(newKeyword);
    }

    protected void removeItemDecorations(RecyclerView recyclerView) {
        // The count is read once, before the loop, because each removal lowers it.
        final int count = recyclerView.getItemDecorationCount();
        // Remove from the end so the remaining indices stay valid
        for (int i = count - 1; i >= 0; i--) {
            recyclerView.removeItemDecorationAt(i);
        }
    }
}
