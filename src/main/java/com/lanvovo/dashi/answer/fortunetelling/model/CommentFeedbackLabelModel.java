/*
 * Holds a single count, set through the constructor and mapped under the JSON key count. When Gson
 * parses JSON without that key, the count stays 0.
 */
package com.lanvovo.dashi.answer.fortunetelling.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CommentFeedbackLabelModel implements Serializable {
  @SerializedName("count")
  private int count;

  public CommentFeedbackLabelModel(int count) {
    this.count = count;
  }

  public int getCount() {
    return count;
  }
}
