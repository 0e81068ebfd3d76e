/*
 * Gson model with six string fields named for positions around a bubble: four corners plus top and
 * bottom. It is reached through the bubbles_decoratived field of UserFrameImageModel. It has only
 * getters.
 */
package com.lanvovo.dashi.service.login.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class BubblesDecorativedModel implements Serializable {

    /**
     * Each field maps a snake_case JSON key to a camelCase name, and any key missing from the JSON
     * leaves its field null.
     */
    @SerializedName("left_top")
    private String leftTop;
    @SerializedName("left_bottom")
    private String leftBottom;
    @SerializedName("right_top")
    private String rightTop;
    @SerializedName("right_bottom")
    private String rightBottom;
    @SerializedName("top")
    private String top;
    @SerializedName("bottom")
    private String bottom;

    public String getLeftTop() {
        return leftTop;
    }

    public String getLeftBottom() {
        return leftBottom;
    }

    public String getRightTop() {
        return rightTop;
    }

    public String getRightBottom() {
        return rightBottom;
    }

    public String getTop() {
        return top;
    }

    public String getBottom() {
        return bottom;
    }

}
