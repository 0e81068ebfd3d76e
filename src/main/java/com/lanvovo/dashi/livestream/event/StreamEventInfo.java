package com.lanvovo.dashi.livestream.event;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class StreamEventInfo implements Serializable {

    @SerializedName("start")
    private boolean start;
    @SerializedName("stream_id")
    private String streamId;
    @SerializedName("join")
    private boolean join;
    @SerializedName("rejoin")
    private boolean rejoin;

    public boolean getStart() {
        return start;
    }

    public void setStart(boolean start) {
        this.start = start;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public boolean getJoin() {
        return join;
    }

    public void setJoin(boolean join) {
        this.join = join;
    }

    public boolean getRejoin() {
        return rejoin;
    }

    public void setRejoin(boolean rejoin) {
        this.rejoin = rejoin;
    }

}
