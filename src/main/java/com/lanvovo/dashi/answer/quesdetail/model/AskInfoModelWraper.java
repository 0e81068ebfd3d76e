/*
 * Wraps one QuesInfoModel under the "ques_info_model" key. Only the constructor sets it, and
 * nothing replaces it afterwards.
 */
package com.lanvovo.dashi.answer.quesdetail.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AskInfoModelWraper implements Serializable {
  @SerializedName("ques_info_model")
  private QuesInfoModel quesInfoModel;

  public AskInfoModelWraper(QuesInfoModel quesInfoModel) {
    this.quesInfoModel = quesInfoModel;
  }

  public QuesInfoModel getQuesInfoModel() {
    return quesInfoModel;
  }
}
