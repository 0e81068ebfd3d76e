/*
 * Clamps or defaults the audio recording values a caller asks for before the engine uses them,
 * each static method mapping one requested value to an accepted one; RoomConfigImpl passes its
 * sample rate through the rate clamp when it is built.
 */
package com.lanvovo.dashi.livestream.audio;

/**
 * <p>Title: AudioParams</p>
 * <p>Description: 音频引擎录制参数</p>
 */
public class AudioParams {
    /**
     * 采样率，限制在 8000~48000(Hz)
     */
    public static int sanitizeSampleRate(int requestSampleRate) {
        // Bounds are inclusive: 44100 passes unchanged, 5000 becomes 8000 and 96000 becomes 48000.
        if (requestSampleRate < 8000) {
            requestSampleRate = 8000;
        } else if (requestSampleRate > 48000) {
            requestSampleRate = 48000;
        }
        return requestSampleRate;
    }

    /**
     * 声道
     */
    private static final int DEFAULT_CHANNEL_COUNT = 2;
    public static int sanitizeChannelCount(int requestAudioChannelCount) {
        // Any other count, such as 0 or 6, falls back to stereo.
        if (requestAudioChannelCount == 1 || requestAudioChannelCount == 2) {
            // 1 为单声道，2 为双声道
            return requestAudioChannelCount;
        }
        return DEFAULT_CHANNEL_COUNT;
    }

    /**
     * 低延迟模式
     */
    private static final int LATENCY_MODE = 4;

    public static int latencyMode(int requestLatencyMode) {
        // The requested mode is ignored; every call returns 4.
        return LATENCY_MODE;
    }

    /**
     * 比特率
     */
    private final static int DEFAULT_BITRATE = 64000;
    public static int sanitizeBitrate(int requestAudioBitrate) {
        // Zero passes through as given; only negative values fall back to 64000.
        return requestAudioBitrate < 0 ? DEFAULT_BITRATE : requestAudioBitrate;
    }
}
