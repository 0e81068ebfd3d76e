/*
 * Gson model that pairs a numeric id with a name. It has no setters, so after parsing its values
 * can only be read.
 */
package com.lanvovo.dashi.service.live;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class LiveTypeModel implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
