/*
 * Callback that pairs a HomeRecommFragment with an RAdapter. Each invocation casts its argument to
 * HomeRecommendModel and passes the adapter and the model to invokePlayFm, returning null.
 */
package com.lanvovo.dashi.home.recomm;

import com.lanvovo.dashi.home.recomm.model.HomeRecommendModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;

import kotlin.jvm.functions.Function1;

public final class RecommendModelAction implements Function1 {
    public final HomeRecommFragment fragment;
    public final RAdapter adapter;

    public RecommendModelAction(HomeRecommFragment fragment, RAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object model) {
        fragment.invokePlayFm(adapter, (HomeRecommendModel) model);
        return null;
    }
}
