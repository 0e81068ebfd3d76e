package com.lanvovo.dashi.fm.main.recommend.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.fm.R;
import com.lanvovo.dashi.fm.main.recommend.model.ToolsModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

import me.drakeet.multitype.ItemViewBinder;
import mmc.image.ImageManager;

/**
 * One recommended tool: icon and name; a tap opens the tool's page as a web banner's action does.
 */
public class RecommendToolViewBinder extends ItemViewBinder<ToolsModel, RecommendToolViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.fm_recommend_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ToolsModel tool) {
        holder.name.setText(tool.getName());
        ImageManager.getInstance().loadImage(holder.itemView.getContext(), tool.getIcon(), holder.icon, -1);
        holder.itemView.setOnClickListener(v -> {
            HomeService homeService = (HomeService) ServiceRouter.navigation("/homes/main");
            if (homeService != null) {
                homeService.msgHandle("web", tool.getUrl());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.fm_recommend_item_cover);
            name = itemView.findViewById(R.id.fm_recommend_item_title);
        }
    }
}
