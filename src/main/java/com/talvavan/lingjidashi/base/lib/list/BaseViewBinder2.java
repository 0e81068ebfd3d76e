package com.talvavan.lingjidashi.base.lib.list;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The base of the list item binders: a MultiType ItemViewBinder whose holder is an RViewHolder.
 */
public abstract class BaseViewBinder2<T, VH extends RViewHolder> extends ItemViewBinder<T, VH> {
}
