/*
 * Parsing target for a received offline push payload: the TimOffLineModel sits under the JSON key
 * customize, which comes from the field name since no @SerializedName is given.
 */
package com.lanvovo.dashi.livestream.thirdpush;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 本地离线消息解析key
 *
 */
public class TimOfflineAnalysisModel implements Serializable {

    private static final long serialVersionUID = 690850558646519181L;
    @Expose
    TimOffLineModel customize;

    public TimOffLineModel getCustomize() {
        return customize;
    }

    public void setCustomize(TimOffLineModel customize) {
        this.customize = customize;
    }
}
