/*
 * Gson model of an ad slot reply: the banner list under "list" and a display size under "size".
 * Setters let code build it by hand as well.
 */
package com.lanvovo.dashi.dailyactivity.ad.model;

import com.google.gson.annotations.SerializedName;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;
import java.io.Serializable;
import java.util.List;

public class AdModel implements Serializable {

    /**
     * Read by AdLayout.setData, which shows only the first entry.
     */
    @SerializedName("list")
    private List<BannerModel.Banner> list;

    @SerializedName("size")
    private SizeModel size;

    public List<BannerModel.Banner> getList() {
        return list;
    }

    public void setList(List<BannerModel.Banner> list) {
        this.list = list;
    }

    public void setSize(SizeModel size) {
        this.size = size;
    }

    /**
     * The shown size of an ad, in dp.
     */
    public static class SizeModel implements Serializable {
        /**
         * Both dimensions default to 0 until set.
         */
        private int width;
        private int height;

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

}
