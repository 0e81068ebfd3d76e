/*
 * Gson-mapped payload for the assistant's opening card: the sales user, a closing line, an example
 * title and text, and the list of option strings. Any field missing from the JSON stays null,
 * which is why AssessInfoItem null-checks the user and the options.
 */
package com.lanvovo.dashi.answer.fastask.model;

import com.google.gson.annotations.SerializedName;

import com.lanvovo.dashi.service.login.User;

import java.io.Serializable;
import java.util.List;

public class AssessInfoModel implements Serializable {
  @SerializedName("sales")
  private User sales;
  @SerializedName("end")
  private String end;
  @SerializedName("examples")
  private Examples examples;
  @SerializedName("options")
  private List<String> options;

  public User getSales() {
    return sales;
  }

  public String getEnd() {
    return end;
  }

  public Examples getExamples() {
    return examples;
  }

  public List<String> getOptions() {
    return options;
  }

  public static class Examples implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("text")
    private String text;

    public String getTitle() {
      return title;
    }

    public String getText() {
      return text;
    }
  }
}
