/*
 * Binds the banner carousel row of the feed. Each holder registers the carousel with the
 * activity's lifecycle once when it is created; each bind gives the carousel a fresh image adapter
 * over the item's banner list and a tap listener. A tap looks up the home service and passes it
 * the banner's action and its content as text.
 */
package com.lanvovo.dashi.home.recomm.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.recomm.model.RecommBannerModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

import mmc.image.ImageLoader2;

/**
 * The banner carousel at the top of the feed. A tap hands the banner's action to the home
 * dispatcher.
 */
public class BannerViewBinder extends BaseViewBinder2<RecommBannerModel, BannerViewBinder.ViewHolder> {

    private final FragmentActivity activity;

    public BannerViewBinder(FragmentActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.home_recomm_banner_item, parent, false));
        // Done once per holder rather than per bind, so a holder that is rebound does not register
        // the activity again.
        holder.banner.addBannerLifecycleObserver(activity);
        return holder;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RecommBannerModel item) {
        List<BannerModel.Banner> banners = item.getTopBanner();
        // A new adapter is built on every bind over the item's own list, so a recycled holder
        // shows the new item's banners; each page loads only the banner's cover.
        holder.banner.setAdapter(new BannerImageAdapter<BannerModel.Banner>(banners) {
            @Override
            public void onBindView(BannerImageHolder bannerHolder, BannerModel.Banner data, int position, int size) {
                ImageLoader2.getInstance().load(activity, data.getCover(), bannerHolder.imageView, 0);
            }
        });
        // The listener gets the banner as a plain object and casts it back; this is set again on
        // every bind, so it refers to the list just bound.
        holder.banner.setOnBannerListener((data, position) -> {
            BannerModel.Banner banner = (BannerModel.Banner) data;
            // Looked up on each tap; if no home service is registered or the banner is null, the
            // tap does nothing.
            HomeService homeService = ServiceRouter.getService("/homes/main");
            if (homeService != null && banner != null) {
                // The action content is turned into text with String.valueOf before it is passed
                // on, whatever its declared type.
                homeService.msgHandle(banner.getAction(), String.valueOf(banner.getActionContent()));
            }
        });
    }

    public static class ViewHolder extends RViewHolder {
        @SuppressWarnings("rawtypes")
        final Banner banner;

        public ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            banner = getView2(R.id.recomm_banner);
        }
    }
}
