/*
 * Supplies the "you should do" rows of a multi-type list. It inflates the row layout and wraps it
 * in a holder. Binding sets nothing, so each row shows only the layout's own content whatever the
 * YoushouldDoModel holds.
 */
package com.lanvovo.dashi.me.follow.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.me.R;
import com.lanvovo.dashi.me.follow.model.YoushouldDoModel;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Description : 我关注的－你应该做
 */

public class ShouldDoBinder extends ItemViewBinder<YoushouldDoModel, ShouldDoBinder.ShouldDoViewHolder> {

    @Override
    @NonNull
    protected ShouldDoViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.me_follow_you_should_do_item, viewGroup, false);
        return new ShouldDoViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ShouldDoViewHolder shouldDoViewHolder, @NonNull YoushouldDoModel youshouldDoModel) {

    }

    /**
     * Keeps only itemView and caches no child views.
     */
    static class ShouldDoViewHolder extends RecyclerView.ViewHolder {

        ShouldDoViewHolder(View itemView) {
            super(itemView);
        }

    }
}
