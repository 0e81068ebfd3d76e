/*
 * Holds one question as read from JSON, with its optional recorded answer nested as Answer. The
 * @SerializedName annotations map the snake_case keys create_time, update_time and the media_*
 * keys onto camelCase fields. needAnswer is the only method with logic: it checks the nested
 * answer's media URL to decide whether a voice recording still has to be made for this question.
 */
package com.lanvovo.dashi.answer.jointeacher.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JoinQuesItem implements Serializable {
    private static final long serialVersionUID = -7117027022285889167L;
    /**
     * Null when the question has no answer object; needAnswer treats that the same as an answer
     * that has no media.
     */
    private Answer answer;
    @SerializedName("create_time")
    private int createTime;
    private String description;
    private String id;
    private int status;
    private String title;
    @SerializedName("update_time")
    private int updateTime;
    
    public Answer getAnswer() {
        return answer;
    }
    
    public int getCreateTime() {
        return createTime;
    }
    
    public String getDescription() {
        return description;
    }
    
    public String getId() {
        return id;
    }
    
    public int getStatus() {
        return status;
    }
    
    public String getTitle() {
        return title;
    }
    
    public int getUpdateTime() {
        return updateTime;
    }
    
    //是否需要录制语音
    public boolean needAnswer() {
        // Checks for a null answer before touching mediaUrl, so it cannot throw a
        // NullPointerException, and reads the nested class's private field directly. Example: an
        // answer whose mediaUrl is "" gives true, and an answer with a non-empty URL gives false.
        return getAnswer() == null || TextUtils.isEmpty(getAnswer().mediaUrl);
    }
    
    public void setAnswer(Answer answer) {
        this.answer = answer;
    }
    
    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }
    
    public void setDescription(String description) {
        this.description = description;
    }
    
    public void setId(String id) {
        this.id = id;
    }
    
    public void setStatus(int status) {
        this.status = status;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }
    
    public static class Answer implements Serializable {
        /**
         * Separate from the outer update_time: Gson fills this one from the key inside the answer
         * object, and only setUpdateTime2 and getUpdateTime2 read or write it.
         */
        @SerializedName("update_time")
        private int updateTime;
        private long uid;
        @SerializedName("media_url")
        private String mediaUrl;
        @SerializedName("media_time")
        private int mediaTime;
        @SerializedName("media_status")
        private int mediaStatus;
        
        public void setUpdateTime2(int updateTime) {
            this.updateTime = updateTime;
        }
        
        public void setUid(long uid) {
            this.uid = uid;
        }
        
        public void setMediaUrl(String mediaUrl) {
            this.mediaUrl = mediaUrl;
        }
        
        public void setMediaTime(int mediaTime) {
            this.mediaTime = mediaTime;
        }
        
        public void setMediaStatus(int mediaStatus) {
            this.mediaStatus = mediaStatus;
        }
        
        public int getUpdateTime2() {
            return updateTime;
        }
        
        public long getUid() {
            return uid;
        }
        
        public String getMediaUrl() {
            return mediaUrl;
        }
        
        public int getMediaTime() {
            return mediaTime;
        }
        
        public int getMediaStatus() {
            return mediaStatus;
        }
    }
}
