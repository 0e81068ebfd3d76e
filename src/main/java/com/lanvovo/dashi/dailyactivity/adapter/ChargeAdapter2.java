/*
 * Binds BannerModel.Banner items into a row with a single image; its class comment places it in
 * the wallet recharge slot. The cover is loaded into the holder's image. A tap sends a click event
 * and then passes the banner's action and action content string to the HomeService, which the
 * constructor finds by router path. The show event is sent once per created holder. Unlike
 * ChargeAdapter, the click event here is recorded before the service null check.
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
 * Description: 钱包元宝充值广告位的列表项绑定
 */
public class ChargeAdapter2 extends BaseViewBinder2<BannerModel.Banner, ChargeAdapter2.ChargeViewHolder> {

    private FragmentActivity activity;
    private ImageLoader2 imageLoader;

    private HomeService homeService;

    public ChargeAdapter2(FragmentActivity activity) {
        this.activity = activity;
        this.imageLoader = ImageLoader2.getInstance();
        // If this lookup yields null, taps still record the click event but dispatch nothing.
        homeService = (HomeService) RouterHelper.getService("/homes/main");
    }

    @NonNull
    @Override
    protected ChargeViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.dailyactivity_ad_charge_item, parent, false);
        // Counts holder creations, so rows rebound from recycled holders send no further show
        // event.
        EventTracker.sendShowEvent("V185_postage_stamp", "我的钱包元宝充值");
        return new ChargeViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ChargeViewHolder holder, @NonNull final BannerModel.Banner banner) {
        imageLoader.display(activity, banner.getCover(), holder.adImg, -1);
        holder.adImg.setOnClickListener(new LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                // Sent first, so it is recorded even when homeService is null.
                EventTracker.sendClickEvent("V185_postage_stamp", "我的钱包元宝充值");
                if (homeService != null) {
                    homeService.msgHandle(banner.getAction(), banner.getActionContent().toString());
                }
            }
        });
    }

    static class ChargeViewHolder extends RViewHolder {
        private ImageView adImg;

        ChargeViewHolder(View itemView) {
            super(itemView);
            // The view found under ad_img is cast to ImageView, so the layout must give that id to
            // an ImageView.
            adImg = (ImageView) getView2(R.id.ad_img);
        }
    }
}
