/*
 * Gson wrapper of the activity-resource reply, exposing the recharge-page ads under "charge".
 */
package com.lanvovo.dashi.dailyactivity.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class AdresourseModel implements Serializable {

    @SerializedName("charge")
    private ChargeAdModel charge;

    public ChargeAdModel getCharge() {
        return charge;
    }

}
