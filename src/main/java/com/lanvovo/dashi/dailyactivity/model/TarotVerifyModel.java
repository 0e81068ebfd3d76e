/*
 * Gson model of the reply to ApiTypes.createVerifyRequest: whether the command asks for help, plus
 * the popup's image, link and time.
 */
package com.lanvovo.dashi.dailyactivity.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class TarotVerifyModel implements Serializable {

    @SerializedName("pop_image")
    private String popImage;
    /**
     * An int, and 0 when the field is absent.
     */
    @SerializedName("pop_time")
    private int popTime;
    @SerializedName("help")
    private boolean help;
    @SerializedName("pop_link")
    private String popLink;

    public String getPopImage() {
        return popImage;
    }

    public int getPopTime() {
        return popTime;
    }

    public boolean isHelp() {
        return help;
    }

    public String getPopLink() {
        return popLink;
    }

}
