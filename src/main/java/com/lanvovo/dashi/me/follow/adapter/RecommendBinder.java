/*
 * Supplies the recommended-user rows of a multi-type list. It inflates the row layout, and binding
 * only attaches a click listener to the whole row that shows a fixed toast. No field of the
 * RecommendModel is read, so every row looks the same as its layout.
 */
package com.lanvovo.dashi.me.follow.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.me.R;
import com.lanvovo.dashi.me.follow.model.RecommendModel;
import com.talvavan.lingjidashi.base.lib.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Description : 我关注的－推荐
 */

public class RecommendBinder extends ItemViewBinder<RecommendModel, RecommendBinder.RecommendViewHolder> {

    @Override
    @NonNull
    protected RecommendViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.me_follow_recommend_user_item, viewGroup, false);
        return new RecommendViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecommendViewHolder holder, @NonNull RecommendModel recommendModel) {

        // The listener is replaced on each bind and uses the holder's own context for the toast.
        holder.itemView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                ToastUtils.showToast(holder.itemView.getContext(), "推荐老师！！！");
            }
        });
    }

    /**
     * Holds no child views, because binding touches only itemView.
     */
    static class RecommendViewHolder extends RecyclerView.ViewHolder {
        RecommendViewHolder(View itemView) {
            super(itemView);
        }
    }

}
