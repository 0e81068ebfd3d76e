// Stand-in for the Zego Express SDK (not served): the ZegoAudioSampleRate constants.
package im.zego.zegoexpress.constants;

public enum ZegoAudioSampleRate {
    ZEGO_AUDIO_SAMPLE_RATE_UNKNOWN(0),
    ZEGO_AUDIO_SAMPLE_RATE_8K(1),
    ZEGO_AUDIO_SAMPLE_RATE_16K(2),
    ZEGO_AUDIO_SAMPLE_RATE_22K(3),
    ZEGO_AUDIO_SAMPLE_RATE_24K(4),
    ZEGO_AUDIO_SAMPLE_RATE_32K(5),
    ZEGO_AUDIO_SAMPLE_RATE_44K(6),
    ZEGO_AUDIO_SAMPLE_RATE_48K(7);

    private final int value;

    ZegoAudioSampleRate(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
