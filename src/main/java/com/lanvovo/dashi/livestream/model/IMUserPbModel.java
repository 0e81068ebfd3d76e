/*
 * Carries an int pbNumber read from pb_number, which is 0 when the key is missing.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class IMUserPbModel extends IIMBaseModel implements Serializable {

    @SerializedName("pb_number")
    private int pbNumber;

    public int getPbNumber() {
        return pbNumber;
    }

}
