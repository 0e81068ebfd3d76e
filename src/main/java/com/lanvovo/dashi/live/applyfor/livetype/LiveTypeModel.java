/*
 * Holds one live type that Gson parses from the server's id and name keys. It also carries a local
 * select flag, which LiveTypeDialog sets on every item when one is tapped.
 */
package com.lanvovo.dashi.live.applyfor.livetype;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One live type offered on the live application form; select marks the one picked.
 */
public class LiveTypeModel implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    /**
     * With no SerializedName, Gson maps this under the field name select if the JSON has that key;
     * otherwise it stays false.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
