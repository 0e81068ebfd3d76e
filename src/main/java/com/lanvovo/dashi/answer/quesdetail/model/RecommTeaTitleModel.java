/*
 * Carries one title line with a reject flag, a status code and a margin flag. It has no JSON
 * mapping and is filled only through its three constructors or the setters.
 */
package com.lanvovo.dashi.answer.quesdetail.model;

import java.io.Serializable;

public class RecommTeaTitleModel implements Serializable {
  private static final long serialVersionUID = 2333635588596691944L;
  private boolean isReject;
  private boolean needMargin;
  private int status;
  private String title;

  /**
   * Leaves isReject and needMargin false and status 0, which are the Java defaults.
   */
  public RecommTeaTitleModel(String title) {
    this.title = title;
  }

  /**
   * needMargin stays false here unless setNeedMargin is called later.
   */
  public RecommTeaTitleModel(String title, boolean isReject, int status) {
    this.title = title;
    this.status = status;
    this.isReject = isReject;
  }

  public RecommTeaTitleModel(String title, boolean isReject, int status, boolean needMargin) {
    this.title = title;
    this.isReject = isReject;
    this.status = status;
    this.needMargin = needMargin;
  }

  public int getStatus() {
    return this.status;
  }

  public String getTitle() {
    return this.title;
  }

  public boolean isNeedMargin() {
    return this.needMargin;
  }

  public boolean isReject() {
    return this.isReject;
  }

  public void setNeedMargin(boolean needMargin) {
    this.needMargin = needMargin;
  }

  public void setReject(boolean reject) {
    this.isReject = reject;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
