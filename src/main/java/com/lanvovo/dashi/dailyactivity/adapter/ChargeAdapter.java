/*
 * Binds BannerModel.Banner items into a list row that holds one ad image; its class comment places
 * it in the live-room recharge slot. Each row shows the banner cover. On tap, the row hands the
 * banner's action and its action content string to the HomeService, which the constructor looks up
 * once by router path. A show event is sent when a holder is created, and a click event when a tap
 * is handled.
 */
package com.lanvovo.dashi.dailyactivity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.dailyactivity.R;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.RouterHelper;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;

import mmc.image.ImageLoader2;

/**
 * <p>
 * Description: 直播间充值广告位的列表项绑定
 */
public class ChargeAdapter extends BaseViewBinder2<BannerModel.Banner, ChargeAdapter.LiveChargeViewHolder> {

    private FragmentActivity activity;
    private ImageLoader2 imageLoader;

    private HomeService homeService;

    public ChargeAdapter(FragmentActivity activity) {
        this.activity = activity;
        this.imageLoader = ImageLoader2.getInstance();
        // If this lookup yields null, taps do nothing, and no click event is sent either.
        homeService = (HomeService) RouterHelper.getService("/homes/main");
    }

    @NonNull
    @Override
    protected LiveChargeViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.dailyactivity_ad_live_charge_item, parent, false);
        // Fires once per created holder, not per bind, so rows rebound onto recycled holders are
        // not counted again.
        EventTracker.sendShowEvent("V185_postage_stamp", "直播间充值");
        return new LiveChargeViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull LiveChargeViewHolder holder, @NonNull final BannerModel.Banner banner) {
        imageLoader.display(activity, banner.getCover(), holder.adImg, -1);
        holder.adImg.setOnClickListener(new LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                if (homeService != null) {
                    homeService.msgHandle(banner.getAction(), banner.getActionContent().toString());
                    // Sent only after msgHandle returns, and only when the service exists.
                    EventTracker.sendClickEvent("V185_postage_stamp", "直播间充值");
                }
            }
        });
    }

    static class LiveChargeViewHolder extends RViewHolder {
        private ImageView adImg;

        LiveChargeViewHolder(View itemView) {
            super(itemView);
            adImg = (ImageView) getView2(R.id.ad_img);
        }
    }
}
