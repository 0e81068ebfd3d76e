/*
 * Describes one question's detail as Gson binds it from JSON. The top-level fields hold after-sale
 * data, the ask, its evaluations, the image and press counts, the over-time flag and a list of
 * press entries. Each press entry is an AskPressModel with its own asked content, reply, media and
 * image data. Both levels also carry an unannotated isPlayingVoice boolean and progress int beside
 * the JSON-mapped fields, each with its own accessors.
 */
package com.lanvovo.dashi.answer.mine.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QuestionDetailModel implements Serializable {
    /**
     * Fixed stream version; changing it makes instances serialized under the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1824531964825251205L;

    @SerializedName(value = "after_sale")
    private AfterSaleModel afterSale;
    private AskModel ask;
    /**
     * Null when the JSON omits ask_evaluate, because Gson leaves absent fields unset, so callers
     * check before iterating.
     */
    @SerializedName(value = "ask_evaluate")
    private List<AskEvaluateModel> askEvaluate;
    @SerializedName(value = "ask_image_num")
    private int askImageNum;
    /**
     * Stored apart from the askPress list; setting either one leaves the other unchanged, so
     * nothing here keeps this count equal to askPress.size().
     */
    @SerializedName(value = "ask_press_num")
    private int askPressNum;
    /**
     * Bound from is_over_time; the accessors drop the "is" prefix as isOverTime() and
     * setOverTime(), the form bean tools expect for a boolean property.
     */
    @SerializedName(value = "is_over_time")
    private boolean isOverTime;
    @SerializedName(value = "ask_press")
    private List<AskPressModel> askPress;

    /**
     * No SerializedName here, so under Gson's default naming this binds only to a key spelled
     * isPlayingVoice, and otherwise stays false until setPlayingVoice is called; progress below
     * behaves the same way and stays 0.
     */
    private boolean isPlayingVoice;

    private int progress;

    public int getAskPressNum() {
        return askPressNum;
    }

    public void setAskPressNum(int askPressNum) {
        this.askPressNum = askPressNum;
    }

    public List<AskPressModel> getAskPress() {
        return askPress;
    }

    public void setAskPress(List<AskPressModel> askPress) {
        this.askPress = askPress;
    }

    public AfterSaleModel getAfterSale() {
        return afterSale;
    }

    public void setAfterSale(AfterSaleModel afterSale) {
        this.afterSale = afterSale;
    }

    public AskModel getAsk() {
        return ask;
    }

    public void setAsk(AskModel ask) {
        this.ask = ask;
    }

    public List<AskEvaluateModel> getAskEvaluate() {
        return askEvaluate;
    }

    public void setAskEvaluate(List<AskEvaluateModel> askEvaluate) {
        this.askEvaluate = askEvaluate;
    }

    public int getAskImageNum() {
        return askImageNum;
    }

    public void setAskImageNum(int askImageNum) {
        this.askImageNum = askImageNum;
    }

    public boolean isOverTime() {
        return isOverTime;
    }

    public void setOverTime(boolean overTime) {
        isOverTime = overTime;
    }

    public boolean isPlayingVoice() {
        return isPlayingVoice;
    }

    public void setPlayingVoice(boolean playingVoice) {
        isPlayingVoice = playingVoice;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }


    /**
     * One entry of the ask_press list, pairing the asked content and time with the reply text,
     * times, media and images.
     */
    public static class AskPressModel implements Serializable{

        private static final long serialVersionUID = -1332155661900593795L;

        /**
         * The same unannotated boolean and int pair as on the outer model, kept per entry so that
         * each entry holds its own value.
         */
        private boolean isPlayingVoice;

        private int progress;

        private String answer;
        @SerializedName(value = "answer_time")
        private String answerTime;
        @SerializedName(value = "answer_timestamp")
        private int answerTimestamp;
        /**
         * answer_uid is read as a String, while ask_uid below is a long, so comparing the two
         * needs a conversion.
         */
        @SerializedName(value = "answer_uid")
        private String answerUid;
        @SerializedName(value = "ask_uid")
        private long askUid;
        @SerializedName(value = "ask_content")
        private String askContent;
        /**
         * id and press_id are separate ints, and each is 0 when its key is missing.
         */
        private int id;
        @SerializedName(value = "press_id")
        private int pressId;
        /**
         * status and type are raw ints, and this class defines no constants for their values.
         */
        private int status;
        private int type;
        @SerializedName(value = "media_url")
        private String mediaUrl;
        @SerializedName(value = "media_time")
        private int mediaTime;
        /**
         * ask_time and ask_time_format are separate JSON values, and neither is derived from the
         * other in this class.
         */
        @SerializedName(value = "ask_time")
        private String askTime;
        @SerializedName(value = "image_info")
        private List<ImageInfoModel> imageInfo;

        @SerializedName(value = "ask_time_format")
        private String askTimeFormat;

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getAnswerTime() {
            return answerTime;
        }

        public void setAnswerTime(String answerTime) {
            this.answerTime = answerTime;
        }

        public int getAnswerTimestamp() {
            return answerTimestamp;
        }

        public void setAnswerTimestamp(int answerTimestamp) {
            this.answerTimestamp = answerTimestamp;
        }

        public String getAnswerUid() {
            return answerUid;
        }

        public void setAnswerUid(String answerUid) {
            this.answerUid = answerUid;
        }

        public String getAskContent() {
            return askContent;
        }

        public void setAskContent(String askContent) {
            this.askContent = askContent;
        }

        public String getAskTime() {
            return askTime;
        }

        public void setAskTime(String askTime) {
            this.askTime = askTime;
        }

        public long getAskUid() {
            return askUid;
        }

        public void setAskUid(long askUid) {
            this.askUid = askUid;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public List<ImageInfoModel> getImageInfo() {
            return imageInfo;
        }

        public void setImageInfo(List<ImageInfoModel> imageInfo) {
            this.imageInfo = imageInfo;
        }

        public boolean isPlayingVoice() {
            return isPlayingVoice;
        }

        public void setPlayingVoice(boolean playingVoice) {
            isPlayingVoice = playingVoice;
        }

        public int getMediaTime() {
            return mediaTime;
        }

        public void setMediaTime(int mediaTime) {
            this.mediaTime = mediaTime;
        }

        public String getMediaUrl() {
            return mediaUrl;
        }

        public void setMediaUrl(String mediaUrl) {
            this.mediaUrl = mediaUrl;
        }

        public int getPressId() {
            return pressId;
        }

        public void setPressId(int pressId) {
            this.pressId = pressId;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getAskTimeFormat() {
            return askTimeFormat;
        }

        /**
         * Returns this so the call can be chained, unlike the void setters above.
         */
        public AskPressModel setAskTimeFormat(String askTimeFormat) {
            this.askTimeFormat = askTimeFormat;
            return this;
        }
    }
}
