// Stand-in for the Zego audio-room SDK (not served): a stream in an audio room and its publisher.
package com.zego.zegoaudioroom;

public class ZegoAudioStream {
    private String streamId;
    private String userId;
    private String userName;
    private String extraInfo;

    public ZegoAudioStream() {
    }

    public ZegoAudioStream(String streamId, String userId, String userName, String extraInfo) {
        this.streamId = streamId;
        this.userId = userId;
        this.userName = userName;
        this.extraInfo = extraInfo;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
