/*
 * Describes one locally recorded voice clip. The constructor sets its voice id, recording time and
 * local file path together, and setters can still change each of them later. A separate flag marks
 * whether the clip is currently playing, and callers toggle it during playback.
 */
package com.lanvovo.dashi.answer.jointeacher.model;

import java.io.Serializable;

public class RecordItemModel implements Serializable {
    private static final long serialVersionUID = 798315051207850506L;
    /**
     * 录制的语音ID
     */
    private String voiceId;
    /**
     * 录制时间
     */
    private int recordTime;
    /**
     * 文件本地路径
     */
    private String recordFilePath;
    /**
     * 是否正在播放
     */
    private boolean isPlayingVoice;
    
    /**
     * The playing flag is not a parameter here and defaults to false, so each new item reads as
     * not playing until setPlayingVoice(true) is called.
     */
    public RecordItemModel(String voiceId, int recordTime, String recordFilePath) {
        this.voiceId = voiceId;
        this.recordTime = recordTime;
        this.recordFilePath = recordFilePath;
    }
    
    
    public String getRecordFilePath() {
        return recordFilePath;
    }
    
    public int getRecordTime() {
        return recordTime;
    }
    
    public String getVoiceId() {
        return voiceId;
    }
    
    public boolean isPlayingVoice() {
        return isPlayingVoice;
    }
    
    public void setPlayingVoice(boolean playingVoice) {
        isPlayingVoice = playingVoice;
    }
    
    public void setRecordFilePath(String recordFilePath) {
        this.recordFilePath = recordFilePath;
    }
    
    public void setRecordTime(int recordTime) {
        this.recordTime = recordTime;
    }
    
    public void setVoiceId(String voiceId) {
        this.voiceId = voiceId;
    }
}
