package com.lanvovo.dashi.dailyactivity.ad.model;

import com.google.gson.annotations.SerializedName;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;
import java.io.Serializable;
import java.util.List;

public class AdModel implements Serializable {

    @SerializedName("list")
    private List<BannerModel.Banner> list;

    public List<BannerModel.Banner> getList() {
        return list;
    }

}
