package com.talvavan.lingjidashi.base.lib.view.banner.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The banner block of a recommend page: the banners shown in the pager and the fixed entries
 * below it. type picks the binder the block is shown with.
 */
public class BannerModel implements Cloneable, Serializable {
    private static final long serialVersionUID = 1L;

    private int type;
    private List<Banner> banner;
    private List<Fixation> fixation;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<Banner> getBanner() {
        return banner;
    }

    public List<Fixation> getFixation() {
        return fixation;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * One banner: its picture, the background shown behind it and the jump it makes.
     */
    public static class Banner implements Serializable {
        private static final long serialVersionUID = 1L;

        private String id;
        private String title;
        private String cover;
        private String background;
        private String action;
        @SerializedName("action_content")
        private String actionContent;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getBackground() {
            return background;
        }

        public String getAction() {
            return action;
        }

        public String getActionContent() {
            return actionContent;
        }
    }

    /**
     * A fixed entry under the banners: icon and name.
     */
    public static class Fixation implements Serializable {
        private static final long serialVersionUID = 1L;

        private String name;
        private String icon;
        private String action;
        @SerializedName("action_content")
        private String actionContent;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getAction() {
            return action;
        }

        public String getActionContent() {
            return actionContent;
        }
    }
}
