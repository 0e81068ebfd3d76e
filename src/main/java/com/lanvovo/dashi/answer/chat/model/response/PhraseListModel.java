/*
 * Holds a list of custom phrases as read from JSON. Each PhraseItem is a flat record in which only
 * createTime is renamed (from create_time), so the other keys must match the field names phrase,
 * phraseId, title and subtitle exactly.
 */
package com.lanvovo.dashi.answer.chat.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 自定义文案Model
 */
public class PhraseListModel implements Serializable {
    private static final long serialVersionUID = -2881698879653512542L;
    /**
     * Null when the JSON has no list key.
     */
    private List<PhraseItem> list;

    public List<PhraseItem> getList() {
        return list;
    }

    public void setList(List<PhraseItem> list) {
        this.list = list;
    }

    public static final class PhraseItem {
        /**
         * Kept as a String, unlike the long create_time in MsgListModel.MsgItem.
         */
        @SerializedName("create_time")
        private String createTime;
        private String phrase;
        /**
         * Primitive int, so a missing phraseId reads as 0; the setter stores the value as given.
         */
        private int phraseId;
        private String title;
        private String subtitle;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPhrase() {
            return phrase;
        }

        public void setPhraseId(int mPhraseId) {
            this.phraseId = mPhraseId;
        }

        public int getPhraseId() {
            return phraseId;
        }

        public void setPhrase(String phrase) {
            this.phrase = phrase;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String mTitle) {
            this.title = mTitle;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String mSubtitle) {
            this.subtitle = mSubtitle;
        }
    }
}
