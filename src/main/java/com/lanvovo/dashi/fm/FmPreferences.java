/*
 * Keeps FM settings in an MMKV store named dashi_fm, opened in multi-process mode and read and
 * written through SpHelper under fixed keys. Each getter supplies its own default for keys never
 * written. checkDate clears the daily audio-limit flag once the calendar date differs from the
 * last one stored.
 */
package com.lanvovo.dashi.fm;

import com.talvavan.lingjidashi.base.lib.utils.SpHelper;
import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FmPreferences {
    private static final String KEY_DATE = "fm_date";
    private static final String KEY_AUDIO_LIMIT = "fm_is_audio_limit";
    private static final String KEY_AUDIO_ID = "fm_audio_id";
    private static final String KEY_SKIP_LOCKED_AUDIO = "fm_skip_locked_audio";

    /**
     * Every accessor calls this, so the store is fetched by id on each call rather than held in a
     * field.
     */
    private static MMKV getStore() {
        return MMKV.mmkvWithID("dashi_fm", MMKV.MULTI_PROCESS_MODE);
    }

    /**
     * Holds the value written by setRateIndex and read by getRateIndex.
     */
    private static final String KEY_FM_STATUS = "fm_rate_index";
    private static final String KEY_PLAY_TYPE_INDEX = "fm_play_type_index";
    private static final String KEY_OPEN_STATUS = "fm_open_status";
    public final static String KEY_HAVE_SELECT_CONTENT_TAG = "fm_have_select_content_tag";
    public static void setRateIndex(int mode){
        SpHelper.putInt(
                getStore(),  KEY_FM_STATUS, mode);
    }

    public static void setPlayTypeIndex(int type) {
        SpHelper.putInt(getStore(),KEY_PLAY_TYPE_INDEX, type);
    }

    public static void setOpenStatus(String status) {
        SpHelper.putString(getStore(),KEY_OPEN_STATUS, status);
    }
    public static void setHaveSelectContentTag(boolean haveSelectTag) {
        SpHelper.putBoolean(getStore(),KEY_HAVE_SELECT_CONTENT_TAG, haveSelectTag);
    }
    public static void setDate(String date) {
        SpHelper.putString(getStore(),KEY_DATE, date);
    }
    public static void setAudioLimit(boolean isAudioLimit) {
        SpHelper.putBoolean(getStore(),KEY_AUDIO_LIMIT, isAudioLimit);
    }

    public static void setAudioId(String audioId) {
        SpHelper.putString(getStore(),KEY_AUDIO_ID, audioId);
    }

    public static void checkDate() {
        // The date is formatted in the device's default time zone; Locale.CHINA sets only the
        // formatting locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String preDate = SpHelper.getString(getStore(),KEY_DATE, "");
        String currentDate = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        // On first use the stored date is empty and never matches, so the limit is cleared and
        // today's date is saved. After that, the reset happens only on the first call of each new
        // day.
        if (!preDate.equals(currentDate)) {
            setAudioLimit(false);
            setDate(currentDate);
        }
    }

    public static boolean isAudioLimit() {
        return SpHelper.getBoolean(getStore(),KEY_AUDIO_LIMIT, false);
    }


    /**
     * Returns 2 until setRateIndex writes a value.
     */
    public static int getRateIndex() {
        return SpHelper.getInt(getStore(),KEY_FM_STATUS, 2);
    }


    public static int getPlayTypeIndex() {
        return SpHelper.getInt(getStore(),KEY_PLAY_TYPE_INDEX, 0);
    }

    public static String getOpenStatus() {
        // Returns "open" until setOpenStatus stores another value.
        return SpHelper.getString(getStore(),KEY_OPEN_STATUS, "open");
    }

    public static boolean isHaveSelectContentTag() {
        return SpHelper.getBoolean(getStore(),KEY_HAVE_SELECT_CONTENT_TAG, false);
    }
    public static String getAudioId() {
        return SpHelper.getString(getStore(),KEY_AUDIO_ID, "");
    }

    /**
     * Whether previous/next and auto-play pass over locked audios. On unless stored otherwise.
     */
    public static boolean isSkipLockedAudio() {
        return SpHelper.getBoolean(getStore(), KEY_SKIP_LOCKED_AUDIO, true);
    }
}
