/*
 * A named group of service cards read from the JSON keys name and list. Either getter returns null
 * when its key is absent.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class TeaServiceModel implements Serializable {

    @SerializedName("list")
    private List<IMServerCardModel> list;
    @SerializedName("name")
    private String name;

    public List<IMServerCardModel> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

}
