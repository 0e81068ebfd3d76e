/*
 * Base ItemViewBinder for MultiType lists that passes each new instance to
 * BaseLib.RouterHelper.inject while it is being constructed.
 */
package com.talvavan.lingjidashi.base.lib.list;

import androidx.recyclerview.widget.RecyclerView;

import com.talvavan.lingjidashi.base.lib.BaseLib;

import me.drakeet.multitype.ItemViewBinder;

public abstract class MultiTypeLingAdapter<T, VH extends RecyclerView.ViewHolder> extends ItemViewBinder<T, VH> {
    public MultiTypeLingAdapter() {
        BaseLib.RouterHelper.inject(this);
    }
}
