/*
 * Wraps a seat applicant's profile under the JSON key apply_info; it does not extend IIMBaseModel,
 * so it has no sender.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class IMApplySeatWrapperModel implements Serializable {

    @SerializedName("apply_info")
    private com.lanvovo.dashi.live.room.model.SeatUpUserProfileModel applyInfo;

    public com.lanvovo.dashi.live.room.model.SeatUpUserProfileModel getApplyInfo() {
        return applyInfo;
    }

}
