/*
 * Holds three switches that Gson reads from JSON; each one is false unless its key is present and
 * true, and each setter returns this so calls can be chained.
 */
package com.lanvovo.dashi.reward;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ConfigOption implements Serializable {

    @SerializedName("gift_single_tab")
    private boolean giftSingleTab;
    @SerializedName("need_pb")
    private boolean needPb;
    @SerializedName("need_free_conntect")
    private boolean needFreeConntect;

    public boolean isGiftSingleTab() {
        return giftSingleTab;
    }

    public ConfigOption setGiftSingleTab(boolean giftSingleTab) {
        this.giftSingleTab = giftSingleTab;
        return this;
    }

    public boolean isNeedPb() {
        return needPb;
    }

    public ConfigOption setNeedPb(boolean needPb) {
        this.needPb = needPb;
        return this;
    }

    public boolean isNeedFreeConntect() {
        return needFreeConntect;
    }

    public ConfigOption setNeedFreeConntect(boolean needFreeConntect) {
        this.needFreeConntect = needFreeConntect;
        return this;
    }

}
