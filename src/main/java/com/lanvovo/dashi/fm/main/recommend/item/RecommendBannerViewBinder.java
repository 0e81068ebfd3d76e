/*
 * MultiType binder for banner rows. It loads the banner's cover into the row's image. On a tap it
 * looks up the home service by route and passes it the banner's action and action content.
 */
package com.lanvovo.dashi.fm.main.recommend.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.fm.R;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;

import me.drakeet.multitype.ItemViewBinder;
import mmc.image.ImageManager;

/**
 * One recommend banner: its cover; a tap runs the banner's action through the home service.
 */
public class RecommendBannerViewBinder extends ItemViewBinder<BannerModel.Banner, RecommendBannerViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.fm_recommend_banner_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull BannerModel.Banner banner) {
        ImageManager.getInstance().loadImage(holder.itemView.getContext(), banner.getCover(), holder.image, -1);
        holder.itemView.setOnClickListener(v -> {
            // Looked up on each tap rather than cached. When nothing is registered at that route,
            // the tap does nothing.
            HomeService homeService = (HomeService) ServiceRouter.navigation("/homes/main");
            if (homeService != null) {
                homeService.msgHandle(banner.getAction(), banner.getActionContent());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.fm_recommend_banner_img);
        }
    }
}
