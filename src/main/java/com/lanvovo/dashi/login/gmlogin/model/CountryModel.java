/*
 * An immutable country row built by GmCountrySelectFragment. The position field is the row's index
 * in the country arrays, and the selection result returns it.
 */
package com.lanvovo.dashi.login.gmlogin.model;

import java.io.Serializable;

/**
 * 国际区号：国家名称、区号和它在国家数组中的位置。
 */
public class CountryModel implements Serializable {

    private final String name;
    private final int code;
    private final int position;

    public CountryModel(String name, int code, int position) {
        this.name = name;
        this.code = code;
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    public int getPosition() {
        return position;
    }
}
