/*
 * Binds CommonClassModel items into the fm_recommend_item cell of a multitype list.
 * onCreateViewHolder inflates the cell, and ViewHolder looks up its cover and title views once.
 * onBindViewHolder then fills those views from the model and sets a click listener that resolves
 * FMService through ServiceRouter when the row is tapped. ViewHolder is package-visible, so
 * RecommendToolViewBinder in the same package reuses it, and tools and albums share one cell.
 */
package com.lanvovo.dashi.fm.main.recommend.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.fm.R;
import com.lanvovo.dashi.service.fm.FMService;
import com.lanvovo.dashi.service.fm.model.CommonClassModel;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

import me.drakeet.multitype.ItemViewBinder;
import mmc.image.ImageManager;

/**
 * One recommended FM album: cover and title; a tap opens the album's programme list.
 */
public class RecommendFmViewBinder extends ItemViewBinder<CommonClassModel, RecommendFmViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the layout's own layout params apply.
        return new ViewHolder(inflater.inflate(R.layout.fm_recommend_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CommonClassModel model) {
        holder.title.setText(model.getTitle());
        ImageManager.getInstance().loadImage(holder.itemView.getContext(), model.getCover(), holder.cover, -1);
        // The listener is replaced on every bind, so a recycled row opens the album of the model
        // it now shows, not the one it showed before.
        holder.itemView.setOnClickListener(v -> {
            // The service is looked up at tap time; when the router returns null the tap does
            // nothing.
            FMService fmService = (FMService) ServiceRouter.navigation("/fms/main");
            if (fmService != null) {
                fmService.enterAlbum(model.getId());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.fm_recommend_item_cover);
            title = itemView.findViewById(R.id.fm_recommend_item_title);
        }
    }
}
