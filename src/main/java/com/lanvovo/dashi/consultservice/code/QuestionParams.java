/*
 * A Serializable question request that Gson maps by field name. It carries the price, title and
 * content, optionally the original price, and optionally a top title with a teacher card. Every
 * constructor chains to the three-argument one, so title, content and price are always set. Fields
 * a constructor leaves out stay null. AskTeacherInfo is filled from a User through bindDataByUser.
 */
package com.lanvovo.dashi.consultservice.code;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.service.login.User;
import java.io.Serializable;

public class QuestionParams implements Serializable {

    @SerializedName("price")
    private String price;
    @SerializedName("teacher_info")
    private QuestionParams.AskTeacherInfo teacherInfo;
    @SerializedName("top_title")
    private String topTitle;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("origin_price")
    private String originPrice;

    /**
     * originPrice, topTitle and teacherInfo stay null with this constructor.
     */
    public QuestionParams(String title, String content, String price) {
        this.title = title;
        this.content = content;
        this.price = price;
    }

    /**
     * This is the three-argument constructor plus originPrice; topTitle and teacherInfo stay null.
     */
    public QuestionParams(String title, String content, String price, String originPrice) {
        this(title, content, price);
        this.originPrice = originPrice;
    }

    /**
     * This one leaves originPrice null and sets the top title and teacher card.
     */
    public QuestionParams(String topTitle, String title, String content, String price, QuestionParams.AskTeacherInfo teacherInfo) {
        this(title, content, price);
        this.topTitle = topTitle;
        this.teacherInfo = teacherInfo;
    }

    public String getPrice() {
        return price;
    }

    public QuestionParams.AskTeacherInfo getTeacherInfo() {
        return teacherInfo;
    }

    public String getTopTitle() {
        return topTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getOriginPrice() {
        return originPrice;
    }


    /**
     * A teacher card shown with a question. Its counts and score are ints and read 0 when missing
     * from the JSON.
     */
    public static class AskTeacherInfo implements Serializable {

    @SerializedName("avatar")
    private String avatar;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("job_title")
    private String jobTitle;
    @SerializedName("year")
    private String year;
    @SerializedName("fans_count")
    private int fansCount;
    @SerializedName("answer_count")
    private int answerCount;
    @SerializedName("score")
    private int score;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getYear() {
        return year;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public int getScore() {
        return score;
    }

    /**
     * Fills this card from a teacher's user record.
     */
    public void bindDataByUser(User user) {
        // user must not be null. Every field is overwritten, including with null values from the
        // user.
        avatar = user.getAvatar();
        nickname = user.getNickname();
        jobTitle = user.getJobTitle();
        year = user.getWorkYear();
        fansCount = user.getFansCount();
        answerCount = user.getAnswerCount();
        // The cast drops the fraction of the score, so 4.8 becomes 4.
        score = (int) user.getScore();
    }




    }
}
