// Stand-in for the Zego Express SDK (not served): a stream in a room.
package im.zego.zegoexpress.entity;

public class ZegoStream {
    public ZegoUser user;
    public String streamID;
    public String extraInfo;

    public ZegoStream() {
    }

    public ZegoStream(ZegoUser user, String streamID, String extraInfo) {
        this.user = user;
        this.streamID = streamID;
        this.extraInfo = extraInfo;
    }
}
