package com.lanvovo.dashi.answer.main.model;

import java.io.Serializable;

/**
 * A section title of the service tab; the type names the section ("recomm_ask", "user_feed").
 */
public class ServerFeedTitleModel implements Serializable {
  private String type;
  private String title;

  public ServerFeedTitleModel(String type) {
    this.type = type;
  }

  public String getType() {
    return type;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
