/*
 * Binds a section title that shows the dynamics' like count. The binder holds no state and takes
 * its context from the item view, so it needs no constructor arguments.
 */
package com.lanvovo.dashi.ucenter.tcenter.item.title;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.tcenter.model.title.DynamicTitleModel;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The title of a teacher's dynamics section, with the number of likes the dynamics got.
 */
public class DynamicTitleViewBinder extends ItemViewBinder<DynamicTitleModel, DynamicTitleViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.ucenter_dynamic_title_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DynamicTitleModel item) {
        // The item view's context formats the like number into the string resource, because this
        // binder keeps no activity reference.
        holder.likesView.setText(holder.itemView.getContext().getString(R.string.ucenter_dynamic_title_likes, item.getDynamicLikeNum()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView likesView;

        ViewHolder(View itemView) {
            super(itemView);
            likesView = itemView.findViewById(R.id.ucenter_dynamic_title_likes);
        }
    }
}
