/*
 * Serializable holder for a home-screen ad response with two banner groups, bot and top, each a
 * BannerList with an ayaType code, a size string and a list of banners; HomeRecommendApi passes
 * this type to HttpRequestUtils for decoding.
 */
package com.lanvovo.dashi.home.core;

import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;

import java.io.Serializable;
import java.util.List;

public class HomeRecommendAd implements Serializable {

    /**
     * A fixed serialVersionUID lets stored serialized copies still be read after compatible edits
     * to the class, and changing it makes them unreadable.
     */
    private static final long serialVersionUID = -7748178690048926878L;

    private BannerList bot;
    private BannerList top;

    public BannerList getBot() {
        return bot;
    }

    public BannerList getTop() {
        return top;
    }

    public void setBot(BannerList bot) {
        this.bot = bot;
    }

    public void setTop(BannerList top) {
        this.top = top;
    }

    /**
     * HomeRecommendApi.getRecommendBannerList also requests this shape on its own.
     */
    public static class BannerList implements Serializable{
        private static final long serialVersionUID = 6449399224217401374L;
        private int ayaType;
        private List<BannerModel.Banner> list;
        private String size;

        public int getAyaType() {
            return ayaType;
        }

        /**
         * Returns the stored reference, which is null until set.
         */
        public List<BannerModel.Banner> getList() {
            return list;
        }

        public String getSize() {
            return size;
        }

        public void setAyaType(int ayaType) {
            this.ayaType = ayaType;
        }

        public void setList(List<BannerModel.Banner> list) {
            this.list = list;
        }

        public void setSize(String size) {
            this.size = size;
        }
    }


}
