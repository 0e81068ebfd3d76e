/*
 * Binds ToolsModel items into RecommendFmViewBinder's layout and ViewHolder, so tools look like
 * album cells: the tool's name goes into the title view and its icon into the cover view. A tap
 * routes through HomeService.msgHandle with the code "102" and a one-field JSON text whose
 * global_type is the tool's url.
 */
package com.lanvovo.dashi.fm.main.recommend.item;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.fm.R;
import com.lanvovo.dashi.fm.main.recommend.model.ToolsModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

import me.drakeet.multitype.ItemViewBinder;
import mmc.image.ImageManager;

/**
 * One recommended tool: icon and name, in the FM album's cell; a tap opens the tool's page as a web banner's action does.
 */
public class RecommendToolViewBinder extends ItemViewBinder<ToolsModel, RecommendFmViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected RecommendFmViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new RecommendFmViewBinder.ViewHolder(inflater.inflate(R.layout.fm_recommend_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RecommendFmViewBinder.ViewHolder holder, @NonNull ToolsModel tool) {
        holder.title.setText(tool.getName());
        ImageManager.getInstance().loadImage(holder.itemView.getContext(), tool.getIcon(), holder.cover, -1);
        holder.itemView.setOnClickListener(v -> {
            // Resolved at tap time; a null service makes the tap do nothing.
            HomeService homeService = (HomeService) ServiceRouter.navigation("/homes/main");
            if (homeService != null) {
                // The JSON is built by concatenation; for a url x the second argument is
                // {"global_type":"x"}.
                homeService.msgHandle("102", "{\"global_type\":\"" + tool.getUrl() + "\"}");
            }
        });
    }
}
