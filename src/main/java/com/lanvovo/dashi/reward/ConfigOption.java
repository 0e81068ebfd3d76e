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

    public void setGiftSingleTab(boolean giftSingleTab) {
        this.giftSingleTab = giftSingleTab;
    }

    public boolean isNeedPb() {
        return needPb;
    }

    public boolean isNeedFreeConntect() {
        return needFreeConntect;
    }

}
