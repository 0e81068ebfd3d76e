/*
 * Gives the FooterModel row a blank, full-width space 40 dp tall and binds nothing, because the
 * model carries no data.
 */
package com.lanvovo.dashi.answer.quesdetail.item;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.quesdetail.model.FooterModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;

/**
 * The end of the page, below the recommended FM programmes.
 */
public class FooterItem extends BaseViewBinder2<FooterModel, RViewHolder> {

    @NonNull
    @Override
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        Space space = new Space(parent.getContext());
        // RecyclerView.LayoutParams are needed because the Space is itself the row that goes into
        // the list. The height is 40 dp converted to pixels for the screen.
        space.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(parent.getContext(), 40.0F)));
        return new RViewHolder(space);
    }

    @Override
    protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull FooterModel model) {
    }
}
