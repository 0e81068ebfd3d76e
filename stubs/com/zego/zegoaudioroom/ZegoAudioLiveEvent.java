// Stand-in for the Zego audio-room SDK (not served): the live events, read from the live-room event codes.
package com.zego.zegoaudioroom;

public enum ZegoAudioLiveEvent {
    Audio_Play_BeginRetry(1),
    Audio_Play_RetrySuccess(2),
    Audio_Publish_BeginRetry(3),
    Audio_Publish_RetrySuccess(4),
    Audio_Play_TempDisconnected(5),
    Audio_Publish_TempDisconnected(6);

    private final int code;

    ZegoAudioLiveEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * The event for a live-room event code, or null for a code that is no audio event.
     */
    public static ZegoAudioLiveEvent parse(int code) {
        for (ZegoAudioLiveEvent event : values()) {
            if (event.code == code) {
                return event;
            }
        }
        return null;
    }
}
