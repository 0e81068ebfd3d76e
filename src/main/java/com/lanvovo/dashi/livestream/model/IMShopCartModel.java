/*
 * Carries a shop-cart message: question prompts, a list of service cards and an int duration. The
 * cards reuse IMServerCardModel, so each entry brings that class's full price fields and its
 * saleOut() logic.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class IMShopCartModel extends IIMBaseModel implements Serializable {

    @SerializedName("question")
    private List<QuestionModel> question;

    public List<QuestionModel> getQuestion() {
        return question;
    }

    public void setQuestion(List<QuestionModel> question) {
        this.question = question;
    }



    /**
     * An int that reads 0 when the JSON has no duration key; this class does not interpret it.
     */
    @SerializedName("duration")
    private int duration;
    /**
     * Null when the JSON has no server key. The setter stores the given list itself.
     */
    @SerializedName("server")
    private List<IMServerCardModel> server;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public List<IMServerCardModel> getServer() {
        return server;
    }

    public void setServer(List<IMServerCardModel> server) {
        this.server = server;
    }


    /**
     * A prompt of a title and a button label, read through getters only.
     */
    public static class QuestionModel implements Serializable {
        @SerializedName("title")
        private String title;
        @SerializedName("button")
        private String button;

        public String getTitle() {
            return title;
        }

        public String getButton() {
            return button;
        }
    }
}
