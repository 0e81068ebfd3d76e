/*
 * Gson model of the recharge-page ads: the banners listed under "live", returned as given, or null
 * when the field is absent.
 */
package com.lanvovo.dashi.dailyactivity.model;

import com.google.gson.annotations.SerializedName;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;
import java.io.Serializable;
import java.util.List;

public class ChargeAdModel implements Serializable {

    @SerializedName("live")
    private List<BannerModel.Banner> live;

    public List<BannerModel.Banner> getLive() {
        return live;
    }

}
