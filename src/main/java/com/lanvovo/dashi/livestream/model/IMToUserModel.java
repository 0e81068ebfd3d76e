/*
 * Carries a list of strings under the key list. Unlike most of its siblings, it does not itself
 * declare Serializable.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class IMToUserModel extends IIMBaseModel {

    @SerializedName("list")
    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

}
