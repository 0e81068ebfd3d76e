/*
 * Static wrappers over StatAgent.onEvent. Each method fixes one event id and its Chinese label,
 * then passes its own arguments through as extra values in the order given. Some methods hand over
 * a Context and some do not, so each uses the matching StatAgent overload. The private constructor
 * keeps the class from being instantiated.
 */
package com.lanvovo.dashi.fm;

import android.content.Context;

import oms.mmc.stat.StatAgent;

/**
 * Analytics events of the FM player page. Each call sends one event id with its Chinese label and
 * the values it carries.
 */
public class FmEventStat {

    private FmEventStat() {
    }

    public static void onShareClick(Context context) {
        StatAgent.onEvent(context, "fm_play_share", "电台播放页_分享");
    }

    /**
     * The subscribe status string is sent as the single extra value, as given.
     */
    public static void onSubscribeClick(Context context, String status) {
        StatAgent.onEvent(context, "fm_play_subscribe", "电台播放页_订阅", status);
    }

    public static void onLyricPageToggle() {
        StatAgent.onEvent("fm_play_subtitles", "电台播放页_字幕");
    }

    public static void onAuthorClick() {
        StatAgent.onEvent("fm_play_anchorname", "电台播放页_主播名称");
    }

    /**
     * No Context is passed; the teacher uid comes before the audio id in the event values.
     */
    public static void onConsultClick(String teacherUid, String audioId) {
        StatAgent.onEvent("fm_play_consult", "电台播放页_咨询", teacherUid, audioId);
    }

    public static void onPlayerOpen(Context context, String audioId, String audioName, String teacherUid,
                                    String title) {
        StatAgent.onEvent(context, "fm_play_open", "电台播放页_打开", audioId, audioName, teacherUid, title);
    }

    public static void onAlbumAudioOpen(Context context, String audioId, String albumId, String teacherUid) {
        StatAgent.onEvent(context, "fm_album_audio_open", "专辑音频_打开", audioId, albumId, teacherUid);
    }

    /**
     * The start and complete events carry the same five values in the same order, starting with
     * the album id.
     */
    public static void onAudioStart(Context context, String albumId, String audioId, String audioName,
                                    String teacherUid, String title) {
        StatAgent.onEvent(context, "fm_audio_start", "电台音频_开始播放", albumId, audioId, audioName, teacherUid, title);
    }

    public static void onAudioComplete(Context context, String albumId, String audioId, String audioName,
                                       String teacherUid, String title) {
        StatAgent.onEvent(context, "fm_audio_complete", "电台音频_播放完成", albumId, audioId, audioName, teacherUid, title);
    }

    /** One counted play session of an audio, with the seconds it played. */
    public static void reportPlayStart(Context context, String albumId, String audioId, String audioName,
                                       String teacherUid, String title, String seconds) {
        // Sends the play-time event, with the seconds string as the sixth and last value after the
        // same five values the start event uses.
        StatAgent.onEvent(context, "fm_audio_play_time", "电台音频_播放时长", albumId, audioId, audioName, teacherUid, title, seconds);
    }
}
