package com.lanvovo.dashi.consultservice.model;

import androidx.annotation.StringRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvovo.consultservice.R;

import java.io.Serializable;

/**
 * Holds one tag of a room shop cart service card. The tag is kept as an Android string resource
 * id, not as text.
 */
public class RoomShopCartTagModel implements Serializable {

    /**
     * The Serial Version UID.
     */
    private static final long serialVersionUID = -4982491119725055423L;

    @SerializedName("res")
    @Expose
    private int res;

    /**
     * Gets the value of res.
     *
     * @return the value of res.
     */
    public int getRes() {
        return res;
    }

    /**
     * Sets the value of {@link #res}.
     *
     * @param res the res value.
     */
    public void setRes(@StringRes int res) {
        this.res = res;
    }

    /**
     * 判断是否为推荐服务卡，是否包含服务这个tag
     *
     * @return boolean
     */
    public boolean isRecommendService() {
        // Compares resource ids, and ids are generated per build. A res value stored by another
        // build may not match even when it means the same tag.
        return R.string.consultservice_recommend_tag_server_recommend == getRes();
    }
}
