/*
 * Binds a banner row. The cover is loaded with a round placeholder, and a tap passes the banner's
 * action and its content as text to the home service's msgHandle.
 */
package com.lanvovo.dashi.call.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.call.R;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;

import mmc.image.ImageLoader2;
import oms.mmc.listener.ViewClickListener;

/**
 * A banner under a short call's rating: its cover, and a tap runs the banner's action.
 */
public class CallEndBannerViewBinder extends BaseViewBinder2<BannerModel.Banner, CallEndBannerViewBinder.BannerHolder> {
    /**
     * The activity is used as the image loader's context for every bind.
     */
    private final FragmentActivity activity;

    public CallEndBannerViewBinder(FragmentActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected BannerHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With attachToRoot set to false, the list adds the inflated row itself.
        return new BannerHolder(inflater.inflate(R.layout.call_end_banner_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull BannerHolder holder, @NonNull final BannerModel.Banner banner) {
        ImageLoader2.getInstance().load(activity, banner.getCover(), holder.coverView, R.drawable.base_avatar_round);
        // A new listener is set on each bind and captures that bind's banner, so a recycled row
        // acts on the banner it shows now.
        holder.itemView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // The service is looked up per tap, and nothing happens when "/homes/main" is not
                // registered.
                HomeService homeService = (HomeService) ServiceRouter.getService("/homes/main");
                if (homeService != null) {
                    // Null action content is sent as ""; any other value is sent through its
                    // toString().
                    homeService.msgHandle(banner.getAction(), banner.getActionContent() == null ? "" : banner.getActionContent().toString());
                }
            }
        });
    }

    /**
     * The holder keeps the cover view found once, so each bind skips the lookup.
     */
    static class BannerHolder extends RViewHolder {
        private final ImageView coverView;

        BannerHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.call_banner_cover);
        }
    }
}
