/*
 * Holds an ad payload that Gson fills from the JSON keys "list" and "size": a list of banner
 * entries plus one width and height pair. Both classes are Serializable with fixed
 * serialVersionUID values, so saved or passed instances stay readable after compatible changes.
 */
package com.lanvovo.dashi.newuseractivity.ad.model;

import com.google.gson.annotations.SerializedName;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;

import java.io.Serializable;
import java.util.List;

public class AdModel implements Serializable {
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

    public SizeModel getSize() {
        return size;
    }

    public void setSize(SizeModel size) {
        this.size = size;
    }


    private static final long serialVersionUID = 8142699488052348157L;


    /**
     * Width and height are plain ints, so an absent JSON key leaves them 0. No unit is fixed here.
     */
    public static class SizeModel implements Serializable {

        @SerializedName("width")
        private int width;

        @SerializedName("height")
        private int height;

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        private static final long serialVersionUID = -3145894056092220925L;
    }
}
