/*
 * Holder type used by LingAdapter. It adds nothing to BaseViewHolder.
 */
package com.talvavan.lingjidashi.base.lib.list;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public class LingViewHolder extends BaseViewHolder {

    public LingViewHolder(View view) {
        super(view);
    }
}
