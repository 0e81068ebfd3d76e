/*
 * Tracks how many audio items were counted on a given day, capped at 5. addCount stamps the record
 * with today's date from the caller's formatter, bumps the count and appends the audio id. isToday
 * and isLimit later read that state back. isToday compares the stored string with today's string
 * from the formatter it is given, so both calls need the same date pattern for the comparison to
 * match.
 */
package com.lanvovo.dashi.fm.live.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FMLimitModel implements Serializable{

    private static final long serialVersionUID = -6262027382866384123L;
    /**
     * 记录日期
     */
    private String date;

    /**
     * 当前次数
     */
    private int count;

    /**
     * 已记录的音频id
     */
    private List<String> audioIdList;

    /**
     * An unset or empty date means nothing has been recorded yet, so it never counts as today.
     */
    public boolean isToday(SimpleDateFormat sdf){
        if (TextUtils.isEmpty(date)){
            return false;
        }
        String nowDate = sdf.format(new Date(System.currentTimeMillis()));
        return date.equals(nowDate);
    }

    /**
     * 次数叠加，达到 5 次后重新计数
     */
    public void addCount(SimpleDateFormat sdf, String audioId) {
        // The date is overwritten on every call, but the count is not reset when the day changes;
        // a caller that wants a fresh daily count must check isToday first and reset through
        // setCount.
        date = sdf.format(new Date(System.currentTimeMillis()));
        // The counter wraps instead of growing past the cap: a call made at count 5 resets it to 0
        // and then increments it, giving 1. The id list is not cleared on this wrap.
        if (count >= 5) {
            count = 0;
        }
        count++;
        addAudioId(audioId);
    }

    /**
     * Duplicates are appended as-is; the list is created lazily on the first add.
     */
    private void addAudioId(String id) {
        if (audioIdList == null) {
            audioIdList = new ArrayList<>();
        }
        audioIdList.add(id);
    }

    /**
     * A list that was never created means no id was recorded, so the answer is false.
     */
    public boolean hasAudioId(String audioId) {
        if (audioIdList != null) {
            return audioIdList.contains(audioId);
        }
        return false;
    }

    public boolean isLimit(){
        return  count >= 5;
    }

    public List<String> getAudioIdList() {
        return audioIdList;
    }

    public void setAudioIdList(List<String> audioIdList) {
        this.audioIdList = audioIdList;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
