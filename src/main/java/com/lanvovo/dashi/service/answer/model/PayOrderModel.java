package com.lanvovo.dashi.service.answer.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * An order answered by the pay endpoints; {@link PayServerModel}, {@link PrepayModel} and the
 * consult-room / Google Play orders are kinds of it.
 */
public class PayOrderModel implements Serializable {

    @SerializedName("type")
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
