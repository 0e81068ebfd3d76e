/*
 * Holds one teacher's profile: answer count, avatar, introduction, job title, tags, score, sex,
 * status and several flags. Only isTeacherHelper has an explicit JSON key, is_teacher_helper. When
 * Gson reads this type, every other field is matched by its own Java name, such as jobTitle or
 * userType. The accessors pass values straight through with no validation.
 */
package com.lanvovo.dashi.answer.quesdetail.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TeacherComingModel implements Serializable {
  private static final long serialVersionUID = 7911274730597667803L;
  private int answers;
  private String avatar;
  private String introduce;
  /**
   * Read through isRead() and written through setRead(boolean).
   */
  private boolean isRead;
  @SerializedName("is_teacher_helper")
  private boolean isTeacherHelper;
  private String jobTitle;
  private boolean monthly;
  private String nickname;
  private float score;
  private int sex;
  private int statu;
  private List<String> tags;
  private String uid;
  private int userType;

  public int getAnswers() {
    return this.answers;
  }

  public String getAvatar() {
    return this.avatar;
  }

  public String getIntroduce() {
    return this.introduce;
  }

  public String getJobTitle() {
    return this.jobTitle;
  }

  /**
   * This boolean uses a get-prefixed getter, unlike isRead and isTeacherHelper, so bean-style
   * tools name the property monthly.
   */
  public boolean getMonthly() {
    return this.monthly;
  }

  public String getNickname() {
    return this.nickname;
  }

  public float getScore() {
    return this.score;
  }

  public int getSex() {
    return this.sex;
  }

  public int getStatu() {
    return this.statu;
  }

  public List<String> getTags() {
    return this.tags;
  }

  public String getUid() {
    return this.uid;
  }

  public int getUserType() {
    return this.userType;
  }

  public boolean isRead() {
    return this.isRead;
  }

  public boolean isTeacherHelper() {
    return this.isTeacherHelper;
  }

  public void setAnswers(int answers) {
    this.answers = answers;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public void setIntroduce(String introduce) {
    this.introduce = introduce;
  }

  public void setJobTitle(String jobTitle) {
    this.jobTitle = jobTitle;
  }

  public void setMonthly(boolean monthly) {
    this.monthly = monthly;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public void setRead(boolean read) {
    this.isRead = read;
  }

  public void setScore(float score) {
    this.score = score;
  }

  public void setSex(int sex) {
    this.sex = sex;
  }

  public void setStatu(int statu) {
    this.statu = statu;
  }

  /**
   * Stores the caller's list reference itself, so any later change the caller makes to that list
   * also shows up here.
   */
  public void setTags(List<String> tags) {
    this.tags = tags;
  }

  public void setTeacherHelper(boolean teacherHelper) {
    this.isTeacherHelper = teacherHelper;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }

  public void setUserType(int userType) {
    this.userType = userType;
  }
}
