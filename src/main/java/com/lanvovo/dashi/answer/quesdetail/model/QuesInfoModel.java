/*
 * Holds one question's detail as Gson reads it from JSON: the ask itself, plus its after-sale,
 * reminder, VIP, press and evaluation parts, and some counts and flags. @SerializedName maps each
 * field to its snake_case JSON key. The getters and setters only read and write the fields, with
 * no checks, so object and list fields stay null when their key is absent. Not every field carries
 * @Expose: a Gson built with excludeFieldsWithoutExposeAnnotation would skip askImageNum,
 * askPressNum and isOverTime.
 */
package com.lanvovo.dashi.answer.quesdetail.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QuesInfoModel implements Serializable {
  private static final long serialVersionUID = 2034291975038245355L;
  @SerializedName("after_sale")
  @Expose
  private AfterSaleInfoModel afterSale;
  @SerializedName("ask")
  @Expose
  private AskInfoModel ask;
  @SerializedName("ask_image_num")
  private int askImageNum;
  @SerializedName("ask_press")
  @Expose
  private List<AskPressInfoModel> askPress;
  /**
   * Stored apart from askPress, and nothing here ties this number to that list's size, so either
   * one can change without the other.
   */
  @SerializedName("ask_press_num")
  private int askPressNum;
  @SerializedName("ask_evaluate")
  @Expose
  private List<EvaluateInfoModel> evaluates;
  /**
   * The accessors are named isOverTime and setOverTime, so a bean-style tool sees the property as
   * overTime, while the JSON key is is_over_time.
   */
  @SerializedName("is_over_time")
  private boolean isOverTime;
  @SerializedName("remind")
  @Expose
  private RemindInfoModel remind;
  @SerializedName("user_is_first_evaluate")
  @Expose
  private boolean userIsFirstEvaluate;
  @SerializedName("vip")
  @Expose
  private VipInfoModel vip;

  public AfterSaleInfoModel getAfterSale() {
    return this.afterSale;
  }

  public AskInfoModel getAsk() {
    return this.ask;
  }

  public int getAskImageNum() {
    return this.askImageNum;
  }

  public List<AskPressInfoModel> getAskPress() {
    return this.askPress;
  }

  public int getAskPressNum() {
    return this.askPressNum;
  }

  public List<EvaluateInfoModel> getEvaluates() {
    return this.evaluates;
  }

  public RemindInfoModel getRemind() {
    return this.remind;
  }

  public VipInfoModel getVip() {
    return this.vip;
  }

  public boolean isOverTime() {
    return this.isOverTime;
  }

  public boolean isUserIsFirstEvaluate() {
    return this.userIsFirstEvaluate;
  }

  public void setAfterSale(AfterSaleInfoModel afterSale) {
    this.afterSale = afterSale;
  }

  public void setAsk(AskInfoModel ask) {
    this.ask = ask;
  }

  public void setAskImageNum(int askImageNum) {
    this.askImageNum = askImageNum;
  }

  public void setAskPress(List<AskPressInfoModel> askPress) {
    this.askPress = askPress;
  }

  public void setAskPressNum(int askPressNum) {
    this.askPressNum = askPressNum;
  }

  public void setEvaluates(List<EvaluateInfoModel> evaluates) {
    this.evaluates = evaluates;
  }

  public void setOverTime(boolean overTime) {
    this.isOverTime = overTime;
  }

  public void setRemind(RemindInfoModel remind) {
    this.remind = remind;
  }

  public void setUserIsFirstEvaluate(boolean userIsFirstEvaluate) {
    this.userIsFirstEvaluate = userIsFirstEvaluate;
  }

  public void setVip(VipInfoModel vip) {
    this.vip = vip;
  }
}
