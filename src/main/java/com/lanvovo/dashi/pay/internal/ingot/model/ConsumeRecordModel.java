package com.lanvovo.dashi.pay.internal.ingot.model;

import com.google.gson.annotations.SerializedName;

/**
 * A consumption record: a recharge record's id, coins and time, with the name of what was bought.
 */
public class ConsumeRecordModel extends RechargeRecordModel {
    @SerializedName("type_name")
    private String typeName;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
