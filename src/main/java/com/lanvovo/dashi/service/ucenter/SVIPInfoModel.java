/*
 * Holds the SVIP status and texts that Gson reads from a JSON response: whether SVIP is open and
 * active today, an info_url string, two notices, and a nested privileges block. Privileges wraps a
 * single Describe, whose live_paid_top is a LivePaidTop pairing a text with a list of highlight
 * strings. Every nested getter returns null when its key is absent, so callers must null-check
 * privileges, describe and livePaidTop at each step.
 */
package com.lanvovo.dashi.service.ucenter;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class SVIPInfoModel implements Serializable {

    /**
     * The only field with a setter, so client code can change the open flag after parsing; a
     * missing key leaves it false.
     */
    @SerializedName("open")
    private boolean open;
    /**
     * Like every boolean here, this reads as false when the response omits the key.
     */
    @SerializedName("vip_today")
    private boolean vipToday;
    @SerializedName("privileges")
    private Privileges privileges;
    @SerializedName("info_url")
    private String infoUrl;
    /** The SVIP welfare notice shown before a paid voice call in a live room. */
    @SerializedName("free_chat_notice")
    private String freeChatNotice;
    /**
     * Null when the response has no live_voice_notice key.
     */
    @SerializedName("live_voice_notice")
    private String liveVoiceNotice;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isVipToday() {
        return vipToday;
    }

    public Privileges getPrivileges() {
        return privileges;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    public String getLiveVoiceNotice() {
        return liveVoiceNotice;
    }

    public String getFreeChatNotice() {
        return freeChatNotice;
    }

    /**
     * The privileges block: {"describe": {"live_paid": text, "live_paid_top": {"text", "highlight"},
     * "voc": text}}.
     */
    public static class Privileges implements Serializable {
        @SerializedName("describe")
        private Describe describe;

        public Describe getDescribe() {
            return describe;
        }
    }

    public static class Describe implements Serializable {
        @SerializedName("live_paid")
        private String livePaid;
        @SerializedName("live_paid_top")
        private LivePaidTop livePaidTop;
        @SerializedName("voc")
        private String voc;

        public String getLivePaid() {
            return livePaid;
        }

        public LivePaidTop getLivePaidTop() {
            return livePaidTop;
        }

        public String getVoc() {
            return voc;
        }
    }

    /** A text and the parts of it to highlight. */
    public static class LivePaidTop implements Serializable {
        @SerializedName("text")
        private String text;
        /**
         * The substrings of text to mark; Gson leaves the list null, not empty, when the key is
         * missing.
         */
        @SerializedName("highlight")
        private List<String> highlight;

        public String getText() {
            return text;
        }

        public List<String> getHighlight() {
            return highlight;
        }
    }

}
