/*
 * Carries a room type's name, filled by Gson from the JSON key name and read only through getName.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class IMRoomTypeModel implements Serializable {

    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }

}
