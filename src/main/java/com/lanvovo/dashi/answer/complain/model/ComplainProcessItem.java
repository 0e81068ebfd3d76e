package com.lanvovo.dashi.answer.complain.model;

import java.io.Serializable;

/**
 * The operation row of a complaint: the teacher's result code and the seconds left to act, counted
 * down once a second by the page.
 */
public class ComplainProcessItem implements Serializable {
  private int teacherResult;
  private long remaining;

  public ComplainProcessItem(int teacherResult, long remaining) {
    this.teacherResult = teacherResult;
    this.remaining = remaining;
  }

  public int getTeacherResult() {
    return teacherResult;
  }

  public long getRemainTime() {
    return remaining;
  }

  public long getRemaining() {
    return remaining;
  }

  /**
   * One second has passed.
   */
  public void tick() {
    if (remaining > 0) {
      remaining--;
    }
  }
}
