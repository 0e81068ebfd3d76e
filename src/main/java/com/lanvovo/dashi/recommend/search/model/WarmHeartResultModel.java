package com.lanvovo.dashi.recommend.search.model;

import java.io.Serializable;

/**
 * One relax tool ("warm heart") found by a search: the tool's type (what the relax page opens),
 * its title, a short description and a picture.
 */
public class WarmHeartResultModel implements Serializable {

    private String type;
    private String title;
    private String desc;
    private String image;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImage() {
        return image;
    }
}
