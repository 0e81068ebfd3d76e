package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class IMGoodsModel extends IIMBaseModel implements Serializable {

    @SerializedName("is_rec")
    private int isRec;
    @SerializedName("id")
    private String id;

    public int getIsRec() {
        return isRec;
    }

    public String getId() {
        return id;
    }

}
